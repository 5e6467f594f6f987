/*
 * The class gets the ResourceManager the application supplies and wraps its language operations as
 * pending results. Being connected means mManager is non-null. Every operation goes through
 * requireManager, which throws IllegalStateException before connect or after disconnect. The
 * mCallbacks list outlives connections and is replayed onto each manager obtained. Each pending
 * result gets mPendingResultHandler, whose register and unregister calls keep mPendingResults, so
 * disconnect can cancel whatever is still listed.
 */
package com.evtatec.atk.resourcemanager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtatec.atk.resourcemanager.internal.task.PendingProgressResultBase;
import com.evtatec.atk.resourcemanager.internal.task.PendingResultBase;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.task.PendingProgressResult;
import com.evtatec.atk.resourcemanager.task.PendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process client of the resource manager: it reaches the application's {@link ResourceManager}
 * (the application is a {@link ResourceManager.Provider}, e.g. over {@link ResourceManagerImpl}).
 * Global download callbacks added before {@link #connect(ConnectionCallbacks)} are registered once
 * connected; {@link #disconnect()} removes them and cancels the results still pending.
 */
public class ResourceManagerClient
{
  private static final String TAG = LogUtil.makeLogTag("ResourceManagerClient");

  private final Context mContext;

  /**
   * Null while disconnected. It is read and written only under this object's monitor.
   */
  private ResourceManager mManager;

  /**
   * It is guarded by the object's monitor and kept across disconnects. Duplicates are allowed.
   */
  private final List<GlobalDownloadsCallback> mCallbacks = new ArrayList<>();

  /**
   * It is guarded by its own monitor rather than the client's.
   */
  private final List<PendingResult<?>> mPendingResults = new ArrayList<>();

  private final PendingResultBase.PendingResultHandler mPendingResultHandler =
      new PendingResultBase.PendingResultHandler()
      {
        @Override
        public void onOrfanException(Throwable throwable)
        {
          Log.e(TAG, throwable.getMessage(), throwable);
        }

        @Override
        public void registerPendingResult(PendingResult<?> pendingResult)
        {
          synchronized (mPendingResults)
          {
            mPendingResults.add(pendingResult);
          }
        }

        @Override
        public void unregisterPendingResult(PendingResult<?> pendingResult)
        {
          synchronized (mPendingResults)
          {
            mPendingResults.remove(pendingResult);
          }
        }
      };

  public static class Builder
  {
    private final Context mContext;

    public Builder(@NonNull Context context, @NonNull String packageName)
    {
      // The application context is preferred because connect tests whether mContext is the
      // ResourceManager.Provider.
      mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ResourceManagerClient build()
    {
      return new ResourceManagerClient(mContext);
    }
  }

  private ResourceManagerClient(Context context)
  {
    mContext = context;
  }

  /**
   * Connects to the application's resource manager; the callback is told at once.
   */
  public void connect(@NonNull ConnectionCallbacks callbacks)
  {
    // Failure is reported through the callback rather than thrown, and any earlier manager is left
    // in place.
    if (!(mContext instanceof ResourceManager.Provider))
    {
      callbacks.onConnectionFailed(new IllegalStateException("The application provides no ResourceManager"));
      return;
    }
    synchronized (this)
    {
      mManager = ((ResourceManager.Provider) mContext).provideResourceManager();
      for (GlobalDownloadsCallback callback : mCallbacks)
      {
        mManager.addDownloadsCallback(callback);
      }
    }
    // The callback runs after the lock is released, so it can call back into the client.
    callbacks.onConnected();
  }

  public synchronized boolean isConnected()
  {
    return mManager != null;
  }

  public void disconnect()
  {
    synchronized (mPendingResults)
    {
      for (PendingResult<?> pendingResult : mPendingResults)
      {
        pendingResult.cancel();
      }
      // The list is cleared after the loop, so results that never unregistered don't carry over
      // into a later connection.
      mPendingResults.clear();
    }
    synchronized (this)
    {
      if (mManager != null)
      {
        for (GlobalDownloadsCallback callback : mCallbacks)
        {
          mManager.removeDownloadsCallback(callback);
        }
      }
      // mCallbacks is left as is, so a later connect registers the same callbacks with the new
      // manager.
      mManager = null;
    }
  }

  public synchronized void addGlobalDownloadCallback(@NonNull GlobalDownloadsCallback callback)
  {
    mCallbacks.add(callback);
    if (mManager != null)
    {
      mManager.addDownloadsCallback(callback);
    }
  }

  public synchronized void removeGlobalDownloadCallback(@NonNull GlobalDownloadsCallback callback)
  {
    // ArrayList.remove drops only the first equal entry, so a callback added twice stays listed
    // once.
    mCallbacks.remove(callback);
    if (mManager != null)
    {
      mManager.removeDownloadsCallback(callback);
    }
  }

  /**
   * The configuration paths of the installed languages, in a list the caller may extend.
   */
  public List<String> getConfPaths()
  {
    // The caller gets a copy, so its changes don't reach the manager's list.
    return new ArrayList<>(requireManager().getConfPaths());
  }

  public List<Language> getDownloadingLanguages()
  {
    return new ArrayList<>(requireManager().getCurrentDownloads());
  }

  public void cancelDownload(@NonNull Language language)
  {
    requireManager().cancelDownload(language);
  }

  /**
   * Starts the download of the language; its progress and end reach the global download callbacks.
   */
  public PendingProgressResult<Language> downloadLanguage(@NonNull final Language language)
  {
    // The manager is resolved now, so this throws at once when disconnected. The deferred work
    // keeps using this manager even after a disconnect.
    final ResourceManager manager = requireManager();
    return new PendingProgressResultBase<Language>(mPendingResultHandler)
    {
      @Override
      protected Language get()
      {
        manager.downloadLanguage(language);
        return language;
      }
    };
  }

  public PendingResult<Language> deleteLanguage(@NonNull final Language language)
  {
    final ResourceManager manager = requireManager();
    return new PendingResultBase<Language>(mPendingResultHandler)
    {
      @Override
      protected Language get()
      {
        manager.deleteLanguage(language);
        return language;
      }
    };
  }

  /**
   * Updates the local list of remote languages; the result is the path of the latest list.
   */
  public PendingResult<String> updateLanguageList()
  {
    final ResourceManager manager = requireManager();
    return new PendingResultBase<String>(mPendingResultHandler)
    {
      @Override
      protected String get()
      {
        return manager.updateLanguageList();
      }
    };
  }

  /**
   * This is synchronized so the check and the return see the value that connect and disconnect
   * write.
   */
  private synchronized ResourceManager requireManager()
  {
    if (mManager == null)
    {
      throw new IllegalStateException("ResourceManagerClient is not connected");
    }
    return mManager;
  }
}
