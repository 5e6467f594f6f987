/*
 * Waits for the thumbnail of one requested page and hands the thumbnail's path to the share-page
 * callback.
 */
package com.evtatec.nebo

import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.snt.core.IThumbnailerNotificationListener
import com.evtatec.snt.core.PageKey

class ThumbnailCreatedListener(
    private val requestedPageKey: PageKey,
    private val activity: NeboBaseActivity,
    private val callback: SharePageDialog.ThumbnailCallback
) : IThumbnailerNotificationListener {
    override fun thumbnailCreated(pageKey: PageKey?, thumbnailPath: String, success: Boolean) {
        // Notifications for other pages are ignored. On a match, the listener unregisters itself
        // before calling back, so one matching notification ends its work.
        if (requestedPageKey == pageKey) {
            activity.libraryRepository.removeThumbnailListener(this)
            callback.onThumbnailAvailable(thumbnailPath)
        }
    }
}
