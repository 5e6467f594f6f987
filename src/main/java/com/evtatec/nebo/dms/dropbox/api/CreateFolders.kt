/*
 * Creates many Dropbox folders by sending the paths in sets of up to ten, keeping only sets in
 * which every entry succeeded or the folder already existed. createFolders runs the retry loop,
 * createDropboxFolders launches each set, and commitSession turns the launch (finished at once or
 * an async job it polls) into per-path results. lastError and canceled live on the singleton
 * object, so all callers share them; createFolders clears lastError on entry and resets canceled
 * on exit.
 */
package com.evtatec.nebo.dms.dropbox.api

import android.util.Log

import com.dropbox.core.RetryException
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.CreateFolderBatchJobStatus
import com.dropbox.core.v2.files.CreateFolderBatchLaunch
import com.dropbox.core.v2.files.FolderMetadata

import kotlin.math.min

object CreateFolders {
    private val TAG = "CreateFolders"
    private val CREATE_FOLDERS_BY_SET_OF: Int = 10
    private val CREATE_FOLDERS_MAX_TRY: Int = 5
    private val FORCE_USING_ASYNC_TASK: Boolean = false
    /**
     * Holds the exception from the latest failed batch launch. It is copied into every result
     * built afterwards, until the next createFolders call clears it.
     */
    private var lastError: Exception? = null
    private val WAIT_FOR_CREATE_FOLDERS_COMPLETE_INTERVAL: Long = 50
    private var canceled : Boolean = false

    private fun createDropboxFolders(
        service: DbxClientV2,
        paths: List<String?>
    ): CreateFolderBatchLaunch? {
        // A launch failure is stored in lastError and returned as null, so the caller counts that
        // set as one failed try.
        return try {
            if (canceled)
                return null
            service
                .files()
                .createFolderBatchBuilder(paths)
                .withForceAsync(FORCE_USING_ASYNC_TASK)
                .start()
        } catch (e: java.lang.Exception) {
            lastError = e
            null
        }
    }

    /**
     * Creates the folders by sets, retrying failed sets a bounded number of times
     */
    fun createFolders(service: DbxClientV2, paths: List<String?>): List<CreateFolderResult> {
        lastError = null
        val remainPaths = mutableListOf<String?>()
        val result = mutableListOf<CreateFolderResult>()
        remainPaths.addAll(paths)
        // The try budget grows with the number of sets. With 25 paths, maxTry is 3, and since
        // nbTry starts at 1 the loop allows at most 14 batch attempts.
        val maxTry = paths.size / CREATE_FOLDERS_BY_SET_OF + 1


        var indice = 0
        var nbTry = 1
        while (remainPaths.isNotEmpty() && nbTry < maxTry * CREATE_FOLDERS_MAX_TRY) {
            if (canceled)
                break

            // Always takes the first paths still queued, so a failing set is retried before any
            // later set is attempted.
            val paths = remainPaths.subList(0, min(CREATE_FOLDERS_BY_SET_OF, remainPaths.size))

            val paths_size = paths.size

            val creationStart = createDropboxFolders(service, paths)

            if (creationStart != null) {
                // Exceptions thrown by commitSession are not caught here and end the whole call.
                val subResult = commitSession(service, creationStart, indice)

                if (subResult != null) {
                    val success = subResult.filter{ it.success }

                    // A set is kept only when every entry counts as a success. A partial success
                    // or a null entry list leaves the whole set queued and drops its results.
                    if (success.size == paths.size) {
                        remainPaths -= paths
                        result += subResult
                        // indice advances only for accepted sets, so result indices match
                        // positions in the original paths list.
                        indice += paths_size
                    }
                }
            }
            nbTry++
        }
        canceled = false
        return result
    }

    data class CreateFolderResult(
        val index: Int,
        val success: Boolean,
        val metadata: FolderMetadata?,
        val lastError: Exception?
    )

    private fun commitSession(
        service: DbxClientV2,
        session: CreateFolderBatchLaunch, startIndex: Int
    ): List<CreateFolderResult> {

        val result = mutableListOf<CreateFolderResult>()

        if (session.isAsyncJobId) {
            val asyncJobId: String = session.asyncJobIdValue
            return try {
                var status: CreateFolderBatchJobStatus
                // Polls every 50 ms until the job is no longer in progress, with no upper bound.
                do {
                    status = service.files().createFolderBatchCheck(asyncJobId)
                    if (status.isInProgress) Thread.sleep(WAIT_FOR_CREATE_FOLDERS_COMPLETE_INTERVAL)
                } while (status.isInProgress)

                // A path conflict (the folder already exists) counts as success, but metadata is
                // filled in only for folders created by this batch.
                if (status.isComplete) status.completeValue.entries?.forEachIndexed { index, entry ->
                    result.add(CreateFolderResult(startIndex+index,
                        entry.isSuccess || entry.isFailure && entry.failureValue.isPath && entry.failureValue.pathValue.isConflict,
                        if (entry.isSuccess)  entry.successValue.metadata else null, lastError))
                }

                result
            } catch (e : RetryException) {
                Log.i(TAG, "Server is not responding, retry failed: " + e.message)
                throw e
            }
            catch (e: java.lang.Exception) {
                Log.e(TAG, "Error creating folder to Dropbox: ", e)
                throw e
            }
        } else if (session.isComplete) {
            session.completeValue.entries?.forEachIndexed { index, entry ->
                result.add(CreateFolderResult(startIndex+index,
                    entry.isSuccess || entry.isFailure && entry.failureValue.isPath && entry.failureValue.pathValue.isConflict,
                    if (entry.isSuccess)
                        entry.successValue.metadata
                    else null, lastError))
            }
            return result
        } else {
            Log.e(TAG, "Error creating folder to Dropbox")
            throw IllegalStateException()
        }
    }
}
