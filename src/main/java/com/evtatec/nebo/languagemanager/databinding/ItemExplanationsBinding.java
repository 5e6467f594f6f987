/*
 * Wraps a layout whose root is a single TextView: inflate builds the view and passes it to bind,
 * which rejects null and casts the root.
 */
package com.evtatec.nebo.languagemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.languagemanager.R;

public final class ItemExplanationsBinding implements ViewBinding {
    private final TextView rootView;

    private ItemExplanationsBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemExplanationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false and adding the view afterwards keeps view as the layout's own root
     * rather than the parent, so bind gets the TextView; parent must be non-null when
     * attachToParent is true.
     */
    public static ItemExplanationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_explanations, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemExplanationsBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView fails here with a ClassCastException.
        return new ItemExplanationsBinding((TextView) rootView);
    }
}
