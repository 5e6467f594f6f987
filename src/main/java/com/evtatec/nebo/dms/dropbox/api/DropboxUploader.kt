/*
 * Uploads items to Dropbox by passing them and the progress listener to UploadHTTP.uploadFiles,
 * along with the client from DropboxClient.getInstance().
 */
package com.evtatec.nebo.dms.dropbox.api

import com.dropbox.core.v2.DbxClientV2
import com.evtatec.nebo.dms.cloud.common.api.ProgressListener
import com.evtatec.nebo.dms.cloud.common.api.Uploader
import com.evtatec.nebo.dms.dropbox.DropboxClient

class DropboxUploader : Uploader() {

    override fun cancel() {
    }

    override fun upload(uploadItems: List<UploadItem>, listener: ProgressListener): List<UploadResult> =
        uploadHTTP(uploadItems, listener)

    private fun uploadHTTP(
        uploadItems: List<UploadItem>, progressListener: ProgressListener,
    ) = UploadHTTP.uploadFiles(service, uploadItems, progressListener)

    /**
     * This is a getter with no backing field, so every upload asks getInstance for the client
     * again.
     */
    private val service: DbxClientV2
        get() = DropboxClient.getInstance()
}
