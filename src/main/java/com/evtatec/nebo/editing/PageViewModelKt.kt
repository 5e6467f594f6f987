/*
 * Shared editing helpers. They render float arrays as bracketed JSON number lists, copy stored
 * math-solver preferences into the page controller's math block settings, and classify selection
 * states as inline or not.
 */
package com.evtatec.nebo.editing

import android.content.Context
import android.content.SharedPreferences

import com.evtatec.atk.core.SelectionState
import com.evtatec.nebo.R
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PaperSize

private const val MATH_BLOCK_SUBTYPE = "com.evtatec.math"

/**
 * Uses each Float's own toString, so arrayOf(1f, 2.5f) gives "[1.0,2.5]" and an empty array gives
 * "[]".
 */
internal fun Array<Float>.toJson(): String {
    return joinToString(separator = ",", prefix = "[", postfix = "]")
}

/**
 * Origin is fixed at zero, so a 595 by 842 size gives "[0.0,0.0,595.0,842.0]".
 */
internal fun PaperSize.toJsonPageSize(): String {
    return floatArrayOf(0f, 0f, width, height).toTypedArray().toJson()
}

@Suppress("unused", "WeakerAccess")
internal fun SharedPreferences.applyMathBlockPreferences(
    context: Context,
    pageController: PageController
) {
    // These resource strings serve both as SharedPreferences keys and as the setting names sent to
    // the controller.
    val solverKey = context.getString(R.string.pref_solver_key)
    val msAngleUnitKey = context.getString(R.string.pref_math_solver_angle_unit_key)
    val msApproximationTypeKey =
        context.getString(R.string.pref_math_solver_approximation_key)

    val msAngleUnitDefault = context.getString(R.string.pref_math_solver_angle_unit_degree)
    val msAngleUnitStored = getString(msAngleUnitKey, msAngleUnitDefault)
    val msApproximationTypeDefault =
        context.getString(R.string.pref_math_solver_approximation_truncated)
    val msApproximationTypeStored = getString(msApproximationTypeKey, msApproximationTypeDefault)

    // Use the stored preferences, or the defaults if they are absent
    val enableSolver = getBoolean(
        solverKey, context.resources.getBoolean(R.bool.pref_enable_solver_default)
    )
    // True only when the stored value equals the radian string; the degree default or any
    // unrecognized value gives false.
    val msAngleUnit =
        msAngleUnitStored == context.getString(R.string.pref_math_solver_angle_unit_radian)
    // True only for the rounded string; the truncated default or any other stored value gives
    // false.
    val msApproximationType = msApproximationTypeStored ==
            context.getString(R.string.pref_math_solver_approximation_rounded)

    // All three settings go to the block subtype defined above, one call per setting.
    pageController.updateBlocksSettings(MATH_BLOCK_SUBTYPE, solverKey, enableSolver)
    pageController.updateBlocksSettings(MATH_BLOCK_SUBTYPE, msAngleUnitKey, msAngleUnit)
    pageController.updateBlocksSettings(
        MATH_BLOCK_SUBTYPE, msApproximationTypeKey, msApproximationType
    )
}

/**
 * Seven states count as inline, including the lasso and PDF variants; every other state gives
 * false.
 */
internal fun SelectionState.isInlineSelection(): Boolean {
    return when (this) {
        SelectionState.INLINE_SELECTION,
        SelectionState.INLINE_SELECTION_DRAG,
        SelectionState.INLINE_SELECTION_RESIZE,
        SelectionState.INLINE_SELECTION_BORDER,
        SelectionState.INLINE_SELECTION_PDF,
        SelectionState.INLINE_SELECTION_PDF_RESIZE,
        SelectionState.LASSO_INLINE_SELECTION -> true
        else                                  -> false
    }
}
