package com.talsano.surveys.entities.survey.questions.nps

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the eleven NPS scores are laid out; Default lets the screen width decide.
 */
@Serializable
enum class AnswerLayout {
    @SerialName("default")
    Default,

    @SerialName("vertical")
    Vertical,

    @SerialName("horizontal")
    Horizontal
}
