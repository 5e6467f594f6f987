/*
 * Callback receiving a conflict page count and per-page corruption counter and state change flags.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.PageKey;

public interface IAnalyticsCallback {

    void conflicts(int pageCount);

    void corruptionStateChanged(PageKey key, boolean corruptionCounterChanged, boolean corruptionStateChanged);

}
