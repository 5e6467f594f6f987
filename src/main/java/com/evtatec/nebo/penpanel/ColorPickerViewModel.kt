/*
 * Keeps the edited colour as an HSV triple and turns each change into a picked ARGB colour plus a
 * ColorPickerUIState. Slider handlers, construction, resetColor and every colour-policy emission
 * all rebuild both outputs through updateColor. The original alpha is reapplied each time, so
 * edits never change transparency. With canInvertColor set, every displayed colour goes through
 * the repository's inversion, but pickedColor does not.
 */
package com.evtatec.nebo.penpanel

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtatec.atk.core.IdentityColorInversionPolicy
import com.evtatec.nebo.common.ColorPolicyRepository
import kotlinx.coroutines.launch

class ColorPickerViewModel(
    @ColorInt private val color: Int,
    private val colorRepository: ColorPolicyRepository,
    private val readOnly: Boolean,
    private val canInvertColor: Boolean
) : ViewModel() {

    /**
     * Index 0 holds hue in degrees, and indexes 1 and 2 hold saturation and value in 0..1. Alpha
     * is forced to 255 before the conversion.
     */
    private val hsv = floatArrayOf(0f, 0f, 0f).apply {
        Color.colorToHSV(ColorUtils.setAlphaComponent(color, 255), this)
    }

    /**
     * Top byte of the ARGB int, so 0x80FF0000 gives 0x80.
     */
    private val alpha = (color shr 24) and 0xFF

    private val _colorPickerUIState = MutableLiveData<ColorPickerUIState>()
    private val _pickedColor = MutableLiveData<Int>()
    val colorPickerUIState: LiveData<ColorPickerUIState> = _colorPickerUIState
    val pickedColor: LiveData<Int> = _pickedColor

    init {
        // Re-renders on each policy emission so the inversion and the disclaimer follow the active
        // policy.
        viewModelScope.launch {
            colorRepository.colorPolicy.asFlow().collect {
                updateColor()
            }
        }
        // The first state has shouldSetProgress true, so the sliders take their positions from the
        // colour.
        updateColor()
    }

    fun hueChanged(hue: Float) {
        hsv[0] = hue
        updateColor(true)
    }

    fun saturationChanged(saturation: Int) {
        // Maps the 0..255 slider onto 0..1, so 128 gives about 0.502.
        hsv[1] = saturation / SATURATION_BRIGHTNESS_MAX
        updateColor(true)
    }

    fun brightnessChanged(brightness: Int) {
        hsv[2] = brightness / SATURATION_BRIGHTNESS_MAX
        updateColor(true)
    }

    /**
     * fromUserAction is true only from the slider handlers and clears shouldSetProgress in the
     * published state.
     */
    private fun updateColor(fromUserAction: Boolean = false) {
        val hsvColor = Color.HSVToColor(hsv)
        viewModelScope.launch {
            _pickedColor.value = ColorUtils.setAlphaComponent(hsvColor, alpha)
        }
        // Pure hue at full saturation and brightness ends both gradients. The brightness thumb
        // keeps the current brightness.
        val fullSaturatedHueColor =
            Color.HSVToColor(floatArrayOf(hsv[0], SATURATION_BRIGHTNESS_MAX, SATURATION_BRIGHTNESS_MAX))
        val fullHsvBrightnessColor =
            Color.HSVToColor(floatArrayOf(hsv[0], SATURATION_BRIGHTNESS_MAX, hsv[2]))

        // The slider positions undo the handlers' division with truncation, so saturation 0.5
        // becomes 127. A null policy also shows the disclaimer.
        val uiState = ColorPickerUIState(
            hue = hsv[0].toInt(),
            saturationStartColor = if (canInvertColor) colorRepository.invertColor(Color.WHITE) else Color.WHITE,
            saturationEndColor = if (canInvertColor) colorRepository.invertColor(fullSaturatedHueColor) else fullSaturatedHueColor,
            saturationThumbColor = if (canInvertColor) colorRepository.invertColor(fullSaturatedHueColor) else fullSaturatedHueColor,
            saturationMaxValue = SATURATION_BRIGHTNESS_MAX.toInt(),
            saturationCurrentValue = (hsv[1] * SATURATION_BRIGHTNESS_MAX).toInt(),
            brightnessStartColor = if (canInvertColor) colorRepository.invertColor(Color.BLACK) else Color.BLACK,
            brightnessEndColor = if (canInvertColor) colorRepository.invertColor(fullSaturatedHueColor) else fullSaturatedHueColor,
            brightnessThumbColor = if (canInvertColor) colorRepository.invertColor(fullHsvBrightnessColor) else fullHsvBrightnessColor,
            brightnessMaxValue = SATURATION_BRIGHTNESS_MAX.toInt(),
            brightnessCurrentValue = (hsv[2] * SATURATION_BRIGHTNESS_MAX).toInt(),
            shouldSetProgress = !fromUserAction,
            currentColor = if (canInvertColor) colorRepository.invertColor(hsvColor) else hsvColor,
            initialColor = if (canInvertColor) colorRepository.invertColor(color) else color,
            isEnabled = !readOnly,
            showColorAccuracyDisclaimer = colorRepository.colorPolicy.value !is IdentityColorInversionPolicy
        )

        viewModelScope.launch {
            _colorPickerUIState.value = uiState
        }
    }

    /**
     * alpha is left untouched, so the reset colour keeps its original transparency.
     */
    fun resetColor() {
        Color.colorToHSV(color, hsv)
        updateColor()
    }

    companion object {
        private const val SATURATION_BRIGHTNESS_MAX = 255f
    }
}
