/*
 * Callback through which an implementer receives an updated ScrollBarBehavior value.
 */
package com.evtatec.snt.core;

public interface IScrollBehaviorListener {
    void onScrollBehaviorUpdate(ScrollBarBehavior scrollBarBehavior);
}
