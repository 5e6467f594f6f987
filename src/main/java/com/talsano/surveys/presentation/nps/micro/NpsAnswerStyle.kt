package com.talsano.surveys.presentation.nps.micro

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.nps.AnswerLayout

/**
 * How the NPS scores are laid out: a column (each end's text written in its label), a row, or two
 * rows on a narrow portrait screen (texts under the scores in both).
 */
internal enum class NpsAnswerStyle(val itemTemplate: ItemTemplate) {
    Vertical(ItemTemplate(R.layout.item_micro_numerical_vertical, R.id.item_micro_numerical_vertical_label, false)),
    Horizontal(ItemTemplate(R.layout.item_micro_numerical_horizontal, R.id.item_micro_numerical_horizontal_label, true)),
    PortraitHorizontal(ItemTemplate(R.layout.item_micro_numerical_horizontal, R.id.item_micro_numerical_horizontal_label, true));

    /**
     * A score's view: labelId shows the number; useContentDescriptionForLabel puts the end text in
     * the screen reader description instead of the label.
     */
    data class ItemTemplate(
        @LayoutRes val layoutRes: Int,
        @IdRes val labelId: Int,
        val useContentDescriptionForLabel: Boolean,
    )

    /**
     * The legend text under the low end; none for the column, whose labels carry it.
     */
    fun getLeftDescription(context: Context, text: String): String? = if (this == Vertical) null else text

    fun getRightDescription(context: Context, text: String): String? = if (this == Vertical) null else text

    companion object {
        fun fromLayoutAndScreenWidth(layout: AnswerLayout, isWideScreen: Boolean): NpsAnswerStyle = when (layout) {
            AnswerLayout.Vertical -> Vertical
            AnswerLayout.Horizontal -> Horizontal
            AnswerLayout.Default -> if (isWideScreen) Horizontal else PortraitHorizontal
        }
    }
}
