/*
 * Returns a property reference bound to the given page's id.
 */
package com.evtatec.nebo.editing

fun movePageUpIdReference(childPage: ChildPage) = childPage::id
