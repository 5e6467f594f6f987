/*
 * Tells the shared sync manager that GDriveSyncIntentService is the service to start for Drive
 * syncs.
 */
package com.evtatec.nebo.dms.gdrive;

import com.evtatec.nebo.dms.cloud.common.BaseSyncIntentService;

class GDriveSyncManager extends BaseSyncIntentService.SyncManager {

    @Override
    protected Class<? extends BaseSyncIntentService> getServiceClass() {
        return GDriveSyncIntentService.class;
    }

}
