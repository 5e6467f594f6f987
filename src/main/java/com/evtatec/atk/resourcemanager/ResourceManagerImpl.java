/*
 * Implements ResourceManager by passing calls on to two helpers built in the constructor from the
 * configuration. A RepositoryManager handles the local language repository and a
 * ServerLanguagesManager handles downloads and their callbacks. Both work with the same temporary
 * download directory, which is the DownloadTemp folder under the app's external files directory.
 * onBind checks the packaged version, then checks the repository's sanity and synchronizes it.
 * onUnbind cancels every running download and then releases the languages manager. IOExceptions
 * during synchronization are logged and not thrown, so callers never see them.
 */
package com.evtatec.atk.resourcemanager;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtatec.atk.resourcemanager.internal.manager.RepositoryManager;
import com.evtatec.atk.resourcemanager.internal.manager.ServerLanguagesManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ResourceManagerImpl implements ResourceManager {

    private static final String TAG = "ResourceManagerImpl";

    private final File mRootFolder;

    private final File mTemporaryDownloadDir;

    private final RepositoryManager mRepositoryManager;

    private final ServerLanguagesManager mLanguagesManager;


    public ResourceManagerImpl(@NonNull Application application, @NonNull ResourceManagerConf conf) {
        String localFolderName = conf.getLocalFolderName();
        // The root is the parent of the app's files directory, and requireNonNull throws here if
        // that parent is missing. The local repository folder named by the configuration is
        // created under this root.
        mRootFolder = Objects.requireNonNull(application.getFilesDir().getParentFile());
        mTemporaryDownloadDir = new File(application.getExternalFilesDir(null), "DownloadTemp");
        mRepositoryManager = new RepositoryManager(application,
                conf.getRepoName(),
                Uri.parse(conf.getRemoteUri()),
                new File(mRootFolder, localFolderName),
                conf.getAssetsPath());
        mLanguagesManager = new ServerLanguagesManager(application,
                mRepositoryManager,
                mTemporaryDownloadDir);
    }

    /**
     * Checks and synchronizes the local repository.
     */
    public void onBind() {
        // check the packaged resources version against the local repository
        mRepositoryManager.checkPackageVersion(mRootFolder);
        // checkPackageVersion runs outside the try block, so only IOExceptions from the next two
        // calls are caught. If the sanity check throws, sync is skipped.
        try {
            // check the repository itself, then synchronize it
            mRepositoryManager.checkRepositorySanity(mTemporaryDownloadDir);
            mRepositoryManager.sync();
        } catch (IOException e) {
            Log.e(TAG, "Error while synchronizing repository", e);
        }
    }

    /**
     * Cancels the current downloads and releases the languages manager.
     */
    public void onUnbind() {
        // Catching every Exception keeps unbinding from throwing, but if a cancel fails, release()
        // is not reached.
        try {
            Set<Language> languages = mLanguagesManager.getCurrentDownloads();
            // The null check guards against getCurrentDownloads returning null; an empty set skips
            // straight to release().
            if (languages != null && !languages.isEmpty()) {
                for (Language language : languages) {
                    mLanguagesManager.cancelDownload(language);
                }
            }
            mLanguagesManager.release();
        } catch (Exception e) {
            Log.e(TAG, "Error while cancelling downloads during unbinding : ", e);
        }
    }

    @Override
    public void addDownloadsCallback(@NonNull GlobalDownloadsCallback downloadsCallback) {
        mLanguagesManager.addDownloadsCallbacks(downloadsCallback);
    }

    @Override
    public void removeDownloadsCallback(@NonNull GlobalDownloadsCallback downloadsCallback) {
        mLanguagesManager.removeDownloadsCallbacks(downloadsCallback);
    }

    @Override
    public void downloadLanguage(@NonNull Language language) {
        mLanguagesManager.download(language);
    }

    @Override
    public void cancelDownload(@NonNull Language language) {
        mLanguagesManager.cancelDownload(language);
    }

    @NonNull
    @Override
    public List<Language> getCurrentDownloads() {
        // Copies the manager's set into a new list, so the caller gets a list in the set's
        // iteration order that it can change without touching the manager's state.
        return new ArrayList<>(mLanguagesManager.getCurrentDownloads());
    }

    @Override
    public void deleteLanguage(@NonNull Language language) {
        mRepositoryManager.remove(language);
    }

    @NonNull
    @Override
    public List<String> getConfPaths() {
        return new ArrayList<>(mRepositoryManager.getConfPaths());
    }

    @Override
    public String updateLanguageList() {

        // pull runs before sync; if pull throws, sync is skipped but the latest path is still read
        // and returned.
        try {
            mRepositoryManager.pull();
            mRepositoryManager.sync();
        } catch (IOException e) {
            Log.e(TAG, "Error while synchronizing repository", e);
        }

        return mRepositoryManager.getLatestPath();
    }
}
