package com.evtatec.atk.resourcemanager.internal.task;

import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.resourcemanager.task.PendingResult;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Each instance runs its task once: a second await, setCallback or execute throws
 * IllegalStateException. Results and failures are delivered on the main thread.
 */
public abstract class PendingResultBase<T> implements PendingResult<T>
{

  /** Lock used to synchronize access on the callback */
  private final Object                    mCallbackLock;

  /** Handler is used to post results on the UI thread */
  private final Handler                   mHandler;

  /** Handler used to notification of results */
  private final PendingResultHandler      mPendingResultHandler;

  /** Future used to retrieve pending result */
  private Future<T>                       mTask;

  /** Thread used when 'execute' or 'setCallback' is called */
  private Thread                          mWorker;

  /** Callback provided in 'setCallback' method */
  private PendingResult.Callback<T>       mCallback;

  /**
   * Tracks pending results and receives exceptions that no callback handled
   * 
   */
  public interface PendingResultHandler
  {
    /**
     * Receives failures that happen while no callback is set, for example after execute or cancel.
     */
    public void onOrfanException(Throwable throwable);

    public void registerPendingResult(PendingResult<?> pendingResult);

    public void unregisterPendingResult(PendingResult<?> pendingResult);
  }

  /**
   * Constructor
   * 
   * @param pendingResultHandler
   */
  public PendingResultBase(PendingResultHandler pendingResultHandler)
  {
    mCallbackLock = new Object();
    // Main looper, so callbacks run on the UI thread whichever thread finished the task.
    mHandler = new Handler(Looper.getMainLooper());
    mPendingResultHandler = pendingResultHandler;
  }

  /**
   * Task that will fill the pending results.
   * 
   * @return
   * @throws Exception
   */
  protected abstract T get() throws Exception;

  /**
   * Get called when the result is available.
   * 
   * @param result the result used to build the notification
   */
  protected void onSuccess(final T result)
  {
    mHandler.post(new Runnable() {
      @Override
      public void run()
      {
        // The callback is read when the post runs, not when it was queued, so a cancel in between
        // drops the result.
        synchronized (mCallbackLock)
        {
          // Execute the callback only if setCallback has been called
          if (mCallback != null)
          {
            mCallback.onResult(result);
          }
        }
      }
    });
  }

  /**
   * Get called when an unhandled exception is thrown.
   * 
   * @param ex
   */
  protected void onFailure(final Throwable ex)
  {
    mHandler.post(new Runnable() {
      @Override
      public void run()
      {
        synchronized (mCallbackLock)
        {
          // Execute the callback only if setCallback has been called
          if (mCallback != null)
          {
            mCallback.onFailure(ex);
          }
          else
          {
            // With no callback the failure still goes to the handler.
            mPendingResultHandler.onOrfanException(ex);
          }
        }
      }
    });
  }

  /**
   * Package access for subclasses; read it while holding getCallbackLock().
   */
  PendingResult.Callback<T> getCallback()
  {
    return mCallback;
  }

  Object getCallbackLock()
  {
    return mCallbackLock;
  }

  Handler getHandler()
  {
    return mHandler;
  }

  private Callable<T> createTask()
  {
    return new Callable<T>() {

      @Override
      public T call() throws Exception
      {
        // The handler tracks this result while get() runs.
        mPendingResultHandler.registerPendingResult(PendingResultBase.this);
        try
        {
          return get();
        }
        finally
        {
          mPendingResultHandler.unregisterPendingResult(PendingResultBase.this);
        }
      }

    };
  }

  private Future<T> makeRequest()
  {
    // A single request per instance, shared by await, setCallback and execute.
    if (mTask != null)
    {
      throw new IllegalStateException("'await' or 'setCallback' was already called.");
    }
    mTask = Executors.newSingleThreadExecutor().submit(createTask());
    return mTask;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.evtatec.atk.resourcemanager.task.PendingResult#await()
   */
  @Override
  public T await() throws Exception
  {
    final Future<T> request = makeRequest();
    // Blocks the caller; a failure in get() arrives wrapped in ExecutionException.
    return request.get();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.evtatec.atk.resourcemanager.task.PendingResult#cancel()
   */
  @Override
  public void cancel()
  {
    synchronized (mCallbackLock)
    {
      mCallback = null;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.evtatec.atk.resourcemanager.task.PendingResult#setCallback(com.evtatec.atk.resourcemanager.task.PendingResult.Callback)
   */
  @Override
  public void setCallback(Callback<T> callback)
  {
    final Future<T> request = makeRequest();
    synchronized (mCallbackLock)
    {
      // Stored before the worker starts, so its outcome has a receiver.
      mCallback = callback;
    }

    mWorker = new Thread(new Runnable() {

      @Override
      public void run()
      {
        try
        {
          // The worker thread blocks here instead of the caller. A failure reaches onFailure
          // wrapped in ExecutionException.
          T availableResult = request.get();
          onSuccess(availableResult);
        }
        catch (Exception ex)
        {
          onFailure(ex);
        }
      }
    });
    mWorker.start();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.evtatec.atk.resourcemanager.task.PendingResult#execute()
   */
  @Override
  public void execute()
  {
    final Future<T> request = makeRequest();
    mWorker = new Thread(new Runnable() {

      @Override
      public void run()
      {
        try
        {
          // The result is discarded; only failures are reported, through onFailure.
          request.get();
        }
        catch (Exception ex)
        {
          onFailure(ex);
        }
      }
    });
    mWorker.start();
  }

}
