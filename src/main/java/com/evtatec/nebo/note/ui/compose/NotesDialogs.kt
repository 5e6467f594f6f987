/*
 * Shows the notes screen's dialogs from one dialog-state object held by NotesViewModel, and passes
 * language-install changes back to it. Each confirm callback runs one view-model action and then
 * calls dismissDialogs, so closing a dialog is always a state change in the view model. Language
 * changes reach the view model by two paths: the LiveData observation and the download fragment's
 * result. The view model's missing-language event opens that download fragment, and its result may
 * open a page.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.nebo.dms.dialog.compose.FolderPickerConfig
import com.evtatec.nebo.dms.dialog.compose.FolderPickerDialog
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.note.FolderPickerRequest
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.note.dialogs.ui.DownloadLanguageDialogFragment
import com.evtatec.nebo.note.dialogs.ui.compose.NoteCreationDialog
import com.evtatec.nebo.note.dialogs.ui.compose.NoteCreationResult
import com.evtatec.nebo.note.dialogs.ui.compose.NoteEditingDialog
import com.evtatec.nebo.note.dialogs.ui.compose.NoteRenameDialog
import com.evtatec.snt.core.PageKey
import kotlinx.coroutines.flow.filterNotNull

/**
 * The notes-page dialog host. Owns the activity-scoped [LanguageViewModel],
 * the [LanguageViewModel.installedLanguageKeys] observation that feeds
 * [NotesViewModel.installedLanguagesUpdated], the download-language
 * fragment-result listener, and the missing-language event, and mounts one
 * of the Compose dialogs based on [NotesViewModel.dialogState].
 */
@Composable
internal fun NotesDialogs(notesViewModel: NotesViewModel) {
    // The state is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the dialog branches below.
    val dialogState by notesViewModel.dialogState.collectAsStateWithLifecycle()
    // The cast throws ClassCastException if the composition's context is not itself a
    // FragmentActivity, so this composable must be hosted directly by one.
    val activity = LocalContext.current as FragmentActivity

    // Activity-scoped view model.
    val languageViewModel: LanguageViewModel = viewModel(
        viewModelStoreOwner = activity,
        factory = LanguageViewModel.Factory(
            LanguageNameHelper(
                remember { activity.resources.configuration.getPrimaryLocale() },
            ),
            remember { (activity.application as ISuggestedLanguagesProvider).provideSuggestedLanguages() },
        ),
    )
    // Notify the notes view model whenever the installed languages change.
    val installedLanguageKeys by languageViewModel.installedLanguageKeys.observeAsState(emptySet())
    // The effect is keyed on the set's value, so it runs once on first composition with the
    // initial emptySet. It runs again whenever the observed set changes.
    LaunchedEffect(installedLanguageKeys) {
        notesViewModel.installedLanguagesUpdated()
    }

    // Result listener posted by [DownloadLanguageDialogFragment].
    DisposableEffect(activity) {
        // The fragment must post its result under this exact string for the listener to fire.
        val requestKey = "DownloadLanguageDialogFragment_REQUEST_KEY"
        // The activity is the lifecycle owner, so results are delivered only while it is at least
        // STARTED. Registering again under the same key replaces the previous listener.
        activity.supportFragmentManager.setFragmentResultListener(requestKey, activity) { _, result ->
            notesViewModel.installedLanguagesUpdated()
            // getBoolean returns false when the key is absent, so a result without this flag
            // counts as a failure.
            val success = result.getBoolean("SUCCESS_RESULT_KEY")
            val noteKey = result.getString("NOTEKEY_RESULT_KEY")
            // A page opens only on a successful result that also carries a note key. Otherwise
            // only the language refresh above happens.
            if (success && noteKey != null) {
                notesViewModel.openPage(PageKey.deserialize(noteKey))
            }
        }
        // Clearing on dispose stops a listener that holds this notesViewModel from outliving the
        // composable.
        onDispose { activity.supportFragmentManager.clearFragmentResultListener(requestKey) }
    }

    // Missing-language event → launch the downloader fragment.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collection is not restarted by recomposition. It runs as long as
        // this composable stays in composition, and null values are skipped.
        notesViewModel.missingLanguageEvent
            .asFlow()
            .filterNotNull()
            .collect { ev ->
                DownloadLanguageDialogFragment
                    .newInstance(ev.pageKey, ev.languageTag)
                    .show(activity.supportFragmentManager)
            }
    }

    // The result's subtype selects the add call. Notebook passes name, language, cover colours,
    // paper size, page colour and pattern. Board drops the cover colours and paper size. Document
    // passes only name, language and page colour.
    dialogState.noteCreation?.let { ctx ->
        NoteCreationDialog(
            type = ctx,
            onDismiss = notesViewModel::dismissDialogs,
            onConfirm = { result ->
                when (result) {
                    is NoteCreationResult.Notebook -> notesViewModel.addNotebook(
                        result.name,
                        result.language,
                        result.coverColors,
                        result.paperSize,
                        result.pageColor,
                        result.pagePattern,
                    )
                    is NoteCreationResult.Board -> notesViewModel.addBoard(
                        result.name,
                        result.language,
                        result.pageColor,
                        result.pagePattern,
                    )
                    is NoteCreationResult.Document -> notesViewModel.addDocument(
                        result.name,
                        result.language,
                        result.pageColor,
                    )
                }
                notesViewModel.dismissDialogs()
            },
        )
    }

    // Only the page key and a dismiss callback are passed, so nothing here reacts to a confirmed
    // rename.
    dialogState.pageRename?.let { ctx ->
        NoteRenameDialog(pageKey = ctx, onDismiss = notesViewModel::dismissDialogs)
    }

    // Like rename, this dialog receives just the page key and dismiss callback.
    dialogState.pageEdit?.let { ctx ->
        NoteEditingDialog(pageKey = ctx, onDismiss = notesViewModel::dismissDialogs)
    }

    // Folder picker shared by the import flows and the move-pages flow.
    dialogState.folderPicker?.let { request ->
        val config = when (request) {
            is FolderPickerRequest.ImportPdf -> FolderPickerConfig.ImportPdf
            is FolderPickerRequest.ImportNeboFile -> FolderPickerConfig.ImportNeboFile
            is FolderPickerRequest.MovePages -> FolderPickerConfig.MovePages
        }
        // onConfirmed captures this request, so the chosen notebookKey is paired with that
        // request's own uri or pageKeys. The action runs before dismissDialogs clears the state.
        FolderPickerDialog(
            config = config,
            onDismiss = notesViewModel::dismissDialogs,
            onConfirmed = { notebookKey ->
                when (request) {
                    is FolderPickerRequest.ImportPdf ->
                        notesViewModel.importAsPdf(request.uri, request.lang, notebookKey)
                    is FolderPickerRequest.ImportNeboFile ->
                        notesViewModel.importNeboFile(request.uri, notebookKey)
                    is FolderPickerRequest.MovePages ->
                        notesViewModel.movePages(request.pageKeys, notebookKey)
                }
                notesViewModel.dismissDialogs()
            },
        )
    }
}
