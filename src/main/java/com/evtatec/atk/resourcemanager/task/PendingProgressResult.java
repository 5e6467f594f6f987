package com.evtatec.atk.resourcemanager.task;

/**
 * A result whose callback may also receive progress updates before the final result or failure.
 */
public interface PendingProgressResult<T> extends PendingResult<T>
{

  /**
   * Lifecycles of the processus
   * 
   * @param <T> the result type
   */
  public interface Callback<T> extends PendingResult.Callback<T>
  {
    /**
     * Invoked after the progression of the processus
     * 
     * @param progression
     */
    public void onProgress(T progression, int max, int progress);

    /** {@inheritDoc} */
    public void onFailure(Throwable throwable);

    /** {@inheritDoc} */
    public void onResult(T result);
  }

}
