package com.talsano.surveys.utils

/**
 * Resolves the text direction for a language tag.
 */
internal interface LayoutDirectionProvider {
    /**
     * @return One of [android.view.View.LAYOUT_DIRECTION_LTR] or
     * [android.view.View.LAYOUT_DIRECTION_RTL]
     */
    fun getLayoutDirection(languageTag: String): Int
}
