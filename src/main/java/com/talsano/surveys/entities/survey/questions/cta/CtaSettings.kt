package com.talsano.surveys.entities.survey.questions.cta

import android.os.Parcelable
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation

/**
 * Settings of a call-to-action point; the concrete class follows the point's answer_type.
 */
interface CtaSettings : Parcelable {
    val buttonText: String?
    val nextSurveyPointId: Long?

    fun translatedWith(translation: SurveyPointSettingsTranslation?): CtaSettings
}
