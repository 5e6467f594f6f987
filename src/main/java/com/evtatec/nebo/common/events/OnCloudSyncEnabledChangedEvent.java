/*
 * Holds one public flag telling whether cloud sync has become enabled.
 */
package com.evtatec.nebo.common.events;

public final class OnCloudSyncEnabledChangedEvent
{
  public boolean mSyncEnabled;

  public OnCloudSyncEnabledChangedEvent(boolean syncEnabled)
  {
    mSyncEnabled = syncEnabled;
  }
}
