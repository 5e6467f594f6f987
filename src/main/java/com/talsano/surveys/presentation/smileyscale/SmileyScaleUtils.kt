/*
 * Maps the five fixed possibleAnswer texts of a smiley scale to drawables, tint filters and
 * accessibility strings. getDrawableRes picks one of three parallel lookup tables by style type,
 * and each table folds the outer pair onto the extreme faces when the scale has exactly three
 * options. Texts outside the known set get the neutral icon and no content description, so
 * validateAnswerOptions lets callers reject such option lists up front.
 */
package com.talsano.surveys.presentation.smileyscale

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SmileyScaleStyleType

internal object SmileyScaleUtils {
    /**
     * Only this exact answer count switches the tables to the three-option faces; any other count
     * uses a distinct face per label.
     */
    private const val SMILEY_SCALE_3_OPTIONS = 3
    /**
     * Matched exactly and case-sensitively by every when below; adding a label means adding a
     * branch to each lookup as well.
     */
    private val VALID_POSSIBLE_ANSWERS = setOf(
        "Extremely unsatisfied",
        "Unsatisfied",
        "Neutral",
        "Happy",
        "Extremely happy",
    )

    /**
     * False for an empty list and when any single text is unknown, for example ["Happy", "Okay"]
     * gives false.
     */
    fun validateAnswerOptions(answers: List<QuestionPointAnswer>): Boolean = answers.isNotEmpty() &&
            answers.all { VALID_POSSIBLE_ANSWERS.contains(it.possibleAnswer) }

    /**
     * The when has no else branch, so as an expression it must cover every SmileyScaleStyleType
     * value and fails to compile if one is left out.
     */
    fun getDrawableRes(
        possibleAnswer: String,
        answerCount: Int,
        styleType: SmileyScaleStyleType
    ): Int = when (styleType) {
        SmileyScaleStyleType.OUTLINED -> getOutlinedDrawableRes(possibleAnswer, answerCount)
        SmileyScaleStyleType.FILLED -> getFilledDrawableRes(possibleAnswer, answerCount)

        // Use the default emoji drawables for EMOJIS style type
        SmileyScaleStyleType.EMOJIS -> getEmojiDrawableRes(possibleAnswer, answerCount)
    }



    @DrawableRes
    fun getEmojiDrawableRes(
        @Suppress("VisibleForTests") possibleAnswer: String,
        answerCount: Int,
    ): Int {
        // For example "Unsatisfied" with answerCount 3 yields the extremely unhappy icon, while
        // with 5 it yields the plain unhappy icon.
        val isThreeOptions = isThreeOptionsSmileyScale(answerCount)
        return when (possibleAnswer) {
            "Extremely unsatisfied" -> R.drawable.ic_extremely_unhappy_micro

            "Unsatisfied" ->
                if (isThreeOptions)
                    // On a three-option scale the negative option takes the extreme face, so the
                    // three icons stay visually distinct from neutral.
                    R.drawable.ic_extremely_unhappy_micro
                else
                    R.drawable.ic_unhappy_micro

            "Neutral" -> R.drawable.ic_neutral_micro

            "Happy" ->
                if (isThreeOptions)
                    // Likewise the positive option takes the extreme happy face on a three-option
                    // scale.
                    R.drawable.ic_extremely_happy_micro
                else
                    R.drawable.ic_happy_micro

            "Extremely happy" -> R.drawable.ic_extremely_happy_micro

            // Fallback
            else -> R.drawable.ic_neutral_micro
        }
    }



