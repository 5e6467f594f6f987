/*
 * Builds a new drawable on every call, so no two views share one. Every shape comes from a single
 * rounded rectangle helper. Answer items, the language selector and its items tint the scheme's
 * answer colour with opacities from MicroColorControlOpacity. The focus border uses plain grey.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * Backgrounds of the survey screen's items, drawn from the theme colours: a rounded rectangle
 * tinted with the answer colour, stronger when selected.
 */
object MicroDrawableFactory {

    fun createAnswerItemBackground(context: Context, colorScheme: ColorScheme, isSelected: Boolean): Drawable {
        val opacity = if (isSelected) {
            MicroColorControlOpacity.AnswerBackgroundSelected
        } else {
            MicroColorControlOpacity.AnswerBackground
        }
        return roundedRectangle(context, ColorHelper.getArgbValue(colorScheme.answer, opacity.opacityValue)).apply {
            // The border is fully opaque when the item is selected; otherwise it uses the border
            // opacity.
            setStroke(
                context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width),
                ColorHelper.getArgbValue(colorScheme.answer, if (isSelected) 1f else MicroColorControlOpacity.AnswerBorder.opacityValue)
            )
        }
    }

    /**
     * Clear until the view is focused, then outlined, so keyboard and screen reader focus shows.
     */
    fun createFocusBorderBackground(context: Context): Drawable = StateListDrawable().apply {
        // The focused state is added first because a StateListDrawable uses the first state set
        // that matches, and the empty set matches every state.
        addState(
            intArrayOf(android.R.attr.state_focused),
            roundedRectangle(context, Color.TRANSPARENT).apply {
                setStroke(context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width), Color.GRAY)
            }
        )
        addState(intArrayOf(), roundedRectangle(context, Color.TRANSPARENT))
    }

    /**
     * The selector is filled with the page background and has the same faint answer border as an
     * unselected item.
     */
    fun createLanguageSelectorBackground(context: Context, colorScheme: ColorScheme): Drawable =
        roundedRectangle(context, colorScheme.background).apply {
            setStroke(
                context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width),
                ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.AnswerBorder.opacityValue)
            )
        }

    fun createLanguageItemBackground(context: Context, colorScheme: ColorScheme, forceHighlight: Boolean): Drawable =
        StateListDrawable().apply {
            val highlight = GradientDrawable().apply {
                setColor(ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue))
            }
            // With forceHighlight the tint shows in every state. Otherwise it shows only while
            // pressed and stays transparent at rest.
            if (forceHighlight) {
                addState(intArrayOf(), highlight)
            } else {
                addState(intArrayOf(android.R.attr.state_pressed), highlight)
                addState(intArrayOf(), GradientDrawable().apply { setColor(Color.TRANSPARENT) })
            }
        }

    /**
     * The corner radius comes from the same dimension the card uses, so these items match the card
     * corners.
     */
    private fun roundedRectangle(context: Context, color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = context.resources.getDimension(R.dimen.talsano_micro_corner_radius)
        setColor(color)
    }
}
