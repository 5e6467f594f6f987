package com.talsano.surveys.entities.attributes

/**
 * COMMENT: a free text answer or comment; FORM: one field of a contact form, with a label.
 */
enum class MicroTalsanoTextInputStyle {
    COMMENT,
    FORM,
}
