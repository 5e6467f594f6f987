/*
 * Wraps a bound remote resource-manager service so clients can call it directly or through pending
 * results. The constructor blocks until the binder arrives, then registers one global callback
 * proxy and keeps the id it returns. Every download, and the final cleanup, is tagged with that
 * id. Pending results add and remove themselves through the shared handler. disconnect cancels
 * those results, unregisters the proxy, clears leftover progress callbacks and unbinds. The
 * synchronous calls catch RemoteException, log it and return null, an empty list or nothing.
 */
package com.evtatec.atk.resourcemanager;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.evtatec.atk.resourcemanager.callback.DownloadCallback;
import com.evtatec.atk.resourcemanager.internal.connection.BlockingServiceConnection;
import com.evtatec.atk.resourcemanager.internal.proxy.DownloadCallbackProxy;
import com.evtatec.atk.resourcemanager.internal.proxy.GlobalDownloadCallbackProxy;
import com.evtatec.atk.resourcemanager.internal.task.PendingProgressResultBase;
import com.evtatec.atk.resourcemanager.internal.task.PendingResultBase;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.task.PendingProgressResult;
import com.evtatec.atk.resourcemanager.task.PendingResult;

import java.util.ArrayList;
import java.util.List;

public class ResourceManagerConnection
{

  private static final String TAG = LogUtil.makeLogTag("ResourceManagerConnection");

  private static final boolean DBG = true;

  /**
   * The Service connected to.
   */
  private final ResourceManagerApi                              mService;

  /**
   * List of {@link PendingResult} that still run and need to be aborted on disconnection
   */
  private final List<PendingResult<?>>                          mPendingResults;

  /**
   * The callback proxy registered with the service
   */
  private GlobalDownloadCallbackProxy                           mResourceManagerDownloadCallbacksProxy;

  /**
   * Id registered to be used as a key for downloadCallbacks
   */
  private int                                                   mDownloadCallbackID;


  private ServiceConnection                                     mConnection;


  /**
   * Handler passed to each PendingProgressResultBase. It keeps mPendingResults in step with live
   * results so cancelPendingResults can reach them on disconnect.
   */
  private final PendingResultBase.PendingResultHandler mPendingResultHandler =
      new PendingResultBase.PendingResultHandler()
      {
        @Override
        public void registerPendingResult( final PendingResult<?> pPendingResult )
        {
          mPendingResults.add( pPendingResult );
        }

        @Override
        public void unregisterPendingResult( final PendingResult<?> pPendingResult )
        {
          mPendingResults.remove( pPendingResult );
        }

        @Override
        public void onOrfanException( final Throwable pThrowable )
        {
          // Errors with no caller left to receive them are only logged.
          Log.e( TAG, pThrowable.getMessage(), pThrowable );
        }
      };

  /**
   * waitForBinder blocks and may throw InterruptedException. asInterface must run before
   * registerCallback, because the proxy is registered on that interface. If registerCallback
   * throws RemoteException, no connection object is returned.
   */
  public ResourceManagerConnection(BlockingServiceConnection pServiceConnection,
      GlobalDownloadCallbackProxy pGlobalDownloadCallbackProxy) throws InterruptedException, RemoteException
  {
    mConnection = pServiceConnection;
    mResourceManagerDownloadCallbacksProxy = pGlobalDownloadCallbackProxy;
    mService =
        ResourceManagerApi.Stub.asInterface( pServiceConnection.waitForBinder() );
    mDownloadCallbackID = mService.registerCallback( mResourceManagerDownloadCallbacksProxy );
    mPendingResults = new ArrayList<PendingResult<?>>();
  }

  /**
   * Disconnects the Service
   */
  public void disconnect(Context pContext)
  {
    Log.i( TAG, "disconnect" );
    // Pending results are cancelled first, while the service is still bound and the callback id is
    // still registered.
    cancelPendingResults();
    try
    {
      mService.unregisterCallback( mDownloadCallbackID );
    }
    catch( final RemoteException re )
    {
      Log.e( TAG, "Error while unregistering callbacks", re );
    }

    // This runs after unregistering and still uses mDownloadCallbackID, so that field must stay
    // set until here.
    clearPendingProgressCallbacks();
    pContext.unbindService(mConnection);
    mConnection = null ;
    mResourceManagerDownloadCallbacksProxy = null ;
  }

  private void cancelPendingResults()
  {
    for( final PendingResult<?> pendingResult : mPendingResults )
    {
      pendingResult.cancel();
    }
    mPendingResults.clear();
  }

  public Language deleteLanguage( final Language pLanguage )
  {
    Log.i( TAG, "deleteLanguage (" + pLanguage.getLanguageKey() + ")" );
    try
    {
      // The deletion is followed by a fresh read of the language, so the caller gets the service's
      // updated state. If either call fails, null is returned.
      mService.deleteLanguage( pLanguage );
      return mService.updateLanguage( pLanguage );
    }
    catch( final RemoteException re )
    {
      Log.e( TAG, "Error while deleting language from service " + pLanguage, re );
    }
    return null;
  }

  public List<String> getConfPaths()
  {
    Log.i( TAG, "getConfPaths" );
    // The list is returned only when the remote call fails, giving callers an empty list instead
    // of null.
    final List<String> list = new ArrayList<String>();
    try
    {
      return mService.getConfPaths();
    }
    catch( final RemoteException re )
    {
      Log.e( TAG, "Error while getting conf paths from service", re );
    }
    return list;
  }

