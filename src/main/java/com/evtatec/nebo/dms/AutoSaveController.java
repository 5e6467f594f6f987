package com.evtatec.nebo.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.PageKey;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Periodically saves the current page to a temporary location, and can trigger
 * a save in the background.
 */
public class AutoSaveController
{
    private static final String TAG = "AutoSaveController";
    private static final boolean DBG = false;
    /**
     * Milliseconds, used as both the first delay and the period: the first save comes 10 s after
     * launch, then one every 10 s.
     */
    private static final long AUTO_SAVE_PERIOD = 10_000;

    public interface SaveCallback
    {
        void onSaved(DocumentController documentController, PageKey pageKey);
    }

    private DocumentController mDocumentController;
    private PageKey mPageKey;
    private boolean mDoAutoSave;

    private Timer mAutoSaveDaemon;

    public AutoSaveController()
    {

    }

    /**
     * @param documentController the document controller used by the activity
     */
    public synchronized void setDocumentController(DocumentController documentController)
    {
        mDocumentController = documentController;
    }

    /**
     * @return the associated document controller
     */
    public DocumentController getDocumentController()
    {
        return mDocumentController;
    }

    /**
     * @param pageKey the page to save
     */
    public synchronized void setPageKey(PageKey pageKey)
    {
        mPageKey = pageKey;
    }

    /**
     * @return the page key for the currently opened page
     */
    public PageKey getPageKey()
    {
        return mPageKey;
    }

    public void launchAutoSave(SaveCallback callback)
    {
        // Cancelling the old timer first keeps relaunches from leaving two timers saving at once.
        if (mAutoSaveDaemon != null) {
            mAutoSaveDaemon.cancel();
        }
        // A daemon timer thread does not keep the process alive on its own.
        mAutoSaveDaemon = new Timer(true);
        mAutoSaveDaemon.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // Ticks with no page set skip both the save and the callback. A document
                // controller must be set whenever a page key is.
                final DocumentController controller;
                final PageKey key;
                synchronized (AutoSaveController.this) {
                    controller = mDocumentController;
                    key = mPageKey;
                }
                if (key != null) {
                    controller.saveToTemp(key);
                    if (callback != null) {
                        callback.onSaved(controller, key);
                    }
                }
            }
        }, AUTO_SAVE_PERIOD, AUTO_SAVE_PERIOD);
    }

    /**
     * @param isAutoSave   toggle auto-save
     */
    public void setAutoSave(boolean isAutoSave, SaveCallback callback)
    {
        // A timer is launched whenever auto-save is turned on, replacing any current one. Turning
        // it off cancels and drops the current timer.
        if (isAutoSave) {
            launchAutoSave(callback);
        }
        else {
            if (mAutoSaveDaemon != null) {
                mAutoSaveDaemon.cancel();
                mAutoSaveDaemon = null;
            }
        }
        mDoAutoSave = isAutoSave;
    }

    public boolean isAutoSave()
    {
        return mDoAutoSave;
    }

    /**
     * Stops the auto-save daemon without affecting isAutoSave()
     */
    public void stop()
    {
        // The reference is kept, so a later launchAutoSave or setAutoSave cancels it again.
        // Timer.cancel may be called repeatedly.
        if (mAutoSaveDaemon != null) {
            mAutoSaveDaemon.cancel();
        }
    }

    /**
     * Triggers a save on a background thread
     */
    public void saveInBackground(SaveCallback callback)
    {
        // The fields are copied so the background save uses the controller and page current at
        // call time, even if setters change them later.
        DocumentController controller = mDocumentController;
        PageKey key = mPageKey;
        final Runnable runnable = () ->
        {
            if (controller != null) {
                controller.save(key);
            }
            // Runs on the new thread, even with a null controller. The callback must not be null.
            callback.onSaved(controller, key);
        };
        final Thread thread = new Thread(runnable);
        thread.start();
    }
}
