/*
 * Event carrying an optional Intent for a recoverable Google Drive error; the field stays mutable.
 */
package com.evtatec.nebo.events;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class OnRecoverableGDriveErrorEvent {

    @Nullable
    public Intent intent;

    public OnRecoverableGDriveErrorEvent(@Nullable Intent intent) {
        this.intent = intent;
    }
}
