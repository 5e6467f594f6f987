package com.evtatec.nebo.editing

import android.content.Context
import android.content.Intent
import android.gesture.GestureOverlayView
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.MenuProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.ai.presentation.compose.UserDataProvider
import com.evtatec.nebo.banner.BannerLayout
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.editing.zoom.ZoomIndicatorView
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.snt.core.PageKey
import kotlin.jvm.JvmStatic

class EditingActivity : NeboBaseActivity(), PageFragment.Callback, IHelpUsConsumer,
    PageFragment.INotificationBannerCallback, PageFragment.IZoomCallback, PenFragment.Callback {

    companion object {
        /**
         * String identifier of the arguments with the pageKey.
         */
        const val PAGE_KEY_ARGUMENT = "EditingActivity:PAGE_KEY_ARGUMENT"
        /**
         * The "EditingActivity:" prefix keeps these extra keys from clashing with other keys in
         * the same intent.
         */
        const val PAGE_CONTENT_TYPE_ARGUMENT =
            "EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT"
        /**
         * TAG is declared further down, but a const val is resolved at compile time, so this
         * interpolation works regardless of declaration order.
         */
        private const val BANNER_ID_CORRUPTED_PAGE = "$TAG.BANNER_ID_CORRUPTED_PAGE"
        private const val BANNER_ID_KNOWLEDGE_BASE = "$TAG.BANNER_ID_KNOWLEDGE_BASE"
        /**
         * These result codes must stay distinct from each other and from the platform's RESULT_OK
         * (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1), or a caller could not tell the
         * outcomes apart.
         */
        const val CRASHED_AT_LOAD_PAGE_RESULT_CODE = 41
        const val CORRUPTED_PAGE_RESULT_CODE = 40
        const val CLOSE_PAGE_FORCED_CODE = 42

        /**
         * These literal strings are the reported values, so renaming one changes the recorded
         * analytics data.
         */
        private const val LONG_PAGE_ANALYTICS_KEY = "long_page_limit"
        private const val LONG_PAGE_ANALYTICS_VALUE_OK = "OK"
        private const val LONG_PAGE_ANALYTICS_VALUE_SOFT = "soft reached"
        private const val LONG_PAGE_ANALYTICS_VALUE_HARD = "hard reached"
        private const val BANNER_ID_LONG_PAGE_SOFT_LIMIT_REACHED =
            "$TAG.PAGE_ITEM_SOFT_LIMIT_REACHED-"
        private const val BANNER_ID_LONG_PAGE_HARD_LIMIT_REACHED =
            "$TAG.PAGE_ITEM_HARD_LIMIT_REACHED-"
        private const val BANNER_ID_MATH_BLOCK_LIMIT_REACHED =
            "$TAG.BANNER_ID_MATH_BLOCK_LIMIT_REACHED-"
        private const val BANNER_ID_TRANSIENT = "$TAG.BANNER_ID_TRANSIENT-"

        /**
         * Allows opening specified page.
         *
         * @param context context
         * @param pageKey [PageKey] of the opened page, serialized into the intent
         * @param contentType Content type of the opened page.
         */
        @JvmStatic
        fun getPageIntent(context: Context, pageKey: PageKey?, contentType: String?): Intent {
            // Each extra is added only when its argument is non-null, so a reader of this intent
            // must treat a missing page key or content type as absent rather than as an empty
            // value.
            val intent = Intent(context, EditingActivity::class.java).apply {
                if (pageKey != null) {
                    // The page key travels as its serialized form, so whatever reads
                    // PAGE_KEY_ARGUMENT has to deserialize it back into a PageKey.
                    putExtra(PAGE_KEY_ARGUMENT, pageKey.serialize())
                }
                if (contentType != null) {
                    putExtra(PAGE_CONTENT_TYPE_ARGUMENT, contentType)
                }
            }
            return intent
        }

        /**
         * The intent built here never carries PAGE_CONTENT_TYPE_ARGUMENT, so a receiver gets only
         * the page key.
         */
        @Deprecated("Only used for setResult without contentType information. We should store content type and give it to `getPageIntent()`.")
        private fun getResultPageIntent(context: Context, pageKey: PageKey?): Intent =
            getPageIntent(context, pageKey, null)

        /**
         * TAG must stay a const val, because the const banner ids above interpolate it.
         */
        const val TAG = "EditingActivity"
    }

    private lateinit var toolbar: MaterialToolbar

    private lateinit var hapticFeedbackManager: HapticFeedbackManager

    private lateinit var stylusDoubleTapReceiver: StylusDoubleTapReceiver
    private lateinit var composeDialogHost: ComposeView
    private lateinit var paywallView: ComposeView
    private lateinit var discoverabilityTooltip: ComposeView
    private lateinit var searchResultsToolbar: View
    private lateinit var hitsSearchTextView: TextView
    private lateinit var navHitsSearchTextView: TextView
    private lateinit var autoCompleteSearchView: SearchView.SearchAutoComplete
    private lateinit var searchPreviousButton: View
    private lateinit var searchNextButton: View
    private lateinit var searchProgress: View
    private lateinit var bannerLayout: BannerLayout
    private lateinit var editingContentConstraintLayout: ConstraintLayout
    private lateinit var sidePanelGuideline: Guideline
    private lateinit var swipeTouchOverlay: GestureOverlayView

    private lateinit var openNoteKey: PageKey
    /**
     * Each Lazy field builds its value on the first access of .value, and reading a lateinit field
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var logger: Lazy<Logger>

    private lateinit var penFragment: PenFragment
    private lateinit var userDataProvider: UserDataProvider

    private lateinit var aiSignInActivityLauncher: ActivityResultLauncher<Intent>

    private lateinit var aiTextSelectionProvider: AiTextSelectionProvider

    private lateinit var aiContainerViewModel: Lazy<AiContainerViewModel>

    private lateinit var aiExplainViewModel: Lazy<ExplainViewModel>

    private lateinit var aiSummarizeViewModel: Lazy<SummarizeViewModel>

    private lateinit var aiQuizViewModel: Lazy<QuizViewModel>

    private var isStylusWriting = false

    private lateinit var bannerViewModel: Lazy<BannerViewModel>

    private lateinit var toolbarViewModel: Lazy<ToolbarViewModel>

    private lateinit var searchViewModel: Lazy<SearchViewModel>

    private lateinit var zoomIndicatorPanel: ZoomIndicatorView

    private lateinit var noteEditorViewModel: Lazy<NoteEditorViewModel>

    private lateinit var childPagesViewModel: Lazy<ChildPagesViewModel>

    private lateinit var paywallViewModel: Lazy<PaywallViewModel>

    private lateinit var freemiumLimitationViewModel: Lazy<FreemiumLimitationViewModel>

    private lateinit var crashCountState: Lazy<CrashCountState>

    private lateinit var syncListener: SyncListener

    private lateinit var searchHistoryAdapter: Lazy<SearchHistoryAdapter>

    private lateinit var showPaywallDialog: MutableState<Boolean>

    private lateinit var childPagesNavigationWidget: PageIndicator
    private lateinit var childPagesViewPager: ViewPager2
    private lateinit var dataCollectHost: ComposeView
    private var tryReloadPageNextTime = false

    private var isContainer = false

    private var formerPagerPosition = 0

    private lateinit var childPagesFragment: ChildPagesFragment
    private lateinit var childPagesPagerAdapter: FragmentStateAdapter

    /**
     * This stays null until a child page list is first stored.
     */
    private var lastChildPagesUpdatedState: List<ChildPage>? = null
    private lateinit var onChildPagesPagerUpdate: OnChildPagesPagerUpdate

    private lateinit var scrollToBottom: Pair<String, Boolean>

    private lateinit var onZoomIndicatorUpdate: OnZoomIndicatorUpdate

    private lateinit var aiButtonRect: Rect
    private lateinit var pageUpdateProvider: PageUpdateProvider
    private lateinit var pageUpdateProviderCallback: SharePageDialog.PageUpdateProviderCallback

    private lateinit var onStylusDoubleTap: IStylusDoubleTapListener

    private lateinit var menuProvider: MenuProvider

}
