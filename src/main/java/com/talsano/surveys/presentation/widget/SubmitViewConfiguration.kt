package com.talsano.surveys.presentation.widget

import com.talsano.surveys.entities.models.QuestionValidationState

/**
 * The page's navigation buttons as the survey sets them.
 */
data class SubmitViewConfiguration(
    val backButtonText: String,
    val submitButtonText: String,
    val showSubmitButton: Boolean,
    val isFirstQuestionOnScreen: Boolean,
    val allowToShowBackButton: Boolean,
    val shouldShowTalsanoLogo: Boolean,
)

/**
 * The navigation buttons as they show now.
 */
data class SubmitViewState(
    val backButtonText: String,
    val submitButtonText: String,
    val isSubmitButtonVisible: Boolean,
    val isSubmitButtonEnabled: Boolean,
    val isBackButtonVisible: Boolean,
) {
    companion object
}

/**
 * Submit shows unless the question hides it and is enabled once the answer is valid; back shows
 * with the navigation buttons from the second point on.
 */
fun SubmitViewState.Companion.create(
    config: SubmitViewConfiguration,
    validationState: QuestionValidationState,
) = SubmitViewState(
    backButtonText = config.backButtonText,
    submitButtonText = config.submitButtonText,
    isSubmitButtonVisible = config.showSubmitButton && !validationState.hideDefaultSubmitButton,
    isSubmitButtonEnabled = validationState.isSuccess,
    isBackButtonVisible = config.showSubmitButton && !config.isFirstQuestionOnScreen,
)
