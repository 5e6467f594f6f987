/*
 * Makes the shared sync manager start the Dropbox version of the sync service.
 */
package com.evtatec.nebo.dms.dropbox;

import com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService;

class DropboxSyncManager extends BaseSyncIntentService.SyncManager {

    @Override
    protected Class<? extends BaseSyncIntentService> getServiceClass() {
        return DropboxSyncIntentService.class;
    }
}
