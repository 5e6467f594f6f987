package com.talsano.surveys.entities.colors

/**
 * Alpha, from 0 to 1, at which a theme colour is drawn for each kind of element.
 */
enum class MicroColorControlOpacity(val opacityValue: Float) {
    SurveyBackgroundDim(0.3f),
    AnswerBackground(0.08f),
    AnswerBackgroundSelected(0.2f),
    AnswerBorder(0.2f),
    ShapeSelected(1f),
    ShapeNotSelected(0.3f),
    InputBackground(0.04f),
    Disabled(0.4f),
}
