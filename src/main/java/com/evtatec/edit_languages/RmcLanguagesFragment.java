/*
 * Shows a dialog listing the languages known to a resource manager service and lets the user
 * download, cancel or delete them. A subclass must call setupLanguageListView from its
 * onCreateView, or onViewCreated throws. onStart builds and connects a client; once it connects,
 * the fragment registers for download events and asks for an updated language list file. The path
 * of that file is cached and handed to the subclass's buildAllLanguages on a background task, and
 * the result is pushed into the adapter. Download events then update adapter state, and onStop
 * unregisters and disconnects.
 */
package com.evtatec.edit_languages;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evtatec.atk.resourcemanager.ConnectionCallbacks;
import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.atk.resourcemanager.task.PendingResult;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.rmc.ui.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class RmcLanguagesFragment extends DialogFragment implements GlobalDownloadsCallback, LanguageItemAdapter.Callback {

    private static final String TAG = RmcLanguagesFragment.class.getName();
    /**
     * isUnremovable compares against this key with TextUtils.equals, so a null key yields false
     * rather than throwing.
     */
    private static final String UNREMOVABLE_LANGUAGE = "en_US";

    private LanguageNameHelper mLanguageNameHelper;

    private RecyclerView mListView;
    private ProgressBar mCircularProgress;

    protected ResourceManagerClient mResourceManagerClient;
    protected LanguageItemAdapter mAdapter;
    private LanguageAvailabilityComparator mLanguageComparator = new LanguageAvailabilityComparator();
    /**
     * Path from the last successful updateLanguageList call; it stays null until then, and
     * refreshLanguages passes it on to buildAllLanguages as is.
     */
    private String mLatestFilePath;

    /**
     * Bundle key for the adapter's ongoing-progress keys; it is written in onSaveInstanceState and
     * read back in setupLanguageListView.
     */
    private static String ONGOING_PROGRESSES = "ONGOING_PROGRESSES";

    /**
     * Set only at the end of setupLanguageListView, so onViewCreated can detect a subclass that
     * skipped that call.
     */
    private boolean mHasBeenInflated = false;


    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * This method must be called in child {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)} method
     */
    protected View setupLanguageListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.rmc_fragment_edit_language, container, false);
        mCircularProgress = view.findViewById(R.id.progressBar);
        mListView = view.findViewById(R.id.rmc_language_list);

        mLanguageNameHelper = new LanguageNameHelper();

        // The adapter gets the same comparator instance that refreshLanguages later passes to
        // buildAllLanguages, and this fragment receives its remove, cancel, download and
        // isUnremovable calls.
        mAdapter = new LanguageItemAdapter(getSuggestedLanguageKeys(), mLanguageNameHelper, mLanguageComparator, this);
        mListView.setAdapter(mAdapter);


        // A saved state exists only when the fragment is being recreated, for example after a
        // rotation, so in-flight downloads keep their progress display.
        if (savedInstanceState != null) {
            mAdapter.restoreOnGoingProgresses(savedInstanceState.getStringArrayList(ONGOING_PROGRESSES));
        }

        mHasBeenInflated = true;

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mHasBeenInflated) {
            throw new RuntimeException("Need to call setupLanguageListView() in child onCreateView() method.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner stays visible until the client reports either a connection or a failure.
        mCircularProgress.setVisibility(View.VISIBLE);
        final Context context = requireContext();
        // A new client is built on every onStart, so each start pairs one connect with the
        // disconnect in onStop.
        mResourceManagerClient = new ResourceManagerClient.Builder(context, context.getApplicationContext().getPackageName()).build();
        mResourceManagerClient.connect(new ConnectionCallbacks() {
            @Override
            public void onConnected() {
                mCircularProgress.setVisibility(View.GONE);
                // Download events are subscribed only once connected; onStop removes this same
                // callback.
                mResourceManagerClient.addGlobalDownloadCallback(RmcLanguagesFragment.this);

                RmcLanguagesFragment.this.updateLanguageList();
            }

            @Override
            public void onConnectionFailed(Throwable throwable) {
                mCircularProgress.setVisibility(View.GONE);
                Log.e(TAG, "Unable to connect resource manager", throwable);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // The null check covers onStop running before any onStart has created a client.
        if (mResourceManagerClient != null) {
            mResourceManagerClient.removeGlobalDownloadCallback(this);
            mResourceManagerClient.disconnect();
        }
    }

    @Override
    public boolean isUnremovable(@NonNull String languageKey) {
        // For example, "en_US" returns true and "fr_FR" returns false.
        return TextUtils.equals(UNREMOVABLE_LANGUAGE, languageKey);
    }

    @Override
    public void onRemoveLanguageRequest(final Language language) {
        mResourceManagerClient.deleteLanguage(language).setCallback(new PendingResult.Callback<Language>() {
            @Override
            public void onResult(Language language) {
                // After a deletion, the list is rebuilt from the cached file path rather than
                // fetching the list again.
                RmcLanguagesFragment.this.updateUILanguageList();
            }

            @Override
            public void onFailure(Throwable throwable) {
                View snackbarHost = getSnackbarHost();
                View hostView = snackbarHost == null ? requireView() : snackbarHost;
                // The retry action calls onRemoveLanguageRequest again with the same language,
                // which starts a fresh delete with the same success and failure handling.
                Snackbar.make(hostView, getString(R.string.resourcemanager_delete_error, language.getDisplayName()), Snackbar.LENGTH_LONG).setAction(R.string.snackbar_retry, view -> RmcLanguagesFragment.this.onRemoveLanguageRequest(language)).show();
            }
        });
    }

    @Override
    public void onCancelLanguageRequest(Language language) {
        mResourceManagerClient.cancelDownload(language);
        // The adapter's own download state is cleared later, when the client reports
        // onLanguageDownloadCanceled.
        mAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDownloadLanguageRequest(final Language language) {
        // When offline, nothing is downloaded and no pending mark is added; the retry action
        // repeats this whole check.
        if (PlatformUtils.isNetworkOff(requireContext())) {
            View snackbarHost = getSnackbarHost();
            View hostView = snackbarHost == null ? requireView() : snackbarHost;
            Snackbar.make(hostView, getResources().getString(R.string.network_off), Snackbar.LENGTH_LONG).setAction(R.string.snackbar_retry, view -> onDownloadLanguageRequest(language)).show();
            return;
        }
        mResourceManagerClient.downloadLanguage(language).execute();

        // Marks the row as pending so it shows activity before onLanguageDownloadStart arrives.
        mAdapter.addPendingLanguage(language);
        mAdapter.notifyDataSetChanged();
    }

    private void refreshLanguages(final String filePath) {
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so the subclass's buildAllLanguages runs off the UI thread.
        new AsyncTask<Void, Void, List<Language>>() {
            @Override
            protected void onPreExecute() {
                mListView.setVisibility(View.GONE);
                mCircularProgress.setVisibility(View.VISIBLE);
            }


            @Override
            protected List<Language> doInBackground(Void... params) {
                return buildAllLanguages(filePath, mLanguageComparator);
            }

            @Override
            protected void onPostExecute(List<Language> all) {
                // A null result keeps the previous list in the adapter, but the list is still made
                // visible again.
                if (all != null) {
                    mAdapter.setList(all);
                }

                mListView.setVisibility(View.VISIBLE);
                mCircularProgress.setVisibility(View.GONE);
            }
        }.execute();
    }

    private void updateLanguageList() {
        mCircularProgress.setVisibility(View.VISIBLE);
        mResourceManagerClient.updateLanguageList().setCallback(new PendingResult.Callback<String>() {
            @Override
            public void onResult(String filePath) {
                mCircularProgress.setVisibility(View.GONE);
                // The path is stored before refreshing so that later refreshes, after a deletion
                // or a finished download, reuse it.
                mLatestFilePath = filePath;
                RmcLanguagesFragment.this.updateUILanguageList();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mCircularProgress.setVisibility(View.GONE);
                View snackbarHost = getSnackbarHost();
                View hostView = snackbarHost == null ? requireView() : snackbarHost;
                Snackbar.make(hostView, R.string.resourcemanager_download_languages_failure, Snackbar.LENGTH_LONG).setAction(R.string.snackbar_retry, view -> RmcLanguagesFragment.this.updateLanguageList()).show();
            }
        });
    }


    private void updateUILanguageList() {
        refreshLanguages(mLatestFilePath);
    }


    @Override
    public void onLanguageDownloadStart(Language language) {
        mAdapter.setDownloadStart(language);
    }

    @Override
    public void onLanguageDownloadProgress(Language sourceLanguage, int downloaded, int total) {
        // Progress for a language the adapter cannot resolve is dropped before any row is updated.
        Language language = mAdapter.getValidLanguage(sourceLanguage);
        if (language == null) return;
        mAdapter.setDownloadProgress(language, downloaded, total);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLanguageDownloadCanceled(Language language) {
        mAdapter.setDownloadEnded(language);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLanguageDownloadSuccess(Language language) {
        mAdapter.setDownloadEnded(language);
        // The list is rebuilt from the cached path so the finished language's row reflects its new
        // state.
        refreshLanguages(mLatestFilePath);
    }

    @Override
    public void onLanguageDownloadError(final Language language, Throwable err) {
        View snackbarHost = getSnackbarHost();
        View hostView = snackbarHost == null ? requireView() : snackbarHost;
        // The retry repeats the download steps of onDownloadLanguageRequest, but without its
        // network check.
        Snackbar.make(hostView, getResources().getString(R.string.cant_download_language), Snackbar.LENGTH_LONG).setAction(R.string.snackbar_retry, view -> {
            mResourceManagerClient.downloadLanguage(language).execute();

            mAdapter.addPendingLanguage(language);
            mAdapter.notifyDataSetChanged();
        }).show();
        // The download is marked ended right away, before the user taps retry, so the row leaves
        // its progress state.
        mAdapter.setDownloadEnded(language);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            // The keys are copied into an ArrayList because putStringArrayList takes that type;
            // the adapter is null if the view was never set up.
            outState.putStringArrayList(ONGOING_PROGRESSES, new ArrayList<>(mAdapter.getOnGoingProcesses()));
        }
    }

    protected void setLanguagesExplanationVisible(boolean visible) {
        mAdapter.setLanguagesExplanationVisible(visible);
    }

    protected abstract List<String> getSuggestedLanguageKeys();
    /**
     * Runs on the background thread, and newLanguageFilePath is null until the first successful
     * list update.
     */
    protected abstract List<Language> buildAllLanguages(String newLanguageFilePath, Comparator<Language> languageComparator);
    /**
     * May return null, in which case every snackbar in this class is anchored to the fragment's
     * root view through requireView.
     */
    protected abstract View getSnackbarHost();
}
