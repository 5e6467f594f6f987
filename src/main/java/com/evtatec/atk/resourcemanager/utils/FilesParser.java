/*
 * Builds a FilesParserResult from a JSON object whose "files" array lists entries with
 * relativePath, md5 and size. Each entry becomes a FileInfo whose URI is the base URI with the
 * relative path appended as an already-encoded path. Entries ending in ".conf" become the conf
 * info, and all others go into the files list.
 */
package com.evtatec.atk.resourcemanager.utils;

import android.net.Uri;
import android.util.Log;

import com.evtatec.atk.resourcemanager.internal.bean.FileInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FilesParserResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilesParser extends Parser<FilesParserResult> {

    private static final String TAG = "FilesParser";
    /**
     * Prefix for every FileInfo URI; it must be non-null, because parse dereferences it for each
     * entry.
     */
    private final Uri mBaseUri;

    public FilesParser(final Uri baseUri) {
        mBaseUri = baseUri;
    }

    @Override
    public FilesParserResult parse(final String contents) {
        FilesParserResult filesParserResult = new FilesParserResult();
        List<FileInfo> filesInfo = new ArrayList<>();
        // The list is attached before parsing, so later additions show in the result and a JSON
        // error still leaves a set list.
        filesParserResult.setFilesInfo(filesInfo);

        try {
            final JSONArray jsonArray = new JSONObject(contents).optJSONArray("files");
            // A missing "files" array gives zero iterations instead of an error.
            final int length = (jsonArray != null) ? jsonArray.length() : 0;
            for (int i = 0; i < length; i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String relativePath = jsonObject.optString("relativePath");
                // A size that is not a decimal int throws NumberFormatException, which the
                // JSONException handler does not catch.
                final FileInfo fileInfo = new FileInfo(relativePath,
                        jsonObject.optString("md5"),
                        Integer.parseInt(jsonObject.optString("size")),
                        mBaseUri.buildUpon()
                                .appendEncodedPath(relativePath)
                                .build()
                );
                // With several ".conf" entries, each overwrites the previous one, so the last one
                // wins.
                if (relativePath.endsWith(".conf")) {
                    filesParserResult.setConfInfo(fileInfo);
                } else {
                    filesInfo.add(fileInfo);
                }
            }
        } catch (JSONException e) {
            // Entries parsed before the error stay in the returned result.
            Log.e(TAG, "JSON error", e);
        }

        return filesParserResult;
    }

}
