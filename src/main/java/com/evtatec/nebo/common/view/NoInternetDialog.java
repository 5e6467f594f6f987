/*
 * Shows a dialog bound to its owner activity, titled from a string resource, whose OK button
 * closes both the dialog and the owner activity.
 */
package com.evtatec.nebo.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.evtatec.nebo.common.R;

public class NoInternetDialog extends Dialog {

    public NoInternetDialog(Activity activity) {
        super(activity);
        setTitle(R.string.cannot_connect_title);
        // Storing the owner here is what lets the click handler in onCreate reach the activity.
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_connection);

        final Button buttonOK = findViewById(R.id.buttonNoConnectionOK);
        buttonOK.setOnClickListener(v -> {
            // The activity is finished before the dialog is dismissed, so the whole screen closes
            // rather than just the popup.
            getOwnerActivity().finish();
            dismiss();
        });
    }
}
