/*
 * A collection dialog for renaming an existing collection. The collection key and a map of
 * existing collection names are stored in the fragment arguments as serialized strings. onCreate
 * restores the key, from saved state if there is any and from the arguments otherwise, and offers
 * it as the initial collection. Pressing save passes the entered name to the Callback.
 */
package com.evtatec.nebo.dms.dialog;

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

public class EditCollectionDialog extends CollectionDialog {
    public static final String TAG = "EditCollectionDialog";
    private final static String COLLECTION_KEY = "COLLECTION_KEY";

    /**
     * The callback is only set through newInstance or setCallback.
     */
    private Callback mCallback;
    private CollectionKey mPreviousCollectionKey;

    @NonNull
    public static EditCollectionDialog newInstance(@NonNull CollectionKey collectionKey, @NonNull Map<CollectionKey, String> collectionsNames, Callback callback) {
        EditCollectionDialog dialog = new EditCollectionDialog();
        Bundle args = new Bundle();
        // The keys are serialized to strings and the result is copied into a HashMap, so the map
        // can be stored in the Bundle as a Serializable.
        args.putSerializable("EXISTING_COLLECTIONS_KEY", new HashMap<>(
                CollectionsKt.associate(collectionsNames.entrySet(),
                        entry -> new Pair<>(entry.getKey().serialize(), entry.getValue()))
        ));
        // The edited collection's key is stored under the same name that onCreate and
        // onSaveInstanceState use.
        args.putString(COLLECTION_KEY, collectionKey.serialize());
        dialog.setArguments(args);
        dialog.setCallback(callback);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String previousCollectionKeyValue;
        // The saved state takes precedence over the arguments when the fragment is recreated.
        if (savedInstanceState != null) {
            previousCollectionKeyValue = savedInstanceState.getString(COLLECTION_KEY);
        } else {
            previousCollectionKeyValue = getArguments().getString(COLLECTION_KEY);
        }
        // If neither source has a key, mPreviousCollectionKey stays null.
        if (previousCollectionKeyValue != null) {
            mPreviousCollectionKey = CollectionKey.deserialize(previousCollectionKeyValue);
        }
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.dialog_editCollectionTitle);
    }

    @Override
    boolean isCollectionExisting(String name) {
        // Whatever the name, it is never reported as existing.
        return false;
    }

    @Override
    protected CollectionKey getInitialCollectionKey() {
        return mPreviousCollectionKey;
    }

    @Override
    protected void configurePositiveButton(@NonNull AlertDialog.Builder builder) {
        builder.setPositiveButton(R.string.action_save_collection,
                (dialog, i) -> {
                    // The button does nothing beyond closing the dialog if no callback was set.
                    if (mCallback != null) {
                        mCallback.onEditCollectionRequested(getCollectionName());
                    }
                });
    }

    @Override
    protected void configureNegativeButton(@NonNull AlertDialog.Builder builder) {
        builder.setNegativeButton(R.string.action_cancel_notebook, null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written back under COLLECTION_KEY so that onCreate can restore it after
        // recreation.
        outState.putString(COLLECTION_KEY, mPreviousCollectionKey.serialize());
    }

    public interface Callback {
        void onEditCollectionRequested(String collectionName);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
