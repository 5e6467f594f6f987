package com.evtatec.nebo.editing.ui.compose

import android.content.res.Configuration
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.evtatec.nebo.editing.ChildPage
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
fun AddChildPageButtonPreview() {
    AddChildPageButton(onClick = {})
}

@Preview
@Composable
fun SelectedChildPageItem() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            selected = true,
            index = 1,
            width = 100,
            height = 150,
        )
    )
}

/**
 * The same data as the day preview, so only the night configuration differs.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectedChildPageItemNight() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            selected = true,
            index = 1,
            width = 100,
            height = 150,
        )
    )
}

@Preview
@Composable
fun NotSelectedChildPageItem() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "2",
            selected = false,
            index = 2,
            width = 100,
            height = 150,
        )
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun NotSelectedChildPageItemNight() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "2",
            selected = false,
            index = 2,
            width = 100,
            height = 150,
        )
    )
}

/**
 * Differs from the unselected item only by isCorrupted being true.
 */
@Preview
@Composable
fun SelectedChildPageCorrupted() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            selected = false,
            index = 1,
            width = 100,
            height = 150,
            isCorrupted = true
        )
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectedChildPageItemCorruptedNight() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            selected = false,
            index = 1,
            width = 100,
            height = 150,
            isCorrupted = true
        )
    )
}

/**
 * The alpha byte FF makes the background fully opaque behind the list.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF0FF00)
@Composable
fun ChildPagesListPreview() {
    // Remembered so the scroll position survives recomposition within the preview.
    val state = rememberLazyListState()
    // Heights of 100, 150 and 100 mix item sizes, with only the middle page selected.
    val childPages = persistentListOf(
        ChildPage(
            id = "1",
            selected = false,
            index = 1,
            width = 100,
            height = 100,
        ),
        ChildPage(
            id = "2",
            selected = true,
            index = 2,
            width = 100,
            height = 150,
        ),
        ChildPage(
            id = "3",
            selected = false,
            index = 3,
            width = 100,
            height = 100,
        ),
    )
    // Arguments are positional, so their order must match the ChildPagesList parameters. Every
    // callback is a no-op, and the one returning a value gives an empty list.
    ChildPagesList(
        true,
        childPages,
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
        state,
    )
}
