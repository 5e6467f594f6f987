package com.evtatec.nebo.editing

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NavUtils
import androidx.preference.PreferenceManager
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.banner.Banner
import com.evtatec.nebo.banner.Type
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.editing.search.SearchHitNavState
import com.evtatec.nebo.editing.search.SearchPageState
import com.evtatec.nebo.note.dialogs.ui.NoteNameDialog
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.purchase.PaywallDialog
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType

class EditingActivity : NeboBaseActivity(), PageFragment.Callback,
    IHelpUsConsumer, PageFragment.INotificationBannerCallback, PageFragment.IZoomCallback,
    PenFragment.Callback {

    private var childPagesFragment: ChildPagesFragment? = null
    private lateinit var hapticFeedbackManager: HapticFeedbackManager
    private lateinit var hitsSearchTextView: TextView
    private var isStylusWriting = false
    private lateinit var navHitsSearchTextView: TextView
    private var paywallView: ComposeView? = null
    private lateinit var searchNextButton: View
    private lateinit var searchPreviousButton: View
    private lateinit var searchProgress: View
    private lateinit var searchResultsToolbar: View
    private val showPaywallDialog: MutableState<Boolean> = mutableStateOf(false)

    override fun onShowNotificationBanner(stringRes: Int) {

        when (stringRes) {
            // This branch only records discovery; no banner is pushed from it, whether or not the
            // section was already discovered.
            com.evtatec.nebo.draft.videotutorial.R.string.tutorial_freeform_section_board_step1_body -> {
                // Freeform edu banner special case : only mark the new section as discovered the first time
                if (NewFeatureVisibilityHelper.hasFeatureBeenDiscovered(
                        this,
                        NewFeatureVisibilityHelper.Key.DRAFT_SECTION
                    )
                ) {
                    return
                }
                NewFeatureVisibilityHelper.markFeatureDiscovered(
                    this,
                    NewFeatureVisibilityHelper.Key.DRAFT_SECTION
                )
            }

            // Zero is not a valid string resource, so there is no banner to show.
            0 ->
                return

            else -> {
                // The uptime suffix gives each transient banner its own id, so repeated messages
                // are pushed as separate banners.
                val id = "EditingActivity.BANNER_ID_TRANSIENT" + "-" + SystemClock.uptimeMillis()
                getBannerViewModel().push(
                    Banner.FeedbackBanner(
                        id,
                        getString(stringRes),
                        Type.TRANSIENT
                    )
                )
            }
        }
    }

    override fun onShowNotificationBanner(
        pageKey: PageKey?,
        pageType: PageType?,
        messageIdentifier: MessageIdentifier
    ) {

        when (messageIdentifier) {
            MessageIdentifier.SNAPPING_ROTATION, MessageIdentifier.SNAPPING_ALIGNMENT, MessageIdentifier.SNAPPING_CONNECTION -> {
                // Haptics fire only when the pen haptic preference is on (default read from
                // resources) and the stylus is currently writing.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                        getString(com.evtatec.nebo.penpanel.R.string.pref_pen_haptic_feedback_key),
                        resources.getBoolean(R.bool.pref_enable_pen_haptic_feedback_default)
                    )
                    && isStylusWriting
                ) {
                    hapticFeedbackManager.onEvent()
                }
            }
            MessageIdentifier.LIMIT_EXCEEDED -> {
                // The wall-clock suffix makes each push a new banner instead of reusing an earlier
                // id.
                getBannerViewModel().push(
                    Banner.CorruptedBanner(
                        "EditingActivity.BANNER_ID_MATH_BLOCK_LIMIT_REACHED" + "-" + System.currentTimeMillis(),
                        getString(R.string.long_page_math_block_message),
                        Type.TRANSIENT
                    )
                )
            }
            MessageIdentifier.PAGE_ITEM_LIMIT_OK, MessageIdentifier.PAGE_ITEM_HARD_LIMIT_REACHED, MessageIdentifier.PAGE_ITEM_SOFT_LIMIT_REACHED -> {
                if (pageKey != null) {
                    val pageId = pageKey.pageId()
                    // Soft and hard banners for the same page are exclusive: each branch dismisses
                    // the other one's id before pushing its own, so a page never shows both.
                    if (messageIdentifier == MessageIdentifier.PAGE_ITEM_HARD_LIMIT_REACHED && pageKey != null && pageType != null) {
                        // Banner ids end with the page id, so each page keeps its own limit banner
                        // and dismissals only touch that page's banner.
                        getBannerViewModel().dismiss("EditingActivity.PAGE_ITEM_SOFT_LIMIT_REACHED" + "-" + pageId, false)

                        val bannerId: String
                        val bannerTitle: String
                        val bannerCtaText: String?
                        val type: Type
                        val onClickCta: Runnable?

                        bannerId = "EditingActivity.PAGE_ITEM_HARD_LIMIT_REACHED" + "-" + pageId
                        bannerTitle = getString(R.string.long_note_banner_message_hard)

                        type = Type.PERMANENT_FORCED
                        bannerCtaText = if (pageType != PageType.PDF) {
                            getString(R.string.long_note_banner_cta)
                        } else {
                            null
                        }

                        // PDF pages get neither CTA text nor action; both are null together, so
                        // the banner shows no button.
                        onClickCta = if (pageType != PageType.PDF) {
                            Runnable {
                                // The hard-limit CTA dismisses its forced banner before opening a
                                // new page; the soft-limit CTA at the same spot leaves its banner
                                // in place.
                                getBannerViewModel().dismiss(bannerId, false)
                                openNewPage()
                            }
                        } else {
                            null
                        }
                        getBannerViewModel().push(
                            Banner.WarningBanner(
                                bannerId,
                                bannerTitle,
                                type,
                                bannerCtaText,
                                onClickCta,
                                null,
                                null,
                                false
                            ), true
                        )
                    } else if (messageIdentifier == MessageIdentifier.PAGE_ITEM_SOFT_LIMIT_REACHED && pageKey != null && pageType != null) {
                        getBannerViewModel().dismiss("EditingActivity.PAGE_ITEM_HARD_LIMIT_REACHED" + "-" + pageId, false)

                        val bannerId: String
                        val bannerTitle: String
                        val bannerCtaText: String?
                        val type: Type
                        val onClickCta: Runnable?

                        bannerId = "EditingActivity.PAGE_ITEM_SOFT_LIMIT_REACHED" + "-" + pageId
                        bannerTitle = getString(R.string.long_note_banner_message_soft)

                        type = Type.PERMANENT
                        bannerCtaText = if (pageType != PageType.PDF) {
                            getString(R.string.long_note_banner_cta)
                        } else {
                            null
                        }

                        onClickCta = if (pageType != PageType.PDF) {
                            Runnable {
                                openNewPage()
                            }
                        } else {
                            null
                        }
                        getBannerViewModel().push(
                            Banner.CorruptedBanner(
                                bannerId,
                                bannerTitle,
                                type,
                                bannerCtaText,
                                onClickCta,
                                null,
                                null,
                                false
                            ), true
                        )
                    } else if (messageIdentifier == MessageIdentifier.PAGE_ITEM_LIMIT_OK) {
                        // Remove almost-full/full banner if capacity is reloaded.
                        getBannerViewModel().dismiss("EditingActivity.PAGE_ITEM_HARD_LIMIT_REACHED" + "-" + pageId, false)
                        getBannerViewModel().dismiss("EditingActivity.PAGE_ITEM_SOFT_LIMIT_REACHED" + "-" + pageId, false)
                    }
                }
                // The limit state is logged even when pageKey is null, so the logged value follows
                // the latest message whether or not a banner was shown.
                if (messageIdentifier == MessageIdentifier.PAGE_ITEM_LIMIT_OK) {
                    getLogger().setKeyValue("long_page_limit", "OK")
                } else if (messageIdentifier == MessageIdentifier.PAGE_ITEM_SOFT_LIMIT_REACHED) {
                    getLogger().setKeyValue("long_page_limit", "soft reached")
                } else if (messageIdentifier == MessageIdentifier.PAGE_ITEM_HARD_LIMIT_REACHED) {
                    getLogger().setKeyValue("long_page_limit", "hard reached")
                }
            }
            else -> {}
        }
    }

    private fun onSearchStateUpdate(searchState: SearchPageState) {
        // The options menu is rebuilt only once search is no longer active.
        if (!searchState.isActive) {
            invalidateOptionsMenu()
        }
        searchResultsToolbar.visibility = if (searchState.isSearchToolbarVisible) View.VISIBLE else View.GONE
        hitsSearchTextView.visibility = if (searchState.isResultsCountVisible) View.VISIBLE else View.GONE
        searchProgress.visibility = if (searchState.isProgressVisible) View.VISIBLE else View.GONE
    }

    private fun onHitNavStateUpdate(hitNavState: SearchHitNavState) {
        val hitCount = hitNavState.hitCount
        // hitCount picks the plural form and is also the format argument, e.g. 1 gives the
        // singular text and 5 the plural one.
        hitsSearchTextView.text = resources.getQuantityString(R.plurals.search_hits, hitCount, hitCount)
        // Formats the current hit number followed by the total hit count.
        navHitsSearchTextView.text = getString(R.string.search_results_nav, hitNavState.currentHitNumber, hitCount)
        searchNextButton.visibility = if (hitNavState.isVisible) View.VISIBLE else View.GONE
        searchPreviousButton.visibility = if (hitNavState.isVisible) View.VISIBLE else View.GONE
        navHitsSearchTextView.visibility = if (hitNavState.isVisible) View.VISIBLE else View.GONE
    }

    private fun onSearchHistoryUpdate(history: List<String>) {
        // Clearing first makes the adapter mirror the given list exactly; an empty history leaves
        // it empty.
        getSearchHistoryAdapter().clear()
        getSearchHistoryAdapter().addAll(history)
    }

    private fun onPenDetected() {
        val context: Context = this
        // Pen usage and active pen mode are saved before the banner is shown.
        CommonUtils.savePenUsed(context, true)
        CommonUtils.saveActivePenMode(context, true)

        // Sent through the general transient banner path.
        onShowNotificationBanner(R.string.interaction_banner_pen_detection)
    }

    override fun getPageUpdateProvider(): SharePageDialog.PageUpdateProvider {
        return pageUpdateProvider
    }

    private fun requestNewNoteName() {
        val noteEditorViewModel = getNoteEditorViewModel()
        val openNoteProperties = noteEditorViewModel.openNoteProperties
        // don't update title if note is not editable
        if (!openNoteProperties.isEditable) {
            return
        }

        // no name can be set without a page key
        val pageKey = openNoteProperties.pageKey ?: return
        val dialog = NoteNameDialog.newInstance(pageKey, openNoteProperties.noteName)
        dialog.show(supportFragmentManager)
    }

    private fun homePressed() {
        // State must be saved before navigating up, because the result is set as part of it.
        saveStateBeforeLeaving()
        NavUtils.navigateUpFromSameTask(this)
    }

    @Deprecated(message = "Super method deprecated")
    override fun onBackPressed() {
        // Every exit path saves state first so the result is set before the activity finishes.
        saveStateBeforeLeaving()
        super.onBackPressed()
    }

    override fun onNavigateUp(): Boolean {
        saveStateBeforeLeaving()
        return super.onNavigateUp()
    }

    // Resets crash tracking of the open note and returns its page to the caller
    private fun saveStateBeforeLeaving(resultCode: Int = RESULT_OK) {
        // Leaving normally resets the open note's crash counter and clears the tracked key, so
        // later counts are not charged to this note.
        val activeNoteCrashKey = getCrashCountState().noteCrashCountKey
        if (activeNoteCrashKey != null) {
            getCrashCountState().resetCrashCount(activeNoteCrashKey)
        }
        getCrashCountState().noteCrashCountKey = null

        // Clears the remembered note so it is not treated as still open.
        getLibraryRepository().lastOpenedNoteKey = null

        // The result carries the open page key without a content type; with no page key the intent
        // has no page extra.
        setResult(
            resultCode,
            getResultPageIntent(this, getNoteEditorViewModel().openNoteProperties.pageKey)
        )
    }

    private fun addChildPagesFragment() {
        var childPagesFragment = childPagesFragment
        // The fragment is created and committed only once per activity instance; later calls reuse
        // the stored reference.
        if (childPagesFragment == null) {
            childPagesFragment = ChildPagesFragment.newInstance()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.child_pages_side_panel,
                childPagesFragment,
                "ChildPagesFragment"
            )
            transaction.commit()
            this.childPagesFragment = childPagesFragment
        }
    }

    private fun onShowPaywall(origin: String) {
        // The flag is set before content is assigned so the dialog opens visible; both dialog
        // callbacks set it back to false.
        showPaywallDialog.value = true
        paywallView?.setContent { PaywallDialog(showPaywallDialog.value, getPaywallViewModel(), origin, { showPaywallDialog.value = false }, { showPaywallDialog.value = false }) }
    }

    override fun canShowHelpUsDialog(): Boolean {
        return true
    }

    companion object {

        @Deprecated(message = "Only used for setResult without contentType information. We should store content type and give it to `getPageIntent()`.")
        private fun getResultPageIntent(context: Context, pageKey: PageKey?) =
            getPageIntent(context, pageKey, null)

        @JvmStatic
        fun getPageIntent(context: Context, pageKey: PageKey?, contentType: String?): Intent {
            val intent = Intent(context, EditingActivity::class.java)
            // Each extra is written only when its value is non-null, so readers must handle either
            // being absent.
            if (pageKey != null) {
                // The page key is passed in serialized form.
                intent.putExtra("EditingActivity:PAGE_KEY_ARGUMENT", pageKey.serialize())
            }
            if (contentType != null) {
                intent.putExtra("EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT", contentType)
            }
            return intent
        }

    }

}
