/*
 * Returns a property reference bound to the given page's id.
 */
package com.evtatec.nebo.editing

fun selectPageIdReference(childPage: ChildPage) = childPage::id
