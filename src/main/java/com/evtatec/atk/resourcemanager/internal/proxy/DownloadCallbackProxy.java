/*
 * Receives language download events as the stub side of the ResourceManagerDownloadCallback
 * interface and replays each one to a single DownloadCallback on the main thread. Every event
 * method logs first, then returns at once if no callback was supplied. Otherwise it posts a
 * runnable that calls the matching callback method. The callback therefore runs on the main
 * looper, in the order the events were posted, rather than on whatever thread delivered the event.
 */
package com.evtatec.atk.resourcemanager.internal.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.callback.DownloadCallback;
import com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;

public class DownloadCallbackProxy extends ResourceManagerDownloadCallback.Stub
{
  private static final String TAG = LogUtil.makeLogTag("DownloadCallbackProxy");
  private static final boolean DBG = true;

  private final DownloadCallback mCallback;
  private final Handler mHandler;

  public DownloadCallbackProxy(DownloadCallback callback)
  {
    mCallback = callback;
    // The handler is bound to the main looper rather than the constructing thread's looper, so
    // posted work always runs on the main thread wherever the proxy was created.
    mHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void onLanguageDownloadProgress(final Language language, final int max, final int progress) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onLanguageDownloadProgress " + language.getLanguageKey() + " " + progress + "/" + max);
    // A null callback is accepted at construction; every event is then logged and dropped, with
    // nothing posted.
    if (mCallback == null)
      return;

    // The parameters are final so the anonymous runnable can capture them. This method returns as
    // soon as the runnable is queued, without waiting for the callback to run.
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        mCallback.onLanguageDownloadProgress(language, max, progress);
      }
    });
  }

  @Override
  public void onLanguageDownloadSuccess(final Language language) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onLanguageDownloadSuccess " + language);
    if (mCallback == null)
      return;

    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        mCallback.onLanguageDownloadSuccess(language);
      }
    });
  }

  @Override
  public void onLanguageDownloadCanceled(final Language language) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onLanguageDownloadCanceled " + language);
    if (mCallback == null)
      return;

    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        mCallback.onLanguageDownloadCanceled(language);
      }
    });
  }

  @Override
  public void onLanguageDownloadError(final Language language, final ResourceManagerThrowable exception) throws RemoteException
  {
    if (DBG) Log.w(TAG, "onLanguageDownloadError " + language.getLanguageKey() + " exception " + exception);
    if (mCallback == null)
      return;

    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        mCallback.onLanguageDownloadError(language, exception);
      }
    });
  }

  @Override
  public void onRemoveCallback(final Language language) throws RemoteException
  {
    if (DBG) Log.v(TAG, "onRemoveCallback " + language);
    if (mCallback == null)
      return;

    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // onRemoveCallback is queued on the same handler as the other events, so it runs after any
        // event that was posted earlier.
        mCallback.onRemoveCallback(language);
      }
    });
  }
}
