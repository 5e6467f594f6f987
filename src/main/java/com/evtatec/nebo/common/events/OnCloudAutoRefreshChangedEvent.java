package com.evtatec.nebo.common.events;

/**
 * Triggered when the user changes cloud auto refresh config
 * param: New auto refresh rate
 */
public final class OnCloudAutoRefreshChangedEvent
{
  /**
   * Public and not final, so any receiver can overwrite it.
   */
  public int refreshRate;

  public OnCloudAutoRefreshChangedEvent(int newRefreshRate)
  {
    this.refreshRate = newRefreshRate;
  }
}
