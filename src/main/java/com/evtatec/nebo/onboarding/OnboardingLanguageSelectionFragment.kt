/*
 * Shows a searchable list of languages during onboarding and hands the chosen language key to the
 * parent as a fragment result. Taps on list rows go through the adapter callback into the view
 * model, and the view model's state LiveData comes back through one observer that fills the list
 * and shows or hides the search, empty-result, spinner and network-error views. Button and search
 * listeners are attached in onStart and removed in onStop, and the binding exists only between
 * onCreateView and onDestroyView.
 */
package com.evtatec.nebo.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.languagemanager.presentation.Callback
import com.evtatec.nebo.languagemanager.presentation.LanguageAdapter
import com.evtatec.nebo.onboarding.databinding.OnboardingLanguageSelectionBinding

class OnboardingLanguageSelectionFragment : Fragment() {
    /**
     * The factory gets the first locale of the current configuration, and requireContext means the
     * delegate must first be read while the fragment is attached.
     */
    private val viewModel: LanguageSelectionViewModel by viewModels {
        LanguageSelectionViewModelFactory(
                requireContext().resources.configuration.locales[0]!!
        )
    }
    /**
     * Null outside onCreateView to onDestroyView, so the observer and listeners use binding?. and
     * do nothing once the view is gone.
     */
    private var binding: OnboardingLanguageSelectionBinding? = null
    private var lastNotifiedLanguageKey: String? = null

    /**
     * Built with the fragment rather than the view, so one adapter serves every recreated view;
     * each callback passes the row's language key to the view model as is.
     */
    private val adapter = LanguageAdapter(
            object : Callback {
                override fun onLanguageDownloadRequested(languageKey: String) {
                    viewModel.download(languageKey)
                }

                override fun onRemoveLanguageRequest(languageKey: String) {
                    viewModel.removeLanguage(languageKey)
                }

                override fun onCancelLanguageDownloadRequest(languageKey: String) {
                    viewModel.cancelDownload(languageKey)
                }

                override fun onLanguageClicked(languageKey: String) {
                    viewModel.selectLanguage(languageKey)
                }
            })

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Runs on every view creation, so a recreated view logs the event again.
        NeboFirebaseEvent.TutorialLanguageScreen.log()
        val binding = OnboardingLanguageSelectionBinding.inflate(inflater, container, false)

        binding.apply {
            languageList.adapter = adapter
            // Lets the expanded search field take all the width it is given instead of being
            // capped.
            searchLanguage.maxWidth = Integer.MAX_VALUE
        }

        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop at onDestroyView and resume for a new view.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            binding?.run {
                // Expands the search view while a search is active and collapses it otherwise.
                searchLanguage.isIconified = !state.isSearchActive
                onboardingContinue.isEnabled = state.canContinue
                adapter.submitList(state.languages)
                languageList.visibility = if (state.languages.isEmpty()) View.GONE else View.VISIBLE
                // The icon and the label below share one rule: they show only for an empty list
                // during a search, so an empty list without a search just hides the list.
                searchLanguageNoResultIcon.visibility = if (state.languages.isEmpty() && state.isSearchActive) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                searchLanguageNoResultLabel.visibility = if (state.languages.isEmpty() && state.isSearchActive) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                progressBar.visibility = if(state.showSpinner) View.VISIBLE else View.GONE
                txtNetworkInfo.visibility = if(state.networkError) View.VISIBLE else View.GONE

                viewModel.getSelectedLanguageKey()?.let {
                    if (it != lastNotifiedLanguageKey) {
                        lastNotifiedLanguageKey = it
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        binding?.run {
            onboardingContinue.setOnClickListener {
                // Sends the selected key, which may be null, under SELECTED_LANGUAGE_KEY; a parent
                // listening on LANGUAGE_REQUEST_KEY receives it.
                setFragmentResult(LANGUAGE_REQUEST_KEY, bundleOf(SELECTED_LANGUAGE_KEY to viewModel.getSelectedLanguageKey()))
            }
            searchLanguage.setOnSearchClickListener {
                // Starts an empty search only if none is active, so reopening does not reset a
                // running query.
                if (!viewModel.isSearchActive()) viewModel.search("")
            }
            searchLanguage.setOnCloseListener {
                // Null ends the search, and returning false lets the SearchView still collapse
                // itself.
                viewModel.search(null)
                false
            }
            searchLanguage.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        viewModel.search(it)
                        dismissKeyboard()
                    }
                    // Returning true marks the submit as handled; a null query changes nothing.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Searches on every keystroke; null text is ignored.
                    newText?.let { viewModel.search(it) }
                    return true
                }

            })
        }
    }

    override fun onStop() {
        // Nothing to detach if no view was created.
        val binding = binding ?: return
        binding.run {
            onboardingContinue.setOnClickListener(null)
            searchLanguage.setOnSearchClickListener(null)
            searchLanguage.setOnCloseListener(null)
            searchLanguage.setOnQueryTextListener(null)
        }

        super.onStop()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun dismissKeyboard() {
        // If the view is already gone, the window token passed is null.
        val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    companion object {
        const val TAG = "OnboardingLanguageSelectionFragment"
        /**
         * Resolves to "OnboardingLanguageSelectionFragment_REQUEST_KEY".
         */
        const val LANGUAGE_REQUEST_KEY = "${TAG}_REQUEST_KEY"
        const val SELECTED_LANGUAGE_KEY = "SELECTED_LANGUAGE_KEY"
        const val MOVE_FORWARD_REQUEST_KEY = "MOVE_FORWARD_REQUEST_KEY"
        const val CONFIRM_LANGUAGE_SELECTION_KEY = "CONFIRM_LANGUAGE_SELECTION_KEY"

        @JvmStatic
        fun newInstance() = OnboardingLanguageSelectionFragment()
    }
}
