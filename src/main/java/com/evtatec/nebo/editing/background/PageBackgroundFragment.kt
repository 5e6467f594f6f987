/*
 * Shows a bottom sheet where the user picks a page background color or pattern, starting from a
 * BackgroundSettingsUIState read from saved state or from the arguments. Each tap in either list
 * rebuilds the selection, passes the new state through backgroundStateChanged to redraw both
 * lists, then posts a fragment result under PAGE_BACKGROUND_REQUEST_KEY. The latest state lives in
 * currentState so onSaveInstanceState can keep it across recreation, while viewBinding exists only
 * between onCreateView and onDestroyView.
 */
package com.evtatec.nebo.editing.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evtatec.android.utils.isDarkMode
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.databinding.PageBackgroundLayoutBinding
import com.evtatec.nebo.editing.BackgroundSettingsUIState
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.snt.core.PageKey

class PageBackgroundFragment : BottomSheetDialogFragment() {

    companion object {

        const val PAGE_BACKGROUND_REQUEST_KEY = "PAGE_BACKGROUND_REQUEST_KEY"
        const val PAGE_BACKGROUND_STATE_KEY = "PAGE_BACKGROUND_INITIAL_KEY"
        const val PAGE_BACKGROUND_PATTERN_KEY = "PAGE_BACKGROUND_PATTERN_KEY"
        const val PAGE_BACKGROUND_COLOR_KEY = "PAGE_BACKGROUND_COLOR_KEY"
        const val PAGE_KEY_KEY = "PAGE_KEY_KEY"
        const val IS_CONTAINER_KEY = "IS_CONTAINER_KEY"
        const val IS_CHILD_PAGE_KEY = "IS_CHILD_PAGE_KEY"
        const val TAG = "PageBackgroundFragment"

        @JvmStatic
        fun newInstance(
            isContainer: Boolean,
            isChildPage: Boolean,
            pageKey: PageKey,
            backgroundSettingsUIState: BackgroundSettingsUIState
        ) = PageBackgroundFragment().apply {
            // The page key travels as its serialized string, and each result returns that same
            // string rather than a PageKey.
            val args = Bundle()
            args.putString(PAGE_KEY_KEY, pageKey.serialize())
            args.putBoolean(IS_CONTAINER_KEY, isContainer)
            args.putBoolean(IS_CHILD_PAGE_KEY, isChildPage)
            args.putParcelable(PAGE_BACKGROUND_STATE_KEY, backgroundSettingsUIState)
            arguments = args
        }
    }

    private val logger: TechnicalLogger by lazy {
        (requireActivity().application as TechnicalLoggerProvider).provideTechnicalLogger()
    }

    /**
     * Both adapters are built with the fragment, before any view exists, and are reused if the
     * view is recreated; the click lambda reads currentState at tap time.
     */
    private val colorListAdapter = BackgroundColorListAdapter { item ->
        logger.logAction(TAG, "Background color update") { item.toString() }

        currentState?.let {
            // Selection is by equality of the whole color item, so every item equal to the tapped
            // one becomes selected and all others are cleared.
            val items = it.backgroundColors.map { color -> color.copy(isSelected = color == item) }
            backgroundStateChanged(
                it.copy(
                    backgroundColors = items,
                )
            )
        }
        // The result is posted even when currentState is null, so a listener still gets the
        // choice. The color sent is the tapped item's color, which for lists loaded in
        // onCreateView is already resolved for dark mode.
        setFragmentResult(
            PAGE_BACKGROUND_REQUEST_KEY, bundleOf(
                PAGE_KEY_KEY to arguments?.getString(PAGE_KEY_KEY),
                IS_CONTAINER_KEY to arguments?.getBoolean(IS_CONTAINER_KEY),
                PAGE_BACKGROUND_COLOR_KEY to item.color,
            )
        )
    }

    private val patternListAdapter = BackgroundPatternListAdapter { item ->

        logger.logAction(TAG, "Background pattern update") { item.name }

        currentState?.let {
            // Patterns are matched on their pattern field against the tapped value, while the
            // result carries that value's name.
            val items = it.backgroundPatterns.map { pattern ->
                pattern.copy(isSelected = pattern.pattern == item)
            }
            backgroundStateChanged(
                it.copy(
                    backgroundPatterns = items,
                )
            )
        }
        setFragmentResult(
            PAGE_BACKGROUND_REQUEST_KEY, bundleOf(
                PAGE_KEY_KEY to arguments?.getString(PAGE_KEY_KEY),
                IS_CONTAINER_KEY to arguments?.getBoolean(IS_CONTAINER_KEY),
                PAGE_BACKGROUND_PATTERN_KEY to item.name,
            )
        )
    }

    private var viewBinding: PageBackgroundLayoutBinding? = null
    private var currentState: BackgroundSettingsUIState? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = PageBackgroundLayoutBinding.inflate(inflater, container, false)
        binding.backgroundColorList.adapter = colorListAdapter
        binding.backgroundPatternList.adapter = patternListAdapter
        viewBinding = binding
        val args = requireArguments()
        // Saved state wins over the arguments, so a recreated dialog shows the user's last pick
        // instead of the initial one.
        val states = BundleCompat.getParcelable(
            savedInstanceState ?: args,
            PAGE_BACKGROUND_STATE_KEY,
            BackgroundSettingsUIState::class.java,
        )
        if (states != null) {
            // Each color is mapped through resolveBackgroundColor with the current dark-mode flag
            // before display; patterns are kept unchanged.
            val colors = states.backgroundColors.map {
                it.copy(
                    color = resolveBackgroundColor(
                        it.color,
                        this.isDarkMode(),
                    )
                )
            }
            // viewBinding is already set here, so this call fills both lists at once instead of
            // only storing the state.
            backgroundStateChanged(
                states.copy(
                    backgroundColors = colors
                )
            )
        }
        val isChildPage = args.getBoolean(IS_CHILD_PAGE_KEY)
        binding.backgroundDialogTitle.setText(if (isChildPage) R.string.child_page_background_dialog_title else R.string.note_background_dialog_title)
        // The warning shows only when the container flag is true; missing arguments count as
        // false.
        binding.pageBackgroundNotebookWarning.isVisible =
            arguments?.getBoolean(IS_CONTAINER_KEY) == true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Don't dim the content behind the dialog
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Expand by default the dialog fragment
        val dialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material container inside BottomSheetDialog. The non-null
        // assertion throws if it is missing, and setting STATE_EXPANDED opens the sheet fully
        // instead of at its peek height.
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        // After this, backgroundStateChanged only records currentState, because the binding lookup
        // returns early.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved if no state was ever loaded, so a restore then falls back to the
        // arguments.
        currentState?.let {
            outState.putParcelable(PAGE_BACKGROUND_STATE_KEY, it)
        }
    }

    private fun backgroundStateChanged(item: BackgroundSettingsUIState) {
        currentState = item
        // currentState is assigned before the binding check so the state can still be saved while
        // no view exists.
        val binding = viewBinding ?: return
        binding.backgroundPatternListTitle.isVisible = item.isBackgroundPatternListVisible
        binding.backgroundPatternList.isVisible = item.isBackgroundPatternListVisible
        // A fresh list copy is passed on every call.
        patternListAdapter.submitList(item.backgroundPatterns.toMutableList())
        binding.backgroundColorListTitle.isVisible = item.isBackgroundColorListVisible
        binding.backgroundColorList.isVisible = item.isBackgroundColorListVisible
        colorListAdapter.submitList(item.backgroundColors.toMutableList())
    }
}
