/*
 * Shows a dialog for editing one color with a hue circle and two seek bars for saturation and
 * brightness, and reports the outcome to a ColorPickerActionListener. The starting color and the
 * read-only and can-invert flags travel in the arguments bundle and are read back to build the
 * view model. User input goes from the controls into the view model. The view model publishes a UI
 * state that redraws the controls, and a picked color that is passed on to the listener. Control
 * listeners are attached in onStart and removed in onStop, while the binding and the action
 * listener are dropped in onDestroyView.
 */
package com.evtatec.nebo.penpanel

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.evtatec.android.utils.configureForEdgeToEdge
import com.evtatec.nebo.penpanel.databinding.ColorPickerDialogFragmentBinding
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.asBundle

class ColorPickerFragment : DialogFragment() {

    companion object {
        const val TAG = "ColorPickerFragment"
        private const val COLOR_PICKER_COLOR = "COLOR_PICKER_COLOR"
        private const val COLOR_PICKER_IS_READ_ONLY = "COLOR_PICKER_IS_READ_ONLY"
        private const val COLOR_PICKER_CAN_INVERT = "COLOR_PICKER_CAN_INVERT"

        /**
         * Starts from the tool configuration's bundle and adds the three picker keys to it, so one
         * arguments bundle carries both kinds of entry.
         */
        fun newInstance(editedColor: Int, toolConfiguration: ToolConfiguration, isReadOnly: Boolean, canInvertColor: Boolean): ColorPickerFragment {
            val args = toolConfiguration.asBundle().apply {
                putInt(COLOR_PICKER_COLOR, editedColor)
                putBoolean(COLOR_PICKER_IS_READ_ONLY, isReadOnly)
                putBoolean(COLOR_PICKER_CAN_INVERT, canInvertColor)
            }
            return ColorPickerFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The factory runs only when the view model is first created, which happens in onViewCreated.
     * requireArguments throws if the fragment was built without arguments, so instances are
     * expected to come from newInstance.
     */
    private val colorPickerViewModel: ColorPickerViewModel by viewModels {
        val args = requireArguments()
        val color = args.getInt(COLOR_PICKER_COLOR)
        val isReadOnly = args.getBoolean(COLOR_PICKER_IS_READ_ONLY)
        val canInvertColor = args.getBoolean(COLOR_PICKER_CAN_INVERT)
        ColorPickerViewModelFactory(color, isReadOnly, canInvertColor)
    }

    private var viewBinding: ColorPickerDialogFragmentBinding? = null
    private var anchorView: View? = null
    /**
     * Cached in onCreate because configureMenu reads it from onCreateView, before the view model
     * is first touched.
     */
    private var isReadOnly = false
    private var colorPickerListener: ColorPickerActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the style resource returned by getTheme below, so the frameless dialog and the
        // window animations come from the same style.
        setStyle(STYLE_NO_FRAME, theme)
        isReadOnly = requireArguments().getBoolean(COLOR_PICKER_IS_READ_ONLY)
    }

    /**
     * Colors and enabled flags are applied on every state. The hue position and the seek bar
     * progress are pushed only when shouldSetProgress is set. The binding exposes these views as
     * nullable, so a layout without one of them is skipped.
     */
    private fun uiStateChanged(colorPickerUIState: ColorPickerUIState) {
        viewBinding?.let { viewBinding ->
            val isEnabledState = colorPickerUIState.isEnabled
            viewBinding.colorCircle?.apply {
                isEnabled = isEnabledState
                setColorLeft(colorPickerUIState.initialColor)
                setColorRight(colorPickerUIState.currentColor)
                setThumbColor(colorPickerUIState.hue)
            }
            viewBinding.saturationSeekbar?.apply {
                isEnabled = isEnabledState
                setMax(colorPickerUIState.saturationMaxValue)
                setStartColor(colorPickerUIState.saturationStartColor)
                setEndColor(colorPickerUIState.saturationEndColor)
                setThumbColor(colorPickerUIState.saturationThumbColor)
            }
            viewBinding.brightnessSeekbar?.apply {
                isEnabled = isEnabledState
                setMax(colorPickerUIState.brightnessMaxValue)
                setStartColor(colorPickerUIState.brightnessStartColor)
                setEndColor(colorPickerUIState.brightnessEndColor)
                setThumbColor(colorPickerUIState.brightnessThumbColor)
            }
            // All three positions move together, so the circle and both bars show the same color.
            if (colorPickerUIState.shouldSetProgress) {
                viewBinding.colorCircle?.setCurrentHue(colorPickerUIState.hue)
                viewBinding.saturationSeekbar?.setProgress(colorPickerUIState.saturationCurrentValue)
                viewBinding.brightnessSeekbar?.setProgress(colorPickerUIState.brightnessCurrentValue)
            }
            viewBinding.colorAccuracyDisclaimer?.visibility =
                if (colorPickerUIState.showColorAccuracyDisclaimer) View.VISIBLE else View.GONE
        }
    }

    override fun getTheme(): Int {
        return com.evtatec.android.utils.R.style.AutoSize_DialogNoTitle
    }

    fun setAnchorView(anchorView: View?) {
        this.anchorView = anchorView
    }

    /**
     * The dim is cleared even when there is no anchor. With an anchor, START or TOP gravity makes
     * x and y the top-left corner, so an anchor at window position (120, 340) puts the dialog's
     * corner at 120, 340. This only takes effect if setAnchorView ran before the view was created,
     * or if this method is called again later.
     */
    fun configureDialogAppearance() {
        val window = dialog?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        anchorView?.let { anchorView ->
            val position = IntArray(2)
            anchorView.getLocationInWindow(position)
            window.setGravity(Gravity.START or Gravity.TOP)
            val layoutParams = window.attributes
            layoutParams.x = position[0]
            layoutParams.y = position[1]
            layoutParams.windowAnimations = theme
            window.attributes = layoutParams
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ColorPickerDialogFragmentBinding.inflate(inflater, container, false)
        // The navigation icon stays only when the fullscreen-dialog resource is true, so the close
        // button appears only in that layout.
        viewBinding?.colorPickerToolbar?.apply {
            if (!resources.getBoolean(R.bool.pen_toolbar_fullscreen_dialog)) {
                navigationIcon = null
            }
        }

        // Runs here, after isReadOnly was set in onCreate, so the menu state matches the
        // arguments.
        configureMenu(viewBinding?.colorPickerToolbar?.menu)
        configureDialogAppearance()
        return viewBinding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to the view lifecycle, so no update arrives after onDestroyView
        // clears the binding.
        colorPickerViewModel.colorPickerUIState.observe(viewLifecycleOwner) { colorPickerUIState ->
            uiStateChanged(colorPickerUIState)
        }
        colorPickerViewModel.pickedColor.observe(viewLifecycleOwner) { color ->
            pickedColorChanged(color)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.configureForEdgeToEdge()

        return dialog
    }

    /**
     * With no listener set, the picked color is dropped.
     */
    private fun pickedColorChanged(@ColorInt color: Int) {
        colorPickerListener?.colorChanged(color)
    }

    /**
     * In read-only mode both actions are disabled. Items that are not in the menu are skipped by
     * the null-safe lookups.
     */
    private fun configureMenu(menu: Menu?) {
        menu?.findItem(R.id.color_picker_delete_action)?.apply {
            isEnabled = !isReadOnly
        }
        menu?.findItem(R.id.color_picker_duplicate_action)?.apply {
            isEnabled = !isReadOnly
        }
    }

    /**
     * Returns true only for the two handled items, so any other item is left to the toolbar's
     * default handling.
     */
    private fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.color_picker_delete_action -> {
                colorPickerListener?.colorRemoved()
                true
            }
            R.id.color_picker_duplicate_action -> {
                colorPickerListener?.colorDuplicated()
                true
            }
            else -> false
        }
    }

    /**
     * Input listeners are attached on every start and detached in onStop, so input reaches the
     * view model only while the dialog is started.
     */
    override fun onStart() {
        val viewBinding = viewBinding ?: return
        viewBinding.colorCircle?.setColorListener(object : ColorCircle.ColorCircleListener {
            override fun hueChanged(hue: Float) {
                colorPickerViewModel.hueChanged(hue)
            }

            override fun resetColor() {
                colorPickerViewModel.resetColor()
            }
        })

        viewBinding.brightnessSeekbar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // The progress is passed on whether or not fromUser is set.
                colorPickerViewModel.brightnessChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        viewBinding.saturationSeekbar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                colorPickerViewModel.saturationChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // The navigation button dismisses the dialog, and the menu clicks go through
        // onMenuItemClicked.
        viewBinding.colorPickerToolbar.apply {
            setNavigationOnClickListener { dismiss() }
            setOnMenuItemClickListener(::onMenuItemClicked)
        }
        super.onStart()
    }

    /**
     * Detaches everything that onStart attached, in the reverse group order.
     */
    override fun onStop() {
        val viewBinding = viewBinding ?: return
        viewBinding.colorPickerToolbar.apply {
            setNavigationOnClickListener(null)
            setOnMenuItemClickListener(null)
        }
        viewBinding.saturationSeekbar?.setOnSeekBarChangeListener(null)
        viewBinding.brightnessSeekbar?.setOnSeekBarChangeListener(null)
        viewBinding.colorCircle?.setColorListener(null)
        super.onStop()
    }

    /**
     * The listener is cleared together with the binding, so a caller must call
     * setColorPickerListener again after the view is recreated.
     */
    override fun onDestroyView() {
        colorPickerListener = null
        viewBinding = null
        super.onDestroyView()
    }

    fun setColorPickerListener(colorPickerListener: ColorPickerActionListener?) {
        this.colorPickerListener = colorPickerListener
    }
}
