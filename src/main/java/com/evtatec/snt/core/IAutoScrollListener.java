package com.evtatec.snt.core;

/**
 * Receives on and off signals only; neither call carries a scroll amount or direction.
 */
public interface IAutoScrollListener {

    /**
     * Triggered when automatic scroll should be enabled
     */
    void enableAutoScroll();

    /**
     * Triggered when automatic scroll should be disabled
     */
    void disableAutoScroll();
}
