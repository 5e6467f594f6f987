/*
 * A single-method callback interface with no-argument onCameBack.
 */
package com.evtatec.nebo.tutorial.events;

public interface OnCameBackListener {
    void onCameBack();
}
