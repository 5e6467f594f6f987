/*
 * Receives the core's page-corruption events and passes them on to the registered listeners. When
 * a page is tagged, the Callback looks the page up so that forbidden pages are reported separately
 * from corrupted ones. Untagging goes to every listener as onPageUncorrupted, and metadata fixes
 * are ignored.
 */
package com.evtatec.nebo.dms.core;

import com.evtatec.nebo.dms.core.model.PageModel;
import com.evtatec.snt.core.IDocumentCorruptedPageListener;
import com.evtatec.snt.core.PageKey;

import java.util.ArrayList;
import java.util.List;

public class PageCorruptedManager implements IDocumentCorruptedPageListener {

    public interface PageCorruptedListener {
        void onPageCorrupted(PageKey key);

        void onPageForbidden(PageKey key);

        void onPageUncorrupted(PageKey key);
    }

    private Callback mCallback;
    private List<PageCorruptedListener> mPageCorruptedListeners = new ArrayList<>();

    /**
     * The callback is only used to look up a page when it gets tagged. A callback that is not yet
     * ready is never queried while no listener is registered.
     */
    PageCorruptedManager(Callback callback) {
        mCallback = callback;
    }

    // region Listeners

    public void addPageCorruptedListener(PageCorruptedListener listener) {
        mPageCorruptedListeners.add(listener);
    }

    public void removePageCorruptedListener(PageCorruptedListener listener) {
        mPageCorruptedListeners.remove(listener);
    }

    // endregion

    // region IDocumentCorruptedPageListener

    @Override
    public void didFixPageMetadata() {
        // Do nothing
    }

    @Override
    public void didTagPageCorrupted(PageKey pageKey) {
        // With no listeners the page lookup is skipped entirely.
        if (mPageCorruptedListeners == null || mPageCorruptedListeners.isEmpty()) {
            return;
        }
        PageModel pageModel = mCallback.getPage(pageKey);
        // A page the callback cannot find counts as corrupted rather than forbidden.
        boolean isForbidden = pageModel != null ? pageModel.isForbidden() : false;
        for (PageCorruptedListener listener : mPageCorruptedListeners) {
            // The forbidden flag is read once before the loop, so every listener gets the same
            // event for this page.
            if (isForbidden) {
                listener.onPageForbidden(pageKey);
            } else {
                listener.onPageCorrupted(pageKey);
            }
        }
    }

    @Override
    public void didUnTagPageCorrupted(PageKey pageKey) {
        if (mPageCorruptedListeners == null || mPageCorruptedListeners.isEmpty()) {
            return;
        }
        for (PageCorruptedListener listener : mPageCorruptedListeners) {
            listener.onPageUncorrupted(pageKey);
        }
    }

    //endregion

    public interface Callback {
        PageModel getPage(PageKey pageKey);
    }
}
