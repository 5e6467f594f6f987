/*
 * Callback pair reporting whether a connection succeeded or failed, with its cause.
 */
package com.evtatec.atk.resourcemanager;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionFailed(Throwable connectionResult);
}
