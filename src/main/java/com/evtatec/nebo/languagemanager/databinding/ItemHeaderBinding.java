/*
 * Binds a layout whose root TextView is also the header title: inflate creates the view, and bind
 * rejects null, casts the root and stores it twice.
 */
package com.evtatec.nebo.languagemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.languagemanager.R;

public final class ItemHeaderBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView txtHeaderTitle;

    private ItemHeaderBinding(TextView rootView, TextView txtHeaderTitle) {
        this.rootView = rootView;
        this.txtHeaderTitle = txtHeaderTitle;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false and then calling addView returns the inflated TextView itself instead
     * of the parent; parent must be non-null when attachToParent is true.
     */
    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        // Both fields point to one object, so text set through txtHeaderTitle changes the root
        // view itself.
        return new ItemHeaderBinding(textView, textView);
    }
}
