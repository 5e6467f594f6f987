/*
 * Creates a new StateListDrawable on each call, sized by a dimension resource. Its checked state
 * is a layer of outline plus mark, and its default state is the outline alone. createRipple gives
 * the press feedback set behind the single choice radio buttons.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * The radio buttons and checkboxes of the answers, drawn in the answer colour: an empty outline
 * when off, a filled centre when on (a dot for radio, a square for checkbox).
 */
object MicroSelectionDrawableFactory {

    fun createDrawable(context: Context, colorScheme: ColorScheme, type: MicroTalsanoSelectionType): Drawable {
        val size = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_selection_size)
        // The stroke is twice the shared border width.
        val border = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width) * 2
        val isRadio = type == MicroTalsanoSelectionType.Radio
        // A function rather than a value, so each state gets its own outline instance.
        fun outline() = GradientDrawable().apply {
            shape = if (isRadio) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            // Checkbox corners are a sixth of the side, for example 4 px for a 24 px box.
            if (!isRadio) cornerRadius = size / 6f
            setSize(size, size)
            setColor(Color.TRANSPARENT)
            setStroke(border, colorScheme.answer)
        }
        val mark = GradientDrawable().apply {
            shape = if (isRadio) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            setColor(colorScheme.answer)
        }
        val checked = LayerDrawable(arrayOf(outline(), mark)).apply {
            // Insets the mark by a quarter of the size on each side, so a 24 px box gets a 12 px
            // mark centred in it. Integer division drops any remainder.
            setLayerInset(1, size / 4, size / 4, size / 4, size / 4)
        }
        return StateListDrawable().apply {
            // Checked comes first, because the empty set added after it matches everything.
            addState(intArrayOf(android.R.attr.state_checked), checked)
            addState(intArrayOf(), outline())
        }
    }

    fun createRipple(colorScheme: ColorScheme): Drawable = RippleDrawable(
        ColorStateList.valueOf(ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.AnswerBackgroundSelected.opacityValue)),
        null,
        null,
    )
}
