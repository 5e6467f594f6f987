/*
 * Binds a screen whose ConstraintLayout root holds a FrameLayout container, a RecyclerView list, a
 * progress bar and an info text. inflate creates the view tree and hands it to bind, which looks
 * up the four children by id in a fixed order. It returns a binding with direct references, or
 * throws with the name of the first child it cannot find.
 */
package com.evtatec.nebo.languagemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.languagemanager.R;

public final class LanguageManagerFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout dmsRmcFragmentLanguageContainer;
    public final RecyclerView languageList;
    public final ProgressBar progressBar;
    public final TextView txtLanguageInfo;

    private LanguageManagerFragmentBinding(
            ConstraintLayout rootView,
            FrameLayout dmsRmcFragmentLanguageContainer,
            RecyclerView languageList,
            ProgressBar progressBar,
            TextView txtLanguageInfo) {
        this.rootView = rootView;
        this.dmsRmcFragmentLanguageContainer = dmsRmcFragmentLanguageContainer;
        this.languageList = languageList;
        this.progressBar = progressBar;
        this.txtLanguageInfo = txtLanguageInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LanguageManagerFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false and then calling addView returns the layout's own ConstraintLayout
     * instead of the parent, which bind needs; parent must be non-null when attachToParent is
     * true.
     */
    public static LanguageManagerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.language_manager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LanguageManagerFragmentBinding bind(View rootView) {
        int id;
        // Each lookup sets id first and breaks out of this block on null, so the code after the
        // block knows which view is missing. For example, if language_list is absent, the break
        // happens there and the two later lookups never run.
        missingId: {
            id = R.id.dms_rmc_fragment_language_container;
            // findChildViewById gives null when nothing below rootView has the id; a view with the
            // id but of another class fails at the cast with a ClassCastException instead.
            FrameLayout dmsRmcFragmentLanguageContainer = ((FrameLayout) ViewBindings.findChildViewById(rootView, id));
            if (dmsRmcFragmentLanguageContainer == null) {
                break missingId;
            }

            id = R.id.language_list;
            RecyclerView languageList = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
            if (languageList == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ((ProgressBar) ViewBindings.findChildViewById(rootView, id));
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txt_language_info;
            TextView txtLanguageInfo = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (txtLanguageInfo == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new LanguageManagerFragmentBinding(
                    (ConstraintLayout) rootView,
                    dmsRmcFragmentLanguageContainer,
                    languageList,
                    progressBar,
                    txtLanguageInfo);
        }
        // Reached only after a break; getResourceName gives the full package:type/name of the id
        // that was not found, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
