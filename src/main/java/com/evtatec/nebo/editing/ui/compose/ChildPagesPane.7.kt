package com.evtatec.nebo.editing.ui.compose

import android.content.res.Configuration
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImagePainter
import com.evtatec.nebo.editing.ChildPage
import com.evtatec.nebo.editing.ChildPageAction
import kotlinx.collections.immutable.persistentListOf

/**
 * Renders under night mode to check dark-theme colors.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ChildPagesListPreviewNight() {
    // The second page differs in flag and height (150 vs 100), so rows of mixed sizes show; the
    // empty lambdas stub every callback.
    ChildPagesList(
        true,
        persistentListOf(
            ChildPage("1", false, 1, 100, 100),
            ChildPage("2", true, 2, 100, 150),
            ChildPage("3", false, 3, 100, 100)
        ),
        {},
        {},
        { emptyList() },
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        rememberLazyListState()
    )
}

/**
 * Writing state.value makes every composable that reads this state recompose with the new result.
 */
private fun onPainterSuccess(state: MutableState<AsyncImagePainter.State.Success?>, success: AsyncImagePainter.State.Success) {
    state.value = success
}

/**
 * Replaces the whole action list rather than merging, so readers recompose with exactly these
 * actions.
 */
private fun onActionsLoaded(state: MutableState<List<ChildPageAction>>, actions: List<ChildPageAction>) {
    state.value = actions
}
