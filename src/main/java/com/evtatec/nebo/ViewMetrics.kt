/*
 * Bundles a view's pixel size and density values.
 */
package com.evtatec.nebo

data class ViewMetrics(
    val width: Int,
    val height: Int,
    val xdpi: Float,
    val ydpi: Float,
    val scaledDensity: Float
) {
    /**
     * False when either side is zero or negative.
     */
    val isNotEmpty: Boolean
        get() = width > 0 && height > 0
}
