/*
 * Replaces the whole child-page list with the supplied immutable snapshot in one assignment.
 */
package com.evtatec.nebo.editing

import kotlinx.collections.immutable.ImmutableList

internal suspend fun ChildPagesViewModel.updateChildPages(update: ImmutableList<ChildPage>) = kotlinx.coroutines.coroutineScope {
    _childPages.value = update
}
