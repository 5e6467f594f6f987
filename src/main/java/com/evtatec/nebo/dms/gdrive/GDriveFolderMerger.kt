package com.evtatec.nebo.dms.gdrive

import android.util.Log
import com.google.api.services.drive.model.File
import java.util.Collections
import java.util.concurrent.CancellationException

/**
 * Merges GDrive folders that share the same name under the same parent. The children of the
 * duplicates are moved into a single survivor and the emptied duplicates are deleted.
 *
 * @property requestChildren lists the children of the given folder.
 * @property moveFile moves the given file from one folder to another.
 * @property deleteFile deletes the given file.
 */
internal class GDriveFolderMerger(
    private val requestChildren: (folderId: String, refresh: Boolean) -> List<File>,
    private val moveFile: (fileId: String, addParentId: String, removeParentId: String) -> Unit,
    private val deleteFile: (fileId: String) -> Unit
) {

    /**
     * @param changed whether anything was moved, dropped or deleted by the merge.
     * @param deleted the ids of the files and folders deleted by the merge.
     * @param unmerged one entry per duplicate kept because some of its children could not be
     * moved into the survivor.
     */
    data class Result(
        val changed: Boolean,
        val deleted: List<String> = emptyList(),
        val unmerged: List<GDriveDuplicateFolderException> = emptyList()
    )

    private data class Outcome(
        val handled: Int,
        val clashed: Int,
        val failed: Int,
        val deleted: List<String> = emptyList()
    )

    /**
     * The "parentId/name" scopes already merged or being merged.
     */
    private val mergedFolders = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Merges the folders named [name] found under [parentId] that match [filter] into one of them.
     *
     * @param parentId the parent folder id.
     * @param name the exact folder name.
     * @param filter any additional condition, e.g. agreeing with a pre-calculated folder id.
     *
     * @return [Result], unchanged when the scope was already handled or holds fewer than two
     * matching folders.
     */
    fun mergeDuplicateFolders(
        parentId: String,
        name: String,
        filter: (File) -> Boolean = { true }
    ): Result {
        val scope = "$parentId/$name"
        // The add is atomic on the synchronized set, so a concurrent call for the same scope
        // returns UNCHANGED while this one still runs.
        if (!mergedFolders.add(scope)) {
            return UNCHANGED
        }

        val children = try {
            requestChildren(parentId, false)
        } catch (e: Throwable) {
            mergedFolders.remove(scope)
            throw e
        }
        // Sorting by id picks the same survivor on every pass over the same folders.
        val duplicates = children
            .filter { child ->
                child.mimeType == "application/vnd.google-apps.folder" &&
                    child.name == name &&
                    filter(child)
            }
            .sortedBy { child -> child.id }

        if (duplicates.size < 2) {
            // 0 or 1: nothing to merge. A later pass may actually have to, therefore the scope
            // mustn't be marked as merged.
            mergedFolders.remove(scope)
            return UNCHANGED
        }

        // Everything the folder might contain goes to a single survivor.
        val survivor = duplicates.first()
        var changed = false
        var survivorHasClashes = false
        val deleted = mutableListOf<String>()
        val unmerged = mutableListOf<GDriveDuplicateFolderException>()

        duplicates.drop(1).forEach { duplicate ->
            val outcome = try {
                mergeFolder(duplicate, survivor, depth = 0)
            } catch (e: Throwable) {
                mergedFolders.remove(scope)
                throw e
            }
            // Moves count as a change even when the duplicate itself is kept.
            changed = changed || outcome.handled > 0
            deleted.addAll(outcome.deleted)
            // Clashes would not resolve on a later pass.
            survivorHasClashes = survivorHasClashes || outcome.clashed > 0

            // A duplicate with any problem keeps its remaining children and is not deleted.
            val problems = outcome.clashed + outcome.failed
            if (problems > 0) {
                Log.w(
                    TAG,
                    "Kept the duplicate ${duplicate.id} of '$name': $problems child(ren) could" +
                        " not be moved into the survivor ${survivor.id}."
                )
                unmerged.add(
                    GDriveDuplicateFolderException(name, problems)
                )
                return@forEach
            }
            if (tryDeleteEmptyFolder(duplicate.id)) {
                deleted.add(duplicate.id)
                changed = true
            }
        }

        // A scope stays marked only when clashes remain, so later calls for it return UNCHANGED
        // until reset(). Failures alone release it for a retry.
        if (!survivorHasClashes) {
            // Without clashes, a later pass may still complete the merge.
            mergedFolders.remove(scope)
        }
        return Result(changed, deleted, unmerged)
    }

    /**
     * Moves the children of [source] into [target], recursively merging the clashing folders,
     * and deleting a nested duplicate folder only once it has been emptied.
     */
    private fun mergeFolder(source: File, target: File, depth: Int): Outcome {
        var handled = 0
        var clashed = 0
        var failed = 0
        val deleted = mutableListOf<String>()

        // Only the first child of each name is kept, so any clash is compared against that one.
        val targetChildren = mutableMapOf<String, File>()
        requestChildren(target.id, false).forEach { child ->
            if (targetChildren[child.name] == null) {
                targetChildren[child.name] = child
            }
        }

        requestChildren(source.id, false).forEach { child ->
            val clash = targetChildren[child.name]
            when {
                clash == null -> {
                    // No conflict: the child only needs a re-parenting.
                    if (tryMoveFile(child.id, target.id, source.id)) {
                        // Recording the moved child makes a later same-name source child clash
                        // with it rather than move alongside it.
                        targetChildren[child.name] = child
                        handled++
                    } else {
                        failed++
                    }
                }
                // At MAX_MERGE_DEPTH a clashing subfolder is not recursed into. It falls through
                // to the content check and counts as a clash unless it carries a matching checksum
                // and size.
                depth < MAX_MERGE_DEPTH &&
                    child.mimeType == "application/vnd.google-apps.folder" &&
                    clash.mimeType == "application/vnd.google-apps.folder" -> {
                    val nested = mergeFolder(child, clash, depth + 1)
                    handled += nested.handled
                    clashed += nested.clashed
                    failed += nested.failed
                    deleted.addAll(nested.deleted)
                    // A folder may only be gone once it is empty.
                    if (nested.clashed + nested.failed == 0) {
                        if (tryDeleteEmptyFolder(child.id)) {
                            deleted.add(child.id)
                        } else {
                            // A failed delete counts as a failure, which keeps the parent
                            // duplicate in place too.
                            failed++
                        }
                    }
                }
                // tryDeleteFile is tried only for identical content. A failed drop lands in the
                // else branch and counts as a clash, not a failure.
                isSameContent(child, clash) && tryDeleteFile(child.id) -> {
                    // A same-name exact duplicate file can be dropped without losing data.
                    Log.i(
                        TAG,
                        "Dropped '${child.name}' (${child.id}): identical to ${clash.id} in the " +
                            "survivor."
                    )
                    handled++
                    deleted.add(child.id)
                }
                else -> clashed++
            }
        }

        return Outcome(handled, clashed, failed, deleted)
    }

    /**
     * Forgets the already processed scopes, so their merge runs again on the next request.
     */
    fun reset() {
        mergedFolders.clear()
    }

    /**
     * Two files are considered the same only with a content checksum and a size match.
     */
    private fun isSameContent(file: File, other: File): Boolean {
        val checksum = file.md5Checksum
        val size = file.size
        // A missing or empty checksum never matches. The hex comparison ignores case, and the size
        // must also be present and equal.
        return !checksum.isNullOrEmpty() &&
            checksum.equals(other.md5Checksum, ignoreCase = true) &&
            size != null &&
            size == other.size
    }

    private fun tryDeleteFile(fileId: String): Boolean {
        return try {
            deleteFile(fileId)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Could not delete the duplicated file $fileId: ${e.message}")
            false
        }
    }

    private fun tryMoveFile(fileId: String, addParentId: String, removeParentId: String): Boolean {
        return try {
            moveFile(fileId, addParentId, removeParentId)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Could not move $fileId into $addParentId: ${e.message}")
            false
        }
    }

    private fun tryDeleteEmptyFolder(folderId: String): Boolean {
        return try {
            // This listing is requested with refresh set, unlike the merge listings, so a child
            // that appeared after the merge keeps the folder.
            if (requestChildren(folderId, true).isNotEmpty()) {
                Log.i(TAG, "Kept the duplicate $folderId: it is not empty anymore.")
                false
            } else {
                deleteFile(folderId)
                Log.i(TAG, "Deleted the emptied duplicate $folderId.")
                true
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Could not delete the emptied duplicate $folderId: ${e.message}")
            false
        }
    }

    private companion object {
        val UNCHANGED = Result(changed = false)
    }
}

private const val TAG = "GDriveFolderMerger"

/**
 * Deepest nesting level at which clashing subfolders are still merged recursively.
 */
private const val MAX_MERGE_DEPTH = 4
