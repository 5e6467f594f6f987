/*
 * Binds a language row: inflate builds a LinearLayout and bind finds its nine required child views
 * by id, failing with the name of the first one not found. The binding keeps final references to
 * the root, the icons, the progress bar and its group, and the two texts, so callers reach each
 * view without further lookups. The root is stored twice, once as rootView and once as
 * viewLanguageItem.
 */
package com.evtatec.nebo.languagemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.languagemanager.R;

public final class ItemLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imgCancel;
    public final ImageView imgCheck;
    public final ImageView imgDownload;
    public final ImageView imgRemove;
    public final ImageView imgUpdate;
    public final ProgressBar progressBar;
    public final LinearLayout progressGroup;
    public final TextView txtDownloadingSummary;
    public final TextView txtTitle;
    /**
     * The same object as rootView; bind assigns both from the root.
     */
    public final LinearLayout viewLanguageItem;

    private ItemLanguageBinding(
            LinearLayout rootView,
            ImageView imgCancel,
            ImageView imgCheck,
            ImageView imgDownload,
            ImageView imgRemove,
            ImageView imgUpdate,
            ProgressBar progressBar,
            LinearLayout progressGroup,
            TextView txtDownloadingSummary,
            TextView txtTitle,
            LinearLayout viewLanguageItem) {
        this.rootView = rootView;
        this.imgCancel = imgCancel;
        this.imgCheck = imgCheck;
        this.imgDownload = imgDownload;
        this.imgRemove = imgRemove;
        this.imgUpdate = imgUpdate;
        this.progressBar = progressBar;
        this.progressGroup = progressGroup;
        this.txtDownloadingSummary = txtDownloadingSummary;
        this.txtTitle = txtTitle;
        this.viewLanguageItem = viewLanguageItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false and then calling addView keeps view as the row's own LinearLayout
     * rather than the parent, which bind needs; parent must be non-null when attachToParent is
     * true.
     */
    public static ItemLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemLanguageBinding bind(View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup returned null.
        int id;
        // Each step sets id before its lookup and leaves the block on null, so the order of steps
        // decides which view is reported. For example, if img_check and txt_title are both absent,
        // the break happens at img_check and only that name appears in the message.
        missingId: {
            id = R.id.img_cancel;
            // findChildViewById returns null when no view below rootView has the id; a view with
            // the id but of another class fails at the cast with a ClassCastException, not with
            // the missing-view message.
            ImageView imgCancel = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgCancel == null) {
                break missingId;
            }

            id = R.id.img_check;
            ImageView imgCheck = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.img_download;
            ImageView imgDownload = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgDownload == null) {
                break missingId;
            }

            id = R.id.img_remove;
            ImageView imgRemove = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgRemove == null) {
                break missingId;
            }

            id = R.id.img_update;
            ImageView imgUpdate = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (imgUpdate == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ((ProgressBar) ViewBindings.findChildViewById(rootView, id));
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_group;
            LinearLayout progressGroup = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
            if (progressGroup == null) {
                break missingId;
            }

            id = R.id.txt_downloading_summary;
            TextView txtDownloadingSummary = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (txtDownloadingSummary == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (txtTitle == null) {
                break missingId;
            }

            // There is no lookup for view_language_item, because that view is the root itself.
            LinearLayout viewLanguageItem = (LinearLayout) rootView;

            return new ItemLanguageBinding(
                    (LinearLayout) rootView,
                    imgCancel,
                    imgCheck,
                    imgDownload,
                    imgRemove,
                    imgUpdate,
                    progressBar,
                    progressGroup,
                    txtDownloadingSummary,
                    txtTitle,
                    viewLanguageItem);
        }
        // Reached only through a break; getResourceName turns the remembered id into its full
        // package:type/name form, such as one ending in id/img_check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
