/*
 * Shows a full-screen tip dialog with a title, a tip view built from lists of image names and
 * description texts, and a close button. newInstance packs the inputs into the fragment arguments,
 * onCreate reads them back from the saved state when the fragment is recreated and from the
 * arguments otherwise, and onSaveInstanceState writes the same keys so recreation sees identical
 * data. show adds the dialog under a fixed tag only when no fragment with that tag is present.
 */
package com.evtatec.nebo.tutorial.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.views.TutorialContentTipView;

import java.util.ArrayList;
import java.util.List;

public class TutorialContentTipDialog extends DialogFragment implements View.OnClickListener{


    private static final String TAG = TutorialContentTipDialog.class.getSimpleName();
    private final static String EXTRA_IMAGE_NAMES = TutorialContentTipDialog.class.getName() + ".EXTRA_IMAGE_NAMES";
    private final static String EXTRA_DESCRIPTION = TutorialContentTipDialog.class.getName() + ".EXTRA_DESCRIPTION";
    private final static String EXTRA_TITLE = TutorialContentTipDialog.class.getName() + ".EXTRA_TITLE";
    /**
     * Static, so the check-then-show sequence in show is serialized across every instance of this
     * dialog.
     */
    private final static Object mShowLock = new Object(); // avoid multiple show invocations

    private List<String> mImageNames;
    private List<String> mDescription;
    private String mTitleString;

    @MainThread
    public static TutorialContentTipDialog newInstance(List<String> imageNames, List<String> description, String title) {
        TutorialContentTipDialog contentTipDialog = new TutorialContentTipDialog();
        contentTipDialog.setArguments(getExtraBundle(imageNames, description, title));
        return contentTipDialog;
    }

    /**
     * Copies into new ArrayLists because Bundle stores string lists only as ArrayList; the
     * saved-state path reuses this method so both bundles share the same keys.
     */
    private static Bundle getExtraBundle(List<String> imageNames, List<String> description, String title) {
        Bundle args = new Bundle();
        ArrayList<String> descriptions = new ArrayList<>();
        for (String text :
                description) {
            descriptions.add(text);
        }
        ArrayList<String> images = new ArrayList<>();
        for (String image :
                imageNames) {
            images.add(image);
        }
        args.putStringArrayList(EXTRA_IMAGE_NAMES, images);
        args.putStringArrayList(EXTRA_DESCRIPTION, descriptions);
        args.putString(EXTRA_TITLE, title);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // To keep the same object on rebuild
        if (savedInstanceState != null) {
            mImageNames = savedInstanceState.getStringArrayList(EXTRA_IMAGE_NAMES);
            mDescription = savedInstanceState.getStringArrayList(EXTRA_DESCRIPTION);
            mTitleString = savedInstanceState.getString(EXTRA_TITLE);
        } else {
            // On first creation the arguments set by newInstance are the only source of data.
            mImageNames = getArguments().getStringArrayList(EXTRA_IMAGE_NAMES);
            mDescription = getArguments().getStringArrayList(EXTRA_DESCRIPTION);
            mTitleString = getArguments().getString(EXTRA_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tutorial_tips_dialog, container);
        TextView textView = v.findViewById(R.id.tutorial_tips_dialog_title);
        textView.setText(mTitleString);
        TutorialContentTipView tipView = v.findViewById(R.id.tutorial_tips_dialog_content);
        // The tip view is filled using the hosting activity and both restored lists.
        tipView.showTip(getActivity(), mImageNames, mDescription);
        v.findViewById(R.id.tutorial_tips_dialog_close_button).setOnClickListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returns early when no dialog is attached; otherwise the window gets a transparent
        // background and is stretched to match the parent in both directions.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Putting the fields into the bundle keeps the lists and title available to onCreate after
        // recreation.
        outState.putAll(getExtraBundle(mImageNames, mDescription, mTitleString));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tutorial_tips_dialog_close_button) {
            dismiss();
        }
    }

    public void show(FragmentManager fragmentManager) {
        synchronized (mShowLock) {
            // Showing is skipped when a fragment with this tag already exists; executing pending
            // transactions right away commits the add, so a call made immediately after finds it
            // by tag.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                try {
                    show(fragmentManager, TAG);
                    fragmentManager.executePendingTransactions();
                } catch (IllegalStateException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
