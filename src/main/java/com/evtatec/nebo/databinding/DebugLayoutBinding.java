/*
 * Binds the debug layout by inflating it straight into a required parent and using that parent as
 * the binding's root.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class DebugLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private DebugLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent. Unlike the other
        // bindings, the root here is the parent itself, not a newly created view, and nothing is
        // looked up by id.
        inflater.inflate(R.layout.debug_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static DebugLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DebugLayoutBinding(rootView);
    }
}
