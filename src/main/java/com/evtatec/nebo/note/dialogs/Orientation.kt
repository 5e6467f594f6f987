/*
 * Lists the two page orientations, each paired with a string resource for its label.
 */
package com.evtatec.nebo.note.dialogs

import com.evtatec.nebo.R

enum class Orientation(
    val labelRes: Int,
) {
    Portrait(
        labelRes = R.string.orientation_portrait
    ),
    Landscape(
        labelRes = R.string.orientation_landscape
    ),
    ;
}