  public String updateLanguageList()
  {
    Log.i( TAG, "updateLanguageList" );
    try
    {
      return mService.updateLanguageList();
    }
    catch( final RemoteException re )
    {
      Log.e( TAG, "Error while updating language list from service", re );
    }
    return null;
  }

  public PendingProgressResult<Language> downloadLanguage( final Language pLanguage )
  {
    Log.i( TAG, "downloadLanguage " + pLanguage.getLanguageKey() );
    
    // Returns at once. The download starts only when the pending result runs get(), which blocks
    // until a final callback arrives.
    return new PendingProgressResultBase<Language>( mPendingResultHandler )
    {
      // Blocks until the download callback reports a final status
      @Override
      protected Language get() throws Exception
      {
        // The monitor is shared between the thread blocked in get() and the thread delivering
        // callbacks. Each final callback sets its status under the lock and wakes the waiter.
        final Waiter lock = new Waiter();
        lock.mStatus = Waiter.WAITING;
        final DownloadCallback callback = new DownloadCallback()
        {          
          @Override
          public void onLanguageDownloadSuccess(Language pLanguage)
          {
            synchronized(lock)
            {
              lock.mStatus = Waiter.SUCCESS;                      
              lock.notifyAll();
            }
          }
          
          @Override
          public void onLanguageDownloadProgress(Language pLanguage, int pValue, int pCompareTo)
          {
            // Progress reports are forwarded without touching the lock, so the wait goes on.
            notifyProgress(pLanguage, pValue, pCompareTo);
          }
          
          @Override
          public void onLanguageDownloadCanceled(Language pLanguage)
          {
            synchronized(lock)
            {
              lock.mStatus = Waiter.CANCEL;                      
              lock.notifyAll();
            }
          }
          
          @Override
          public void onLanguageDownloadError(Language pLanguage, Throwable pThrowable)
          {
            // The error is reported to the pending result before the status becomes ERROR. get()
            // then returns null.
            onFailure( pThrowable );
            synchronized(lock)
            {
              lock.mStatus = Waiter.ERROR;                      
              lock.notifyAll();
            }
          }
          
          @Override
          public void onRemoveCallback(Language pLanguage)
          {
            synchronized(lock)
            {
              // Removal of the callback also ends the wait; get() then returns null.
              lock.mStatus = Waiter.TERMINATE;          
              lock.notifyAll();
            }
          }
        };
        // The local callback is wrapped in a proxy for the remote service and tagged with this
        // connection's callback id.
        mService.download( pLanguage, new DownloadCallbackProxy( callback ), mDownloadCallbackID );
        synchronized (lock)
        {
          // The status is checked under the lock. If a callback has already fired before the wait,
          // the status is no longer WAITING and the loop exits at once. The loop also covers
          // spurious wakeups.
          while(lock.mStatus == Waiter.WAITING)
          {
            lock.wait();
          }
        }
        // Only SUCCESS reads the language back from the service. ERROR, CANCEL and TERMINATE all
        // return null.
        if(lock.mStatus==Waiter.SUCCESS)
        {
          return mService.updateLanguage( pLanguage );
        }
        else
        {
          return null;
        }
      }
    };

  }

  public void cancelDownload( final Language pLanguage )
  {
    Log.i( TAG, "cancelDownload " + pLanguage );
    try
    {
      mService.cancelDownload( pLanguage );
    }
    catch( final RemoteException re )
    {
      Log.e( TAG, "Error while cancelling download from service " + pLanguage, re );
    }
  }

  public List<Language> getDownloadingLanguages()
  {
    Log.i( TAG, "getDownloadingLanguages" );
    try
    {
      return mService.getCurrentDownloads();
    }
    catch( final RemoteException re )
    {
      Log.e( TAG, "Error while getting current downloads from service", re );
    }
    // On failure the caller gets an empty list instead of null.
    return new ArrayList<Language>();
  }

  public void setExtraRemoteServerUri( final String pUri )
  {
    Log.i( TAG, "setExtraRemoteServerUri " + pUri );
    try
    {
      mService.setExtraRemoteUri( pUri );
    }
    catch( final RemoteException re )
    {
      Log.e( TAG, "Error while setting extra remote server uri from service", re );
    }
  }

  private void clearPendingProgressCallbacks()
  {
    Log.i( TAG, "clearPendingProgressCallbacks : clearing remaining callbacks #" + mDownloadCallbackID );
    try
    {
      // Asks the service to drop any progress callbacks still tied to this connection's id.
      mService.clearPendingProgressCallbacks( mDownloadCallbackID );
    }
    catch( final RemoteException re )
    {
      Log.e( TAG, "Error while clearing remaining PendingProgressResult callbacks from service", re );
    }
  }
  
  /**
   * Mutable status holder that also serves as the monitor for one download. WAITING is the only
   * non-final state; the other four constants each end the wait in get().
   */
  static class Waiter
  {
    final static int WAITING = -1;
    final static int SUCCESS = 0 ;
    final static int ERROR = 1;
    final static int CANCEL = 2;
    final static int TERMINATE = 3;

    int              mStatus;
  }
}
