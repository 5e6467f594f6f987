/*
 * Renders the note-creation pane with Jetpack Compose. NoteCreationPane observes LiveData from two
 * view models and flattens the creation UI state into plain parameters for
 * NoteCreationPaneContent. That content stacks the optional notebook details, page colour and page
 * pattern sections above a language selector that is always shown, and puts the create/dismiss bar
 * in the Scaffold's bottom slot. The composables hold no state of their own apart from remembered
 * lambdas, and every user action leaves through the callbacks passed in. Layout switches at a
 * 600dp screen width: narrower screens stack the cover and form vertically, wider ones place them
 * side by side.
 */
package com.evtatec.nebo.note.ui.compose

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.components.TextualDropdownMenu
import com.evtatec.nebo.dms.ui.compose.components.TextualDropdownOption
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem
import com.evtatec.nebo.note.NoteCreationUIState
import com.evtatec.nebo.note.NoteCreationViewModel
import com.evtatec.nebo.note.Orientation
import com.evtatec.nebo.note.PageSize
import com.evtatec.nebo.note.ui.PageBackgroundColor
import com.evtatec.nebo.note.ui.PageBackgroundPattern
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Connects the view models to the stateless content: it reads their state and passes every
 * callback through unchanged, so the caller that supplies the lambdas decides what each action
 * does to the view models.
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
    onDismiss: () -> Unit
) {
    // The default NoteCreationUIState() gives the first composition a value before the LiveData
    // emits, and each later emission recomposes the pane with the new state.
    val noteCreationUIState by noteCreationViewModel.noteCreationUIState.observeAsState(NoteCreationUIState())
    // Starts as an empty list, so the language dropdown has no options until the language view
    // model emits.
    val languages by languageViewModel.languages.observeAsState(emptyList())

    // The current orientation comes from coverData.orientation, not from a separate field.
    // Languages are reduced to installed LanguageManagerItem.Lang entries as (key, label) pairs:
    // for items [a non-Lang entry, an uninstalled Lang, an installed Lang], only the last survives
    // as one pair.
    NoteCreationPaneContent(
        showNotebookDetailsSection = noteCreationUIState.notebookDetailsState.showNotebookDetailsSection,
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
        languages = languages
            .filterIsInstance<LanguageManagerItem.Lang>()
            .filter { it.installed }
            .map { Pair(it.key, it.label) }
            .toPersistentList(),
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
        onDismiss = onDismiss
    )
}

/**
 * Stateless body of the pane, driven only by its parameters. The callbacks default to null, so it
 * can be composed without handlers; the selectors in this file call them with ?.invoke, so a pick
 * made with a null handler does nothing.
 */
@Composable
fun NoteCreationPaneContent(
    showNotebookDetailsSection: Boolean,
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
    onDismiss: (() -> Unit)? = null
) {
    // Width is read from the current Configuration, so a rotation or window resize recomposes with
    // the new breakpoint.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Below 600dp the pane is not height-limited; at 600dp or more it is capped, e.g. an
    // 800dp-wide screen gets at most 620dp of height. The create/dismiss bar goes in the bottomBar
    // slot, and its insets arrive as paddingValues.
    Scaffold(
        modifier = if (screenWidth < 600.dp) Modifier else Modifier.heightIn(max = 620.dp),
        bottomBar = { NoteCreationTopBar(onCreate = onCreate, onDismiss = onDismiss) }
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
        // Sections appear in a fixed order, and a false flag removes a section from composition
        // instead of hiding it.
        if (showNotebookDetailsSection) {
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
                onCoverColorChanged = onCoverColorChanged
            )
        }
        if (showPageColorSection) {
            PageColorSection(
                colors = pageBackgroundColors,
                onColorClicked = onPageColorClicked
            )
        }
        if (showPagePatternSection) {
            PagePatternSection(
                patterns = pageBackgroundPatterns,
                onPatternClicked = onPagePatternClicked
            )
        }
        // Composed regardless of the flags, so it still shows when the language list is empty.
        LanguageSelector(
            languages = languages,
            selectedLanguage = selectedLanguage,
            onLanguageSelected = onLanguageSelected,
            onManageLanguage = onManageLanguage
        )
        }
    }
}

