/*
 * Shows an onboarding screen where the user picks a note or document page type and then confirms
 * it. Taps go to the view model, and its observed state sets which choice is selected and whether
 * confirm is enabled. Confirming posts the choice as a string through the fragment result API
 * under REQUEST_KEY. The binding exists from onCreateView to onDestroyView, and click listeners
 * are set in onStart and cleared in onStop.
 */
package com.evtatec.nebo.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.evtatec.nebo.onboarding.databinding.OnboardingPageTypeSelectionBinding

class OnboardingPageTypeSelectionFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through ?. and does
     * nothing outside that window.
     */
    private var binding: OnboardingPageTypeSelectionBinding? = null

    private val viewModel by viewModels<PageTypeSelectionViewModel> { PageTypeSelectionViewModel.Factory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        this.binding = OnboardingPageTypeSelectionBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so updates stop with the view; e.g. Document selected marks
        // only that choice and enables confirm, while null selects neither and disables it.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding?.onboardingPageTypeSelectionNoteChoice?.isSelected = state.selectedPageType == PageTypeChoice.Note
            binding?.onboardingPageTypeSelectionDocumentChoice?.isSelected = state.selectedPageType == PageTypeChoice.Document
            binding?.onboardingPageTypeSelectionConfirmButton?.isEnabled = state.canContinue
        }
    }

    override fun onStart() {
        super.onStart()

        binding?.onboardingPageTypeSelectionNoteChoice?.setOnClickListener {
           viewModel.selectPageType(PageTypeChoice.Note)
        }

        binding?.onboardingPageTypeSelectionDocumentChoice?.setOnClickListener {
            viewModel.selectPageType(PageTypeChoice.Document)
        }

        binding?.onboardingPageTypeSelectionConfirmButton?.setOnClickListener {
            // Reads the state at click time; a missing state or selection maps to null, which is
            // still put in the bundle.
            val selectedPageTypeString = when(viewModel.state.value?.selectedPageType) {
                PageTypeChoice.Note -> SELECTED_PAGE_TYPE_NOTE_VALUE
                PageTypeChoice.Document -> SELECTED_PAGE_TYPE_DOCUMENT_VALUE
                else -> null
            }
            // A listener registered for REQUEST_KEY reads the string under SELECTED_PAGE_TYPE_KEY.
            setFragmentResult(REQUEST_KEY, bundleOf(SELECTED_PAGE_TYPE_KEY to selectedPageTypeString))
        }
    }

    override fun onStop() {
        binding?.onboardingPageTypeSelectionNoteChoice?.setOnClickListener(null)
        binding?.onboardingPageTypeSelectionDocumentChoice?.setOnClickListener(null)
        binding?.onboardingPageTypeSelectionConfirmButton?.setOnClickListener(null)
        super.onStop()
    }

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "PageTypeSelectionFragment"
        /**
         * Expands to "PageTypeSelectionFragment_REQUEST_KEY".
         */
        const val REQUEST_KEY = "${TAG}_REQUEST_KEY"
        const val SELECTED_PAGE_TYPE_KEY = "SELECTED_PAGE_TYPE_KEY"
        const val SELECTED_PAGE_TYPE_NOTE_VALUE = "SELECTED_PAGE_TYPE_NOTE_VALUE"
        const val SELECTED_PAGE_TYPE_DOCUMENT_VALUE = "SELECTED_PAGE_TYPE_DOCUMENT_VALUE"

        @JvmStatic
        fun newInstance(): OnboardingPageTypeSelectionFragment {
            return OnboardingPageTypeSelectionFragment()
        }
    }
}
