/*
 * The two screen orientations, serialized as the lowercase names "portrait" and "landscape".
 */
package com.talsano.surveys.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScreenOrientation {
    @SerialName("portrait")
    PORTRAIT,

    @SerialName("landscape")
    LANDSCAPE,
}
