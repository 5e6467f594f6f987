package com.talsano.surveys.entities.survey.questions

import android.os.Parcelable
import com.talsano.surveys.entities.survey.translations.SurveyPointTranslation
import com.talsano.surveys.infrastructure.serialization.SurveyPointSerializer
import kotlinx.serialization.Serializable

/**
 * One step of a survey. answerType is the server's answer_type ("single", "nps", "form",
 * "button_next", ...), which decides the subclass.
 */
@Serializable(with = SurveyPointSerializer::class)
abstract class SurveyPoint : Parcelable {
    abstract val id: Long
    abstract val answerType: String
    abstract val content: String?
    abstract val description: String?
    abstract val isMandatory: Boolean
    abstract val disclaimerSettings: DisclaimerSettings?
    abstract val surveyPointImage: SurveyPointImage?

    /**
     * The same point with the texts the translation gives; missing texts stay as they are.
     */
    abstract fun translatedWith(translation: SurveyPointTranslation): SurveyPoint
}
