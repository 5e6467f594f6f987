/*
 * Holds one option of a single-answer micro survey point, with its editable comment and selection
 * state, and lets it cross process boundaries as a Parcelable. Equality and hashing cover all
 * eight properties, including the mutable comment and isSelected. Writing and reading go through
 * writeToParcel and Creator.createFromParcel, which must keep the same field order. Booleans
 * travel as the ints 1 or 0.
 */
package com.talsano.surveys.presentation.single.micro

import android.os.Parcel
import android.os.Parcelable

internal class MicroSurveyPointSingleAnswerItem(
    val id: Long,
    val title: String,
    val isCommentAvailable: Boolean,
    val isCommentMandatory: Boolean,
    val commentLabel: String,
    val commentHint: String,
    var comment: String,
    var isSelected: Boolean,
) : Parcelable {

    /**
     * Two items are equal only when every property matches, so once comment or isSelected is
     * changed an item no longer equals a copy taken before the edit.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicroSurveyPointSingleAnswerItem

        if (id != other.id) return false
        if (isCommentAvailable != other.isCommentAvailable) return false
        if (isCommentMandatory != other.isCommentMandatory) return false
        if (isSelected != other.isSelected) return false
        if (title != other.title) return false
        if (commentLabel != other.commentLabel) return false
        if (commentHint != other.commentHint) return false
        if (comment != other.comment) return false

        return true
    }

    /**
     * Uses the same eight properties as equals, with the usual 31 multiplier, so equal items hash
     * equally; editing comment or isSelected changes the hash, which breaks lookups if the item is
     * already stored in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isCommentAvailable.hashCode()
        result = 31 * result + isCommentMandatory.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + commentLabel.hashCode()
        result = 31 * result + commentHint.hashCode()
        result = 31 * result + comment.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here is the contract for Creator, which reads positionally; reordering or
     * adding a field means changing both places together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(if (isCommentAvailable) 1 else 0)
        dest.writeInt(if (isCommentMandatory) 1 else 0)
        dest.writeString(commentLabel)
        dest.writeString(commentHint)
        dest.writeString(comment)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<MicroSurveyPointSingleAnswerItem> {
        /**
         * Reads in exactly the order writeToParcel wrote; any nonzero int counts as true, and a
         * null string in the parcel makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = MicroSurveyPointSingleAnswerItem(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<MicroSurveyPointSingleAnswerItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroSurveyPointSingleAnswerItem> = Creator()
    }
}
