/*
 * Holds one selectable answer option of a multiple-answer micro survey point, made parcelable so
 * it can be stored in a Bundle. Its comment and selection can be changed after construction, while
 * the other six properties stay fixed.
 */
package com.talsano.surveys.presentation.multiple.micro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MicroSurveyPointMultipleAnswerItem(
    val id: Long,
    val title: String,
    val isCommentAvailable: Boolean,
    val commentLabel: String,
    val commentHint: String,
    var comment: String,
    var isSelected: Boolean,
    val isSingleSelection: Boolean,
) : Parcelable {

    /**
     * Equality compares all eight properties, including the mutable comment and isSelected. Two
     * items with the same id are therefore unequal once either of those differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicroSurveyPointMultipleAnswerItem

        if (id != other.id) return false
        if (title != other.title) return false
        if (isCommentAvailable != other.isCommentAvailable) return false
        if (commentLabel != other.commentLabel) return false
        if (commentHint != other.commentHint) return false
        if (comment != other.comment) return false
        if (isSelected != other.isSelected) return false
        return isSingleSelection == other.isSingleSelection
    }

    /**
     * Combines the same eight properties with the usual 31 multiplier, so it matches equals.
     * Reassigning comment or isSelected changes the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isCommentAvailable.hashCode()
        result = 31 * result + commentLabel.hashCode()
        result = 31 * result + commentHint.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isSingleSelection.hashCode()
        return result
    }
}
