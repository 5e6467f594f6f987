/*
 * Builds ColorPickerViewModel instances for ViewModelProvider, passing in the colour, read-only
 * and inversion flags given at construction. The colour-policy repository is taken from the
 * Application in the creation extras. Any other requested class is rejected.
 */
package com.evtatec.nebo.penpanel

import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider

class ColorPickerViewModelFactory(
    @ColorInt private val color: Int,
    private val readOnly: Boolean,
    private val canInvertColor: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (!modelClass.isAssignableFrom(ColorPickerViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel $modelClass")
        }

        // Throws ClassCastException if the Application does not implement
        // ColorPolicyRepositoryProvider.
        val colorPolicyRepository =
            (extras.requireApplication() as ColorPolicyRepositoryProvider).provideColorPolicyRepository()

        // The cast is sound because of the isAssignableFrom check above.
        @Suppress("UNCHECKED_CAST")
        return ColorPickerViewModel(color, colorPolicyRepository, readOnly, canInvertColor) as T
    }
}
