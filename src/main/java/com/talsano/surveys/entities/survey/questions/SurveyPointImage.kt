/*
 * An image with alt text, serializable from JSON and parcelled by hand; translation changes only
 * altText, never url.
 */
package com.talsano.surveys.entities.survey.questions

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image shown above a point's question.
 */
@Serializable
data class SurveyPointImage(
    val url: String? = null,
    @SerialName("alt_text")
    val altText: String? = null,
) : Parcelable {

    /**
     * url is kept; altText comes from the translation's altText through ifNullOrBlankNullable,
     * with the current alt text as argument.
     */
    fun translatedWith(translation: SurveyPointImage?): SurveyPointImage =
        copy(altText = translation?.altText.ifNullOrBlankNullable(altText))

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(altText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyPointImage> = object : Parcelable.Creator<SurveyPointImage> {
            // Kotlin evaluates arguments left to right, so the first readString is url and the
            // second altText, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = SurveyPointImage(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<SurveyPointImage?> = arrayOfNulls(size)
        }
    }
}
