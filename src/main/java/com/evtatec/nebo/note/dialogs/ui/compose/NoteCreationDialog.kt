/*
 * Shows the note-creation dialog and turns the user's choices into a typed result.
 * NoteCreationDialog keeps a NoteCreationViewModel in a private store that lives only while the
 * dialog is composed, and a LanguageViewModel scoped to the host activity. It passes both to
 * NoteCreationPane together with remembered callbacks that forward edits to the note view model.
 * On create, the view model is confirmed and its current UI state goes through
 * buildNoteCreationResult to onConfirm, and then the dialog is dismissed.
 */
package com.evtatec.nebo.note.dialogs.ui.compose

import android.app.Application
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.note.dialogs.NoteCreationUIState
import com.evtatec.nebo.note.dialogs.NoteCreationViewModel
import com.evtatec.nebo.note.dialogs.NoteType
import com.evtatec.nebo.note.dialogs.Orientation
import com.evtatec.nebo.note.dialogs.ui.LanguageManagerDialogFragment
import com.evtatec.snt.core.PaperSize

@Composable
fun NoteCreationDialog(
    type: NoteType,
    onDismiss: () -> Unit,
    onConfirm: (NoteCreationResult) -> Unit,
) {
    // The remembered owner gives the dialog its own ViewModelStore, so each time the dialog enters
    // composition it gets a fresh NoteCreationViewModel instead of one held by the activity.
    val lifecycleOwner = remember {
        object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
    }
    // Clearing the store on dispose clears the view models it holds; without it they would outlive
    // the dialog.
    DisposableEffect(Unit) {
        onDispose { lifecycleOwner.viewModelStore.clear() }
    }
    val context = LocalContext.current
    val app = context.applicationContext as Application
    // A new factory is built on every recomposition, but viewModel only uses it when the store has
    // no instance yet, so the type seen on first composition decides the view model.
    val vmFactory = NoteCreationViewModel.Factory(type)
    // The owner here provides no default extras, so the Application is supplied explicitly under
    // APPLICATION_KEY for the factory to read.
    val extras = remember {
        MutableCreationExtras().apply {
            set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app)
        }
    }
    val viewModel: NoteCreationViewModel = viewModel(
        viewModelStoreOwner = lifecycleOwner,
        factory = vmFactory,
        extras = extras
    )

    // LanguageManagerDialogFragment requires FragmentActivity
    val activity = LocalContext.current as FragmentActivity

    // Dialog fills entire screen on compact windows (<= 600dp)
    val configuration = LocalConfiguration.current
    // A 600dp-wide window counts as compact, and a 601dp one does not.
    val isCompact = configuration.screenWidthDp.dp <= 600.dp

    // Language provisioning scoped to the host activity (not the dialog lifecycle)
    val primaryLocale = remember {
        // Remembered once, so a locale change while the dialog stays composed is not picked up.
        activity.resources.configuration.getPrimaryLocale()
    }
    // The cast throws ClassCastException if the Application does not implement
    // ISuggestedLanguagesProvider.
    val suggestedLanguages = remember {
        (activity.application as ISuggestedLanguagesProvider).provideSuggestedLanguages()
    }
    // Scoped to the activity, so this view model and its state survive the dialog closing and are
    // reused on the next open.
    val languageViewModel: LanguageViewModel = viewModel(
        viewModelStoreOwner = activity,
        factory = LanguageViewModel.Factory(
            languageNameHelper = LanguageNameHelper(primaryLocale),
            suggestedLanguageKeys = suggestedLanguages,
        ),
    )

    // The platform default width is turned off on compact windows so that the Surface can fill the
    // whole screen.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = !isCompact)) {
        Surface(
            modifier = if (isCompact) Modifier.fillMaxSize() else Modifier.fillMaxWidth(0.9f),
            shape = if (isCompact) RectangleShape else MaterialTheme.shapes.medium,
        ) {
            NeboDialogTheme(
                tintColor = MaterialTheme.colorScheme.primary,
                backgroundColor = MaterialTheme.colorScheme.surface,
            ) {
                // Keying these on viewModel keeps the callbacks' identity stable across
                // recompositions.
                val onNameChanged = remember(viewModel) { viewModel::setName }
                val onCoverColorSwatchClicked = remember(viewModel) { viewModel::setCoverColor }
                val onPageColorClicked = remember(viewModel) { viewModel::setPageColor }
                val onPagePatternClicked = remember(viewModel) { viewModel::setPagePattern }
                val onPageSizeClicked = remember(viewModel) { viewModel::setPageSize }
                val onOrientationSelected = remember(viewModel) { viewModel::setOrientation }
                val onLanguageSelected = remember(viewModel) { viewModel::setLanguage }
                val onLanguageButtonClick: () -> Unit = remember(activity) {
                    {
                        // The fragment is shown through the activity's fragment manager, which is
                        // why the context must be a FragmentActivity.
                        LanguageManagerDialogFragment.newInstance().show(
                            activity.supportFragmentManager,
                            "LanguageManagerDialogFragment",
                        )
                    }
                }
                // The order matters: confirm first, then read the state, call onConfirm only when
                // the state is non-null, and dismiss in every case.
                val onCreateClick = remember(viewModel, onConfirm, type, onDismiss) {
                    {
                        viewModel.confirmNoteCreation()
                        val uiState = viewModel.noteCreationUIState.value
                        if (uiState != null) {
                            onConfirm(buildNoteCreationResult(type, uiState))
                        }
                        onDismiss()
                    }
                }
                NoteCreationPane(
                    noteCreationViewModel = viewModel,
                    languageViewModel = languageViewModel,
                    onNoteNameChanged = onNameChanged,
                    onCoverColorChanged = onCoverColorSwatchClicked,
                    onPageColorClicked = onPageColorClicked,
                    onPagePatternClicked = onPagePatternClicked,
                    onPageSizeSelected = onPageSizeClicked,
                    onOrientationSelected = onOrientationSelected,
                    onLanguageSelected = onLanguageSelected,
                    onManageLanguage = onLanguageButtonClick,
                    onCreate = onCreateClick,
                    onDismiss = onDismiss,
                )
            }
        }
    }
}

