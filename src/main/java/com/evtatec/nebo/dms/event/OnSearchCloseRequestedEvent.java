/*
 * Event requesting that search close, with one flag that forces a complete close.
 */
package com.evtatec.nebo.dms.event;

public class OnSearchCloseRequestedEvent {

    public boolean mforceCompleteClose;

    public OnSearchCloseRequestedEvent(boolean forceCompleteClose) {
        mforceCompleteClose = forceCompleteClose;
    }
}
