/*
 * Styles a FontProvider is asked for: regular or bold, each optionally italic.
 */
package com.talsano.surveys.presentation.theming

enum class FontType {
    REGULAR,
    REGULAR_ITALIC,
    BOLD,
    BOLD_ITALIC,
}
