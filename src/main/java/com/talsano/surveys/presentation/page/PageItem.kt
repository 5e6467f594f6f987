package com.talsano.surveys.presentation.page

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.presentation.widget.SubmitViewConfiguration

/**
 * A single item on a page.
 */
internal sealed interface PageItem {

    /**
     * A question the user has to answer.
     */
    data class Question(val viewModel: QuestionViewModel) : PageItem

    /**
     * The footer of the page.
     */
    object Footer : PageItem

    /**
     * The submit button together with the current validation state.
     */
    data class Submit(
        val config: SubmitViewConfiguration,
        val validationState: QuestionValidationState,
    ) : PageItem

    /**
     * The disclaimer along with whether it has been accepted.
     */
    data class Disclaimer(
        val settings: DisclaimerSettings,
        val accepted: Boolean,
    ) : PageItem
}
