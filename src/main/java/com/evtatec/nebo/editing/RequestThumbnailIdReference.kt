/*
 * Returns a property reference bound to the given page's id.
 */
package com.evtatec.nebo.editing

fun requestThumbnailIdReference(childPage: ChildPage) = childPage::id
