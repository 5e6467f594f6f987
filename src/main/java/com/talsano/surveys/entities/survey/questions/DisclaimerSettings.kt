/*
 * Holds a consent text with checkbox flags, decoded from JSON and written to Android parcels by
 * hand; translation swaps only the text.
 */
package com.talsano.surveys.entities.survey.questions

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A consent text shown under a point, with an optional checkbox the respondent may have to tick.
 */
@Serializable
data class DisclaimerSettings(
    @SerialName("disclaimer_text")
    val text: String? = null,
    @SerialName("checkbox_visible")
    val checkboxVisible: Boolean = false,
    @SerialName("checkbox_required")
    val checkboxRequired: Boolean = false,
) : Parcelable {

    /**
     * Only text comes from the translation, passed through ifNullOrBlankNullable with the current
     * text as argument; both checkbox flags are kept. A null translation hands a null text to that
     * call.
     */
    fun translatedWith(translation: DisclaimerSettings?): DisclaimerSettings =
        copy(text = translation?.text.ifNullOrBlankNullable(text))

    override fun describeContents(): Int = 0

    /**
     * Field order here is the parcel layout: createFromParcel must read text, checkboxVisible and
     * checkboxRequired in this same order, with booleans written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(if (checkboxVisible) 1 else 0)
        dest.writeInt(if (checkboxRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisclaimerSettings> = object : Parcelable.Creator<DisclaimerSettings> {
            override fun createFromParcel(parcel: Parcel) = DisclaimerSettings(
                text = parcel.readString(),
                checkboxVisible = parcel.readInt() != 0,
                checkboxRequired = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<DisclaimerSettings?> = arrayOfNulls(size)
        }
    }
}

/**
 * The checkbox state sent with an answer: null when no checkbox is shown.
 */
fun getCheckboxStateToSend(settings: DisclaimerSettings, isAccepted: Boolean): Boolean? =
    if (settings.checkboxVisible) isAccepted else null
