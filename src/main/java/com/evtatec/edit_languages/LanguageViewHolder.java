/*
 * Shows one row in a RecyclerView list of downloadable languages and sends the row's button taps
 * to a Callback supplied by its owner. The constructor inflates the row and attaches this holder
 * as the click listener of all four action icons. Each bind call stores the row's Language for
 * later taps and takes its title from LanguageNameHelper. From three flags (downloaded, up to
 * date, progress present) it decides which icons, progress bar and summary text are visible.
 * Download and update are enabled only while the callback reports downloads available.
 */
package com.evtatec.edit_languages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.rmc.ui.R;

import java.text.DecimalFormat;

public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView title;
    private View progressGroup;
    private ProgressBar progress;
    private ImageView download;
    private ImageView update;
    private ImageView remove;
    private ImageView cancel;
    private TextView downloadingSummary;
    /**
     * Set on every bind so that a tap always reports the language the recycled row currently
     * shows. It is null until the first bind.
     */
    private Language mLanguage;
    private Callback mCallback;

    LanguageViewHolder(ViewGroup parent, Callback listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.rmc_item_language, parent, false));
        mCallback = listener;
        title = itemView.findViewById(R.id.resourcemanager_title);
        progressGroup = itemView.findViewById(R.id.resourcemanager_progress_group);
        progress = itemView.findViewById(R.id.resourcemanager_progress);
        download = itemView.findViewById(R.id.resourcemanager_download);
        update = itemView.findViewById(R.id.resourcemanager_update);
        remove = itemView.findViewById(R.id.resourcemanager_remove);
        cancel = itemView.findViewById(R.id.resourcemanager_cancel);
        downloadingSummary = itemView.findViewById(R.id.resourcemanager_downloading_summary);

        update.setOnClickListener(this);
        remove.setOnClickListener(this);
        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    void bind(Language language, LanguageNameHelper languageNameHelperMap, OngoingProgress progress, boolean isUpdating) {
        mLanguage = language;
        title.setText(languageNameHelperMap.getDisplayLanguage(language.getLanguageKey()));
        boolean isDownloaded = language.isAvailable();
        // isUpToDate can be null, and a null value counts as not up to date.
        boolean isUpToDate = Boolean.TRUE.equals(language.isUpToDate());
        // A non-null progress object is the only sign that a download or update is running for
        // this language.
        boolean isDownloading = progress != null;
        if (isDownloaded) {
            update.setVisibility(!isUpToDate && !isDownloading ? View.VISIBLE : View.GONE);
            // While downloading, INVISIBLE keeps the remove icon's space in the layout, unlike
            // GONE.
            remove.setVisibility(!isDownloading ? View.VISIBLE : View.INVISIBLE);
            remove.setEnabled(!isUpdating);
            download.setVisibility(View.GONE);
            cancel.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
            progressGroup.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
            downloadingSummary.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
        } else {
            update.setVisibility(View.GONE);
            remove.setVisibility(View.GONE);
            // Also uses INVISIBLE rather than GONE while downloading, keeping the download icon's
            // space.
            download.setVisibility(!isDownloading ? View.VISIBLE : View.INVISIBLE);
            cancel.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
            progressGroup.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
            downloadingSummary.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
        }
        // This block runs even when the progress views are hidden, so a rebound row never keeps
        // stale values. With no progress or a pending one, the bar spins and the summary shows the
        // enqueued text.
        if (progress == null || progress.isPending()) {
            this.progress.setIndeterminate(true);
            downloadingSummary.setText(R.string.resourcemanager_download_enqueued);
        } else {
            int max = progress.getMax();
            int progressValue = progress.getProgress();
            String downloadProgressSummary = getDownloadProgressSummary(itemView.getContext(), max, progressValue);
            downloadingSummary.setText(downloadProgressSummary);
            this.progress.setIndeterminate(false);
            this.progress.setMax(max);
            this.progress.setProgress(progressValue);
        }
        boolean isDownloadAvailable = mCallback.isDownloadAvailable();
        download.setEnabled(isDownloadAvailable);
        // Both icons start the same download request in onClick, so they are enabled and disabled
        // together. The remove icon follows isUpdating instead.
        update.setEnabled(isDownloadAvailable);
    }

    private static String getDownloadProgressSummary(Context context, int max, int progress) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Converts bytes to mebibytes shown with one decimal. For example, max 5242880 and
        // progress 1572864 become "5.0" and "1.5". DecimalFormat uses the default locale, so the
        // decimal separator can differ.
        float tmpMax = max / (1024f * 1024f);
        String outputMax = decimalFormat.format(tmpMax);
        float tmpProgress = progress / (1024f * 1024f);
        String outputProgress = decimalFormat.format(tmpProgress);
        return context.getString(R.string.resourcemanager_download_summary, outputProgress, outputMax);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Update has no callback of its own, so re-downloading the language is the update.
        if (id == R.id.resourcemanager_download || id == R.id.resourcemanager_update) {
            mCallback.onDownloadLanguageRequest(mLanguage);
        } else if (id == R.id.resourcemanager_remove) {
            mCallback.onRemoveLanguageRequest(mLanguage);
        } else if (id == R.id.resourcemanager_cancel) {
            mCallback.onCancelLanguageRequest(mLanguage);
        }
    }

    interface Callback {
        boolean isDownloadAvailable();

        void onRemoveLanguageRequest(Language language);

        void onDownloadLanguageRequest(Language language);

        void onCancelLanguageRequest(Language language);
    }
}
