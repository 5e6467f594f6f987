/*
 * Smiley scale style, a style type plus an optional color string, usable with
 * kotlinx.serialization and as an Android Parcelable. writeToParcel stores the enum name and then
 * the color, and CREATOR must read them back in that same order.
 */
package com.talsano.surveys.entities.survey.questions.question.smileyScale

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class SmileyScaleStyle(
    val type: SmileyScaleStyleType,
    val color: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmileyScaleStyle> {
            override fun createFromParcel(parcel: Parcel) = SmileyScaleStyle(
                type = SmileyScaleStyleType.valueOf(parcel.readString()!!),
                color = parcel.readString(),
            )

            override fun newArray(size: Int): Array<SmileyScaleStyle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(color)
    }
}
