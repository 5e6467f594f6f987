/*
 * Adds logging helpers on TechnicalLogger, most with a nullable receiver that makes them do
 * nothing when the logger is null. Page, notebook and storage details are formatted into traces or
 * key/value pairs, with missing values shown as <null>. logAction builds its message lazily inside
 * a try, so a failing producer is reported as an error and never escapes; both page helpers go
 * through it. The object at the end re-exposes some helpers as static methods.
 */
package com.evtatec.nebo.log

import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.editing.NoteProperties
import com.evtatec.nebo.editing.PageProperties
import com.evtatec.nebo.storage.StorageState
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType

fun TechnicalLogger?.logAction(
  tag: String,
  action: String,
) {
  // An empty producer result makes the trace just "[tag] action".
  logAction(tag, action) { "" }
}

fun TechnicalLogger?.logAction(
  tag: String,
  action: String,
  logProducer: () -> String,
) {
  try {
    // The producer still runs when the receiver is null, because null is only checked at the
    // logTrace call.
    val log = logProducer()
    if (log.isNotEmpty()) {
      // Example: tag "Editor", action "open", log "x" gives "[Editor] open: x".
      this?.logTrace("[$tag] $action: $log")
    } else {
      this?.logTrace("[$tag] $action")
    }
  } catch (e: Exception) {
    // Only the message is kept; the thrown exception is not attached as a cause.
    this?.logError(RuntimeException("Log action from lambda crashed ${e.message}"))
  }
}

fun TechnicalLogger?.setNotebookKeyValues(folderModel: FolderModel?) {
  // A null folder or notebook key records the literal <null>, whereas the page and note setters
  // below pass null straight to setKeyValue and need a non-null logger.
  this?.setKeyValue(KEY_NOTEBOOK_KEY_IDENTIFIER, folderModel?.notebookKey?.uuid() ?: NULL_DISPLAY)
}

fun TechnicalLogger.setPageKeyValues(pageProperties: PageProperties?) {
  this.setKeyValue(KEY_PAGE_TYPE, pageProperties?.pageType?.name)
}

fun TechnicalLogger.setNoteKeyValues(noteProperties: NoteProperties?) {
  this.setKeyValue(KEY_PAGE_LOCALE_IDENTIFIER, noteProperties?.lang)
}

fun TechnicalLogger?.setStorageStateKeyValues(storageState: StorageState) {
  // Records the concrete class name of the storage state and its available space in human-readable
  // form.
  val javaClass = storageState.javaClass
  this?.setKeyValue("app_storage_available_space", CommonUtils.getHumanReadableByteCount(storageState.availableSpace, true))
  this?.setKeyValue("app_storage_state", javaClass.simpleName)
}

fun TechnicalLogger?.logPageDetails(tag: String, action: String, pageKey: PageKey, pageModel: PageModel?) {
  logAction(tag, action) {
    val keyLogData = pageKey.getLogData()
    // Null is checked first, and a corrupted page stops before its type is read, so the else
    // branch always prints corrupted=false.
    when {
      pageModel == null -> "page not found $keyLogData"
      pageModel.isCorrupted -> "corrupted page $keyLogData"
      else -> {
        val typeLogData = pageModel.pageType.getLogData()
        "$keyLogData pageType=$typeLogData corrupted=${pageModel.isCorrupted}"
      }
    }
  }
}

fun TechnicalLogger?.logPagesDetails(tag: String, action: String, pageKeys: List<PageKey>, pageModels: List<PageModel?>?) {
  logAction(tag, action) {
    // Without models only the key ids are listed; with models the keys are not printed at all.
    if (pageModels == null) {
      "keys=${pageKeys.joinToString(", ", "[", "]") { it.getLogData() }}"
    } else {
      // Example: models [RawContent page, null, corrupted PDF page] give "3 (1 corrupted)
      // types=[RC, <null>, PDF]"; count() includes the null entries.
      val typeLogData = pageModels.joinToString(", ", "[", "]") { it?.pageType.getLogData() }
      val corruptedNumber = pageModels.count { it?.isCorrupted == true }
      "${pageModels.count()} ($corruptedNumber corrupted) types=$typeLogData"
    }
  }
}

private fun PageKey?.getLogData() = this?.uuid() ?: NULL_DISPLAY

/**
 * Used as an expression, this when must cover every PageType value plus null, so a new PageType
 * needs a branch here.
 */
private fun PageType?.getLogData() = when(this) {
    PageType.RawContent -> "RC"
    PageType.TextDocument -> "TD"
    PageType.PDF -> "PDF"
    null -> NULL_DISPLAY
  }

private const val KEY_NOTEBOOK_KEY_IDENTIFIER = "notebook_key_identifier"
private const val KEY_PAGE_LOCALE_IDENTIFIER = "page_locale_identifier"
private const val KEY_PAGE_TYPE = "page_type"
private const val NULL_DISPLAY = "<null>"

/**
 * The same helpers as one object, for the callers (Java and Kotlin) that name it and hand the
 * logger as an argument.
 */
object TechnicalLoggerExt {
  @JvmStatic
  @JvmOverloads
  fun logAction(logger: TechnicalLogger?, tag: String, action: String, logProducer: () -> String = { "" }) =
    logger.logAction(tag, action, logProducer)

  @JvmStatic
  fun setNotebookKeyValues(logger: TechnicalLogger?, folderModel: FolderModel?) = logger.setNotebookKeyValues(folderModel)

  @JvmStatic
  fun logPageDetails(logger: TechnicalLogger?, tag: String, action: String, pageKey: PageKey, pageModel: PageModel?) =
    logger.logPageDetails(tag, action, pageKey, pageModel)

  @JvmStatic
  fun logPagesDetails(logger: TechnicalLogger?, tag: String, action: String, pageKeys: List<PageKey>, pageModels: List<PageModel?>?) =
    logger.logPagesDetails(tag, action, pageKeys, pageModels)
}
