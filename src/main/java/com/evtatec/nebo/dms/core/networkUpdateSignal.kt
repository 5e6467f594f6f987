/*
 * Declares an internal extension on LibraryViewModel whose body performs no work.
 */
package com.evtatec.nebo.dms.core

internal fun LibraryViewModel.networkUpdateSignal() {
}
