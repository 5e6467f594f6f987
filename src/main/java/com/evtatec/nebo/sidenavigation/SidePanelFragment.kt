/*
 * Hosts a stack of child screens in a side panel through a Navigator bound to the child fragment
 * manager, with a bottom bar that switches between four main screens: notebook list, trash,
 * settings and help. The Navigator's listener reacts to every change of the active child by
 * setting the toolbar title and menu, showing or hiding the bottom bar, checking the matching bar
 * item and refreshing the settings badge. Selection mode and search both hide the bar. Requests
 * from the notebook list are relayed to the host activity through Callback, which onAttach
 * requires. Listeners are set in onStart and removed in onStop, and the view binding only exists
 * between onCreateView and onDestroyView, so view work goes through the nullable binding.
 */
package com.evtatec.nebo.sidenavigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat.ID_NULL
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.navigation.NavigationBarView
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.backup.BackupRestoreUINavigation
import com.evtatec.nebo.databinding.SideNavigationViewBinding
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.expandlist.DmsContentListFragment
import com.evtatec.nebo.grid.MainActivity
import com.evtatec.nebo.grid.MainViewModel
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.settings.BackupSettingsFragment
import com.evtatec.nebo.settings.SyncSettingsFragment
import com.evtatec.nebo.trash.ui.TrashedNotebooksFragment
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

class SidePanelFragment : Fragment(), DmsContentListFragment.Callback {

    /**
     * Contract the host activity must implement; onAttach throws if it doesn't, and most list
     * callbacks below are passed on to it unchanged.
     */
    interface Callback {
        fun close()
        fun closeSearchIfNotStarted()
        fun onFolderClicked(notebookKey: NotebookKey)
        fun movePage(pageKey: PageKey, newNotebookKey: NotebookKey)
        fun onDMSSelectionChanged(isSelectionMode: Boolean)
        fun moveToTrash(notebookKeys: List<NotebookKey>)

        fun getSearchLabel(): String?
        fun isSearching(): Boolean
        fun isCloudConnected(): Boolean
        fun isAutoSyncEnabled(): Boolean
        fun isLastSyncActionAUserAction(): Boolean
        fun onSyncRequested(notebookKey: NotebookKey)
        fun resumeSync()
        fun setLoadingEnabled(enabled: Boolean)
    }

    private var navigator: Navigator? = null
    private var callback: Callback? = null
    private var viewBinding: SideNavigationViewBinding? = null
    /**
     * The factory is built on first access from the activity's primary locale and the
     * application's suggested languages. The application must implement
     * ISuggestedLanguagesProvider or the cast throws. The model is scoped to the activity, so
     * other fragments of it share the instance.
     */
    private val languageViewModel: LanguageViewModel by activityViewModels {
        requireActivity().let {
            val primaryLocale = it.resources.configuration.getPrimaryLocale()
            val nameProvider = LanguageNameHelper(primaryLocale)
            val suggestedLanguages = (it.application as ISuggestedLanguagesProvider).provideSuggestedLanguages()
            LanguageViewModel.Factory(nameProvider, suggestedLanguages)
        }
    }

    private val mainViewModel: MainViewModel by activityViewModels { MainViewModel.Factory }

