/*
 * Shapes a notebook row for a notebook that cannot be read. The cover uses the unreadable state
 * and invalid-notebook colors. The details line shows an unreadable-notebook message in the error
 * color. Editing, opening, syncing and page drops are turned off, and the search count and
 * language pill are hidden. The unactivated background uses the regular unselected color, so only
 * the activated background takes the invalid color.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.core.model.NotebookModel;

import java.util.Map;

class NotebookUIInvalid extends NotebookUI {

    NotebookUIInvalid(@NonNull NotebookModel model,
                              @NonNull Map<String, OngoingProgress> ongoingProgresses,
                              boolean isPageDragging, boolean isDraggedPageDifferentLanguage,
                              boolean isFlowingModeEnabled) {
        super(model, ongoingProgresses, isPageDragging, isDraggedPageDifferentLanguage, isFlowingModeEnabled);
    }

    @Override
    int[] getCover() {
        return NotebookStates.getState(NotebookStates.State.STATE_SET_UNREADABLE);
    }

    @Override
    int getCoverColor(@NonNull Context context) {
        return ResourcesCompat.getColor(context.getResources(), R.color.colorInvalidNotebookCover, context.getTheme());
    }

    @Override
    int getActivatedColorValue(@NonNull Context context) {
        return ResourcesCompat.getColor(context.getResources(), R.color.colorInvalidNotebookBackgroundSelected, context.getTheme());
    }

    @Override
    int getUnactivatedColorValue(@NonNull Context context) {
        return ResourcesCompat.getColor(context.getResources(), R.color.colorNotebookBackgroundUnselected, context.getTheme());
    }

    @Override
    String getDetailsText(@NonNull Context context) {
        return context.getResources().getString(R.string.unreadable_notebook);
    }

    @Override
    ColorStateList getDetailsTextColor(@NonNull Context context) {
        // Wraps a single color with no state-specific entries, so the text keeps the error color
        // in every view state.
        return ColorStateList.valueOf(getErrorColor(context));
    }

    @Override
    boolean isEditable() {
        return false;
    }

    @Override
    boolean isOpenable() {
        // Unlike the cloud-only form, this one also turns off opening and syncing, while export
        // stays as NotebookUI defines it.
        return false;
    }

    @Override
    boolean isSyncable() {
        return false;
    }

    @Override
    boolean isPageDroppable() {
        return false;
    }

    @Override
    boolean isSearchCountVisible() {
        return false;
    }

    @Override
    boolean isLanguagePillVisible() {
        return false;
    }
}
