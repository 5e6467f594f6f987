package com.evtatec.nebo.editing

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.DragAndDropPermissionsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.Point
import com.evtatec.atk.core.PointerInfo
import com.evtatec.atk.ui.ActionMenuCallback
import com.evtatec.atk.ui.ActionMenuEntry
import com.evtatec.nebo.R
import com.evtatec.nebo.banner.Banner
import com.evtatec.nebo.banner.Type
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.nebo.common.utils.PopupUtils
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.export.ExportDialog
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.userdict.R as UserDictR
import com.evtatec.nebo.utils.getFileUriForPicture
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import java.text.SimpleDateFormat
import java.util.Locale

class PageFragment : Fragment(), ContextualMenu.Callback, InteractionContext {

    private lateinit var contextualMenuManager: ContextualMenuManager

    private var popupMenu: PopupMenu? = null
    private var blockPosition: PointerInfo? = null
    private var editingController: EditingController? = null
    private var pendingCameraImageUri: Uri? = null
    private var pendingDropPermissions: DragAndDropPermissionsCompat? = null

    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var imageCaptureLauncher: ActivityResultLauncher<Uri>
    private lateinit var pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    interface Callback {
        fun notifyDocumentTextBoxAdded()
        fun notifyHoldItemAdded()
        fun notifyScratchOutGesture()
        fun notifyTextBoxAdded()
        fun onExplainSelection()
        fun onFinish(resultCode: Int, pageKey: PageKey)
        fun onForceFinish(result: Int)
        fun onPagePropertiesChanged(pageKey: PageKey, pageProperties: PageProperties)
        fun onPageReady(pageKey: PageKey)
        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties)
        fun onQuizSelection()
        fun onShouldScrollToBottom(tag: String): Boolean
        fun onSummarizeSelection()
    }

    private fun exportToPowerPoint(boxId: String) {
        // Without an open page there is nothing to export, so no dialog is shown.
        val openPageKey = pageViewModel.openPageKey ?: return
        val dialog = ExportDialog.newInstance(openPageKey, boxId, MimeType.PPTX)
        dialog.show(childFragmentManager)
    }

    private fun showCameraPermissionRationaleDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.camera_missing_permission_alert_dialog_title)
            .setMessage(R.string.camera_missing_permission_alert_dialog_message)
            .setPositiveButton(R.string.camera_missing_permission_alert_dialog_settings_button) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package:" URI opens this app's own settings page, where the user can grant
                // the camera permission by hand.
                intent.data = Uri.fromParts("package", requireContext().packageName, null)
                startActivity(intent)
            }
            .setNegativeButton(CommonR.string.dialog_cancel, null)
            .create()
            .show()
    }

    /**
     * Initiate camera capture
     */
    fun requestImageCapture() {
        // From Android 11 (API 30) on, only CAMERA is requested. Older versions also need
        // WRITE_EXTERNAL_STORAGE for the picture file.
        val permissions = when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) -> {
                arrayOf(Manifest.permission.CAMERA)
            }
            else -> {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // Check if permissions are granted
        for (permission in permissions) {
            // If any permission is missing, the whole array is requested again and this call stops
            // without capturing.
            if (ContextCompat.checkSelfPermission(requireContext(), permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Request missing permissions
                cameraPermissionLauncher.launch(permissions)
                return
            }
        }

        // Do capture
        doRequestImageCapture()
    }

    private fun doRequestImageCapture() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Check if there is an activity for taking picture
        if (captureIntent.resolveActivity(requireActivity().packageManager) == null) {
            Snackbar.make(requireView(), R.string.no_take_picture_app_installed, Snackbar.LENGTH_SHORT)
                .show()
            return
        }

        // Create image file
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType("image/jpeg")
        // The file name uses the format-category default locale. Its timestamp has 14 digits and
        // second resolution, so two captures within the same second get the same name.
        val locale = Locale.getDefault(Locale.Category.FORMAT)
        val fileName = "IMG_${SimpleDateFormat("yyyyMMddHHmmss", locale)
            .format(System.currentTimeMillis())}.$extension"

        // If URI creation throws or returns null, the error is only logged and the camera is never
        // launched.
        val imageUri = try {
            requireContext().getFileUriForPicture(fileName, "image/jpeg")
        } catch (e: Exception) { logger.logError(e); return } ?: return
        // Stored because the file location is otherwise known only to the launcher input; it is
        // needed again once the camera app returns.
        pendingCameraImageUri = imageUri

        // Save page before launching camera app
        try {
            // The page is persisted first because the camera app takes the foreground. A failed
            // save is only logged and capture goes ahead anyway.
            pageViewModel.save(forcePersistence = true, createRevision = true)
        } catch (e: Exception) { logger.logError(e); }

        // Launch camera capture
        imageCaptureLauncher.launch(imageUri)
    }

    /**
     * Initiate picture pick from device gallery
     */
    fun requestImagePick() {
        // Launch image picking
        try {
            // Only images are offered. If no picker activity exists, the user gets a toast instead
            // of a crash.
            pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.no_pick_picture_app_installed), Toast.LENGTH_LONG).show()
        }
    }

    private fun createAndAddBlock(blockType: String) {
        // The stored position is used once. It is cleared before adding, so a later add without a
        // new position falls back to default placement.
        val pos = blockPosition
        blockPosition = null
        if (pos != null) {
            pageViewModel.addBlockAt(blockType, pos.x, pos.y)
        } else {
            pageViewModel.addBlock(blockType)
        }
    }

    internal fun onImageImportStateUpdate(state: ImageImportState) {

        // Idle is not logged, so only real transitions reach the action log.
        if (state != ImageImportState.Idle) {
            logger.logAction("PageFragment", "Image import state update") {
                state.toString()
            }
        }

        // Drop permissions are kept through in-progress states so the dropped URI stays readable
        // while streaming. They are released only on Success or Error.
        if (state is ImageImportState.Success || state is ImageImportState.Error) {
            // Release pending drop permissions, image import is complete
            pendingDropPermissions?.release()
            pendingDropPermissions = null
        }

        if (state is ImageImportState.Error) {
            logger.logError(state.exception)
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.page_image_import_error_title)
                .setMessage(R.string.page_image_import_error_message)
                .setPositiveButton(CommonR.string.dialog_ok, null)
                .create()
                .show()
        }
    }

    private fun streamImageToPage(uri: Uri) {
        val pos = blockPosition
        blockPosition = null
        if (pos != null) {
            pageViewModel.addImageAt(uri, pos.x, pos.y)
        } else {
            pageViewModel.addImage(uri)
        }
    }

    internal fun onContentDroppedOnCanvas(content: CanvasContentDropTarget.DroppedContent, viewX: Float, viewY: Float) {
        // Without an editing controller the drop is ignored. View coordinates become page
        // coordinates by adding the scroll offsets, e.g. viewY 100 with vertical scroll 2000 gives
        // pageY 2100.
        val touchFeatureImpl = editingController?.touchFeatureImpl ?: return
        val pageX = viewX + touchFeatureImpl.horizontalScrollPos
        val pageY = viewY + touchFeatureImpl.verticalScrollPos

        val imageUri = content.imageUri
        val text = content.text
        if (imageUri != null) {
            // If no image block fits at the drop point, the image is still added, at default
            // placement. A drop with neither image nor text does nothing.
            if (pageViewModel.getAvailableBlockTypesAt(pageX, pageY).contains(ContentTypes.IMAGE)) {
                pageViewModel.addImageAt(imageUri, pageX, pageY)
            } else {
                pageViewModel.addImage(imageUri)
            }
        } else if (text != null) {
            pageViewModel.pasteTextAt(text, pageX, pageY)
        }
    }

    private fun onPopupMenuCreated(menu: PopupMenu, popupInfo: PopupUtils.PopupInfoSaveInstanceState) {
        // Any previous menu is dismissed and detached first, so only one popup is tracked at a
        // time.
        resetPopupMenu()
        menu.setOnMenuItemClickListener(::onPopupMenuItemClick)
        popupMenu = menu
        val popupMenu = menu.menu
        val pos = blockPosition
        // Without a stored position the type list is empty, so every add entry below is hidden.
        val types = if (pos != null) {
            pageViewModel.getAvailableBlockTypesAt(pos.x, pos.y)
        } else {
            emptyList()
        }
        val hasImage = types.contains(ContentTypes.IMAGE)
        val hasDrawing = types.contains(ContentTypes.DRAWING)
        val hasDiagram = types.contains(ContentTypes.DIAGRAM)
        val hasMath = types.contains(ContentTypes.MATH)
        val hasText = types.contains(ContentTypes.RAW_CONTENT)
        // An unrecognised popup key leaves the menu exactly as inflated.
        when (popupInfo.popupKey) {
            "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU" -> {
                popupMenu.findItem(R.id.long_press_add_block_camera)?.setVisible(hasImage)
                popupMenu.findItem(R.id.long_press_add_block_picture)?.setVisible(hasImage)
                popupMenu.findItem(R.id.long_press_add_block_sketch)?.setVisible(hasDrawing)
                popupMenu.findItem(R.id.long_press_add_block_diagram)?.setVisible(hasDiagram)
                popupMenu.findItem(R.id.long_press_add_block_math)?.setVisible(hasMath)
                popupMenu.findItem(R.id.long_press_add_section_draft)?.setVisible(hasText)
                // The parent "add" entry is shown only when at least one of its children is
                // visible.
                popupMenu.findItem(R.id.long_press_add_block)?.setVisible(
                    hasImage || hasDrawing || hasDiagram || hasMath || hasText
                )
                // Paste is disabled rather than hidden, so the entry stays discoverable.
                popupMenu.findItem(R.id.long_press_paste)?.isEnabled = pageViewModel.canPaste()
                popupMenu.findItem(R.id.long_press_manage_space)?.setVisible(
                    if (pos != null) { pageViewModel.isSpaceManagementAvailableAt(pos) } else { false }
                )
            }
            "FREEFORM_ADD_BLOCK_MENU",
            "DOUBLE_TAP_ADD_BLOCK_MENU" -> {
                popupMenu.findItem(R.id.double_tap_add_objects_category)?.setVisible(hasImage || hasDiagram || hasDrawing || hasMath)
                popupMenu.findItem(R.id.double_tap_add_block_camera)?.setVisible(hasImage)
                popupMenu.findItem(R.id.double_tap_add_block_picture)?.setVisible(hasImage)
                popupMenu.findItem(R.id.double_tap_add_block_sketch)?.setVisible(hasDrawing)
                popupMenu.findItem(R.id.double_tap_add_block_diagram)?.setVisible(hasDiagram)
                popupMenu.findItem(R.id.double_tap_add_block_math)?.setVisible(hasMath)
                popupMenu.findItem(R.id.double_tap_add_sections_category)?.setVisible(hasText)
                popupMenu.findItem(R.id.double_tap_add_section_draft)?.setVisible(hasText)
            }
        }
    }


    private fun resetPopupMenu() {
        // Reset popup menu
        popupMenu?.dismiss()
        // The listener is cleared so a dismissed menu can no longer deliver clicks to this
        // fragment.
        popupMenu?.setOnMenuItemClickListener(null)
        popupMenu = null
        PopupUtils.reset()
    }

    private fun onPopupMenuItemClick(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        return when {
            // This parent entry only logs; returning true marks the click handled.
            id == R.id.long_press_add_block -> {
                logger.logAction("PageFragment", "Add... from long press popup menu")
                true
            }
            id == R.id.long_press_paste -> {
                // Paste needs the long-press position. Without one the click is consumed and
                // nothing happens.
                val pos = blockPosition ?: return true
                logger.logAction("PageFragment", "Paste from long press popup menu") { "(${pos.x}, ${pos.y})" }
                pageViewModel.pasteAt(pos.x, pos.y)
                true
            }
            id == R.id.double_tap_add_block_camera || id == R.id.long_press_add_block_camera -> {
                logger.logAction("PageFragment", "Request camera from popup menu")
                requestImageCapture()
                true
            }
            id == R.id.double_tap_add_block_picture || id == R.id.long_press_add_block_picture -> {
                logger.logAction("PageFragment", "Request image from popup menu")
                requestImagePick()
                true
            }
            id == R.id.double_tap_add_block_sketch || id == R.id.long_press_add_block_sketch -> {
                logger.logAction("PageFragment", "Create sketch block from popup menu")
                createAndAddBlock(ContentTypes.DRAWING)
                true
            }
            id == R.id.double_tap_add_block_diagram || id == R.id.long_press_add_block_diagram -> {
                logger.logAction("PageFragment", "Create diagram block from popup menu")
                createAndAddBlock(ContentTypes.DIAGRAM)
                true
            }
            id == R.id.double_tap_add_block_math || id == R.id.long_press_add_block_math -> {
                logger.logAction("PageFragment", "Create math block from popup menu")
                createAndAddBlock(ContentTypes.MATH)
                true
            }
            id == R.id.double_tap_add_section_draft || id == R.id.long_press_add_section_draft -> {
                logger.logAction("PageFragment", "Create freeform section block from popup menu")
                createAndAddBlock(ContentTypes.RAW_CONTENT)
                true
            }
            id == R.id.long_press_manage_space -> {
                // Space management also needs a position. Without one the click is consumed with
                // no action.
                val pos = blockPosition ?: return true
                logger.logAction("PageFragment", "Space management from popup menu") { "(${pos.x}, ${pos.y})" }
                pageViewModel.spaceManagementAt(pos)
                true
            }
            else -> false
        }
    }

    private fun addWordIntoDictionary(word: String?) {
        // A null word, or one learnWord rejects, adds nothing and shows no banner. The banner's
        // undo calls forgetWord with the same word.
        if (word != null && pageViewModel.learnWord(word)) {
            val infoMessage = requireContext().getString(
                UserDictR.string.user_dict_add_from_inline_banner_word_added,
                word
            )
            val banner = Banner.FeedbackBanner(
                "PageFragment.BANNER_ID_USER_DICT",
                infoMessage,
                Type.TRANSIENT,
                getString(UserDictR.string.user_dict_add_from_inline_banner_undo),
                { pageViewModel.forgetWord(word) }
            )
            bannerViewModel.push(banner)
        }
    }

    private fun showActionMenuEntries(pageController: PageController?, actionMenuEntries: List<ActionMenuEntry>?, pos: Point, callback: ActionMenuCallback) {
        // A null value, when there is no controller, counts as "not showing".
        val magnifierShowing = editingController?.isMagnifierShowing
        // Don't show action menu if magnifier is showing
        if (magnifierShowing != true) {
            // The menu entries are updated even when the list is empty. Showing also requires a
            // rendering view and a view transform; use closes the transform afterwards.
            contextualMenuManager.updateActionMenu(actionMenuEntries, pos, callback)
            if (!actionMenuEntries.isNullOrEmpty()) {
                renderingView?.let { renderingView ->
                    // Show action menu if it has entries
                    pageController?.viewTransform?.use { viewTransform ->
                        contextualMenuManager.showContextualMenu(renderingView, viewTransform)
                    }
                }
            }
        }
    }
}
