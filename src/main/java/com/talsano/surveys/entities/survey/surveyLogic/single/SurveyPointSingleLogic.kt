/*
 * Parcels by hand rather than through Parcelize, so writeToParcel and CREATOR must handle the same
 * four fields in the same order: int, long, string, long array. A field added to the constructor
 * needs both a write and a matching read.
 */
package com.talsano.surveys.entities.survey.surveyLogic.single

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A branching rule of a single choice question: when the chosen answer meets the condition against
 * values, the survey goes on to point goTo.
 */
@Serializable
data class SurveyPointSingleLogic(
    @SerialName("order_number")
    val orderNumber: Int,
    @SerialName("go_to")
    val goTo: Long,
    val condition: SurveyLogicSingleCondition,
    val values: List<Long> = emptyList(),
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orderNumber)
        dest.writeLong(goTo)
        // The condition goes in by constant name, such as IS_NOT rather than the JSON "is_not",
        // because createFromParcel restores it with valueOf.
        dest.writeString(condition.name)
        // values is written as a LongArray so createLongArray can read it back; an empty list
        // comes back as an empty list.
        dest.writeLongArray(values.toLongArray())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyPointSingleLogic> = object : Parcelable.Creator<SurveyPointSingleLogic> {
            override fun createFromParcel(parcel: Parcel) = SurveyPointSingleLogic(
                orderNumber = parcel.readInt(),
                goTo = parcel.readLong(),
                condition = SurveyLogicSingleCondition.valueOf(parcel.readString()!!),
                values = parcel.createLongArray()!!.toList(),
            )

            override fun newArray(size: Int): Array<SurveyPointSingleLogic?> = arrayOfNulls(size)
        }
    }
}
