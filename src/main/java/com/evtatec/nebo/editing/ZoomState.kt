/*
 * Immutable snapshot of zoom state, where a factor of 1 means 100%. getZoomLevel turns the factor
 * into a whole percentage, and toString shows the percentage with status markers.
 */
package com.evtatec.nebo.editing

data class ZoomState(
    val locked: Boolean = false,
    val notifyLocked: Boolean = false,
    val factor: Float = 1f,
    val intermediate: Boolean = false,
    val ready: Boolean = false,
) {

    /**
     * Rounds half up to a whole percent: a factor of 0.996 gives 99.6 + 0.5 = 100.1, which floors
     * to 100.
     */
    fun getZoomLevel(): Int {
        return Math.floor((this.factor * 100 + 0.5)).toInt()
    }


    override fun toString(): String {
        val factorString = String.format("%.02f%%", this.factor * 100)

        val intermediateString = if (intermediate) "\uD83E\uDD0F" else ""
        val lockedString = if (locked) "\uD83D\uDD12" else ""
        val readyString = if (!ready) "\u231B" else ""

        // trimEnd drops the trailing spaces left when the last markers are empty, but not the
        // inner spaces around an empty middle marker.
        return "$factorString $intermediateString $lockedString $readyString".trimEnd()
    }
}
