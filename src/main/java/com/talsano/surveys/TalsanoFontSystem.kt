/*
 * Names the four font faces used by the survey screen; default points each face at a font resource
 * bundled with the SDK, and other systems can be built from any FontSource values.
 */
package com.talsano.surveys

/**
 * The four faces the survey screen writes in.
 */
data class TalsanoFontSystem(
    val regular: FontSource,
    val regularItalic: FontSource,
    val bold: FontSource,
    val boldItalic: FontSource,
) {
    companion object {
        val default = TalsanoFontSystem(
            regular = FontSource.ResId(R.font.talsano_font_regular),
            regularItalic = FontSource.ResId(R.font.talsano_font_regular_italic),
            bold = FontSource.ResId(R.font.talsano_font_bold),
            boldItalic = FontSource.ResId(R.font.talsano_font_bold_italic),
        )
    }
}
