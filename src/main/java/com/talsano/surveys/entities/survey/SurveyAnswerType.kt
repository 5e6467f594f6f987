package com.talsano.surveys.entities.survey

/**
 * The kinds of survey point; value is the answer_type the server sends.
 */
enum class SurveyAnswerType(val value: String) {
    SINGLE("single"),
    MULTIPLE("multiple"),
    NPS("nps"),
    SMILEY_SCALE("smiley_scale"),
    CSAT("csat"),
    NUMERICAL("numerical_scale"),
    SHAPE("rating"),
    DATE("date"),
    TEXT("text"),
    MATRIX("matrix"),
    FORM("form"),
    BUTTON_NEXT("button_next"),
    BUTTON_LINK("button_link"),
    BUTTON_CLOSE("button_close");

    companion object {
        /**
         * Null for an answer type this SDK does not know.
         */
        fun fromString(value: String?): SurveyAnswerType? = entries.firstOrNull { it.value == value }
    }
}
