package com.evtatec.atk.resourcemanager;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.preference.PreferenceManager;

public final class InitResourceManager {

    private InitResourceManager(){}

    /**
     * Copies repository settings from string resources into ResourceManagerConf. An empty resource
     * leaves that setting unchanged.
     */
    public static void Initialize(Application application) {
        Resources resources = application.getResources();

        String repoName = resources.getString(com.evtatec.nebo.R.string.rm_config_repo_name);
        if (!TextUtils.isEmpty(repoName)) {
            ResourceManagerConf.setRepoName(repoName);
        }

        String assetsFolder = resources.getString(com.evtatec.nebo.R.string.rm_config_repo_assetfolder_path);
        if (!TextUtils.isEmpty(assetsFolder)) {
            ResourceManagerConf.setAssetsFolder(assetsFolder);
        }

        String localFolder = resources.getString(com.evtatec.nebo.R.string.rm_config_repo_localfolder_name);
        if (!TextUtils.isEmpty(localFolder)) {
            ResourceManagerConf.setLocalFolder(localFolder);
        }

        String remoteUri = resources.getString(com.evtatec.nebo.R.string.rm_config_repo_remote_uri);
        // update base url if user defined an other, valid one
        try {
            // A dev-settings URL replaces remoteUri only if URLUtil.isNetworkUrl accepts it (http
            // or https). Any other stored value is reset to the resource default. If reading
            // preferences throws, the resource value is kept.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
            // read user base URL defined in dev settings
            String userBaseUrl = prefs.getString(resources.getString(com.evtatec.nebo.R.string.pref_internal_rm_url_key), remoteUri);
            // checking if url is a valid url
            if (URLUtil.isNetworkUrl(userBaseUrl)) {
                // valid user base URL replacing the default one
                remoteUri = userBaseUrl;
            } else {
                // update user defined base URL with default Base URL
                prefs.edit().putString(resources.getString(com.evtatec.nebo.R.string.pref_internal_rm_url_key), remoteUri).apply();
            }
        } catch (Exception ignored) {}
        // Runs after the preference check so that a valid user URL is the one applied.
        if (!TextUtils.isEmpty(remoteUri)) {
            ResourceManagerConf.setRemoteUri(remoteUri);
        }

        // Allow updating the package resources from remote repositories
        ResourceManagerConf.setAllowPackageResourceUpdate(true);

        // Activate use of existing resources from package assets even if new version found in local repository.
        ResourceManagerConf.setRemainExistingResourceInPackageUpdate(true);

        // Activate the capability of having the asset version prioritized over remote version.
        // Defaults to asset version if same resource is found in both locations during one download request.
        ResourceManagerConf.setPrioritizeAssetVersion(true);
    }
}
