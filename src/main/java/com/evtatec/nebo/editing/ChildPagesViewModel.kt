package com.evtatec.nebo.editing

import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.snt.core.ChildPageThumbnailGenerator
import com.evtatec.snt.core.IChildPageThumbnailGenerator
import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager
import com.evtatec.snt.dms.PageAction
import com.evtatec.snt.dms.PageProperties
import java.io.File

/**
 * Crée une nouvelle référence sur ce conteneur, appelle le bloc spécifié avec celle-ci puis la ferme.
 * Renvoie null si la référence n'a pas pu être créée ; le bloc n'est alors pas appelé.
 */
private inline fun <R> IPaginatedContainer.safeUse(block: IPaginatedContainer.() -> R): R? {
    // Any other container type throws IllegalStateException before a reference is created. A null
    // newRef skips the block, and use closes the reference even if the block throws.
    return when (this) {
        is NotebookManager -> NotebookManager.newRef(this)
        is PDFManager -> PDFManager.newRef(this)
        else -> error("Unsupported IPaginatedContainer type")
    }?.use { container -> block(container) }
}

/**
 * Crée une nouvelle référence sur ce générateur, appelle le bloc spécifié avec celle-ci puis la ferme.
 * Renvoie null si la référence n'a pas pu être créée ; le bloc n'est alors pas appelé.
 */
private inline fun <R> IChildPageThumbnailGenerator.safeUse(block: ChildPageThumbnailGenerator.() -> R): R? {
    // This throws IllegalStateException for any other implementation; past it, the smart cast lets
    // newRef take this.
    if (this !is ChildPageThumbnailGenerator) {
        error("Unsupported IChildPageThumbnailGenerator type")
    }
    return ChildPageThumbnailGenerator.newRef(this)?.use { generator -> block(generator) }
}

/**
 * Convertit les propriétés de page en objet ChildPage ne contenant que le nécessaire à l'affichage.
 * @param index L'index de la page (le numéro affiché est index + 1)
 * @param selectedPageId L'identifiant de la page sélectionnée
 * @param thumbnailFile Fichier miniature de la page
 */
private fun PageProperties.toChildPage(index: Int, selectedPageId: String?, thumbnailFile: File?): ChildPage
    = ChildPage(
        id = pageId,
        isSelected = selectedPageId == pageId,
        index = index + 1,
        width = width.toInt(),
        height = height.toInt(),
        backgroundColor = backgroundColor,
        backgroundPattern = backgroundPattern,
        thumbnailPath = thumbnailFile?.absolutePath,
        isCorrupted = isCorrupted)

/**
 * Renvoyer true si childPageId est non nul et est un identifiant de page valide pour ce IPaginatedContainer.
 * @param childPageId L'identifiant de la page enfant
 */
fun IPaginatedContainer.isValidChildPageId(childPageId: String?): Boolean
    = (null != childPageId) && this.isValidPageId(childPageId)

/**
 * Renvoie le fichier miniature de la page enfant spécifiée.
 * @param childPageId (optionnel) L'identifiant de la page enfant
 * @return le fichier miniature s'il existe, null sinon
 */
private fun IChildPageThumbnailGenerator.getThumbnailFile(childPageId: String?): File? {
    // A path that does not exist or is a directory gives null rather than a File.
    return try {
        File(getThumbnailPath(childPageId)).takeIf { it.isFile }
    } catch (e: IllegalArgumentException){
        null
    }
}

/**
 * Renvoyer la liste des actions enfants basées sur la liste des actions passées en paramètre.
 */
private fun List<PageAction>.buildChildPageActionItems() = buildList {
    // Output order follows this fixed list, not the receiver; duplicates in the receiver add
    // nothing, and an empty receiver gives an empty list. CHANGE_PAGE_SIZE passes the filter but
    // maps to null, so mapNotNull drops it.
    addAll(
        listOf(
            PageAction.CREATE_PAGE,
            PageAction.MOVE_PAGE_UP,
            PageAction.MOVE_PAGE_DOWN,
            PageAction.DUPLICATE_PAGE,
            PageAction.CHANGE_PAGE_SIZE,
            PageAction.CONFIGURE_BACKGROUND,
            PageAction.MANAGE_PAGE,
            PageAction.DELETE_PAGE
        ).filter(this@buildChildPageActionItems::contains).mapNotNull { pageAction ->
            when (pageAction) {
                PageAction.CREATE_PAGE -> ChildPageAction.Insert
                PageAction.MOVE_PAGE_UP -> ChildPageAction.MoveUp
                PageAction.MOVE_PAGE_DOWN -> ChildPageAction.MoveDown
                PageAction.DUPLICATE_PAGE -> ChildPageAction.Duplicate
                PageAction.CONFIGURE_BACKGROUND -> ChildPageAction.UpdateBackground
                PageAction.MANAGE_PAGE -> ChildPageAction.ManagePages
                PageAction.DELETE_PAGE -> ChildPageAction.Remove
                else -> null
            }
        }
    )
}
