/*
 * Exposes the current color inversion policy as LiveData, which may hold null, and inverts single
 * color ints.
 */
package com.evtatec.nebo.common

import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import com.evtatec.atk.core.IColorInversionPolicy

interface ColorPolicyRepository {
    val colorPolicy: LiveData<IColorInversionPolicy?>

    @ColorInt
    fun invertColor(@ColorInt color: Int): Int
}
