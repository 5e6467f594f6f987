/*
 * Names which creation step in the view model returned no key.
 */
package com.evtatec.nebo.init

internal enum class InitContentError {
    CANNOT_CREATE_COLLECTION,
    CANNOT_CREATE_FOLDER,
    CANNOT_CREATE_NOTEBOOK
}
