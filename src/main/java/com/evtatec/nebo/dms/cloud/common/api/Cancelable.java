/*
 * Single-method contract for stopping an operation that is already running.
 */
package com.evtatec.nebo.dms.cloud.common.api;

public interface Cancelable {
    public void cancel();
}
