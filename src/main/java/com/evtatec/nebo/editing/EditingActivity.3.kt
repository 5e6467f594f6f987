package com.evtatec.nebo.editing

import android.app.Application
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.SelectionState
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.ai.AIAnalyticsOrigin
import com.evtatec.nebo.ai.presentation.AIExplainViewModel
import com.evtatec.nebo.ai.presentation.AIQuizViewModel
import com.evtatec.nebo.ai.presentation.AISummarizeViewModel
import com.evtatec.nebo.ai.presentation.compose.AIContainerViewModel
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.crash.ICrashCountState
import com.evtatec.nebo.editing.search.SearchPageViewModel
import com.evtatec.nebo.events.OnUpdatePrivacyPolicyNeededEvent
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.nebo.purchase.PaywallViewModel
import com.evtatec.nebo.search.HistoryAdapter
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.nebo.utils.Session
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.ToolType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class EditingActivity :
    NeboBaseActivity(),
    PageFragment.Callback,
    IHelpUsConsumer,
    PageFragment.INotificationBannerCallback,
    PageFragment.IZoomCallback,
    PenFragment.Callback
{
    private var isContainer: Boolean = false

    internal var childPagesViewPager: ViewPager2? = null

    private val logger: TechnicalLogger by lazy {
        TechnicalLogger.getLogger(javaClass)
    }

    internal val aiContainerViewModel: AIContainerViewModel by viewModels()
    private val aiExplainViewModel by viewModels<AIExplainViewModel>()
    private val aiSummarizeViewModel by viewModels<AISummarizeViewModel>()
    private val aiQuizViewModel by viewModels<AIQuizViewModel>()

    private fun getAIAnalyticsOrigin(pageController: PageController): AIAnalyticsOrigin? {
        return when (pageController.pageType()) {
            ContentTypes.PDF -> AIAnalyticsOrigin.PDF
            ContentTypes.TEXT_DOCUMENT -> AIAnalyticsOrigin.TEXT_DOCUMENT
            // Raw content is reported as a notebook while this activity shows a container.
            ContentTypes.RAW_CONTENT -> if (isContainer) AIAnalyticsOrigin.NOTEBOOK else AIAnalyticsOrigin.RAW_CONTENT
            else -> null
        }
    }

    private fun getAIAnalyticsSelectionType(pageController: PageController): String {
        val isLassoSelectionType = pageController.currentToolType() == ToolType.Lasso &&
            pageController.pageType() != ContentTypes.TEXT_DOCUMENT
        return when (pageController.selectionState()) {
            SelectionState.INLINE, SelectionState.INLINE_LOCKED -> "inline_selection"
            // A lasso selection counts as a tap selection unless the lasso tool is current and the
            // page is not a text document.
            SelectionState.LASSO -> if (isLassoSelectionType) "lasso_selection" else "tap_selection"
            else -> ""
        }
    }

    private val bannerViewModel: BannerViewModel by viewModels()
    private val toolbarViewModel: ToolbarViewModel by viewModels()
    private val searchViewModel: SearchPageViewModel by viewModels()
    internal val noteEditorViewModel: NoteEditorViewModel by viewModels()
    internal val childPagesViewModel: ChildPagesViewModel by viewModels()
    private val paywallViewModel: PaywallViewModel by viewModels()
    private val freemiumLimitationViewModel: FreemiumLimitationViewModel by viewModels()

    private val crashCountState: ICrashCountState by inject()

    override fun onResume() {
        super.onResume()
        // The privacy policy update is requested only for an existing user who has not accepted
        // the new policy.
        if (!userData.isNewPrivacyAccepted && userData.hasUser()) {
            Session.needToUpdatePrivacyPolicy = true
            MainThreadBus.eventBus.post(OnUpdatePrivacyPolicyNeededEvent.UNIQUE)
        }

        (application as UserProfileManager.Provider).provideUserProfileManager().let { userProfileManager ->
            lifecycleScope.launch { runOnResumeTask(userProfileManager) }
        }
    }

    internal val pageFragment: PageFragment?
        get() = getFragmentAtPosition(childPagesViewPager?.currentItem ?: 0)

    val pageController: PageController?
        get() = pageFragment?.pageController

    private val searchHistoryAdapter: HistoryAdapter by lazy {
        HistoryAdapter(clickListener = {
            searchViewModel.setSearchTerm(it.query)
        }, deleteListener = {
            searchViewModel.deleteSearchHistoryItemByQuery(it.query)
        })
    }

    internal fun getFragmentTagAtPosition(position: Int): String? {
        // Null when the pager or its adapter is not set yet, so the fragment lookup also finds
        // nothing.
        return childPagesViewPager?.adapter?.getItemId(position)?.let { id ->
            // FragmentStateAdapter tags its fragments with "f" followed by the item id
            "f$id"
        }
    }

    internal fun getFragmentAtPosition(position: Int): PageFragment? {
        return supportFragmentManager.findFragmentByTag(getFragmentTagAtPosition(position)) as? PageFragment
    }

    private lateinit var childPagesPagerAdapter: FragmentStateAdapter

    // indexOfFirst gives -1 when no child page is active, and the list may be longer than the
    // adapter, so only an in-range index that differs from the shown page moves the pager, with no
    // animation. A missing pager reads as -1, and setCurrentItem then does nothing.
    private fun restoreSelectedChildPage(list: List<ChildPage>) {
        val activeChildPageIndex = list.indexOfFirst { it.isActive }
        val currentItem = childPagesViewPager?.currentItem ?: -1
        if (activeChildPageIndex != currentItem &&
            activeChildPageIndex >= 0 &&
            activeChildPageIndex < childPagesPagerAdapter.itemCount
        ) {
            childPagesViewPager?.setCurrentItem(activeChildPageIndex, false)
        }
    }

}