    /**
     * While a non-main child is on top, back pops the nested stack. Otherwise the callback
     * disables itself, re-dispatches the press to the activity so the next handler takes it, then
     * re-enables itself for later presses; left enabled, the re-dispatch would come straight back
     * here.
     */
    private val onBackPressed = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (hasNestedNavigation()) {
                navigator?.popFragment()
            } else if (isEnabled) {
                isEnabled = false
                requireActivity().onBackPressed()
                isEnabled = true
            }
        }
    }

    /**
     * Runs on every change of the active child: refreshes the toolbar, hands the navigator to
     * nested fragments, syncs bar visibility and the checked item, then updates the badge.
     */
    private val onNestedFragmentChanged = object : Navigator.Listener {
        override fun onFragmentChanged(fragment: Fragment?) {
            val isMainFragment = isMainFragment(fragment)
            updateToolbar(fragment, isMainFragment)

            navigator?.let { navigator ->
                (fragment as? NestedFragment)?.setNavigator(navigator)
            }

            // The bar is shown only for main screens outside selection mode; with a null navigator
            // the comparison is false and the bar is not shown here.
            if (isMainFragment && navigator?.hasSelectionMode() == false) {
                showMainNavigation()
                mainNavigationBar?.let { navigationView ->
                    navigationView.menu?.also { menu ->
                        menu.findItem(toMainNavigationMenuItemId(fragment))?.isChecked = true
                    }
                }
            } else if (fragment != null) {
                // A restore URI left by showBackupSettingsFragmentForRestore is delivered as
                // though a picker returned it with RESULT_OK under the RestoreSelect request code.
                // It is cleared before the call, so later appearances of the fragment don't repeat
                // the restore.
                if (fragment is BackupSettingsFragment && uriForBackupRestore != null) {
                    val intent = Intent().apply {
                        data = uriForBackupRestore
                    }
                    uriForBackupRestore = null
                    fragment.onActivityResult(
                        BackupRestoreUINavigation.BackupRestoreAction.RestoreSelect.ordinal,
                        Activity.RESULT_OK,
                        intent
                    )
                }
                hideMainNavigation()
            }

            updateSettingsBadgeVisibility()
        }

        // Lets the active nested fragment update the toolbar's existing menu items in place.
        override fun invalidateOptionsMenu() {
            (activeFragment as? NestedFragment)?.let { fragment ->
                viewBinding?.sideNavigationToolbar?.menu?.let { menu ->
                    fragment.onPrepareOptionsMenu(menu)
                }
            }
        }

        // Selection mode takes over the panel: the bar hides, the host is told, and a search that
        // hasn't started is closed.
        override fun onSelectionModeStarted() {
            hideMainNavigation()
            callback?.let {
                it.onDMSSelectionChanged(true)
                it.closeSearchIfNotStarted()
            }
        }

        override fun onSelectionModeStopped() {
            showMainNavigation()
            callback?.onDMSSelectionChanged(false)
        }
    }
    private val activeFragment: Fragment?
        get() = navigator?.getActiveFragment()

    private val mainNavigationBar: NavigationBarView?
        get() = viewBinding?.bottomNavigation

    private val isSearching: Boolean
        get() = callback?.isSearching() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Children are placed in the side navigation container; the app bar frame id is passed to
        // Navigator as well.
        navigator = Navigator(
            childFragmentManager,
            R.id.side_navigation_fragment_container,
            R.id.side_navigation_app_bar_frame
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = SideNavigationViewBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()

        navigator?.addListener(onNestedFragmentChanged)
        // Reinstates the child stack under the notebook list's tag, with its newInstance as the
        // factory.
        navigator?.restoreFragment("DmsContentListFragment", DmsContentListFragment.Companion::newInstance)

        viewBinding?.sideNavigationToolbar?.setNavigationOnClickListener { onNavigationIconClicked() }

        viewBinding?.sideNavigationToolbar?.setOnMenuItemClickListener(::onToolbarMenuItemClick)
        mainNavigationBar?.setOnItemSelectedListener(::onMainNavigationItemClick)

        // Bar and toolbar state is rebuilt on each start: an ongoing search forces the search
        // layout, otherwise the bar is re-evaluated unless selection mode is active. With a null
        // navigator neither branch runs.
        if (callback?.isSearching() == true) {
            onShowSearch()
        } else if (navigator?.hasSelectionMode() == false) {
            onHideSearch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The badge follows every change of the language update list while the view exists.
        languageViewModel.languagesToUpdate.observe(viewLifecycleOwner) {
            updateSettingsBadgeVisibility()
        }
    }

    /**
     * Mirrors onStart, so no listener stays set once the fragment is stopped.
     */
    override fun onStop() {
        navigator?.removeListener(onNestedFragmentChanged)
        viewBinding?.sideNavigationToolbar?.setNavigationOnClickListener(null)
        viewBinding?.sideNavigationToolbar?.setOnMenuItemClickListener(null)
        mainNavigationBar?.setOnItemSelectedListener(null)
        super.onStop()
    }

    /**
     * Drops the binding so destroyed views aren't held; every later view access sees null and does
     * nothing.
     */
    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * True when any child other than the four main screens is on top, including when no child is
     * active, since null is not a main fragment.
     */
    fun hasNestedNavigation() = navigator != null && !isMainFragment(activeFragment)

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity()
        // The back callback is tied to this fragment's lifecycle, so it only handles presses while
        // the fragment is at least started.
        activity.onBackPressedDispatcher.addCallback(this, onBackPressed)
        callback = activity as? Callback
            ?: throw IllegalStateException("Parent activity must implements SidePanelFragment.Callback")
    }

    @CallSuper
    override fun onDetach() {
        onBackPressed.remove()
        callback = null
        super.onDetach()
    }

    /**
     * These three requests cast the host to MainActivity; a host that implements Callback but
     * isn't a MainActivity throws ClassCastException.
     */
    override fun onNewFolderRequested() {
        (requireActivity() as MainActivity).requestNewFolderDialog()
    }
    override fun onNewCollectionRequested() {
        (requireActivity() as MainActivity).requestNewCollectionDialog()
    }

    override fun onEditSelection(selectedNotebookKey: NotebookKey) {
        (requireActivity() as MainActivity).requestFolderMenuEdit(selectedNotebookKey)
    }

    companion object {
        const val TAG = "SidePanelFragment"

        @JvmStatic
        fun newInstance(): SidePanelFragment = SidePanelFragment()
    }

    /**
     * Each bar tap first closes a search that hasn't started, then pushes the matching main
     * screen. An unknown id returns false, so the item isn't selected.
     */
    private fun onMainNavigationItemClick(item: MenuItem): Boolean {
        callback?.closeSearchIfNotStarted()

        when (item.itemId) {
            R.id.side_panel_books -> {
                showDMSFragment()
                return true
            }
            R.id.side_panel_trash -> {
                showTrashFragment()
                return true
            }
            R.id.side_panel_settings -> {
                showSettingsFragment()
                return true
            }
            R.id.side_panel_help -> {
                showHelpFragment()
                return true
            }
        }

        return false
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        callback?.closeSearchIfNotStarted()

        // The active nested fragment decides; a missing or non-nested fragment leaves the click
        // unhandled.
        return (activeFragment as? NestedFragment)?.onMenuItemClicked(item) ?: false
    }

    /**
     * Any fragment other than the four main screens maps to ID_NULL. findItem then finds no item,
     * so nothing is checked.
     */
    private fun toMainNavigationMenuItemId(fragment: Fragment?): Int {
        @IdRes
        var menuItemId = ID_NULL

        when (fragment) {
            is DmsContentListFragment -> menuItemId = R.id.side_panel_books
            is TrashedNotebooksFragment -> menuItemId = R.id.side_panel_trash
            is SideSettingsFragment -> menuItemId = R.id.side_panel_settings
            is SideHelpFragment -> menuItemId = R.id.side_panel_help
        }

        return menuItemId
    }

    private fun isMainFragment(fragment: Fragment?): Boolean {
        return fragment is DmsContentListFragment ||
                fragment is TrashedNotebooksFragment ||
                fragment is SideSettingsFragment ||
                fragment is SideHelpFragment
    }

    /**
     * A non-null fragment must be a NestedFragment or this throws; null leaves the toolbar
     * unchanged. The activated state marks nested screens. The menu is cleared and re-inflated
     * from menuRes each time, and onPrepareOptionsMenu is posted to run later, skipped if the
     * fragment is no longer added by then.
     */
    private fun updateToolbar(fragment: Fragment?, isMainFragment: Boolean) {
        fragment?.let { frag ->
            if (frag is NestedFragment) {
                viewBinding?.sideNavigationToolbar?.let { sideTopBar ->
                    if (frag.isAdded) {
                        sideTopBar.setTitle(frag.titleRes)
                    }

                    sideTopBar.isActivated = !isMainFragment

                    sideTopBar.menu.clear()
                    val menuRes = frag.menuRes
                    if (menuRes != ID_NULL) {
                        sideTopBar.inflateMenu(menuRes)
                        sideTopBar.post {
                            if (frag.isAdded) {
                                frag.onPrepareOptionsMenu(sideTopBar.menu)
                            }
                        }
                    }
                }
            } else {
                throw IllegalArgumentException("Given fragment isn't a nested `NestedFragment`")
            }
        }
    }

    /**
     * From a main screen the icon closes the whole panel; from a nested screen it steps back one
     * level.
     */
    private fun onNavigationIconClicked() {
        if (isMainFragment(activeFragment)) {
            callback?.close()
        } else {
            navigator?.popFragment()
        }
    }

    /**
     * Main screens pass true as the second pushFragment argument, while sync and backup settings
     * pass false. The view model is told which area is shown; settings and help also report
     * notebooks.
     */
    private fun showDMSFragment() {
        mainViewModel.navigateToNotebooks()
        navigator?.pushFragment("DmsContentListFragment", true, DmsContentListFragment.Companion::newInstance)
    }

    private fun showTrashFragment() {
        mainViewModel.navigateToTrash()
        navigator?.pushFragment("TrashedNotebooksFragment", true, TrashedNotebooksFragment.Companion::newInstance)
    }

    private fun showSettingsFragment() {
        mainViewModel.navigateToNotebooks()
        navigator?.pushFragment("SideSettingsFragmentTag", true, { SideSettingsFragment.newInstance(null) })
    }

    fun showHelpFragment() {
        mainViewModel.navigateToNotebooks()
        navigator?.pushFragment("SideHelpFragmentTag", true, { SideHelpFragment() })
    }

    fun showSyncSettingsFragment() {
        navigator?.pushFragment("SyncSettingsFragmentTag", false, { SyncSettingsFragment() })
    }

    fun showBackupSettingsFragment() {
        navigator?.pushFragment("BackupSettingsFragmentTag", false, { BackupSettingsFragment() })
    }

    private var uriForBackupRestore: Uri? = null
    /**
     * Settings is pushed first so backup settings sits above it. The URI is stored before the
     * second push, so the listener finds it when BackupSettingsFragment becomes active.
     */
    fun showBackupSettingsFragmentForRestore(uri : Uri) {
        showSettingsFragment()
        uriForBackupRestore = uri
        navigator?.pushFragment("BackupSettingsFragmentTag", false, { BackupSettingsFragment() })
    }

    /**
     * Search always runs inside the notebook list, with the bar hidden.
     */
    fun onShowSearch() {
        viewBinding?.sideNavigationToolbar?.setTitle(com.evtatec.nebo.dms.R.string.search_toolbar_title)

        // Ensure that no other fragment is on top of the search fragment
        showDMSFragment()
        hideMainNavigation()
    }

    /**
     * Restores the active screen's title and re-evaluates the bar. The bar stays hidden unless a
     * main screen is active and the search has ended.
     */
    fun onHideSearch() {
        val fragment = activeFragment

        if (fragment is NestedFragment) {
            viewBinding?.sideNavigationToolbar?.let { sideTopBar ->
                sideTopBar.setTitle(fragment.titleRes)
            }
        }

        showMainNavigation()
    }

    override fun onSyncRequested(folderModel: FolderModel) {
        callback?.onSyncRequested(folderModel.notebookKey)
    }

    override fun isAutoSyncEnabled(): Boolean {
        return callback?.isAutoSyncEnabled() ?: false
    }

    override fun isCloudConnected(): Boolean {
        return callback?.isCloudConnected() ?: false
    }

    override fun getSearchLabel(): String {
        return callback?.getSearchLabel() ?: ""
    }

    override fun movePage(pageKey: PageKey, newNotebookKey: NotebookKey) {
        callback?.movePage(pageKey, newNotebookKey)
    }

    override fun onFolderClicked(notebokKey: NotebookKey){
        callback?.onFolderClicked(notebokKey)
    }

    /**
     * Selection mode is stopped before the host trashes the chosen notebooks.
     */
    override fun moveToTrash(notebookKeys: List<NotebookKey>) {
        navigator?.stopSelectionMode()
        callback?.moveToTrash(notebookKeys)
    }

    /**
     * Only the notebook list reacts; with any other child on top the change is ignored.
     */
    fun onNotebookOpenChanged(notebookKey: NotebookKey) {
        val fragment = activeFragment as? DmsContentListFragment ?: return
        fragment.onNotebookOpenChange(notebookKey)
    }

    fun stopSelection() {
        navigator?.stopSelectionMode()
    }

    /**
     * Last state the bar was moved to. showMainNavigation skips the animation when the state is
     * unchanged. hideMainNavigation always sets GONE, so a later show does animate back in.
     */
    private var lastRequestedMainNavigationVisibility = View.VISIBLE
    /**
     * Visible means the bar's bottom is anchored to the parent's bottom. Hidden means its top is
     * anchored there, which places the bar just below the visible area instead of changing its
     * visibility. Example: leaving trash for a nested screen gives GONE, so the bar slides down;
     * popping back to trash gives VISIBLE, so it slides up again.
     */
    private fun showMainNavigation() {
        viewBinding?.sideNavigationContent?.let { layout ->
            val requestedVisibility = if (isMainFragment(activeFragment) && !isSearching) View.VISIBLE else View.GONE
            if (lastRequestedMainNavigationVisibility != requestedVisibility) {
                lastRequestedMainNavigationVisibility = requestedVisibility

                val set = ConstraintSet()
                set.clone(layout)
                set.clear(R.id.bottom_navigation, ConstraintSet.TOP)
                set.clear(R.id.bottom_navigation, ConstraintSet.BOTTOM)
                if (requestedVisibility == View.VISIBLE) {
                    set.connect(R.id.bottom_navigation, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                } else {
                    set.connect(R.id.bottom_navigation, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }

                val transition = AutoTransition()

                set.applyTo(layout)
                TransitionManager.beginDelayedTransition(layout, transition)
            }
        }
    }

    /**
     * Hides without checking the recorded state, so the constraints are reapplied even when the
     * bar is already down.
     */
    private fun hideMainNavigation() {
        viewBinding?.sideNavigationContent?.let { layout ->
            lastRequestedMainNavigationVisibility = View.GONE

            val set = ConstraintSet()
            set.clone(layout)
            set.clear(R.id.bottom_navigation, ConstraintSet.TOP)
            set.clear(R.id.bottom_navigation, ConstraintSet.BOTTOM)
            set.connect(R.id.bottom_navigation, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            val transition = AutoTransition()

            set.applyTo(layout)
            TransitionManager.beginDelayedTransition(layout, transition)
        }
    }

    /**
     * The settings badge shows how many languages need an update; with three pending it shows a
     * visible 3. A null or empty list clears the number and hides the badge. getOrCreateBadge
     * creates the badge on first use, so it exists even while hidden.
     */
    private fun updateSettingsBadgeVisibility() {
        mainNavigationBar?.getOrCreateBadge(R.id.side_panel_settings)?.let {
            val languagesToUpdateSize = languageViewModel.languagesToUpdate.value?.size ?: 0
            if (languagesToUpdateSize > 0) {
                it.number = languagesToUpdateSize
                it.isVisible = true
            } else {
                it.clearNumber()
                it.isVisible = false
            }
        }
    }
}
