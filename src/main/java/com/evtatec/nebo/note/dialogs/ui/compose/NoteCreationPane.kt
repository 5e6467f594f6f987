/*
 * Builds the note-creation dialog in Compose. NoteCreationPane reads the dialog state and the
 * language list from two view models' LiveData and passes plain values and callbacks to
 * NoteCreationPaneContent. That composable draws a Scaffold with a title, a scrollable body of
 * sections and Cancel/Create buttons, and it picks which sections to show from flags in the UI
 * state. Each selector wraps TextualDropdownMenu: it turns every domain value into an option with
 * a localized label, then unwraps the chosen option back into the value for a nullable callback.
 * State only flows down and edits only go up through callbacks, so the screen changes only when
 * the view models publish new state.
 */
package com.evtatec.nebo.note.dialogs.ui.compose

import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.components.TextualDropdownMenu
import com.evtatec.nebo.dms.ui.compose.components.TextualDropdownOption
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem
import com.evtatec.nebo.note.dialogs.NoteCreationUIState
import com.evtatec.nebo.note.dialogs.NoteCreationViewModel
import com.evtatec.nebo.note.dialogs.Orientation
import com.evtatec.nebo.note.dialogs.PageSize
import com.evtatec.nebo.note.ui.PageBackgroundColor
import com.evtatec.nebo.note.ui.PageBackgroundPattern
import com.evtatec.nebo.note.ui.compose.Cover
import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.nebo.note.ui.compose.BackgroundColorList
import com.evtatec.nebo.note.ui.compose.BackgroundPatternList

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Entry point that connects the view models to the stateless content. The user-action lambdas are
 * required here and are passed through unchanged, so the caller decides how each edit reaches the
 * view model.
 */
@Composable
fun NoteCreationPane(
    noteCreationViewModel: NoteCreationViewModel,
    languageViewModel: LanguageViewModel,
    onNoteNameChanged: (String) -> Unit,
    onCoverColorChanged: (Int) -> Unit,
    onPageColorClicked: (PageBackgroundColor) -> Unit,
    onPagePatternClicked: (PageBackgroundPattern) -> Unit,
    onPageSizeSelected: (PageSize) -> Unit,
    onOrientationSelected: (Orientation) -> Unit,
    onLanguageSelected: (String) -> Unit,
    onManageLanguage: () -> Unit,
    onCreate: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Until the LiveData emits, a default NoteCreationUIState is rendered, so the first frame uses
    // its default title, flags and selections.
    val noteCreationUIState by noteCreationViewModel.noteCreationUIState.observeAsState(NoteCreationUIState())
    // Before the first emission the list is empty, so the language dropdown has no options.
    val languages by languageViewModel.languages.observeAsState(emptyList())
    // Keeps only installed Lang entries and turns each into a (key, label) pair. For example,
    // three Lang items with one not installed give two pairs. The list is rebuilt on every
    // recomposition, and toPersistentList supplies the ImmutableList type that the content
    // parameter requires.
    val translationLanguages = languages
        .filterIsInstance<LanguageManagerItem.Lang>()
        .filter { it.installed }
        .map { it.key to it.label }
        .toPersistentList()

    // The current orientation comes from coverData rather than a separate field, so the cover
    // preview and the orientation dropdown always show the same value.
    NoteCreationPaneContent(
        dialogTitle = noteCreationUIState.dialogTitle,
        showNotebookDetailSection = noteCreationUIState.notebookDetailsState.showNotebookDetailsSection,
        showPageColorSection = noteCreationUIState.pageColorState.showPageColorSection,
        showPagePatternSection = noteCreationUIState.pagePatternState.showPagePatternSection,
        noteName = noteCreationUIState.noteName,
        noteNameHint = noteCreationUIState.noteNameHint,
        coverData = noteCreationUIState.notebookDetailsState.coverData,
        coverColors = noteCreationUIState.notebookDetailsState.availableCoverColors,
        coverColorIndex = noteCreationUIState.notebookDetailsState.coverColorIndex,
        pageSizes = noteCreationUIState.notebookDetailsState.availablePageSizes,
        pageSize = noteCreationUIState.notebookDetailsState.pageSize,
        orientations = noteCreationUIState.notebookDetailsState.availableOrientations,
        currentOrientation = noteCreationUIState.notebookDetailsState.coverData.orientation,
        pageBackgroundColors = noteCreationUIState.pageColorState.colors,
        pageBackgroundPatterns = noteCreationUIState.pagePatternState.patterns,
        languages = translationLanguages,
        selectedLanguage = noteCreationUIState.language,
        onNoteNameChanged = onNoteNameChanged,
        onCoverColorChanged = onCoverColorChanged,
        onPageColorClicked = onPageColorClicked,
        onPagePatternClicked = onPagePatternClicked,
        onPageSizeSelected = onPageSizeSelected,
        onOrientationSelected = onOrientationSelected,
        onLanguageSelected = onLanguageSelected,
        onManageLanguage = onManageLanguage,
        onCreate = onCreate,
        onDismiss = onDismiss,
    )
}

