/*
 * Dialog fragment asking the user to rate the app, with rate, stop and later buttons that each
 * report to an optional Callback. The rate button also opens the store when an activity is
 * attached. newInstance sets the callback. show(FragmentManager) adds the dialog under a fixed tag
 * only when no fragment with that tag is present.
 */
package com.evtatec.nebo.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evtatec.nebo.R;
import com.evtatec.nebo.common.utils.PlatformUtils;

public class RatingDialogFragment extends DialogFragment {
    static final String TAG = "RatingDialogFragment";
    /**
     * Static, so the check-then-show in show() is serialized across all instances.
     */
    private static final Object mShowLock = new Object();
    /**
     * Held only in this field and not in the fragment's arguments, so a fragment recreated by the
     * system has none; each button handler checks for null.
     */
    private Callback mCallback;

    public static RatingDialogFragment newInstance(@NonNull Callback callback) {
        final RatingDialogFragment ratingDialog = new RatingDialogFragment();
        ratingDialog.setCallback(callback);
        return ratingDialog;
    }

    void setCallback(@NonNull Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.rating_popup_title)
                .setMessage(R.string.rating_popup_message)
                .setPositiveButton(R.string.rating_popup_rate, (dialog, which) -> {
                    if (getActivity() != null) {
                        PlatformUtils.openPlayStore(getActivity());
                    }
                    if (mCallback != null) {
                        mCallback.onRate();
                    }
                })
                .setNegativeButton(R.string.rating_popup_stop, (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.onStop();
                    }
                })
                .setNeutralButton(R.string.rating_popup_later, (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.onLater();
                    }
                })
                .create();
    }

    public void show(FragmentManager fragmentManager) {
        synchronized (mShowLock) {
            // Skips the dialog if one with this tag is already added. executePendingTransactions
            // commits the add at once, so a second call sees the tag and shows no duplicate.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                try {
                    show(fragmentManager, TAG);
                    fragmentManager.executePendingTransactions();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "Not displaying RatingDialog", e);
                }
            }
        }
    }

    public interface Callback {

        void onRate();

        void onLater();

        void onStop();

    }

}
