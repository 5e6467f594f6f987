package com.evtatec.nebo.common.events;

/**
 * Cloud library successfully initialized
 */
public final class OnCloudSyncInitializedEvent
{
  /**
   * Carries no data; the event type alone is the signal.
   */
  public OnCloudSyncInitializedEvent()
  {
  }
}
