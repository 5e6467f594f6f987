/*
 * Returns a bound reference to a child page's id property.
 */
package com.evtatec.nebo.editing

import kotlin.reflect.KProperty0

internal fun insertPageIdGetter(childPage: ChildPage): KProperty0<String> = childPage::id
