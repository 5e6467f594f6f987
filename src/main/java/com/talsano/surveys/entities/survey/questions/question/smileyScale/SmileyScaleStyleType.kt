/*
 * Visual variants of a smiley scale; each SerialName sets the lowercase text used when
 * serializing, such as "filled" for FILLED.
 */
package com.talsano.surveys.entities.survey.questions.question.smileyScale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SmileyScaleStyleType {
    @SerialName("emojis")
    EMOJIS,

    @SerialName("outlined")
    OUTLINED,

    @SerialName("filled")
    FILLED,
}
