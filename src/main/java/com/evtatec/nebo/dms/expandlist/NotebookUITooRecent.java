/*
 * Shapes a notebook row for a notebook that needs a newer app version. The cover uses the error
 * state with invalid-notebook colors, and the details line asks for an app update. Editing,
 * opening, syncing and page drops are disabled, and the search count and language pill are hidden.
 * Unlike the invalid form, the details text color is not overridden, so it comes from NotebookUI.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.core.model.NotebookModel;

import java.util.Map;

class NotebookUITooRecent extends NotebookUI {

    NotebookUITooRecent(@NonNull NotebookModel model,
                                @NonNull Map<String, OngoingProgress> ongoingProgresses,
                                boolean isPageDragging, boolean isDraggedPageDifferentLanguage,
                                boolean isFlowingModeEnabled) {
        super(model, ongoingProgresses, isPageDragging, isDraggedPageDifferentLanguage, isFlowingModeEnabled);
    }

    @Override
    int[] getCover() {
        // Marks only the error attribute among the twelve notebook states; the unreadable form
        // uses a separate attribute.
        return NotebookStates.getState(NotebookStates.State.STATE_SET_ERROR);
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
        return context.getResources().getString(R.string.app_update_required);
    }

    @Override
    boolean isEditable() {
        return false;
    }

    @Override
    boolean isOpenable() {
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
