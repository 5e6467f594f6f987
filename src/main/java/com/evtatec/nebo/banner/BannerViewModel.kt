package com.evtatec.nebo.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evtatec.nebo.banner.Action.PRIMARY
import com.evtatec.nebo.banner.Action.SECONDARY
import com.evtatec.nebo.banner.Type.PERMANENT
import com.evtatec.nebo.banner.Type.PERMANENT_FORCED
import com.evtatec.nebo.banner.Type.TRANSIENT
import com.evtatec.nebo.banner.Type.UNIQUE_TRANSIENT
import kotlinx.coroutines.launch

class BannerViewModel : ViewModel(), BannerLayout.Callback {

    private val _currentPermanentBanner: MutableLiveData<Banner> = MutableLiveData()
    private val _currentTransientBanner: MutableLiveData<Banner> = MutableLiveData()

    val currentPermanentBanner: LiveData<Banner>
        get() = _currentPermanentBanner

    val currentTransientBanner: LiveData<Banner>
        get() = _currentTransientBanner

    /**
     * Requests to display a banner.
     * Behavior may vary depending on the banner [Type].
     * See [push(Banner, Boolean)]
     */
    fun push(banner: Banner) {
        // Passing false keeps the current permanent banner unless the new one has a different id
        // and a higher priority.
        return push(banner, false)
    }

    /**
     * Requests to display a banner.
     * Behavior may vary depending on the banner [Type].
     * See [push(Banner, Boolean)]
     */
    fun push(banner: Banner, replace: Boolean = false) {
        when (banner.type) {
            PERMANENT -> showPermanentBanner(banner, replace)
            // Transient banners always replace the current one, ignoring priority and the
            // blacklist.
            TRANSIENT -> showTransientBanner(banner)
            PERMANENT_FORCED -> showPermanentBanner(banner, replace)
            UNIQUE_TRANSIENT -> {
                // Only this type is filtered here, so a dismissed unique banner is not shown again
                // while it stays blacklisted.
                if (!isBannerBlackListed(banner.id)) {
                    showTransientBanner(banner)
                }
            }
        }
    }

    private fun showTransientBanner(banner: Banner) = viewModelScope.launch {
        _currentTransientBanner.value = banner
    }

    /**
     * Safely shows a banner of type [Type.PERMANENT] or [Type.PERMANENT_FORCED].
     * Ensures only one permanent banner is displayed at a given time.
     *
     * This method will display the provided [banner], but only if a valid "permanent" banner slot is available.
     * A slot is considered available if:
     *  - No permanent banner is currently displayed.
     *  - The new banner has another ID and a higher priority value than the currently displayed banner.
     *
     * If the banner is currently blacklisted, it will not be shown.
     *
     * Note:
     * This method overrides the currently displayed permanent banner if [replace] is set to true.
     */
    private fun showPermanentBanner(banner: Banner, replace: Boolean = false) {
        // The blacklist is checked even when replace is true.
        if (isBannerBlackListed(banner.id)) {
            return
        }
        if (!replace) {
            val currentPermanentBanner = currentPermanentBanner.value
            if (currentPermanentBanner != null) {
                val sameBanner = banner.id == currentPermanentBanner.id
                // Equal priority also blocks: with MARKETING (1) shown, another MARKETING banner
                // is dropped while CORRUPTED (2) replaces it.
                val priority = banner.priority.value <= currentPermanentBanner.priority.value
                val cannotShowBanner = sameBanner || priority
                if (cannotShowBanner) {
                    return // Banner cannot be shown and would not replace the current displayed one.
                }
            }
        }
        // LiveData.value must be set on the main thread, and viewModelScope dispatches there. The
        // checks above read the value directly.
        viewModelScope.launch {
            _currentPermanentBanner.value = banner
        }
    }

