/*
 * Builds a new ResourceManagerConf on every read from the repository name, asset path and local
 * folder held in string resources, plus a remote URI. The URI defaults to a resource value, but a
 * stored preference overrides it when it is an http or https URL.
 */
@file:JvmName("NeboResourceManagerConf")

package com.evtatec.nebo

import android.app.Application
import android.webkit.URLUtil
import androidx.preference.PreferenceManager
import com.evtatec.atk.resourcemanager.ResourceManagerConf

val Application.neboResourceManagerConf: ResourceManagerConf
    get() {
        var rmRemoteUri: String = resources.getString(R.string.rm_config_repo_remote_uri)
        try {
            // Any failure while reading the preferences falls back to the default remote URI.
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            val rmUrlKey: String = resources.getString(R.string.pref_internal_rm_url_key)
            // Passing the resource URI as the default means an absent key yields that URI
            // unchanged.
            val preferredRmRemoteUri: String? = defaultSharedPreferences.getString(rmUrlKey, rmRemoteUri)
            if (preferredRmRemoteUri != null && URLUtil.isNetworkUrl(preferredRmRemoteUri)) {
                rmRemoteUri = preferredRmRemoteUri
            }
            else {
                // A stored value that fails the check, such as a blank string, is overwritten with
                // the resource default; apply writes it asynchronously.
                val editor = defaultSharedPreferences.edit()
                editor.putString(rmUrlKey, rmRemoteUri)
                editor.apply()
            }
        } catch (ignored: Exception) {
        }

        val rmRepoName: String = resources.getString(R.string.rm_config_repo_name)
        val rmRepoAssetPath: String = resources.getString(R.string.rm_config_repo_assetfolder_path)
        val rmRepoLocalPath: String = resources.getString(R.string.rm_config_repo_localfolder_name)
        return ResourceManagerConf(rmRepoName, rmRepoAssetPath, rmRepoLocalPath, rmRemoteUri)
    }
