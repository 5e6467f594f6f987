/*
 * Translates the integer value of each ActionMenuEntry into Android resources for the editing
 * action menu. ACTION_MENU_IDS gives a view or menu-item id and ACTION_MENU_LABELS gives a string
 * resource. Both tables are keyed by swigValue(), so a caller holding an entry, or only its raw
 * int, looks up both with the same key. The two tables hold the same set of entries, so a key
 * found in one is found in the other. Both are filled once, when the object is first used, and
 * nothing here changes them afterwards.
 */
package com.evtatec.nebo.editing.impl

import android.util.SparseIntArray

import com.evtatec.atk.ui.ActionMenuEntry
import com.evtatec.nebo.editing.R

/**
 * The two tables work in parallel. Adding an entry to only one of them leaves it with an id but no
 * label, or a label but no id, because a missing key reads back as 0 from SparseIntArray.get(key).
 */
object ActionMenuMapping {
    @JvmField
    val ACTION_MENU_IDS = SparseIntArray().apply {
        // swigValue() is the raw int that the SWIG-wrapped enum carries. If two entries ever
        // shared a value, the later put would overwrite the earlier one.
        put(ActionMenuEntry.CREATE_OBJECT.swigValue(), R.id.editing_action_menu_create_object)
        put(ActionMenuEntry.CREATE_SECTION.swigValue(), R.id.editing_action_menu_create_section)
        put(ActionMenuEntry.SPACE_MANAGEMENT.swigValue(), R.id.editing_action_menu_manage_space)
        put(ActionMenuEntry.ADD_OBJECT.swigValue(), R.id.editing_action_menu_add_object)
        // The plain entries, such as CUT, map to a single id. The grouped entries, such as
        // COPY_AS, GROUP_AS, CONVERT, STYLES, INDENT, LIST and AI, each have a parent key followed
        // by its sub-entries, and each of those has its own id.
        put(ActionMenuEntry.CUT.swigValue(), R.id.editing_action_menu_cut)
        put(ActionMenuEntry.COPY.swigValue(), R.id.editing_action_menu_copy)
        // For example, COPY_AS and COPY_AS_TEXT are separate keys with separate ids. Looking up
        // the parent never yields a child's id.
        put(ActionMenuEntry.COPY_AS.swigValue(), R.id.editing_action_menu_copy_as)
        put(ActionMenuEntry.COPY_AS_TEXT.swigValue(), R.id.editing_action_menu_copy_as_text)
        put(ActionMenuEntry.COPY_AS_DRAWING.swigValue(), R.id.editing_action_menu_copy_as_drawing)
        put(ActionMenuEntry.COPY_AS_MATH.swigValue(), R.id.editing_action_menu_copy_as_math)
        put(ActionMenuEntry.COPY_AS_DIAGRAM.swigValue(), R.id.editing_action_menu_copy_as_diagram)
        put(ActionMenuEntry.GROUP_AS.swigValue(), R.id.editing_action_menu_group_as)
        put(ActionMenuEntry.GROUP_AS_TEXT.swigValue(), R.id.editing_action_menu_group_as_text)
        put(ActionMenuEntry.GROUP_AS_DRAWING.swigValue(), R.id.editing_action_menu_group_as_drawing)
        put(ActionMenuEntry.GROUP_AS_MATH.swigValue(), R.id.editing_action_menu_group_as_math)
        put(ActionMenuEntry.GROUP_AS_SHAPE.swigValue(), R.id.editing_action_menu_group_as_shape)
        put(ActionMenuEntry.PASTE.swigValue(), R.id.editing_action_menu_paste)
        // REMOVE is paired with resources named "delete", and SPACE_MANAGEMENT above is paired
        // with "manage_space". Searches by entry name will not find these resource names.
        put(ActionMenuEntry.REMOVE.swigValue(), R.id.editing_action_menu_delete)
        put(ActionMenuEntry.CONVERT.swigValue(), R.id.editing_action_menu_convert)
        put(ActionMenuEntry.CONVERT_AS.swigValue(), R.id.editing_action_menu_convert_as)
        put(ActionMenuEntry.CONVERT_TEXT.swigValue(), R.id.editing_action_menu_convert_text)
        put(ActionMenuEntry.CONVERT_MATH.swigValue(), R.id.editing_action_menu_convert_math)
        put(ActionMenuEntry.RESIZE.swigValue(), R.id.editing_action_menu_resize)
        // STYLES is the parent key. The five entries after it, bold, underline, double underline,
        // strike-through and highlight, are its sub-entries.
        put(ActionMenuEntry.STYLES.swigValue(), R.id.editing_action_menu_styles)
        put(ActionMenuEntry.STYLES_BOLD.swigValue(), R.id.editing_action_menu_styles_bold)
        put(ActionMenuEntry.STYLES_UNDERLINE.swigValue(), R.id.editing_action_menu_styles_underline)
        put(
            ActionMenuEntry.STYLES_DOUBLE_UNDERLINE.swigValue(),
            R.id.editing_action_menu_styles_double_underline
        )
        put(
            ActionMenuEntry.STYLES_STRIKE_THROUGH.swigValue(),
            R.id.editing_action_menu_styles_strike_through
        )
        put(ActionMenuEntry.STYLES_HIGHLIGHT.swigValue(), R.id.editing_action_menu_styles_highlight)
        put(ActionMenuEntry.INDENT.swigValue(), R.id.editing_action_menu_indent)
        put(ActionMenuEntry.INDENT_DECREASE.swigValue(), R.id.editing_action_menu_indent_decrease)
        put(ActionMenuEntry.INDENT_INCREASE.swigValue(), R.id.editing_action_menu_indent_increase)
        put(ActionMenuEntry.LIST.swigValue(), R.id.editing_action_menu_list)
        put(ActionMenuEntry.LIST_DOT.swigValue(), R.id.editing_action_menu_list_dot)
        put(ActionMenuEntry.LIST_NUMBER.swigValue(), R.id.editing_action_menu_list_number)
        put(ActionMenuEntry.LIST_CHECK_MARK.swigValue(), R.id.editing_action_menu_list_check_mark)
        put(ActionMenuEntry.LIST_NONE.swigValue(), R.id.editing_action_menu_list_none)
        // The page operations take their names from PDF pages and use the pdf_page resource prefix
        // in both tables.
        put(ActionMenuEntry.PDF_PAGE_INSERT.swigValue(), R.id.editing_action_menu_pdf_page_insert)
        put(ActionMenuEntry.PDF_PAGE_REMOVE.swigValue(), R.id.editing_action_menu_pdf_page_remove)
        put(
            ActionMenuEntry.PDF_PAGE_DUPLICATE.swigValue(),
            R.id.editing_action_menu_pdf_page_duplicate
        )
        put(
            ActionMenuEntry.PDF_PAGE_MOVE_UP.swigValue(),
            R.id.editing_action_menu_pdf_page_move_up
        )
        put(
            ActionMenuEntry.PDF_PAGE_MOVE_DOWN.swigValue(),
            R.id.editing_action_menu_pdf_page_move_down
        )
        put(ActionMenuEntry.AI.swigValue(), R.id.editing_action_menu_ai)
        put(ActionMenuEntry.AI_EXPLAIN.swigValue(), R.id.editing_action_menu_ai_explain)
        put(ActionMenuEntry.AI_SUMMARIZE.swigValue(), R.id.editing_action_menu_ai_summarize)
        put(ActionMenuEntry.AI_QUIZ.swigValue(), R.id.editing_action_menu_ai_quiz)
        // CROP is the last entry in this table and also the last in ACTION_MENU_LABELS. Keep both
        // tables in step when adding entries after it.
        put(ActionMenuEntry.CROP.swigValue(), R.id.editing_action_menu_crop)
    }

