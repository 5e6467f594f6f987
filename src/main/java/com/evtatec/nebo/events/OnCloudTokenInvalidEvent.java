/*
 * Immutable event reporting that a cloud provider's token is no longer valid, carrying the
 * provider type and an optional Intent.
 */
package com.evtatec.nebo.events;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.nebo.cloudsync.CloudManager;

public final class OnCloudTokenInvalidEvent {

    @NonNull
    public final CloudManager.CloudProviderType cloudProviderType;

    /**
     * Always null when built with the single-argument constructor; otherwise it is whatever the
     * caller passed, which may also be null.
     */
    @Nullable
    public final Intent intent;

    public OnCloudTokenInvalidEvent(@NonNull CloudManager.CloudProviderType cloudProviderType) {
        this.cloudProviderType = cloudProviderType;
        this.intent = null;
    }

    public OnCloudTokenInvalidEvent(@NonNull CloudManager.CloudProviderType cloudProviderType,
                                    @Nullable Intent intent) {
        this.cloudProviderType = cloudProviderType;
        this.intent = intent;
    }
}
