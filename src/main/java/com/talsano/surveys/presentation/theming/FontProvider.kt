package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.Typeface

/**
 * The survey screen's typefaces; null leaves a view's default typeface.
 */
interface FontProvider {
    fun provideFont(context: Context, fontType: FontType): Typeface?
}
