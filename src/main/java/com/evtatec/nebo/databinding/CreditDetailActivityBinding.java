/*
 * Wraps the credit detail activity layout, whose root FrameLayout is also exposed as
 * creditDetailContainer, so both fields refer to one view. bind does no child lookups; it only
 * checks the root for null and casts it.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class CreditDetailActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, not a child of it.
     */
    @NonNull
    public final FrameLayout creditDetailContainer;

    private CreditDetailActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout creditDetailContainer) {
        this.rootView = rootView;
        this.creditDetailContainer = creditDetailContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditDetailActivityBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is rootView, before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a FrameLayout makes this cast throw ClassCastException.
        FrameLayout creditDetailContainer = (FrameLayout) rootView;

        return new CreditDetailActivityBinding((FrameLayout) rootView, creditDetailContainer);
    }
}
