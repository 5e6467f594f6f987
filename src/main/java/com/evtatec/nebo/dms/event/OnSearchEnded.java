/*
 * Carries no data; the event type alone signals that search ended.
 */
package com.evtatec.nebo.dms.event;

public class OnSearchEnded {


    public OnSearchEnded() {
    }

}
