/*
 * Fans out global download events to any number of GlobalDownloadsCallback listeners, acting as
 * the stub of ResourceManagerGlobalDownloadsCallback. Listeners are added, removed or cleared
 * through the public methods. Each incoming event is logged and then posted as one runnable to a
 * main-looper handler. When that runnable runs, it calls the matching method on every listener
 * registered at that moment. Unlike DownloadCallbackProxy, events are posted even when no listener
 * exists.
 */
package com.evtatec.atk.resourcemanager.internal.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerGlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalDownloadCallbackProxy extends ResourceManagerGlobalDownloadsCallback.Stub
{
  private static final String TAG = LogUtil.makeLogTag("GlobalDownloadCallbackProxy");
  private static final boolean DBG = true;

  /**
   * Iterated directly inside posted runnables: each loop walks a snapshot, so a callback may add or
   * remove a callback while being notified.
   */
  private final List<GlobalDownloadsCallback> mGlobalDownloadsCallbacks = new CopyOnWriteArrayList<GlobalDownloadsCallback>();
  private final Handler mHandler;

  /**
   * CopyOnWriteArrayList.add does not check for duplicates, so a callback added twice is called
   * twice for each event.
   */
  public void addGlobalDownloadCallback(GlobalDownloadsCallback callback)
  {
    mGlobalDownloadsCallbacks.add(callback);
  }

  /**
   * Removes only the first matching entry; removing a callback that is not registered does
   * nothing.
   */
  public void removeGlobalDownloadCallback(GlobalDownloadsCallback callback)
  {
    mGlobalDownloadsCallbacks.remove(callback);
  }

  /**
   * Runnables already posted but not yet run will find the list empty and notify nobody.
   */
  public void clear()
  {
    mGlobalDownloadsCallbacks.clear();
  }

  public GlobalDownloadCallbackProxy()
  {
    // Binding the handler to the main looper makes every listener call happen on the main thread.
    mHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void onLanguageDownloadStart(final Language language) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onLanguageDownloadStart " + language.getLanguageKey());
    // The event is only queued here, so a listener added after this call but before the runnable
    // runs still receives it.
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // Listeners are called in the order they were added. An exception thrown by one ends the
        // loop, so the listeners after it miss that event.
        for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks)
          callback.onLanguageDownloadStart(language);
      }
    });
  }

  @Override
  public void onLanguageDownloadProgress(final Language language, final int max, final int progress) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onLanguageDownloadProgress " + language.getLanguageKey() + " " + progress + "/" + max);
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks)
          callback.onLanguageDownloadProgress(language, max, progress);
      }
    });
  }

  @Override
  public void onLanguageDownloadSuccess(final Language language) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onLanguageDownloadSuccess " + language);
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks)
          callback.onLanguageDownloadSuccess(language);
      }
    });
  }

  @Override
  public void onLanguageDownloadCanceled(final Language language) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onLanguageDownloadCanceled " + language);
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks)
          callback.onLanguageDownloadCanceled(language);
      }
    });
  }

  @Override
  public void onLanguageDownloadError(final Language language, final ResourceManagerThrowable exception) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onLanguageDownloadError " + language.getLanguageKey() + " exception " + exception);
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks)
          callback.onLanguageDownloadError(language, exception);
      }
    });
  }
}
