/*
 * Chooses the labels for the submit and back buttons, handing the texts configured in
 * SurveyMessages to ifNullOrBlank together with the bundled string resources.
 */
package com.talsano.surveys.presentation.base.micro

import android.content.Context

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.presentation.cta.CallToActionUtil
import com.talsano.surveys.utils.extensions.ifNullOrBlank

class ButtonTextResolver(
    private val surveyMessages: SurveyMessages
) {
    fun resolveSubmitButtonText(
        context: Context,
        surveyPoint: SurveyPoint
    ): String {
        // CTA points get their label from CallToActionUtil, which also receives the configured
        // submit text. Every other point uses the generic submit label.
        return if (surveyPoint is SurveyCtaSurveyPoint) {
            CallToActionUtil.resolveCtaButtonText(
                context, surveyPoint, surveyMessages.submitText
            )
        } else {
            resolveGenericSubmitText(context)
        }
    }

    /**
     * Public so that callers can get the generic label without having a survey point.
     */
    fun resolveGenericSubmitText(context: Context): String {
        return ifNullOrBlank(
            surveyMessages.submitText,
            context.getString(R.string.talsano_button_submit)
        )
    }

    fun resolveBackButtonText(context: Context): String {
        return ifNullOrBlank(
            surveyMessages.navigationBackText,
            context.getString(R.string.talsano_navigation_button_back)
        )
    }
}
