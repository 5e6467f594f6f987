/*
 * Binds the cross-sell dialog layout: a FrameLayout root with a Material toolbar, title and
 * message texts, an illustration image and a Material button. Inflating builds the tree, and bind
 * resolves the five children by id in a fixed order, returning a binding only if all are found.
 * The first missing one ends binding with an exception naming its id, so callers never get a
 * partly filled binding.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.evtatec.nebo.R;

public final class CrossSellDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton crossSellCta;

    @NonNull
    public final ImageView crossSellIllustration;

    @NonNull
    public final TextView crossSellMessage;

    @NonNull
    public final TextView crossSellTitle;

    @NonNull
    public final MaterialToolbar crossSellToolbar;

    private CrossSellDialogLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton crossSellCta, @NonNull ImageView crossSellIllustration,
            @NonNull TextView crossSellMessage, @NonNull TextView crossSellTitle,
            @NonNull MaterialToolbar crossSellToolbar) {
        this.rootView = rootView;
        this.crossSellCta = crossSellCta;
        this.crossSellIllustration = crossSellIllustration;
        this.crossSellMessage = crossSellMessage;
        this.crossSellTitle = crossSellTitle;
        this.crossSellToolbar = crossSellToolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrossSellDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrossSellDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout parameters without receiving it. The root is added
        // only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.cross_sell_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrossSellDialogLayoutBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so the error path below reports the lookup that
        // failed, never one that succeeded.
        int id;
        // The order is cta, illustration, message, title, toolbar. If the title is missing, the
        // three views before it were found and the toolbar is never looked up.
        missingId: {
            id = R.id.cross_sell_cta;
            MaterialButton crossSellCta = ViewBindings.findChildViewById(rootView, id);
            if (crossSellCta == null) {
                break missingId;
            }

            id = R.id.cross_sell_illustration;
            ImageView crossSellIllustration = ViewBindings.findChildViewById(rootView, id);
            if (crossSellIllustration == null) {
                break missingId;
            }

            id = R.id.cross_sell_message;
            TextView crossSellMessage = ViewBindings.findChildViewById(rootView, id);
            if (crossSellMessage == null) {
                break missingId;
            }

            id = R.id.cross_sell_title;
            TextView crossSellTitle = ViewBindings.findChildViewById(rootView, id);
            if (crossSellTitle == null) {
                break missingId;
            }

            id = R.id.cross_sell_toolbar;
            MaterialToolbar crossSellToolbar = ViewBindings.findChildViewById(rootView, id);
            if (crossSellToolbar == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws if the inflated or supplied root is of
            // another type.
            return new CrossSellDialogLayoutBinding((FrameLayout) rootView, crossSellCta, crossSellIllustration,
                    crossSellMessage, crossSellTitle, crossSellToolbar);
        }
        // Turns the stored numeric id into its resource name, so the message shows a readable name
        // instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
