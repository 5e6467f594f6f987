/*
 * Hands out a TalsanoFontSystem on request, through its single method.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.TalsanoFontSystem

interface TalsanoFontSystemProvider {
    fun provideFontSystem(): TalsanoFontSystem
}
