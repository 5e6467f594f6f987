/*
 * Carries a DMS sync state change with the count of notebooks left to synchronize and whether a
 * user action sent it.
 */
package com.evtatec.nebo.dms.event;

import androidx.annotation.NonNull;

import com.evtatec.snt.dms.DMSSyncState;

public class OnDMSSyncStateChangedEvent
{
  public int mNumberOfNotebookToSynchronize;
  public DMSSyncState mSyncState;
  public final boolean mUserAction;

  public OnDMSSyncStateChangedEvent(@NonNull DMSSyncState state, int numberOfNotebookToSynchronize, boolean isSentByUser)
  {
    mSyncState = state;
    mNumberOfNotebookToSynchronize = numberOfNotebookToSynchronize;
    mUserAction = isSentByUser;
  }
}
