/*
 * Binds the credits button layout: a FrameLayout root around one required TextView. inflate
 * produces the tree, and bind looks up the TextView by id, either returning the binding or
 * throwing with that id's name.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class CreditsButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView creditItem;

    private CreditsButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView creditItem) {
        this.rootView = rootView;
        this.creditItem = creditItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditsButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root takes layout parameters from the parent but is added to it only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.credits_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditsButtonBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup sets id first. If credit_item is absent, the break leaves id pointing
        // at it and the message names credit_item's resource.
        missingId: {
            id = R.id.credit_item;
            TextView creditItem = ViewBindings.findChildViewById(rootView, id);
            if (creditItem == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new CreditsButtonBinding((FrameLayout) rootView, creditItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
