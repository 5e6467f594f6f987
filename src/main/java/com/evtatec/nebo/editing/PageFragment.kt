package com.evtatec.nebo.editing

import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.core.view.DragAndDropPermissionsCompat
import androidx.fragment.app.Fragment
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.atk.core.IURIListener
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.atk.core.PointerInfo
import com.evtatec.nebo.SmartGuideController
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.penpanel.WritingSettings
import com.evtatec.snt.core.IReflowSessionListener
import com.evtatec.snt.core.LayoutGrid
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType

class PageFragment : Fragment(), ContextualMenu.Callback, InteractionContext {
    interface IZoomCallback {
        fun onZoomChanged(zoomState: ZoomState)
    }

    interface INotificationBannerCallback {
        fun onShowNotificationBanner(stringRes: Int)
        fun onShowNotificationBanner(
            pageKey: PageKey,
            pageType: PageType,
            messageIdentifier: MessageIdentifier,
        )
    }

    interface Callback {
        fun onForceFinish(result: Int)
        fun onPagePropertiesChanged(pageKey: PageKey, pageProperties: PageProperties)
        fun onPageReady(pageKey: PageKey)
        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties)
        fun onFinish(resultCode: Int, pageKey: PageKey)
        fun onShouldScrollToBottom(tag: String): Boolean
        fun onQuizSelection()
        fun onSummarizeSelection()
        fun onExplainSelection()
        fun notifyTextBoxAdded()
        fun notifyDocumentTextBoxAdded()
        fun notifyScratchOutGesture()
        fun notifyHoldItemAdded()
    }

    private lateinit var openedPageKey: PageKey
    private val logger by logger(TAG)
    private val bannerViewModel by activityViewModel<BannerViewModel>()
    /**
     * The owner is this fragment itself rather than its activity, so this model's lifetime follows
     * the fragment.
     */
    private val pageViewModel by viewModel<PageViewModel>(ownerProducer = { this })
    private val noteEditorViewModel by activityViewModel<NoteEditorViewModel>()

    private val searchViewModel by activityViewModel<SearchViewModel>()
    private val libraryRepository by globalRepository<ILibraryRepository>()
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()
    private val crashCountState by globalResource<State<Int>>()
    private val customResources by globalResource<ICustomResources>()

    private lateinit var contextualMenuManager: ContextualMenuManager

    private val freemiumLimitationViewModel by activityViewModel<FreemiumLimitationViewModel>()

    private var isAIEnabled: Boolean = false

    private lateinit var onPreferenceChange: SharedPreferences.OnSharedPreferenceChangeListener

    /**
     * Like the other lateinit fields, these throw UninitializedPropertyAccessException if read
     * before they are assigned.
     */
    private lateinit var editingLayout: ViewGroup
    private lateinit var editingController: EditingController
    private lateinit var zoomController: EditingController.ZoomController

    private lateinit var optimizationOverlay: View
    private var isFirstReflowDone = false

    private lateinit var pdfPageHost: PdfPageHost
    private var contextualMenuGroupId: Int = 0

    private lateinit var neboQuickToolControl: NeboQuickToolControl

    private lateinit var spenQuickToolTrigger: SpenQuickToolTrigger

    private var spenHoverCursorActive = false
    private lateinit var spenHoverCursor: SpenHoverCursor

    private lateinit var touchInterceptor: View

    private lateinit var loadingProgress: View

    private lateinit var loadFailPlaceholder: View

    private var allowTryReload = false

    private lateinit var blockPosition: PointerInfo

    private lateinit var writingSettings: WritingSettings

    private var scrollToBottom = false

    private lateinit var callback: Callback
    private lateinit var zoomCallback: IZoomCallback
    private lateinit var notificationBannerCallback: INotificationBannerCallback
    /**
     * Both start at 0f and stay zero until assigned, so anything derived from them before then
     * comes out as zero.
     */
    private var lineHeight = 0f
    private var fontSize = 0f
    private lateinit var menuProvider: PageMenuProvider

    private lateinit var pendingDropPermissions: DragAndDropPermissionsCompat

    private lateinit var handler: Handler

    private lateinit var styleProperties: LayoutGrid.StyleProperties

    private lateinit var searchMenuItem: MenuItem

    private lateinit var popupMenu: PopupMenu

    private lateinit var smartGuideController: SmartGuideController
    private lateinit var onTouchGesture: PageTouchGesture
    private lateinit var onCanvasUriClicked: IURIListener

    private lateinit var onPageEvent: PageEventListener

    private lateinit var onReflowUpdate: IReflowSessionListener

    private lateinit var canvasDropTarget: CanvasContentDropTarget

    /**
     * Starts null and stays null until a camera target is assigned.
     */
    private var pendingCameraImageUri: Uri? = null

    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>

    private lateinit var imageCaptureLauncher: ActivityResultLauncher<Uri>

    private lateinit var pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    companion object {

        // Anything stored under these keys can only be read back with the same strings, so
        // renaming them loses earlier values.
        private const val CONTEXTUAL_MENU_GROUP_ID = "contextualMenuGroupId"

        private const val KEY_CAMERA_FILE_URI = "CAMERA_FILE_URI"

        // newInstance writes the arguments under these keys, so any reader must use the same
        // strings.
        private const val PAGE_KEY_ARGUMENT = "pageKey"
        private const val ALLOW_TRY_RELOAD_ARGUMENT = "allowTryReload"

        private const val FREEFORM_ADD_BLOCK_MENU = "FREEFORM_ADD_BLOCK_MENU"
        private const val DOUBLE_TAP_ADD_BLOCK_MENU = "DOUBLE_TAP_ADD_BLOCK_MENU"
        private const val LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU = "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU"

        private const val BANNER_ID_USER_DICT = "PageFragment.BANNER_ID_USER_DICT"

        // Public, and also the tag handed to this class's logger.
        const val TAG = "PageFragment"
        const val CORRUPTED_PAGE_RESULT_CODE = 40

        // Fragments are rebuilt by the framework through the no-argument constructor, so the page
        // key and reload flag travel in the arguments bundle, which is restored with the fragment.
        // The key is stored in serialized form and has to be parsed back when read. @JvmStatic
        // lets Java callers use PageFragment.newInstance without going through Companion.
        @JvmStatic
        fun newInstance(pageKey: PageKey, allowTryReload: Boolean): PageFragment {
            return PageFragment().apply {
                arguments = bundleOf(
                    PAGE_KEY_ARGUMENT to pageKey.serialize(),
                    ALLOW_TRY_RELOAD_ARGUMENT to allowTryReload,
                )
            }
        }
    }
}
