/*
 * Carries a what's-new entry's tag and resource ids through a Bundle as a Parcelable.
 * writeToParcel and createFromParcel must handle the five fields in the same order, with tag
 * first.
 */
package com.evtatec.nebo.whatsnew

import android.os.Parcel
import android.os.Parcelable

data class FancyWhatsNewData(
    val tag: String,
    val titleRes: Int,
    val messageRes: Int,
    val illustrationRes: Int,
    val ctaLabelRes: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeInt(titleRes)
        dest.writeInt(messageRes)
        dest.writeInt(illustrationRes)
        dest.writeInt(ctaLabelRes)
    }
    
    companion object CREATOR : Parcelable.Creator<FancyWhatsNewData> {
        override fun createFromParcel(parcel: Parcel): FancyWhatsNewData {
            // The !! throws if the parcel holds no tag string. writeToParcel always writes the
            // non-null tag first, so the read matches.
            return FancyWhatsNewData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FancyWhatsNewData?> {
            return arrayOfNulls(size)
        }
    }
}
