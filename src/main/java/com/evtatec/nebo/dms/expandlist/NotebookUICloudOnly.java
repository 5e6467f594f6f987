/*
 * Shapes a notebook row for NotebookUI's cloud-only form. The cover uses the to-download state
 * with the invalid-notebook cover color and activated background, and the standard unselected
 * background. Editing, page drops, export, the language pill and the search count are switched
 * off. Opening, syncing and the details text stay as NotebookUI defines them.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.core.model.NotebookModel;

import java.util.Map;

class NotebookUICloudOnly extends NotebookUI {

    NotebookUICloudOnly(@NonNull NotebookModel model,
                        @NonNull Map<String, OngoingProgress> ongoingProgresses,
                        boolean isPageDragging, boolean isDraggedPageDifferentLanguage,
                        boolean isFlowingModeEnabled) {
        super(model, ongoingProgresses, isPageDragging, isDraggedPageDifferentLanguage, isFlowingModeEnabled);
    }

    @Override
    int[] getCover() {
        // Marks only the to-download attribute as set among the twelve notebook states.
        return NotebookStates.getState(NotebookStates.State.STATE_SET_TODOWNLOAD);
    }

    @Override
    int getCoverColor(@NonNull Context context) {
        return ResourcesCompat.getColor(context.getResources(), R.color.colorInvalidNotebookCover, context.getTheme());
    }

    @Override
    int getActivatedColorValue(@NonNull Context context) {
        return ResourcesCompat.getColor(context.getResources(), R.color.colorInvalidNotebookBackgroundSelected, context.getTheme());
    }

    /**
     * Same unselected color that the invalid and too-recent forms return.
     */
    @Override
    int getUnactivatedColorValue(@NonNull Context context) {
        return ResourcesCompat.getColor(context.getResources(), R.color.colorNotebookBackgroundUnselected, context.getTheme());
    }

    @Override
    boolean isEditable() {
        return false;
    }

    @Override
    boolean isPageDroppable() {
        return false;
    }

    @Override
    boolean isLanguagePillVisible() {
        return false;
    }

    @Override
    boolean isSearchCountVisible() {
        return false;
    }

    @Override
    boolean isExportable() {
        return false;
    }

}