/**
 * Every branch takes the first selected page colour, and most take the first selected pattern;
 * first throws NoSuchElementException if nothing is selected.
 */
private fun buildNoteCreationResult(noteType: NoteType, uiState: NoteCreationUIState): NoteCreationResult =
    when (noteType) {
        NoteType.Notebook -> {
            val paperSize = uiState.notebookDetailsState.pageSize.paperSize
            val coverData = uiState.notebookDetailsState.coverData
            val argbColors = coverData.colors.map { it.toArgb() }
            // Landscape swaps the paper dimensions: for example, width 210 and height 297 become a
            // 297 by 210 PaperSize.
            val (width, height) = when (coverData.orientation) {
                Orientation.Portrait -> paperSize.width to paperSize.height
                Orientation.Landscape -> paperSize.height to paperSize.width
            }
            NoteCreationResult.Notebook(
                name = uiState.noteName,
                language = uiState.language,
                coverColors = argbColors,
                paperSize = PaperSize(width.toFloat(), height.toFloat()),
                pageColor = uiState.pageColorState.colors.first { it.isSelected }.color,
                pagePattern = uiState.pagePatternState.patterns.first { it.isSelected }.pattern,
            )
        }
        
        // A Board carries no cover colours or paper size, only name, language, page colour and
        // pattern.
        NoteType.Board -> NoteCreationResult.Board(
            name = uiState.noteName,
            language = uiState.language,
            pageColor = uiState.pageColorState.colors.first { it.isSelected }.color,
            pagePattern = uiState.pagePatternState.patterns.first { it.isSelected }.pattern,
        )
        
        // A Document also omits the page pattern.
        NoteType.Document -> NoteCreationResult.Document(
            name = uiState.noteName,
            language = uiState.language,
            pageColor = uiState.pageColorState.colors.first { it.isSelected }.color,
        )
    }
