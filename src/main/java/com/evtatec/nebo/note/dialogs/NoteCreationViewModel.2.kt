package com.evtatec.nebo.note.dialogs

import com.evtatec.nebo.common.utils.DARK_BACKGROUND_COLORS
import com.evtatec.nebo.common.utils.LIGHT_BACKGROUND_COLORS
import com.evtatec.nebo.note.ui.PageBackgroundColor
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * zip pairs light and dark colors by index, so the list is as long as the shorter of the two, and
 * any extra colors are dropped.
 */
val pageBackgroundColors: PersistentList<PageBackgroundColor> = LIGHT_BACKGROUND_COLORS
    .zip(DARK_BACKGROUND_COLORS) { lightColor, darkColor ->
        PageBackgroundColor(
            lightColor,
            darkColor
        )
    }.toPersistentList()

val pageSizes: PersistentList<PageSize> = persistentListOf(
    PageSize.A4,
    PageSize.A5,
    PageSize.A7,
    PageSize.Letter
)

val orientations: PersistentList<Orientation> = persistentListOf(
    Orientation.Portrait,
    Orientation.Landscape
)