/**
 * Stateless layout of the whole dialog. Every callback is nullable and defaults to null, so the
 * composable can be shown with only state (for example in previews); a null callback turns the
 * matching control into a no-op.
 */
@Composable
fun NoteCreationPaneContent(
    @StringRes dialogTitle: Int,
    showNotebookDetailSection: Boolean,
    showPageColorSection: Boolean,
    showPagePatternSection: Boolean,
    noteName: String,
    @StringRes noteNameHint: Int,
    coverData: CoverData,
    coverColors: ImmutableList<CoverData>,
    coverColorIndex: Int,
    pageSizes: ImmutableList<PageSize>,
    pageSize: PageSize,
    orientations: ImmutableList<Orientation>,
    currentOrientation: Orientation,
    pageBackgroundColors: ImmutableList<PageBackgroundColor>,
    pageBackgroundPatterns: ImmutableList<PageBackgroundPattern>,
    languages: ImmutableList<Pair<String, String>>,
    selectedLanguage: String,
    onNoteNameChanged: ((String) -> Unit)? = null,
    onCoverColorChanged: ((Int) -> Unit)? = null,
    onPageColorClicked: ((PageBackgroundColor) -> Unit)? = null,
    onPagePatternClicked: ((PageBackgroundPattern) -> Unit)? = null,
    onPageSizeSelected: ((PageSize) -> Unit)? = null,
    onOrientationSelected: ((Orientation) -> Unit)? = null,
    onLanguageSelected: ((String) -> Unit)? = null,
    onManageLanguage: (() -> Unit)? = null,
    onCreate: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    val configuration = LocalConfiguration.current
    // Narrow screens let the dialog take its natural height; wider ones cap it
    val modifier = if (configuration.screenWidthDp < 600) {
        Modifier
    } else {
        // On screens 600 dp wide or more, the Scaffold is limited to 620 dp in height, and the
        // body Column scrolls inside that limit.
        Modifier.heightIn(max = 620.dp)
    }
    // The test tags on the root, the buttons and the title field are the handles UI tests use, so
    // renaming them breaks those tests.
    Scaffold(
        modifier = modifier.testTag("note_creation_dialog_root"),
        topBar = {
            Text(
                stringResource(dialogTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                verticalAlignment = Alignment.Top
            ) {
                // A null onDismiss leaves the button enabled but clicking it does nothing.
                TextButton(
                    onClick = onDismiss ?: {},
                    modifier = Modifier
                        .testTag("note_creation_cancel_button")
                        .hoverHandCursor(),
                    content = {
                        Text(text = stringResource(id = R.string.general_cancel))
                    },
                )
                // Same null handling as Cancel: with no onCreate the Create button stays visible
                // and inert.
                Button(
                    onClick = onCreate ?: {},
                    modifier = Modifier
                        .testTag("note_creation_confirm_button")
                        .hoverHandCursor(),
                    content = {
                        Text(text = stringResource(id = R.string.button_create))
                    },
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The details section has its own name field, so the else branch shows the name field
            // alone. Either way, exactly one field tagged note_creation_title_field is on screen.
            if (showNotebookDetailSection) {
                NotebookDetails(
                    coverData = coverData,
                    noteName = noteName,
                    noteNameHint = noteNameHint,
                    pageSizes = pageSizes,
                    pageSize = pageSize,
                    orientations = orientations,
                    currentOrientation = currentOrientation,
                    coverColors = coverColors,
                    coverColorIndex = coverColorIndex,
                    onNoteNameChanged = onNoteNameChanged,
                    onPageSizeSelected = onPageSizeSelected,
                    onOrientationSelected = onOrientationSelected,
                    onCoverColorChanged = onCoverColorChanged,
                    onConfirm = onCreate,
                )
            } else {
                // Pressing confirm in the field calls onCreate, the same action as the Create
                // button.
                NoteNameField(
                    name = noteName,
                    modifier = Modifier.testTag("note_creation_title_field").padding(bottom = 8.dp),
                    nameHint = noteNameHint,
                    onNoteNameChanged = onNoteNameChanged,
                    onConfirm = onCreate,
                )
            }
            // The colour and pattern sections are controlled separately; each appears only when
            // its flag in the UI state is true.
            if (showPageColorSection) {
                BackgroundColorList(
                    colors = pageBackgroundColors,
                    onPageColorClicked = onPageColorClicked,
                )
            }
            if (showPagePatternSection) {
                BackgroundPatternList(
                    patterns = pageBackgroundPatterns,
                    onPagePatternClicked = onPagePatternClicked,
                )
            }
            // The language selector has no flag and is always shown, after all optional sections.
            LanguageSelector(
                languages = languages,
                selectedLanguage = selectedLanguage,
                onLanguageSelected = onLanguageSelected,
                onManageLanguage = onManageLanguage,
            )
        }
    }
}

/**
 * Shows the cover preview, name field, page size and orientation selectors, then the cover colour
 * list. It emits two children into the caller's Column, so the colour list gets the caller's 16 dp
 * spacing.
 */
@Composable
fun NotebookDetails(
    coverData: CoverData,
    noteName: String,
    @StringRes noteNameHint: Int,
    pageSizes: ImmutableList<PageSize>,
    pageSize: PageSize,
    orientations: ImmutableList<Orientation>,
    currentOrientation: Orientation,
    coverColors: ImmutableList<CoverData>,
    coverColorIndex: Int,
    onNoteNameChanged: ((String) -> Unit)? = null,
    onPageSizeSelected: ((PageSize) -> Unit)? = null,
    onOrientationSelected: ((Orientation) -> Unit)? = null,
    onCoverColorChanged: ((Int) -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
) {
    val configuration = LocalConfiguration.current
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Narrow screens stack the cover above the fields; wider ones place them side by side
        if (configuration.screenWidthDp < 600) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Passes only the colors and orientation from coverData in a new CoverData. On
                // narrow screens the preview is limited to 120 dp high and drawn without a
                // background.
                Cover(
                    CoverData(
                        coverData.colors,
                        coverData.orientation
                    ),
                    modifier = Modifier
                        .animateContentSize()
                        .heightIn(max = 120.dp),
                    showBackground = false,
                )
                // The extra top padding separates the field from the centred cover above it, which
                // the side-by-side layout does not need.
                NoteNameField(
                    name = noteName,
                    modifier = Modifier
                        .testTag("note_creation_title_field")
                        .padding(top = 16.dp, bottom = 8.dp),
                    nameHint = noteNameHint,
                    onNoteNameChanged = onNoteNameChanged,
                    onConfirm = onConfirm,
                )
                PageSizeSelector(
                    pageSizes = pageSizes,
                    selectedPageSize = pageSize,
                    onPageSizeSelected = onPageSizeSelected,
                )
                OrientationSelector(
                    pageSizes = orientations,
                    currentOrientation = currentOrientation,
                    onOrientationSelected = onOrientationSelected,
                )
            }
        } else {
            // IntrinsicSize.Max makes the row as tall as its tallest child, so the weighted cover
            // and the field column share one height.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With weights 0.35 and 1, the cover gets 0.35 / 1.35, about 26% of the row width,
                // and the fields get the rest.
                Cover(
                    cover = CoverData(
                        coverData.colors,
                        coverData.orientation
                    ),
                    modifier = Modifier
                        .animateContentSize()
                        .weight(0.35f),
                    showBackground = true,
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NoteNameField(
                        name = noteName,
                        modifier = Modifier
                            .testTag("note_creation_title_field")
                            .padding(bottom = 8.dp),
                        nameHint = noteNameHint,
                        onNoteNameChanged = onNoteNameChanged,
                        onConfirm = onConfirm,
                    )
                    PageSizeSelector(
                        pageSizes = pageSizes,
                        selectedPageSize = pageSize,
                        onPageSizeSelected = onPageSizeSelected,
                    )
                    OrientationSelector(
                        pageSizes = orientations,
                        currentOrientation = currentOrientation,
                        onOrientationSelected = onOrientationSelected,
                    )
                }
            }
        }
    }
    // Sits outside the inner Column, so it appears below the preview and fields in both layouts.
    NotebookCoverList(
        covers = coverColors,
        selectedIndex = coverColorIndex,
        onColorSelected = onCoverColorChanged,
    )
}

