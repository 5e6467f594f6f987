package com.evtatec.nebo.launch

import androidx.annotation.ColorInt
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.common.utils.LIGHT_BACKGROUND_COLORS
import com.evtatec.nebo.dms.core.ContentInitializer
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.CoverColorUtilsExt

/**
 * Creates an initial folder and notebook inside the collection named `collectionName`, creating that collection
 * if it does not already exist.
 *
 * If there already is an identically-named collection, then the new folder & notebook are created inside it.
 *
 * The notebook cover uses `notebookColor` as gradient start color, and its pages use the first light background color.
 *
 * The notebook is created using the language identified by `languageKey`.
 *
 * The last-opened folder is set to the created folder, and `languageKey` is stored as the last chosen language.
 *
 * @param collectionName specification of the collection name to use to create the notebook in
 * @param folderName specification of the folder name to use to create the notebook in
 * @param folderColor specification of the folder color to set
 * @param notebookName specification of the notebook name to use
 * @param  notebookColor specification of the gradient start color to use to create the notebook
 * @param languageKey specification of the language to use
 * @return the page key returned when creating the notebook, or null if any step failed
 */
suspend fun ContentInitializer.createInitialNotebook(collectionName: String,
                                                     folderName: String,
                                                     @ColorInt folderColor: Int,
                                                     notebookName: String,
                                                     @ColorInt notebookColor: Int,
                                                     languageKey: String): PageKey? {
    // An existing collection with this name is reused before one is created; a null from either
    // path makes the whole call return null.
    val collectionKey = findCollectionByName(collectionName) ?: createCollection(collectionName) ?: return null
    val folderKey = createFolder(collectionKey, folderName, folderColor) ?: return null
    // Stored before the notebook exists, so if notebook creation fails this folder stays last
    // opened even though null is returned.
    setLastOpenedFolderKey(folderKey)

    // The cover is a two-colour gradient: the given start colour plus an end colour computed from
    // it.
    val coverColors = listOf(notebookColor, CoverColorUtilsExt.computeGradientEndColor(notebookColor))
    val paperSize = PaperSize.getA4()
    val paperCoverColor = LIGHT_BACKGROUND_COLORS.first()
    // Pages are A4 with the first light background colour and no pattern.
    val notebookKey = addPaginatedContainer(folderKey, notebookName, languageKey, coverColors, paperSize, paperCoverColor, BackgroundPattern.NONE) ?: return null

    // Stored only after the notebook exists, so any earlier failure leaves the last chosen
    // language unchanged.
    lastChosenLanguage = languageKey
    return notebookKey
}
