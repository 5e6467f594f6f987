/*
 * Shapes a notebook row whose language is missing. The cover uses the language-missing up-to-date
 * state, opening and the search count are off, and the language is never reported as condensed.
 * The details line and the language pill react to a language download and to a page being dragged.
 * Cover and background colors and the other flags come from NotebookUI.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.evtatec.edit_languages.LanguageNameHelper;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.core.model.NotebookModel;

import java.util.Map;

class NotebookUILanguageMissing extends NotebookUI{

    NotebookUILanguageMissing(@NonNull NotebookModel model,
                          @NonNull Map<String, OngoingProgress> ongoingProgresses,
                          boolean isPageDragging, boolean isDraggedPageDifferentLanguage,
                          boolean isFlowingModeEnabled) {
        super(model, ongoingProgresses, isPageDragging, isDraggedPageDifferentLanguage, isFlowingModeEnabled);
    }

    @Override
    int[] getCover() {
        return NotebookStates.getState(NotebookStates.State.STATE_SET_LANGUAGE_MISSING_UPTODATE);
    }

    @Override
    String getDetailsText(@NonNull Context context) {
        // Checks run in order. A language download in progress takes precedence over a drag, a
        // different-language drag over simple mode, and the plain missing-language message is the
        // fallback.
        if (mIsLanguageDownloading) {
            // While the download is pending, no byte counts exist, so the line is empty. Once it
            // runs, progress and max are formatted, downloaded size first and total second, so 500
            // of 2000 bytes fills the two placeholders in that order.
            if (!mOnGoingProgress.isPending()) {
                String mTotalSize = CommonUtils.getHumanReadableByteCount(mOnGoingProgress.getMax(), false);
                String mDownloadedSize = CommonUtils.getHumanReadableByteCount(mOnGoingProgress.getProgress(), false);
                return context.getResources().getString(R.string.notebook_view_holder_details_downloading,
                        mDownloadedSize, mTotalSize);
            }
            return "";
        } else if (isPageDragging() && isDraggedPageDifferentLanguage()) {
            return context.getString(R.string.notebook_view_holder_details_drag_diff_language);
        } else if (mIsSimpleMode) {
            return context.getResources().getString(R.string.missing_language_simple);
        }
        return context.getResources().getString(R.string.missing_language);
    }

    @Override
    ColorStateList getDetailsTextColor(@NonNull Context context) {
        // isPageDroppable is not overridden here, so whether a drag shows the error color depends
        // on NotebookUI.
        if (isPageDragging() && !isPageDroppable()) {
            return ColorStateList.valueOf(getErrorColor(context));
        } else {
            return getDefaultDetailsTextColor(context);
        }
    }

    @Override
    int getLanguagePillTextColor(@NonNull Context context) {
        // The pill turns red only while a different-language page is dragged and no sync is
        // running, queued or ending. getLanguagePillBackground uses the same test, so the two must
        // change together.
        if (isPageDragging() && isDraggedPageDifferentLanguage() &&
                !mIsSyncing && !mIsSyncQueueing && !mIsSyncEnding) {
            return getErrorColor(context);
        }
        return ResourcesCompat.getColor(context.getResources(), R.color.languagePillBackground, context.getTheme());
    }

    @Override
    Drawable getLanguagePillBackground(@NonNull Context context) {
        int pillId = R.drawable.smallpill_background_off;
        if (isPageDragging() && isDraggedPageDifferentLanguage() &&
                !mIsSyncing && !mIsSyncQueueing && !mIsSyncEnding) {
            pillId = R.drawable.smallpill_background_off_red;
        }
        return ResourcesCompat.getDrawable(context.getResources(), pillId, context.getTheme());
    }

    @Override
    boolean isSearchCountVisible() {
        return false;
    }

    @Override
    boolean isOpenable() {
        return false;
    }

    @Override
    boolean isLanguageCondensed(@NonNull LanguageNameHelper languageNameHelper) {
        // Returns false without consulting the helper.
        return false;
    }
}