/**
 * Maps each PageSize to an option labelled by its labelRes. If the selected size is not in the
 * list, the first size is shown as selected.
 */
@Composable
fun PageSizeSelector(
    pageSizes: List<PageSize>,
    selectedPageSize: PageSize,
    onPageSizeSelected: ((PageSize) -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val options = pageSizes.map { TextualDropdownOption(it, stringResource(it.labelRes)) }
    // pageSizes must not be empty: the fallback first() throws NoSuchElementException on an empty
    // list.
    val option = options.firstOrNull { it.value == selectedPageSize } ?: options.first()
    val label = stringResource(R.string.note_creation_size_label)
    // Keyed on the callback, so the same lambda instance is reused across recompositions until a
    // different callback is passed.
    val handlePageSizeSelected = remember(onPageSizeSelected) {
        { selectedOption: TextualDropdownOption<PageSize> ->
            onPageSizeSelected?.invoke(selectedOption.value)
            // The safe call yields Unit?, so the explicit Unit gives the lambda the (option) ->
            // Unit type the menu expects.
            Unit
        }
    }
    TextualDropdownMenu(
        modifier = modifier.fillMaxWidth(),
        label = label,
        options = options,
        selectedOption = option,
        onOptionSelected = handlePageSizeSelected,
    )
}

/**
 * Same pattern as PageSizeSelector, but the parameter named pageSizes holds the Orientation
 * choices.
 */
@Composable
fun OrientationSelector(
    pageSizes: List<Orientation>,
    currentOrientation: Orientation,
    modifier: Modifier = Modifier,
    onOrientationSelected: ((Orientation) -> Unit)? = null,
) {
    val options = pageSizes.map { TextualDropdownOption(it, stringResource(it.labelRes)) }
    // There is no fallback here. currentOrientation must be one of the listed orientations, or
    // first throws NoSuchElementException.
    val option = options.first { it.value == currentOrientation }
    val label = stringResource(R.string.note_creation_orientation_label)
    val handleOrientationSelected = remember(onOrientationSelected) {
        { selectedOption: TextualDropdownOption<Orientation> ->
            onOrientationSelected?.invoke(selectedOption.value)
            Unit
        }
    }
    TextualDropdownMenu(
        modifier = modifier.fillMaxWidth(),
        label = label,
        options = options,
        selectedOption = option,
        onOptionSelected = handleOrientationSelected,
    )
}

    /**
     * Each pair supplies the option value (the language key) and its shown label. The value passed
     * to onLanguageSelected is the key, not the label.
     */
    @Composable
    fun LanguageSelector(
        languages: List<Pair<String, String>>,
        selectedLanguage: String,
        onLanguageSelected: ((String) -> Unit)?,
        onManageLanguage: (() -> Unit)?,
        modifier: Modifier = Modifier,
    ) {
        val options = languages.map { TextualDropdownOption(it.first, it.second) }
        NoteCreationSectionCard {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(R.string.note_creation_language_label),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall
                )
                // Can be null when the selected language is not among the installed ones, or while
                // the list is still empty. Null is passed to the menu as "no selection".
                val option = options.firstOrNull { it.value == selectedLanguage }
                val handleLanguageSelected = remember(onLanguageSelected) {
                    { selectedOption: TextualDropdownOption<String> ->
                        onLanguageSelected?.invoke(selectedOption.value)
                        Unit
                    }
                }
                // Unlike the other selectors, this menu gets no label; the heading Text above
                // names it instead.
                TextualDropdownMenu(
                    modifier = modifier.fillMaxWidth(),
                    options = options,
                    selectedOption = option,
                    onOptionSelected = handleLanguageSelected,
                )
                Text(
                    text = stringResource(R.string.note_creation_language_caption),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
                // A null onManageLanguage leaves the button enabled but doing nothing.
                TextButton(
                    onClick = onManageLanguage ?: {},
                    modifier = Modifier.hoverHandCursor(),
                    content = {
                        Text(text = stringResource(id = R.string.note_creation_manage_languages))
                    },
                )
            }
        }
}

/**
 * Wraps section content in a flat card with 8 dp corners. The fill is onSurface at 3% alpha, so
 * the tint follows the theme's light or dark colours.
 */
@Composable
fun NoteCreationSectionCard(
    content: @Composable () -> Unit,
) {
    Card(
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.03f),
        ),
    ) {
        // The content is placed in the card as is, so callers add their own padding, as
        // LanguageSelector does with 16 dp.
        content()
    }
}
