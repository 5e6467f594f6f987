/*
 * Holds the main screen's UI state: the current screen (notebooks or trash), side-panel visibility
 * and whether the detail fragment may be shown, all published as LiveData. Every side-panel method
 * funnels into requestSidePanelVisibility, which skips unchanged requests unless forced and then
 * rebuilds SidePanelState from isSidePanelOpen, isSideBySide and isMainNavigationVisible.
 * deviceConfigurationChanged must be called on layout changes so that isSideBySide is current
 * before the panel state is recomputed. It also decides whether to show a backup reminder and a
 * business announcement, whose shown flag lives in shared preferences.
 */
package com.evtatec.nebo.grid

import android.app.Application
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager

import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.UserSessionManager
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper

import kotlinx.coroutines.launch

class MainViewModel(
    private val application: Application,
    private val sessionManager: UserSessionManager,
    private val libraryRepository: LibraryRepository,
    private val profileManager: UserProfileManager,
    private val preferences: SharedPreferences,
) : ViewModel() {

    /**
     * True when the side panel sits beside the detail content instead of overlaying it; set only
     * by deviceConfigurationChanged.
     */
    var isSideBySide = false
        private set

    /**
     * Not reassigned in this class, so every published SidePanelState reports main navigation as
     * visible.
     */
    private var isMainNavigationVisible: Boolean = true

    private val _screen = MutableLiveData<Screen>(Screen.Notebooks)
    val screen: LiveData<Screen> = _screen

    private val _sidePanelState = MutableLiveData(SidePanelState())
    val sidePanelState: LiveData<SidePanelState> = _sidePanelState

    private val _isDetailFragmentAvailable = MutableLiveData(true)
    val isDetailFragmentAvailable: LiveData<Boolean> = _isDetailFragmentAvailable

    /**
     * Tracks the requested panel state synchronously, while the LiveData is written inside a
     * coroutine; open/closed comparisons read this field, not the LiveData.
     */
    var isSidePanelOpen: Boolean = false
        private set

    fun navigateToNotebooks() {
        viewModelScope.launch { _screen.value = Screen.Notebooks }
    }

    fun navigateToTrash() {
        viewModelScope.launch { _screen.value = Screen.Trash }
    }

    fun toggleSidePanel() {
        requestSidePanelVisibility(!isSidePanelOpen)
    }

    fun requestSidePanelVisibility(visible: Boolean) {
        requestSidePanelVisibility(visible, false)
    }

    /**
     * Example: panel closed and open=true flips the field and publishes new state; panel already
     * open, open=true and forceUpdate=false returns without publishing. forceUpdate republishes an
     * unchanged state, which layout changes need because the scrim depends on isSideBySide.
     */
    fun requestSidePanelVisibility(open: Boolean, forceUpdate: Boolean) {
        if (isSidePanelOpen == open && !forceUpdate) {
            return
        }
        isSidePanelOpen = open
        updateSidePanel()
    }

    private fun updateSidePanel() {
        viewModelScope.launch {
            // An open panel overlays the detail fragment unless both are shown side by side
            val shouldHideDetailFragment = (isSidePanelOpen && !isSideBySide)
            _sidePanelState.value =
                SidePanelState(
                    visible = isSidePanelOpen,
                    scrimEnabled = shouldHideDetailFragment,
                    isMainNavigationVisible = isMainNavigationVisible,
                    isSideNavigation = isSideBySide,
                )
            // Example: an open panel in overlay layout gives scrimEnabled true and detail
            // unavailable; the same panel side by side gives no scrim and the detail stays
            // available.
            _isDetailFragmentAvailable.value = !shouldHideDetailFragment
        }
    }

    fun deviceConfigurationChanged(sideBySide: Boolean, initialState: Boolean = false) {
        val previousLayout = this.isSideBySide
        // Updated before any request so that updateSidePanel computes the scrim for the new
        // layout.
        this.isSideBySide = sideBySide
        // Cases: the first side-by-side layout opens the panel; switching into side-by-side with
        // the panel open republishes to drop the scrim; any non-side-by-side layout force-closes
        // the panel; a later side-by-side change with the panel closed does nothing.
        when {
            initialState && sideBySide -> {
                requestSidePanelVisibility(true, true)
            }

            sideBySide && isSidePanelOpen && !previousLayout -> {
                requestSidePanelVisibility(true, true)
            }

            !sideBySide -> {
                requestSidePanelVisibility(false, true)
            }
        }
    }

    fun closeNavigationDrawer() {
        // In side-by-side layout the panel acts as permanent side navigation, so only the overlay
        // drawer is closed here.
        if (!isSideBySide && isSidePanelOpen) {
            requestSidePanelVisibility(false, false)
        }
    }

    /**
     * True only with CloudSync access, reminder not yet discovered, at least 6 sessions, at least
     * 2 pages and no cloud provider configured.
     */
    fun shouldShowBackupReminder(): Boolean {
        if (!profileManager.hasFeatureAccess(Feature.CloudSync)) return false

        val hasBeenReviewed = NewFeatureVisibilityHelper.hasFeatureBeenDiscovered(
            application,
            NewFeatureVisibilityHelper.Key.BACKUP_REMINDER
        )
        if (hasBeenReviewed) return false

        val minimumNumberOfSessions = 6
        // A count of 5 or fewer returns false, so the sixth session is the first that qualifies.
        if (sessionManager.getSessionCount() <= minimumNumberOfSessions - 1) return false

        val minimumNumberOfPages = 2
        // A single page returns false; two pages are the first count that passes.
        if (libraryRepository.getPageCount() <= minimumNumberOfPages - 1) return false

        return !libraryRepository.hasCloudProvider
    }

    fun getBusinessAnnouncementState(): BusinessAnnouncementState {
        val sharedPrefKey = application.getString(R.string.pref_business_announcement_shown)
        val isAlreadyShown = preferences.getBoolean(sharedPrefKey, false)

        // The cast throws ClassCastException if the application does not implement
        // UserProfileManager.Provider.
        val provider = application as UserProfileManager.Provider
        val isBusinessUser = provider.provideUserProfileManager().hasFeatureAccess(Feature.UnlimitedPages)
        // First argument stays true until setBusinessAnnouncementShown stores the flag; second
        // reports UnlimitedPages access.
        return BusinessAnnouncementState(!isAlreadyShown, isBusinessUser)
    }

    fun setBusinessAnnouncementShown() {
        // The core-ktx edit applies asynchronously by default, so a read straight after may still
        // see the old value.
        preferences.edit {
            val sharedPrefKey = application.getString(R.string.pref_business_announcement_shown)
            putBoolean(sharedPrefKey, true)
        }
    }

    companion object {
        @JvmField
        val Factory = viewModelFactory {
            // Every dependency comes from the application, so creation throws ClassCastException
            // unless it implements all three provider interfaces.
            initializer {
                val application = requireApplication()
                val userSessionManager = (application as UserSessionManager.Provider).provideUserSessionManager()
                val libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository()
                val profileManager = (application as UserProfileManager.Provider).provideUserProfileManager()
                val preferences = PreferenceManager.getDefaultSharedPreferences(application)
                MainViewModel(
                    application,
                    userSessionManager,
                    libraryRepository,
                    profileManager,
                    preferences
                )
            }
        }
    }
}