/**
 * Lays out a cover preview, the note name field and the page size and orientation selectors. It
 * uses a vertical or horizontal arrangement by screen width, and the cover colour list always sits
 * below, 16dp apart.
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
    onCoverColorChanged: ((Int) -> Unit)? = null
) {
    // Uses the same 600dp breakpoint as NoteCreationPaneContent, so the pane cap and this layout
    // switch change together.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // cover and form
        if (screenWidth < 600.dp) {
            // vertical layout
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Gets a new CoverData built only from the colours and orientation of coverData,
                // so any other CoverData properties take their defaults here. animateContentSize
                // animates the preview when its size changes, within a 120dp height limit.
                Cover(
                    cover = CoverData(
                        colors = coverData.colors,
                        orientation = coverData.orientation
                    ),
                    modifier = Modifier
                        .animateContentSize()
                        .heightIn(max = 120.dp),
                    false
                )

                // The top padding separates the field from the cover stacked above it; the
                // horizontal layout uses only bottom padding.
                NoteNameField(
                    noteName = noteName,
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    noteNameHint = noteNameHint,
                    onNoteNameChanged = onNoteNameChanged
                )

                // page size
                PageSizeSelector(
                    pageSizes = pageSizes,
                    selectedPageSize = pageSize,
                    onPageSizeSelected = onPageSizeSelected
                )

                // orientation
                OrientationSelector(
                    pageSizes = orientations,
                    currentOrientation = currentOrientation,
                    onOrientationSelected = onOrientationSelected
                )
            }
        } else {
            // horizontal layout
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weights 0.35 and 1, the cover gets 0.35/1.35, about 26%, of the row width
                // left after the 16dp spacing. The IntrinsicSize.Max row height makes it as tall
                // as the tallest child.
                Cover(
                    cover = CoverData(
                        colors = coverData.colors,
                        orientation = coverData.orientation
                    ),
                    modifier = Modifier
                        .animateContentSize()
                        .weight(0.35f),
                    true
                )

                // Takes the remaining width share and stacks the form fields top-aligned beside
                // the cover.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    NoteNameField(
                        noteName = noteName,
                        modifier = Modifier.padding(bottom = 8.dp),
                        noteNameHint = noteNameHint,
                        onNoteNameChanged = onNoteNameChanged
                    )

                    // page size
                    PageSizeSelector(
                        pageSizes = pageSizes,
                        selectedPageSize = pageSize,
                        onPageSizeSelected = onPageSizeSelected
                    )

                    // orientation
                    OrientationSelector(
                        pageSizes = orientations,
                        currentOrientation = currentOrientation,
                        onOrientationSelected = onOrientationSelected
                    )
                }
            }
        }

        // color section
        NotebookCoverList(
            coverColors = coverColors,
            coverColorIndex = coverColorIndex,
            onCoverColorChanged = onCoverColorChanged
        )
    }
}

/**
 * Wraps the page sizes in a labelled dropdown whose options carry the PageSize value and its
 * localized label.
 */
@Composable
fun PageSizeSelector(
    pageSizes: List<PageSize>,
    selectedPageSize: PageSize,
    onPageSizeSelected: ((PageSize) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Each label is resolved with stringResource during composition, so the options follow the
    // current locale.
    val options = pageSizes.map { TextualDropdownOption(it, stringResource(it.labelRes)) }
    val label = stringResource(R.string.note_creation_size_label)
    // If selectedPageSize is not in the list, the first option is shown as selected. pageSizes
    // must not be empty, because options.first() throws NoSuchElementException on an empty list.
    val selectedOption = options.firstOrNull { it.value == selectedPageSize } ?: options.first()
    // Keyed on the handler, so the dropdown receives the same lambda instance across
    // recompositions until a different handler is passed in; it unwraps the option back to its
    // PageSize.
    val onSelected = remember(onPageSizeSelected) {
        { item: TextualDropdownOption<PageSize> ->
            onPageSizeSelected?.invoke(item.value)
        }
    }
    TextualDropdownMenu(
        modifier = modifier.fillMaxWidth(),
        label = label,
        options = options,
        selectedOption = selectedOption,
        onSelected = onSelected
    )
}

/**
 * Works like PageSizeSelector for orientations, which arrive in the parameter named pageSizes.
 */
@Composable
fun OrientationSelector(
    pageSizes: List<Orientation>,
    currentOrientation: Orientation,
    modifier: Modifier = Modifier,
    onOrientationSelected: ((Orientation) -> Unit)?
) {
    val options = pageSizes.map { TextualDropdownOption(it, stringResource(it.labelRes)) }
    val label = stringResource(R.string.note_creation_orientation_label)
    // There is no fallback here: currentOrientation must appear in the list, or first throws
    // NoSuchElementException.
    val selectedOption = options.first { it.value == currentOrientation }
    // Remembered per handler for the same reason as in PageSizeSelector, and it passes the chosen
    // Orientation value to the handler.
    val onSelected = remember(onOrientationSelected) {
        { it: TextualDropdownOption<Orientation> ->
            onOrientationSelected?.invoke(it.value)
        }
    }
    TextualDropdownMenu(
        modifier = modifier.fillMaxWidth(),
        label = label,
        options = options,
        selectedOption = selectedOption,
        onSelected = onSelected
    )
}

/**
 * Each (key, label) pair becomes an option whose value is the key and whose visible text is the
 * label, so onLanguageSelected receives the key.
 */
@Composable
fun LanguageSelector(
    languages: List<Pair<String, String>>,
    selectedLanguage: String,
    onLanguageSelected: ((String) -> Unit)?,
    onManageLanguage: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val options = languages.map { TextualDropdownOption(it.first, it.second) }
    // The modifier is applied to the inner content, not to the card that wraps it.
    NoteCreationSectionCard {
        LanguageSelectorContent(
            options = options,
            modifier = modifier,
            selectedLanguage = selectedLanguage,
            onLanguageSelected = onLanguageSelected,
            onManageLanguage = onManageLanguage
        )
    }
}

/**
 * Wrapper shared by pane sections: a flat card with 8dp rounded corners that hosts the given
 * content slot.
 */
@Composable
fun NoteCreationSectionCard(
    content: @Composable () -> Unit
) {
    // The background is the theme's onSurface colour at 3% alpha, with zero elevation and no
    // shadow, so the section is set apart only by a faint tint against the surface.
    Card(
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.03f),
        elevation = 0.dp
    ) {
        content()
    }
}
