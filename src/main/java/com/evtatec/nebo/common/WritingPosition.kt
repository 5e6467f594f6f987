/*
 * Seven positions, written as two-letter codes and read back from them. Undefined is written as an
 * empty string. Reading returns Undefined for any string that is not one of the six codes, so
 * every value survives a round trip.
 */
package com.evtatec.nebo.common

enum class WritingPosition {
    Undefined,
    TopLeft,
    TopRight,
    MiddleLeft,
    MiddleRight,
    BottomLeft,
    BottomRight;

    fun serialize(): String {
        return when (this) {
            Undefined -> ""
            TopLeft -> TL
            TopRight -> TR
            MiddleLeft -> ML
            MiddleRight -> MR
            BottomLeft -> BL
            BottomRight -> BR
        }
    }

    companion object {

        private const val TL = "TL"
        private const val TR = "TR"
        private const val ML = "ML"
        private const val MR = "MR"
        private const val BL = "BL"
        private const val BR = "BR"

        /**
         * Matching is exact and case-sensitive, so "tl" gives Undefined rather than TopLeft.
         */
        fun deserialize(value: String) = when (value) {
            TL -> TopLeft
            TR -> TopRight
            ML -> MiddleLeft
            MR -> MiddleRight
            BL -> BottomLeft
            BR -> BottomRight
            else -> Undefined
        }
    }
}
