/*
 * Hosts the language manager screen: it inflates the list, feeds the view model's language list
 * into LanguageAdapter and sends row actions back to the view model. The view model is scoped to
 * the activity, so its state is shared with other fragments of that activity and outlives this
 * fragment's view. Observers registered in onViewCreated follow the view lifecycle and drive the
 * error snackbar, the progress spinner and a no-internet banner fed by the application's network
 * state. Search events from the host are forwarded unchanged to the view model.
 */
package com.evtatec.nebo.languagemanager.presentation

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.Snackbar
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.languagemanager.R
import com.evtatec.nebo.languagemanager.databinding.LanguageManagerFragmentBinding
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper

class LanguageManagerFragment : Fragment(), NestedFragment {

    companion object {
        @JvmStatic
        fun newInstance(): LanguageManagerFragment = LanguageManagerFragment()

        const val TAG = "LanguageManagerFragment"
        const val REQUEST_KEY = "LanguageManagerFragment_REQUEST_KEY"
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LanguageManagerFragmentBinding

    /**
     * Zero means this fragment supplies no menu resource of its own.
     */
    override val menuRes: Int = 0

    override var navigator: Navigator? = null

    override val titleRes: Int
        get() = R.string.notebook_manage_languages_dialog_title

    /**
     * The factory runs only when the activity has no LanguageViewModel yet. It reads the primary
     * locale from the current configuration, and the application must implement
     * ISuggestedLanguagesProvider or the cast throws.
     */
    private val viewModel: LanguageViewModel by activityViewModels {
        LanguageViewModel.Factory(
            LanguageNameHelper(
                (requireActivity().resources.configuration).getPrimaryLocale()
            ),
            (requireActivity().application as ISuggestedLanguagesProvider).provideSuggestedLanguages()
        )
    }

    /**
     * Retrying from the error snackbar reloads the language list through the view model.
     */
    private val refreshAfterErrorListener =
        View.OnClickListener { viewModel.loadLanguages() }

    /**
     * Created with the fragment, so it is reused each time the view is recreated; every row action
     * is forwarded to the activity-scoped view model.
     */
    private val adapter: LanguageAdapter = LanguageAdapter(object : Callback {
        override fun onLanguageDownloadRequested(languageKey: String) {
            viewModel.download(languageKey)
        }

        override fun onRemoveLanguageRequest(languageKey: String) {
            viewModel.removeLanguage(languageKey)
        }

        override fun onCancelLanguageDownloadRequest(languageKey: String) {
            viewModel.cancelDownload(languageKey)
        }

        // Tapping a language row requests a download, the same as the explicit download action.
        override fun onLanguageClicked(languageKey: String) {
            viewModel.download(languageKey)
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LanguageManagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be attached before the list observer below starts delivering lists.
        binding.languageList.adapter = adapter

        // submitList diffs the new list against the current one on a background thread, so only
        // changed rows are rebound.
        viewModel.languages.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // A snackbar appears on every true emission, including the value redelivered when the view
        // is recreated; false emissions show nothing.
        viewModel.isError.observe(viewLifecycleOwner) {
            if (it) {
                Snackbar.make(
                    binding.root,
                    R.string.languagemanager_error_fetch_languages,
                    Snackbar.LENGTH_LONG
                ).setAction(
                    R.string.languagemanager_try_again,
                    refreshAfterErrorListener
                ).show()
            }
        }

        // GONE removes the spinner from layout instead of leaving blank space.
        viewModel.showSpinner.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        (requireActivity().application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().neboNetworkState.observe(
            viewLifecycleOwner
        ) { neboNetworkState ->
            when (neboNetworkState) {
                is NeboNetworkState.Connected -> {
                    // Connected but not enabled still counts as offline and shows the banner; only
                    // an enabled connection hides it.
                    if (!neboNetworkState.isEnabled) {
                        setupInfoHeader(
                            R.drawable.ic_cloud_disabled_outline,
                            R.string.languagemanager_no_internet_label
                        )
                    } else {
                        binding.txtLanguageInfo.visibility = View.GONE
                    }
                }
                else -> {
                    // Any state other than Connected shows the same no-internet banner.
                    setupInfoHeader(
                        R.drawable.ic_cloud_disabled_outline,
                        R.string.languagemanager_no_internet_label
                    )
                }
            }
        }
    }

    /**
     * Sets the banner text and a leading icon, then shows it; the drawable is placed at the start
     * with its intrinsic size.
     */
    private fun setupInfoHeader(@DrawableRes idDrawableRes: Int, @StringRes idTxtRes: Int) {
        binding.txtLanguageInfo.text = requireContext().getString(idTxtRes)
        binding.txtLanguageInfo.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), idDrawableRes),
            null,
            null,
            null
        )
        binding.txtLanguageInfo.visibility = View.VISIBLE
    }

    /**
     * These search hooks are meant to be called by the host; the fragment adds no logic of its
     * own.
     */
    fun onSearchOpened() {
        viewModel.onSearchOpened()
    }

    fun onSearchClosed() {
        viewModel.onSearchClosed()
    }

    fun search(label: String) {
        viewModel.search(label)
    }

    /**
     * Returning false leaves menu item handling to the caller.
     */
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean = false

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)
}
