package com.evtatec.atk.resourcemanager.internal.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * This class is basically a {@link ServiceConnection} whose binder can be awaited with
 * {@link #waitForBinder()}, which blocks until {@link #onServiceConnected(ComponentName, IBinder)}
 * is called.
 */
public class BlockingServiceConnection implements ServiceConnection {

    private final Object mLock = new Object();
    private boolean mConnected;
    private IBinder mBinder;

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        synchronized (mLock) {
            mConnected = true;
            mBinder = service;
            // an iBinder has been retrieve, so notify other thread
            mLock.notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        // Leaves mBinder unchanged. Later waitForBinder calls block until onServiceConnected runs
        // again.
        synchronized (mLock) {
            mConnected = false;
        }
    }

    /**
     * This method blocks until the Service connected. If {@link #onServiceConnected(ComponentName,
     * IBinder)} is not executed, this method will block!!!
     *
     * @return the binder or Null
     * @throws InterruptedException if the current thread is interrupted while waiting for another
     *                              one to do his job.
     */
    public IBinder waitForBinder() throws InterruptedException {
        synchronized (mLock) {
            // The loop re-checks after each wake-up, including spurious ones. If the service never
            // connects, the caller blocks until it is interrupted.
            while (!mConnected) {
                mLock.wait();
            }
            return mBinder;
        }
    }
}
