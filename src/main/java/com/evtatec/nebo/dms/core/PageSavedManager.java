/*
 * Handles the core's page-saved event. It first asks the owner, through Callback, to reload the
 * page, and only then tells each registered listener that the page was saved.
 */
package com.evtatec.nebo.dms.core;

import androidx.annotation.NonNull;

import com.evtatec.snt.core.IPageSaveListener;
import com.evtatec.snt.core.PageKey;

import java.util.ArrayList;
import java.util.List;

public class PageSavedManager implements IPageSaveListener {
    interface Callback {

        void reloadPage(PageKey pageKey);
    }

    public interface PageSavedListener {
        void onPageSaved(PageKey pageKey);
    }

    private Callback mCallback;
    private List<PageSavedListener> mPageSavedListeners = new ArrayList<>();

    PageSavedManager(Callback callback) {
        mCallback = callback;
    }

    // region Listeners

    public void addPageSavedListener(@NonNull PageSavedListener listener) {
        mPageSavedListeners.add(listener);
    }

    public void removePageSavedListener(@NonNull PageSavedListener listener) {
        mPageSavedListeners.remove(listener);
    }

    // endregion

    // region IPageSaveListener

    @Override
    public void pageSaved(PageKey pageKey) {
        // The reload runs before any listener is notified, so listeners that react to the save
        // already see the reloaded page.
        mCallback.reloadPage(pageKey);
        for (PageSavedListener listener : mPageSavedListeners) {
            listener.onPageSaved(pageKey);
        }
    }

    // endregion
}
