/*
 * Pairs a background pattern with a selection flag, maps the pattern to its preview drawable and
 * makes the pair Parcelable.
 */
package com.evtatec.nebo.note.ui

import android.os.Parcel
import android.os.Parcelable
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.R

data class PageBackgroundPattern(
    val pattern: BackgroundPattern,
    val isSelected: Boolean = false
) : Parcelable {

    /**
     * As a when expression with no else branch, it must cover every BackgroundPattern constant, so
     * adding a constant breaks compilation until a drawable is mapped here.
     */
    val assetRes
        get() = when (pattern) {
            BackgroundPattern.NONE -> R.drawable.page_pattern_blank
            BackgroundPattern.GRID -> R.drawable.page_pattern_grid
            BackgroundPattern.LINES -> R.drawable.page_pattern_lines
            BackgroundPattern.DOTS -> R.drawable.page_pattern_dots
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The pattern travels by enum name, so on reading valueOf throws for an unknown name and
        // !! throws on a null string.
        dest.writeString(pattern.name)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PageBackgroundPattern> {
        override fun createFromParcel(parcel: Parcel): PageBackgroundPattern {
            return PageBackgroundPattern(BackgroundPattern.valueOf(parcel.readString()!!), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PageBackgroundPattern?> {
            return arrayOfNulls(size)
        }
    }
}
