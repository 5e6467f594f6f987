/*
 * Renders a note-creation pane as one vertically scrolling column, built from the values and
 * callbacks given to the constructor. The class implements a composable function type, so an
 * instance can be passed wherever a `@Composable (PaddingValues) -> Unit` content lambda is
 * expected. Boolean flags choose which sections appear. Values pass unchanged to the child
 * composables, and user actions return only through the callbacks, so the pane holds no state of
 * its own beyond its scroll position.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.note.Orientation
import com.evtatec.nebo.note.PageSize
import com.evtatec.nebo.note.ui.PageBackgroundColor
import com.evtatec.nebo.note.ui.PageBackgroundPattern

import kotlin.Pair

import kotlinx.collections.immutable.ImmutableList

/**
 * Every property is read-only, so a changed value only reaches the screen through a new instance
 * built by the caller.
 */
internal class NoteCreationPaneContent2(

    private val showNotebookDetailSection: Boolean,
    private val coverData: CoverData,
    private val noteName: String,
    private val noteNameHint:Int,
    private val pageSizes: ImmutableList<PageSize>,
    private val pageSize: PageSize,
    private val orientations: ImmutableList<Orientation>,
    private val currentOrientation: Orientation,
    private val coverColors: ImmutableList<CoverData>,
    private val coverColorIndex: Int,
    private val onNoteNameChanged: (String) -> Unit,
    private val onPageSizeSelected: (PageSize) -> Unit,
    private val onOrientationSelected: (Orientation) -> Unit,
    private val onCoverColorChanged: (Int) -> Unit,
    private val showPageColorSection: Boolean,
    private val pageBackgroundColors: ImmutableList<PageBackgroundColor>,
    private val onPageColorClicked: (PageBackgroundColor) -> Unit,
    private val showPagePatternSection: Boolean,
    private val pageBackgroundPatterns: ImmutableList<PageBackgroundPattern>,
    private val onPagePatternClicked: (PageBackgroundPattern) -> Unit,
    private val languages: ImmutableList<Pair<String, String>>,
    private val selectedLanguage: String,
    private val onLanguageSelected: (String) -> Unit,
    private val onManageLanguage: () -> Unit

) : @Composable ((PaddingValues) -> Unit) {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // The caller's padding is applied before the 24dp side inset and before the scroll
        // modifier, so the scrolling content is inset by both; the column then puts 16dp between
        // each child it shows.
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // When this flag is false, only the name field is shown, so the name stays editable
            // either way while the cover, page size and orientation inputs are left out.
            if (showNotebookDetailSection) {
                NotebookDetails(
                    coverData,
                    noteName,
                    noteNameHint,
                    pageSizes,
                    pageSize,
                    orientations,
                    currentOrientation,
                    coverColors,
                    coverColorIndex,
                    onNoteNameChanged,
                    onPageSizeSelected,
                    onOrientationSelected,
                    onCoverColorChanged
                )
            } else {
                // This 8dp bottom padding adds to the column's 16dp spacing, so the gap below the
                // name field is 24dp.
                NoteNameField(noteName, modifier = Modifier.padding(bottom = 8.dp),noteNameHint, onNoteNameChanged)
            }

            // The colour and pattern sections are switched independently, so either, both or
            // neither may appear.
            if (showPageColorSection) {
                BackgroundColorList(
                    pageBackgroundColors,
                    onPageColorClicked
                )
            }
            if (showPagePatternSection) {
                BackgroundPatternList(
                    pageBackgroundPatterns,
                    onPagePatternClicked
                )
            }

            // The language selector always shows and always comes last, whatever the flags say.
            LanguageSelector(
                languages,
                selectedLanguage,
                onLanguageSelected,
                onManageLanguage
            )
        }
    }
}
