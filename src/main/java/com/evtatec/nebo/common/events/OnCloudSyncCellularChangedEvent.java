/*
 * Event carrying the new sync-over-cellular setting as a single public flag.
 */
package com.evtatec.nebo.common.events;

public final class OnCloudSyncCellularChangedEvent {
    public boolean mSyncOverCellularEnabled;

    public OnCloudSyncCellularChangedEvent(boolean syncOverCellularEnabled){
        mSyncOverCellularEnabled = syncOverCellularEnabled;
    }
}
