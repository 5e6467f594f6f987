package com.evtatec.atk.resourcemanager.task;

/**
 * Handle on an asynchronous task. In the base implementation only one of await, setCallback or
 * execute may start it. After cancel, outcomes no longer reach the removed callback.
 */
public interface PendingResult<T>
{

  /**
   * Lifecycles of the processus
   * 
   * @param <T> the result type
   */
  public interface Callback<T>
  {
    /**
     * Invoked if an unrecoverable exception is raised during the processus
     * 
     * @param throwable the exception raised by the processus
     */
    public void onFailure(Throwable throwable);

    /**
     * Invoked if the processus succeed
     * 
     * @param result the result of the processus
     */
    public void onResult(T result);
  }

  /**
   * Allows to retrieve the result synchronously.<br/>
   * This method is blocking and should not be called from the UI thread.<br/>
   * This method throws InterruptedException when the thread hosting the PendingResult is stopped or interrupted
   * 
   * @return the result of the processus
   */
  public T await() throws Exception;

  /**
   * Removes the callback, so that no result or failure is delivered to it anymore
   */
  public void cancel();

  /**
   * Sets the callback and starts the processus
   * 
   * @param callback
   */
  public void setCallback(Callback<T> callback);

  /**
   * Starts the processus without delivering its result.<br/>
   * This method doesn't block the calling thread
   */
  public void execute();

}
