/*
 * Holds the freemium-limitation dialog state and decides whether a premium action runs or the
 * dialog opens instead. Callers pass a trigger and a lambda to tryUsePremiumFeature: with full
 * access the lambda runs, otherwise trigger logs an analytics event and publishes a dialog state
 * chosen by trigger group. The UI observes freemiumLimitationDialogState and calls
 * closeFreemiumLimitationDialog to hide it. All state writes run in viewModelScope on
 * mainDispatcher. Factory builds the instance from the Application, which must implement both
 * FreemiumBusinessModelStatus and UserProfileManager.Provider.
 */
package com.evtatec.nebo.freemium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger.*

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mainDispatcher defaults to Dispatchers.Main but can be replaced through the constructor, since
 * every LiveData write below goes through it.
 */
class FreemiumLimitationViewModel(
    private val profileManager: UserProfileManager,
    private val isFreemiumBusinessModelEnabled: Boolean,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * Starts from the no-argument state, the same value the else branch of trigger publishes.
     */
    private var _freemiumLimitationDialogState = MutableLiveData(FreemiumLimitationDialogState())
    /**
     * Read-only view for observers; only this class writes the backing MutableLiveData.
     */
    val freemiumLimitationDialogState: LiveData<FreemiumLimitationDialogState>
        get() = _freemiumLimitationDialogState

    /**
     * Whether the premium features are locked: the freemium model is on and the user has no access
     * to all features.
     */
    val isPremiumLocked: Boolean
        get() = isFreemiumBusinessModelEnabled && !profileManager.hasAccessToAllFeatures()

    fun closeFreemiumLimitationDialog() {
        viewModelScope.launch(mainDispatcher) {
            // Copies the current state, so image and texts stay and only isVisible becomes false;
            // if value were null it stays null.
            _freemiumLimitationDialogState.value = _freemiumLimitationDialogState.value?.copy(isVisible = false)
        }
    }

    /**
     * The lambda runs synchronously on the caller's thread, without going through mainDispatcher.
     */
    fun tryUsePremiumFeature(
        freemiumLimitationTrigger: FreemiumLimitationTrigger,
        premiumFeature: () -> Unit) {
        when {
            // Only the access check is made here. When the user lacks access and the freemium
            // model is off, trigger returns at once, so neither the feature nor the dialog
            // happens.
            profileManager.hasAccessToAllFeatures() -> premiumFeature()
            else -> trigger(freemiumLimitationTrigger)
        }
    }

    fun trigger(trigger: FreemiumLimitationTrigger) {
        // Returns before launching, so no analytics event is logged and the state is not touched.
        if (!isFreemiumBusinessModelEnabled) return
        viewModelScope.launch(mainDispatcher) {
            // Logged on every call, before the state is set, even if the dialog is already
            // visible.
            NeboFirebaseEvent.premiumModal.log { putString("origin", trigger.originForAnalytics) }

            // Triggers are grouped by feature; each group shows the same image, title and message.
            // For example TRIGGER_CONVERT_BLOCK and TRIGGER_CONVERSION_PREVIEW_TOGGLE both give
            // the convert dialog.
            _freemiumLimitationDialogState.value = when (trigger) {
                TRIGGER_EDIT_MENU_LASSO,
                TRIGGER_CONVERT_BLOCK,
                TRIGGER_CONVERT_ALL_BUTTON,
                TRIGGER_CONVERSION_PREVIEW_TOGGLE -> FreemiumLimitationDialogState(
                        isVisible = true,
                        imageDrawableId = R.drawable.freemium_limitation_convert,
                        titleStringResId = R.string.freemium_limitation_dialog_convert_title,
                        messageStringResId = R.string.freemium_limitation_dialog_convert_text
                )
                TRIGGER_AI_TAP_ON_BUTTON,
                TRIGGER_AI_BUTTON_SHOW_HIDE_SETTING,
                TRIGGER_AI_EDIT_MENU_ENTRY -> FreemiumLimitationDialogState(
                        isVisible = true,
                        imageDrawableId = R.drawable.freemium_limitation_ai,
                        titleStringResId = R.string.freemium_limitation_dialog_ai_title,
                        messageStringResId = R.string.freemium_limitation_dialog_ai_text
                )
                TRIGGER_GRID_CREATE_BOARD_BUTTON,
                TRIGGER_GRID_CREATE_DOCUMENT_BUTTON,
                TRIGGER_GRID_VIEW_DUPLICATE -> FreemiumLimitationDialogState(
                        isVisible = true,
                        imageDrawableId = R.drawable.freemium_limitation_formats,
                        titleStringResId = R.string.freemium_limitation_dialog_board_and_document_title,
                        messageStringResId = R.string.freemium_limitation_dialog_board_and_document_text
                )
                TRIGGER_OPENING_AN_EXTERNAL_PDF,
                TRIGGER_ADD_A_PAGE_FROM_LONG_NOTE_BANNER,
                TRIGGER_IMPORT_AS_PDF_BUTTON -> FreemiumLimitationDialogState(
                        isVisible = true,
                        imageDrawableId = R.drawable.freemium_limitation_import,
                        titleStringResId = R.string.freemium_limitation_dialog_pdf_title,
                        messageStringResId = R.string.freemium_limitation_dialog_pdf_text
                )
                TRIGGER_SHAPE_ON_HOLD_GESTURE -> FreemiumLimitationDialogState(
                        isVisible = true,
                        imageDrawableId = R.drawable.freemium_limitation_shapes,
                        titleStringResId = R.string.freemium_limitation_dialog_shapes_title,
                        messageStringResId = R.string.freemium_limitation_dialog_shapes_text
                )
                TRIGGER_SCRATCH_GESTURE -> FreemiumLimitationDialogState(
                        isVisible = true,
                        imageDrawableId = R.drawable.freemium_limitation_scratch,
                        titleStringResId = R.string.freemium_limitation_dialog_scratch_title,
                        messageStringResId = R.string.freemium_limitation_dialog_scratch_text
                )
                TRIGGER_SYNC_SETTING_INTERACTION -> FreemiumLimitationDialogState(
                        isVisible = true,
                        imageDrawableId = R.drawable.freemium_limitation_sync,
                        titleStringResId = R.string.freemium_limitation_dialog_sync_title,
                        messageStringResId = R.string.freemium_limitation_dialog_sync_text
                )
                // Triggers not listed above fall to else, which replaces the current state with
                // the no-argument state.
                TRIGGER_PDF_INSERT_BLANK_PAGE -> FreemiumLimitationDialogState(
                    isVisible = true,
                    imageDrawableId = R.drawable.freemium_limitation_pdf,
                    titleStringResId = R.string.freemium_limitation_dialog_add_pdf_page_title,
                    messageStringResId = R.string.freemium_limitation_dialog_add_pdf_page_text
                )
                else -> FreemiumLimitationDialogState()
            }
        }
    }

    companion object {
        /**
         * Exposes Factory as a static field so Java callers can reach it without going through
         * Companion.
         */
        @JvmField
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Both casts below throw ClassCastException if the Application does not implement
                // the interface; mainDispatcher keeps its default.
                val application = requireApplication()
                FreemiumLimitationViewModel(
                    isFreemiumBusinessModelEnabled = (application as FreemiumBusinessModelStatus).isFreemiumBusinessModelEnabled(),
                    profileManager = (application as UserProfileManager.Provider).provideUserProfileManager()
                )
            }
        }
    }
}