    /**
     * Same mapping as the emoji table but returning outlined drawables;
     * createScaleStyleColorFilter returns a tint filter for this style.
     */
    private fun getOutlinedDrawableRes(
        @Suppress("VisibleForTests") possibleAnswer: String,
        answerCount: Int,
    ): Int {
        val isThreeOptions = isThreeOptionsSmileyScale(answerCount)
        return when (possibleAnswer) {
            "Extremely unsatisfied" -> R.drawable.ic_extremely_unhappy_outlined_micro

            "Unsatisfied" ->
                if (isThreeOptions)
                    R.drawable.ic_extremely_unhappy_outlined_micro
                else
                    R.drawable.ic_unhappy_outlined_micro

            "Neutral" -> R.drawable.ic_neutral_outlined_micro

            "Happy" ->
                if (isThreeOptions)
                    R.drawable.ic_extremely_happy_outlined_micro
                else
                    R.drawable.ic_happy_outlined_micro

            "Extremely happy" -> R.drawable.ic_extremely_happy_outlined_micro

            // Fallback
            else -> R.drawable.ic_neutral_outlined_micro
        }
    }

    /**
     * Same mapping again with filled drawables, which createScaleStyleColorFilter also tints.
     */
    private fun getFilledDrawableRes(
        @Suppress("VisibleForTests") possibleAnswer: String,
        answerCount: Int,
    ): Int {
        val isThreeOptions = isThreeOptionsSmileyScale(answerCount)
        return when (possibleAnswer) {
            "Extremely unsatisfied" -> R.drawable.ic_extremely_unhappy_filled_micro

            "Unsatisfied" ->
                if (isThreeOptions)
                    R.drawable.ic_extremely_unhappy_filled_micro
                else
                    R.drawable.ic_unhappy_filled_micro

            "Neutral" -> R.drawable.ic_neutral_filled_micro

            "Happy" ->
                if (isThreeOptions)
                    R.drawable.ic_extremely_happy_filled_micro
                else
                    R.drawable.ic_happy_filled_micro

            "Extremely happy" -> R.drawable.ic_extremely_happy_filled_micro
            // Fallback
            else -> R.drawable.ic_neutral_filled_micro
        }
    }

    fun createScaleStyleColorFilter(
        styleType: SmileyScaleStyleType,
        colorHex: String?
    ): ColorFilter? {
        // No need for the colorFilter for Emojis
        if (styleType == SmileyScaleStyleType.EMOJIS) return null

        // Null or empty hex gives black, and a malformed value such as "#12" makes parseColor
        // throw IllegalArgumentException, which is caught and also gives black.
        val colorInt = try {
            if (colorHex.isNullOrEmpty()) Color.BLACK else Color.parseColor(colorHex)
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }

        // SRC_IN paints colorInt only where the drawable is opaque, keeping its shape and alpha
        // while replacing its colors.
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colorInt,
            BlendModeCompat.SRC_IN
        )
    }

    /**
     * Returns null for unknown texts rather than passing 0 to getString, which would throw
     * Resources.NotFoundException.
     */
    fun getContentDescription(context: Context, possibleAnswer: String): String? {
        @StringRes
        val contentDescriptionResId = getContentDescriptionRes(possibleAnswer)
        return if (contentDescriptionResId != 0) context.getString(contentDescriptionResId) else null
    }

    /**
     * Uses 0 as the not-found value, since valid resource ids are never 0.
     */
    @StringRes
    fun getContentDescriptionRes(
        @Suppress("VisibleForTests") possibleAnswer: String
    ): Int = when (possibleAnswer) {
        "Extremely unsatisfied" -> R.string.talsano_micro_smiley_scale_extremely_unsatisfied_content_description
        "Unsatisfied" -> R.string.talsano_micro_smiley_scale_unsatisfied_content_description
        "Neutral" -> R.string.talsano_micro_smiley_scale_neutral_content_description
        "Happy" -> R.string.talsano_micro_smiley_scale_happy_content_description
        "Extremely happy" -> R.string.talsano_micro_smiley_scale_extremely_happy_content_description
        else -> 0
    }

    /**
     * Only exactly three counts; a four-option scale uses the five-option faces.
     */
    fun isThreeOptionsSmileyScale(answerCount: Int) = answerCount == SMILEY_SCALE_3_OPTIONS
}