    /**
     * The key is the same swigValue() as in ACTION_MENU_IDS, and the value is an R.string id. A
     * caller still has to resolve it through Resources to get the displayed text.
     */
    @JvmField
    val ACTION_MENU_LABELS = SparseIntArray().apply {
        put(ActionMenuEntry.CREATE_OBJECT.swigValue(), R.string.editing_action_menu_create_object)
        put(
            ActionMenuEntry.CREATE_SECTION.swigValue(),
            R.string.editing_action_menu_create_section
        )
        put(
            ActionMenuEntry.SPACE_MANAGEMENT.swigValue(),
            R.string.editing_action_menu_manage_space
        )
        put(ActionMenuEntry.ADD_OBJECT.swigValue(), R.string.editing_action_menu_add_object)
        put(ActionMenuEntry.CUT.swigValue(), R.string.editing_action_menu_cut)
        put(ActionMenuEntry.COPY.swigValue(), R.string.editing_action_menu_copy)
        put(ActionMenuEntry.COPY_AS.swigValue(), R.string.editing_action_menu_copy_as)
        put(ActionMenuEntry.COPY_AS_TEXT.swigValue(), R.string.editing_action_menu_copy_as_text)
        put(
            ActionMenuEntry.COPY_AS_DRAWING.swigValue(),
            R.string.editing_action_menu_copy_as_drawing
        )
        put(ActionMenuEntry.COPY_AS_MATH.swigValue(), R.string.editing_action_menu_copy_as_math)
        put(
            ActionMenuEntry.COPY_AS_DIAGRAM.swigValue(),
            R.string.editing_action_menu_copy_as_diagram
        )
        // GROUP_AS_DRAWING comes after GROUP_AS_SHAPE here but before GROUP_AS_MATH in
        // ACTION_MENU_IDS. Because the array is sorted by key, the difference has no effect.
        put(ActionMenuEntry.GROUP_AS.swigValue(), R.string.editing_action_menu_group_as)
        put(ActionMenuEntry.GROUP_AS_TEXT.swigValue(), R.string.editing_action_menu_group_as_text)
        put(ActionMenuEntry.GROUP_AS_MATH.swigValue(), R.string.editing_action_menu_group_as_math)
        put(ActionMenuEntry.GROUP_AS_SHAPE.swigValue(), R.string.editing_action_menu_group_as_shape)
        put(
            ActionMenuEntry.GROUP_AS_DRAWING.swigValue(),
            R.string.editing_action_menu_group_as_drawing
        )
        put(ActionMenuEntry.PASTE.swigValue(), R.string.editing_action_menu_paste)
        // As in ACTION_MENU_IDS, REMOVE uses the "delete" string.
        put(ActionMenuEntry.REMOVE.swigValue(), R.string.editing_action_menu_delete)
        put(ActionMenuEntry.CONVERT.swigValue(), R.string.editing_action_menu_convert)
        put(ActionMenuEntry.CONVERT_AS.swigValue(), R.string.editing_action_menu_convert_as)
        put(ActionMenuEntry.CONVERT_TEXT.swigValue(), R.string.editing_action_menu_convert_text)
        put(ActionMenuEntry.CONVERT_MATH.swigValue(), R.string.editing_action_menu_convert_math)
        put(ActionMenuEntry.RESIZE.swigValue(), R.string.editing_action_menu_resize)
        put(ActionMenuEntry.STYLES.swigValue(), R.string.editing_action_menu_styles)
        put(ActionMenuEntry.STYLES_BOLD.swigValue(), R.string.editing_action_menu_styles_bold)
        put(
            ActionMenuEntry.STYLES_UNDERLINE.swigValue(),
            R.string.editing_action_menu_styles_underline
        )
        put(
            ActionMenuEntry.STYLES_DOUBLE_UNDERLINE.swigValue(),
            R.string.editing_action_menu_styles_double_underline
        )
        put(
            ActionMenuEntry.STYLES_STRIKE_THROUGH.swigValue(),
            R.string.editing_action_menu_styles_strike_through
        )
        put(
            ActionMenuEntry.STYLES_HIGHLIGHT.swigValue(),
            R.string.editing_action_menu_styles_highlight
        )
        put(ActionMenuEntry.INDENT.swigValue(), R.string.editing_action_menu_indent)
        put(ActionMenuEntry.INDENT_DECREASE.swigValue(), R.string.editing_action_menu_indent_decrease)
        put(ActionMenuEntry.INDENT_INCREASE.swigValue(), R.string.editing_action_menu_indent_increase)
        put(ActionMenuEntry.LIST.swigValue(), R.string.editing_action_menu_list)
        put(ActionMenuEntry.LIST_DOT.swigValue(), R.string.editing_action_menu_list_dot)
        put(ActionMenuEntry.LIST_NUMBER.swigValue(), R.string.editing_action_menu_list_number)
        put(ActionMenuEntry.LIST_CHECK_MARK.swigValue(), R.string.editing_action_menu_list_check_mark)
        put(ActionMenuEntry.LIST_NONE.swigValue(), R.string.editing_action_menu_list_none)
        // The labels for page operations mirror their ids one for one. A page action that has no
        // label here would read back as 0.
        put(
            ActionMenuEntry.PDF_PAGE_INSERT.swigValue(),
            R.string.editing_action_menu_pdf_page_insert
        )
        put(
            ActionMenuEntry.PDF_PAGE_REMOVE.swigValue(),
            R.string.editing_action_menu_pdf_page_remove
        )
        put(
            ActionMenuEntry.PDF_PAGE_DUPLICATE.swigValue(),
            R.string.editing_action_menu_pdf_page_duplicate
        )
        put(
            ActionMenuEntry.PDF_PAGE_MOVE_UP.swigValue(),
            R.string.editing_action_menu_pdf_page_move_up
        )
        put(
            ActionMenuEntry.PDF_PAGE_MOVE_DOWN.swigValue(),
            R.string.editing_action_menu_pdf_page_move_down
        )
        // AI is the parent key for the three sub-entries that follow it, explain, summarize and
        // quiz, in the same way as in ACTION_MENU_IDS.
        put(ActionMenuEntry.AI.swigValue(), R.string.editing_action_menu_ai)
        put(ActionMenuEntry.AI_EXPLAIN.swigValue(), R.string.editing_action_menu_ai_explain)
        put(ActionMenuEntry.AI_SUMMARIZE.swigValue(), R.string.editing_action_menu_ai_summarize)
        put(ActionMenuEntry.AI_QUIZ.swigValue(), R.string.editing_action_menu_ai_quiz)
        // This is the final label entry and matches the CROP id entry, which keeps the two tables
        // in step.
        put(ActionMenuEntry.CROP.swigValue(), R.string.editing_action_menu_crop)
    }
}
