/*
 * Defines the choices for which pages a quiz draws from, each pairing an icon drawable with a
 * label string resource.
 */
package com.evtatec.nebo.ai.presentation

import com.evtatec.nebo.ai.R

/**
 * Each choice is a data object, so there is a single instance of each.
 */
sealed class QuizSourceAction(
    val drawableResId: Int,
    val labelResId: Int,
) {
    data object CurrentPage : QuizSourceAction(
        R.drawable.ic_page,
        R.string.ai_select_notes_current_page
    )

    data object AllPages : QuizSourceAction(
        R.drawable.ic_pages,
        R.string.ai_select_notes_all_pages
    )

    data object ChoosePages : QuizSourceAction(
        R.drawable.ic_grid,
        R.string.ai_select_notes_select_pages
    )
}
