package com.evtatec.nebo.common.events;

/**
 * Event posted when the network change status. Subscribers should be aware that the network state
 * could change right after that.
 */
public final class OnNetworkStatusChangedEvent {
}
