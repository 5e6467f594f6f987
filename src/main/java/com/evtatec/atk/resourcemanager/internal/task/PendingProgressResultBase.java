package com.evtatec.atk.resourcemanager.internal.task;

import com.evtatec.atk.resourcemanager.task.PendingProgressResult;
import com.evtatec.atk.resourcemanager.task.PendingResult;

/**
 * Base for tasks that also report progress. Updates reach only callbacks that implement the
 * progress interface; others get just the result or failure.
 */
public abstract class PendingProgressResultBase<T> extends PendingResultBase<T> implements PendingProgressResult<T>
{

  /**
   * Constructor
   * 
   * @param pendingResultHandler
   */
  public PendingProgressResultBase(PendingResultHandler pendingResultHandler)
  {
    super(pendingResultHandler);
  }

  /**
   * Notifies the progress of the task
   * 
   * @param value
   * @param max
   * @param progress
   */
  protected void notifyProgress(final T value, final int max, final int progress)
  {
    // The lock stops cancel or setCallback from swapping the callback between the check and the
    // capture.
    synchronized (super.getCallbackLock())
    {
      // Execute the callback only if a progress callback has been set
      PendingResult.Callback<T> callback = super.getCallback();
      if (callback != null && (callback instanceof PendingProgressResult.Callback))
      {
        @SuppressWarnings("unchecked")
        final PendingProgressResult.Callback<T> progressCallback = (PendingProgressResult.Callback<T>) callback;

        // Captured before posting, so an update already queued still arrives after cancel.
        super.getHandler().post(new Runnable() {
          @Override
          public void run()
          {
            progressCallback.onProgress(value, max, progress);
          }
        });
      }
    }
  }

}
