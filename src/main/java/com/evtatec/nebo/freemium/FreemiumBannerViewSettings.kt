/*
 * Sealed, parcelable settings type for the freemium banner, whose only variant is the stateless
 * Default object.
 */
package com.evtatec.nebo.freemium

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FreemiumBannerViewSettings : Parcelable {
    /* ktlint-disable parcelize standard:common-parcelize-constructor*/
    @Parcelize
    data object Default : FreemiumBannerViewSettings()
}