    /**
     * Dismisses the banner with the given ID.
     * If the banner being dismissed is of type [UNIQUE_TRANSIENT],
     * its ID will be blacklisted, preventing it from being displayed again.
     */
    fun dismiss(id: String, blackList: Boolean = true) {
        // The permanent slot is checked first and returns on a match, so a transient banner with
        // the same id stays shown.
        currentPermanentBanner.value?.let { banner ->
            if (banner.id == id) {
                // A permanent banner is blacklisted only when blackList is true, while a unique
                // transient one below is blacklisted regardless of the flag.
                if (blackList) {
                    addBannerToBlackList(id)
                }
                viewModelScope.launch {
                    _currentPermanentBanner.value = null
                }
                return
            }
        }
        currentTransientBanner.value?.let { banner ->
            if (banner.id == id) {
                viewModelScope.launch {
                    _currentTransientBanner.value = null
                }
                if (banner.type == UNIQUE_TRANSIENT) {
                    addBannerToBlackList(id)
                }
            }
        }
    }

    /**
     * Dismisses the banner with the given priority.
     * If the banner being dismissed is of type [UNIQUE_TRANSIENT],
     * its ID will be blacklisted, preventing it from being displayed again.
     */
    fun dismiss(priority: Priority, blacklist: Boolean = true) {
        val permanent = currentPermanentBanner.value
        // A null permanent slot never equals a priority, so nothing is dismissed.
        if (permanent?.priority == priority) {
            if (blacklist) {
                addBannerToBlackList(permanent.id)
            }
            viewModelScope.launch {
                _currentPermanentBanner.value = null
            }
            return
        }

        val transient = currentTransientBanner.value
        if (transient?.priority == priority) {
            viewModelScope.launch {
                _currentTransientBanner.value = null
            }
            if (transient.type == UNIQUE_TRANSIENT) {
                addBannerToBlackList(transient.id)
            }
        }
    }

    /**
     * @see dismiss()
     */
    fun dismiss(id: String) {
        return dismiss(id, true)
    }

    /**
     * Dismisses a given banner forever. Or at least for this session. See [blackList] for more info.
     */
    override fun onClosed(bannerId: String) {
        // Closing always blacklists a permanent banner; a plain transient one is only hidden.
        return dismiss(bannerId, true)
    }

    override fun onActionButtonClicked(bannerId: String, actionType: Action) {
        currentTransientBanner.value?.let { banner ->
            if (bannerId == banner.id) {
                when (actionType) {
                    // The action runs before any dismissal; the value is reread afterwards because
                    // the action may have changed or cleared it.
                    PRIMARY -> currentTransientBanner.value?.action?.run()
                    SECONDARY -> currentTransientBanner.value?.secondaryAction?.run()
                }
                currentTransientBanner.value?.let { sanitizedBanner ->
                    if (sanitizedBanner.isCloseable) {
                        dismiss(bannerId, sanitizedBanner.blackListOnActionClicked)
                    }
                }
            }
        }
        // This is not an else branch, so the permanent slot is checked too after the transient
        // one.
        currentPermanentBanner.value?.let { banner ->
            if (bannerId == banner.id) {
                when (actionType) {
                    PRIMARY -> currentPermanentBanner.value?.action?.run()
                    SECONDARY -> currentPermanentBanner.value?.secondaryAction?.run()
                }
                currentPermanentBanner.value?.let { sanitizedBanner ->
                    if (sanitizedBanner.isCloseable) {
                        dismiss(bannerId, sanitizedBanner.blackListOnActionClicked)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Shared by every BannerViewModel and held only in memory, so it empties when the process
         * ends.
         */
        private val blackList: MutableSet<String> = hashSetOf()

        /**
         * @return [true] if the banner with the given id is blacklisted.
         */
        @JvmStatic fun isBannerBlackListed(bannerId: String) = blackList.contains(bannerId)

        /**
         * Adds a banner with the given ID to the blacklist.
         * This is a convenient way to prevent a given banner from being (re)displayed.
         * This state only lasts for the session duration.
         */
        @JvmStatic fun addBannerToBlackList(bannerId: String) = blackList.add(bannerId)


        /**
         * Removes the banner with the given ID from the blacklist.
         */
        @JvmStatic fun removeBannerFromBlackList(bannerId: String) = blackList.remove(bannerId)
    }
}
