/*
 * Shows a shape rating: a header, one square ImageView per answer in a row, and a comment field
 * hidden until a shape is picked on a point that allows comments. inject must run before bindData,
 * which reads the colour scheme to build the drawable loader. bindData rebuilds the row and
 * restores the choice and comment from a SavedState in the Bundle. refreshSelection then repaints
 * every shape from selectedAnswerId. Picks and typing go out through the listeners given to
 * setOnAnswerSelected and setOnCommentChanged.
 */
package com.talsano.surveys.presentation.shape.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.extensions.getDimensionPx
import kotlinx.parcelize.Parcelize

/**
 * A rating with shapes (stars, hearts, thumbs): choosing one fills it and every one before it.
 */
class MicroSurveyPointShapeContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val questionHeaderView = MicroQuestionHeader(context)
    private val answerContainer = LinearLayout(context)
    private val commentField = MicroTalsanoCommentField(context).apply { isVisible = false }
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private lateinit var bindingData: BindingData
    private lateinit var drawableLoader: ShapeDrawableLoader
    private var selectedAnswerId: Long? = null
    private var onAnswerSelected: (Long) -> Unit = {}
    private var onCommentChanged: (String) -> Unit = {}

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(questionHeaderView)
            addView(answerContainer)
            addView(commentField)
        })
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        questionHeaderView.inject(viewDependencies, colorScheme)
        commentField.inject(viewDependencies, colorScheme)
    }

    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData
        val settings = bindingData.surveyPoint.settings as SurveyPointShapeSettings
        drawableLoader = ShapeDrawableLoader(colorScheme, settings.shape)
        val state = readSavedState(savedState)
        selectedAnswerId = state?.selectedAnswerId
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
        // Old views are removed first, so a second bind does not add a second row of shapes.
        answerContainer.removeAllViews()
        val size = getDimensionPx(R.dimen.talsano_micro_question_smiley_scale_icon_size)
        bindingData.surveyPoint.answers.forEach { answer ->
            val shapeView = ImageView(context).apply {
                contentDescription = answer.possibleAnswer
                background = MicroDrawableFactory.createFocusBorderBackground(context)
                // A click repaints the shapes, shows the comment field when comments are allowed,
                // and only then tells the listener. Nothing here hides the field again.
                setOnClickListener {
                    selectedAnswerId = answer.id
                    refreshSelection()
                    if (isCommentAvailable()) commentField.isVisible = true
                    onAnswerSelected(answer.id)
                }
            }
            answerContainer.addView(shapeView, LinearLayout.LayoutParams(size, size))
        }
        // Paints the restored choice; with no choice, every shape is drawn empty.
        refreshSelection()
        commentField.setLabel(settings.commentLabel, settings.isCommentMandatory)
        commentField.setInputHint(bindingData.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) })
        // After a restore with no choice the field stays hidden, even when comments are allowed.
        commentField.isVisible = isCommentAvailable() && selectedAnswerId != null
        // Puts back the restored comment text, or an empty one; later edits go to
        // onCommentChanged.
        commentField.bindTextInput(state?.commentFieldText.orEmpty()) { onCommentChanged(it) }
    }

    private fun refreshSelection() {
        val answers = bindingData.surveyPoint.answers
        // This is -1 when nothing is chosen, so no index passes the fill test below.
        val selectedIndex = answers.indexOfFirst { it.id == selectedAnswerId }
        answers.indices.forEach { index ->
            val shapeView = answerContainer.getChildAt(index) as? ImageView ?: return@forEach
            shapeView.isSelected = index == selectedIndex
            // Fills every shape up to and including the chosen one. With five shapes and the third
            // chosen (index 2), indices 0 to 2 are filled and 3 and 4 are empty; only index 2 is
            // marked selected.
            shapeView.setImageDrawable(drawableLoader.getShapeDrawable(context, index <= selectedIndex))
        }
    }

    /**
     * True if any answer allows a comment, whichever answer is chosen.
     */
    private fun isCommentAvailable() = bindingData.surveyPoint.answers.any { it.addingCommentAvailable == true }

    fun setOnAnswerSelected(listener: (Long) -> Unit) {
        onAnswerSelected = listener
    }

    fun setOnCommentChanged(listener: (String) -> Unit) {
        onCommentChanged = listener
    }

    /**
     * API 33 and up use the typed lookup. Older releases cast, which gives null for a value of
     * another type.
     */
    private fun readSavedState(savedState: Bundle?): SavedState? = when {
        savedState == null -> null
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> savedState.getParcelable(SAVED_STATE, SavedState::class.java)
        else -> @Suppress("DEPRECATION") (savedState.getParcelable<Parcelable>(SAVED_STATE) as? SavedState)
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    /**
     * What bindData reads back from the Bundle under SAVED_STATE: the chosen answer id and the
     * comment text.
     */
    @Parcelize
    data class SavedState(
        val selectedAnswerId: Long?,
        val commentFieldText: String,
    ) : Parcelable

    companion object {
        const val SAVED_STATE = "SAVED_STATE"
    }
}
