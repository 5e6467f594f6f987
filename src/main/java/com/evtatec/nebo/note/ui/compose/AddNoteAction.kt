/*
 * Lists the kinds of item a user can create or import, pairing each with the string and drawable
 * resources used to show it in a menu.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evtatec.nebo.R

enum class AddNoteAction(@StringRes val labelRes: Int, @DrawableRes val iconRes: Int) {
    Document(R.string.grid_fab_menu_new_document, R.drawable.ic_structured_page),
    Board(R.string.grid_fab_menu_new_board, R.drawable.ic_freeform_page),
    Notebook(R.string.grid_fab_menu_notebook, R.drawable.ic_notebook_outlined),
    ImportPdf(R.string.grid_fab_menu_pdf_import, R.drawable.ic_pdf)
}
