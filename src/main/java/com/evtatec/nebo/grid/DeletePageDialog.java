/*
 * Asks for confirmation before deleting the pages whose keys are passed in the arguments under
 * PAGES_KEYS, and on confirmation hands that same list to the host activity. onAttach stores the
 * activity as the listener before onCreateDialog builds the dialog, so the positive button can
 * call it. The dialog can only be closed through its buttons.
 */
package com.evtatec.nebo.grid;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evtatec.nebo.R;

import java.util.ArrayList;
import java.util.List;

public class DeletePageDialog extends DialogFragment {
    public static final String TAG = "DeletePageDialog";
    public static final String PAGES_KEYS = "PAGES_KEYS";
    /**
     * This is the host activity captured in onAttach, and it stays null until the fragment is
     * attached.
     */
    private DeletePageListener mListener;

    public interface DeletePageListener {
        void onPagesDeleteRequested(List<String> pages);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        if (getActivity() instanceof DeletePageListener) {
            // Keep the DeletePageListener so we can send events to the host
            mListener = (DeletePageListener) getActivity();
        } else {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(getActivity().toString()
                    + " must implement DmsNotebookMenuListener");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The arguments must contain the list; if the arguments or the key are absent, this line
        // or the size call throws NullPointerException.
        final ArrayList<String> pages = getArguments().getStringArrayList(PAGES_KEYS);
        int numberOfPages = pages.size();
        // The count both picks the plural form and fills its placeholder; for example, 3 selected
        // pages gives the form for 3 with 3 inserted. The negative button has no listener, so it
        // only dismisses the dialog.
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getResources().getQuantityString(R.plurals.delete_pages,
                        numberOfPages, numberOfPages))
                .setMessage(getString(R.string.delete_notebooks_message))
                .setPositiveButton(R.string.delete_page_popup_button,
                        (dialog1, which) -> mListener.onPagesDeleteRequested(pages))
                .setNegativeButton(android.R.string.no, null)
                .create();
        // The back press and taps outside are both ignored, so the dialog closes only through its
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


}
