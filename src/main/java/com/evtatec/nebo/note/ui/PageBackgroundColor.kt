/*
 * Holds a page background as a pair of color ints with a selection flag, shows them as hex for
 * debugging and packs them into a Parcel so they can be passed between Android components.
 */
package com.evtatec.nebo.note.ui

import android.os.Parcel
import android.os.Parcelable

data class PageBackgroundColor(val color: Int, val color2: Int, val isSelected: Boolean = false) : Parcelable {

    override fun toString(): String {
        // %08x pads to eight hex digits, and a negative int prints in two's-complement form, so -1
        // becomes ffffffff.
        val colorString = String.format("%08x", color)
        val color2String = String.format("%08x", color2)
        var ret = "#$colorString/#$color2String(displayed)"

        if (isSelected) {
            ret += " ✓"
        }

        return ret
    }

    override fun describeContents() = 0

    /**
     * Fields are written in the same order createFromParcel reads them back, with the flag stored
     * as 0 or 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
        dest.writeInt(color2)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PageBackgroundColor> {
        override fun createFromParcel(parcel: Parcel): PageBackgroundColor {
            return PageBackgroundColor(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PageBackgroundColor?> {
            return arrayOfNulls(size)
        }
    }
}
