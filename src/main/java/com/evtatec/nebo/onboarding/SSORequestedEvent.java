package com.evtatec.nebo.onboarding;

/**
 * Event posted when Single Sign On is requested.
 */
public final class SSORequestedEvent {
}
