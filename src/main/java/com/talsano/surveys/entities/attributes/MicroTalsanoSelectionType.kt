/*
 * Names the selection control used for choice answers: radio or checkbox.
 */
package com.talsano.surveys.entities.attributes

enum class MicroTalsanoSelectionType {
    Radio,
    Checkbox,
}
