/*
 * A collection dialog for creating a new collection. newInstance stores the existing collection
 * names in the arguments, keyed by serialized collection key, and the dialog starts with no
 * initial collection. Pressing create passes the entered name to the Callback. The callback is
 * released once the dialog is dismissed.
 */
package com.evtatec.nebo.dms.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evtatec.nebo.dms.R;
import com.evtatec.snt.core.CollectionKey;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public class NewCollectionDialog extends CollectionDialog {
    public interface Callback {
        void onNewCollectionRequested(String collectionName);
    }

    public static final String TAG = "NewCollectionDialog";
    private Callback mCallback;

    @NonNull
    public static NewCollectionDialog newInstance(@NonNull Map<CollectionKey, String> collectionsNames, Callback callback) {
        NewCollectionDialog dialog = new NewCollectionDialog();
        Bundle args = new Bundle();
        // The keys are serialized to strings and the result is copied into a HashMap, so the map
        // can be stored in the Bundle as a Serializable.
        args.putSerializable("EXISTING_COLLECTIONS_KEY", new HashMap<>(
                CollectionsKt.associate(collectionsNames.entrySet(),
                        entry -> new Pair<>(entry.getKey().serialize(), entry.getValue()))
        ));
        dialog.setArguments(args);
        dialog.setCallback(callback);
        return dialog;
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.dialog_newCollectionTitle);
    }

    @Nullable
    @Override
    protected CollectionKey getInitialCollectionKey() {
        // There is no starting collection, since the collection does not exist yet.
        return null;
    }

    @Override
    protected void configurePositiveButton(@NonNull AlertDialog.Builder builder) {
        builder.setPositiveButton(R.string.action_create_collection,
                (dialog, i) -> {
                    // Without a callback, the create button only closes the dialog.
                    if (mCallback != null) {
                        mCallback.onNewCollectionRequested(getCollectionName());
                    }
                });
    }

    @Override
    protected void configureNegativeButton(@NonNull AlertDialog.Builder builder) {
        // A null click listener lets the button simply close the dialog.
        builder.setNegativeButton(R.string.action_cancel_notebook, null);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback is cleared before the base dismissal runs, so the dialog no longer holds a
        // reference to its caller after closing.
        mCallback = null;
        super.onDismiss(dialog);
    }
}
