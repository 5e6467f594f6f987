/*
 * Carries no data; the event type alone signals that search started.
 */
package com.evtatec.nebo.dms.event;

public class OnSearchStart {

    public OnSearchStart() {
    }

}
