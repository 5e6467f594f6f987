/*
 * Generates page thumbnails on a shared, bounded thread pool while keeping at most one queued or
 * running task per page. start records the page in a static pending set, and only the caller that
 * adds it launches a task. The key leaves the set when the task posts its result on the main
 * thread or when the pool rejects it. The work itself runs in doInBackground through the document
 * controller, using a view transform built from the given densities.
 */
package com.evtatec.nebo.dms;

import android.os.AsyncTask;
import android.util.Log;

import com.evtatec.atk.core.ViewTransform;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.PageKey;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThumbnailBackgroundTask extends AsyncTask<Void, Void, Void>
{
    private static final String TAG = "ThumbnailBackgroundTask";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // Between 2 and 4 core threads, one less than the CPU count when possible
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With 8 CPUs this gives 4 core threads and up to 17 threads; extra threads start only once
     * the 1000-slot queue below is full.
     */
    private static final int MAXIMUM_POOL_SIZE = 2 * CPU_COUNT + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ThreadFactory sThreadFactory = new ThreadFactory()
    {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r)
        {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(1000);
    private static final Executor BIG_THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        // Lets even core threads exit after 30 idle seconds, so the pool holds no threads while no
        // thumbnails are pending.
        tpe.allowCoreThreadTimeOut(true);
        BIG_THREAD_POOL_EXECUTOR = tpe;
    }


    private final PageKey mPageKey;
    private final DocumentController mDocumentController;
    private final float mXdpi;
    private final float mYdpi;

    private static final Set<PageKey> mPending = new HashSet<>();


    public static boolean start(DocumentController documentController, PageKey pageKey, float xdpi, float ydpi)
    {
        boolean readyToGo;
        synchronized (mPending) {
            // add returns false when the page is already pending, so a duplicate request returns
            // false without starting a task.
            readyToGo = mPending.add(pageKey);
        }
        if (readyToGo) {
            final ThumbnailBackgroundTask task = new ThumbnailBackgroundTask(documentController, pageKey, xdpi, ydpi);
            // Rejection happens when 1000 tasks are queued and every thread is busy; the key is
            // then removed so a later call can retry.
            if (!task.execute()) {
                synchronized (mPending) {
                    mPending.remove(pageKey);
                }
                readyToGo = false;
            }
        }
        return readyToGo;
    }

    private ThumbnailBackgroundTask(DocumentController documentController, PageKey pageKey, float xdpi, float ydpi)
    {
        mPageKey = pageKey;
        mDocumentController = documentController;
        mXdpi = xdpi;
        mYdpi = ydpi;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        if (isCancelled() || mPageKey == null) {
            return null;
        }

        ViewTransform transform = new ViewTransform(mXdpi, mYdpi);
        try {
            // A false result is only logged; the method still returns normally and the page is
            // released from pending in onPostExecute.
            if (!mDocumentController.createThumbnail(mPageKey, transform, false)) {
                Log.e(TAG, "Thumbnail generation not triggered " + mPageKey);
            }
        }
        finally {
            // Frees the transform whether or not createThumbnail throws.
            transform.delete();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void param)
    {
        synchronized (mPending) {
            mPending.remove(mPageKey);
        }
        super.onPostExecute(param);
    }

    boolean execute()
    {
        try {
            executeOnExecutor(BIG_THREAD_POOL_EXECUTOR);
            return true;
        }
        catch (RejectedExecutionException ree) {
            Log.e(TAG, "Too many thumbnails", ree);
            return false;
        }
    }
}
