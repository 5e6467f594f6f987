/*
 * Turns a JSON object with "version" and a "folders" array of {name, md5} entries into a Latest.
 * Folder names containing the platform path separator are logged and skipped. Any exception stops
 * parsing and is logged, and the partly filled Latest is still returned, never null.
 */
package com.evtatec.atk.resourcemanager.utils;

import android.util.Log;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class LatestParser extends Parser<Latest> {

    private static final String TAG = "LatestParser";

    @Override
    public Latest parse(final String jsonContent) {
        final Latest latest = new Latest();
        try {
            final JSONObject jsonObject = new JSONObject(jsonContent);

            final String latestVersion = jsonObject.optString("version").toString();
            // Version throws IllegalArgumentException for a string that is not dot-separated
            // numbers; the catch then leaves the version null and adds no languages.
            latest.setVersion(new Version(latestVersion));

            final JSONArray folders = jsonObject.optJSONArray("folders");
            // Without a "folders" array this line throws; the catch below handles it, leaving only
            // the version set.
            final int size = folders.length();
            for (int i = 0; i < size; i++) {
                final JSONObject folder = folders.getJSONObject(i);
                final String name = folder.optString("name").toString();
                final String hash = folder.optString("md5").toString();
                // parse invalid content, contents with path separator, and ignore this item
                if (name.contains(File.separator)) {
                    final String message = "!!!!! Invalid contents on latest info content: " + name;
                    Log.e(TAG, message);
                } else {
                    // A name already present is overwritten with this hash.
                    latest.addLanguageHash(name, hash);
                }
            }
        } catch (final Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return latest;
    }

}
