/*
 * Event carrying the new cloud connection state and whether the user caused the change.
 */
package com.evtatec.nebo.common.events;

public final class OnCloudConnectedChangedEvent {

    public boolean cloudConnected;
    public boolean fromUser;

    public OnCloudConnectedChangedEvent(boolean cloudConnected, boolean fromUser){
        this.cloudConnected = cloudConnected;
        this.fromUser = fromUser;
    }
}
