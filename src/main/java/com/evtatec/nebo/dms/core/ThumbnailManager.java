/*
 * Passes thumbnail-created events from the core to the registered listeners. It also starts
 * thumbnail generation and looks up thumbnail paths through the DocumentController that the
 * Callback supplies. The controller is fetched again on each call, so no controller is held
 * between calls.
 */
package com.evtatec.nebo.dms.core;

import androidx.annotation.NonNull;

import com.evtatec.nebo.dms.ThumbnailBackgroundTask;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.IThumbnailerNotificationListener;
import com.evtatec.snt.core.PageKey;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailManager implements IThumbnailerNotificationListener {
    public interface ThumbnailListener {
        /**
         * Each listener gets the path and the updateFiles flag unchanged.
         */
        void onThumbnailCreated(PageKey pageKey, String path, boolean updateFiles);
    }

    interface Callback {
        DocumentController getDocumentController();
    }

    private Callback mCallback;
    private List<ThumbnailListener> mThumbnailListeners = new ArrayList<>();

    ThumbnailManager(Callback callback) {
        mCallback = callback;
    }

    // region Listeners

    public void addThumbnailListener(@NonNull ThumbnailListener listener) {
        mThumbnailListeners.add(listener);
    }

    public void removeThumbnailListener(@NonNull ThumbnailListener listener) {
        mThumbnailListeners.remove(listener);
    }

    // endregion

    // region IThumbnailerNotificationListener

    @Override
    public void thumbnailCreated(PageKey pageKey, String path, boolean updateFiles) {
        // Listeners are called in the order they were added.
        for (ThumbnailListener listener : mThumbnailListeners) {
            listener.onThumbnailCreated(pageKey, path, updateFiles);
        }
    }

    // endregion

    // region Actions

    public void requestThumbnail(@NonNull PageKey pageKey, float docWidth, float docHeight) {
        // Generation runs as a background task, and its result comes back later through
        // thumbnailCreated.
        ThumbnailBackgroundTask.start(mCallback.getDocumentController(), pageKey, docWidth, docHeight);
    }

    /**
     * Returns whatever path the controller reports for this page and size.
     */
    public String getThumbnailPath(@NonNull PageKey pageKey, long width, long height) {
        return mCallback.getDocumentController().thumbnailPath(pageKey, width, height);
    }

    public void cleanOldThumbnails() {
    }

    // endregion
}
