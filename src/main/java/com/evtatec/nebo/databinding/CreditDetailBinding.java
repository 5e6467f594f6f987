/*
 * Binds the credit detail layout, a ScrollView root with one required TextView. inflate creates
 * the tree and hands it to bind. bind looks up that TextView by id and either returns the binding
 * or throws, naming the missing id.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class CreditDetailBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView creditDetailsContent;

    private CreditDetailBinding(@NonNull ScrollView rootView,
            @NonNull TextView creditDetailsContent) {
        this.rootView = rootView;
        this.creditDetailsContent = creditDetailsContent;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the root still receives layout parameters from the
        // parent. It is attached only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.credit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditDetailBinding bind(@NonNull View rootView) {
        // If credit_details_content is not found below the root, the block is left with id still
        // set to it, and the exception message carries its full resource name.
        int id;
        missingId: {
            id = R.id.credit_details_content;
            TextView creditDetailsContent = ViewBindings.findChildViewById(rootView, id);
            if (creditDetailsContent == null) {
                break missingId;
            }

            // The root must be a ScrollView; any other type fails this cast.
            return new CreditDetailBinding((ScrollView) rootView, creditDetailsContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
