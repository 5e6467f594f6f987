/*
 * Adds GenericLogger extensions that turn a tag and action into one formatted trace line, and that
 * record notebook and page attributes as key-value pairs. A missing model is logged with a
 * placeholder instead of being skipped, so logNotebook and logPage always write both of their
 * keys.
 */
@file:JvmName("SimpleLogger")

package com.evtatec.nebo.logger

import com.evtatec.nebo.dms.core.model.NotebookModel
import com.evtatec.nebo.dms.core.model.PageModel

private const val NULL_DISPLAY = "<null>"

private const val KEY_PAGE_TYPE = "page_type"
private const val KEY_PAGE_LOCALE_IDENTIFIER = "page_locale_identifier"
private const val KEY_NOTEBOOK_SIZE = "notebook_size"
private const val KEY_NOTEBOOK_LOCALE_IDENTIFIER = "notebook_locale_identifier"

@JvmOverloads
fun GenericLogger.logAction(
    tag: String,
    action: String,
    message: String = ""
) {
    // With the default empty message the trace still ends in a separator: tag "A" and action
    // "open" give "A: open: ".
    add("$tag: $action: $message")
}

fun GenericLogger.logNotebook(notebookModel: NotebookModel?) {
    val localIdentifier = if (notebookModel != null) notebookModel.languageLocaleIdentifier else NULL_DISPLAY
    // A null notebook is reported as size -1, because this key is written even when there is no
    // model.
    val notebookSize = notebookModel?.localSize ?: -1L
    setKeyValue(KEY_NOTEBOOK_SIZE, "$notebookSize")
    setKeyValue(KEY_NOTEBOOK_LOCALE_IDENTIFIER, localIdentifier)
}

fun GenericLogger.logPage(pageModel: PageModel?, notebookModel: NotebookModel?) {
    val pageType = if (pageModel != null) pageModel.pageType.name else NULL_DISPLAY
    val localIdentifier = if (notebookModel != null) notebookModel.languageLocaleIdentifier else NULL_DISPLAY
    setKeyValue(KEY_PAGE_TYPE, pageType)
    setKeyValue(KEY_PAGE_LOCALE_IDENTIFIER, localIdentifier)
}
