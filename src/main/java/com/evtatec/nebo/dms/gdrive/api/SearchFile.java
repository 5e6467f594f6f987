/*
 * Finds the ids of files with an exact name directly under a given parent in the Drive app data
 * folder, optionally limited to folders. searchFile builds a Drive query string, then pages
 * through the results until no next page token remains, collecting ids in the order they arrive.
 * An empty list means there was no match.
 */
package com.evtatec.nebo.dms.gdrive.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchFile {

    public static List<String> folder(Drive service, String parentId, String folder) throws IOException {
        return new SearchFile().searchFile(service, parentId, folder, true);
    }

    public static List<String> notebook(Drive service, String parentId, String filename) throws IOException {
        return new SearchFile().searchFile(service, parentId, filename, false);
    }

    private SearchFile() {
    }

    private List<String> searchFile(Drive service, String parentId, String filename, boolean isFolder) throws IOException {
        List<String> ids = new ArrayList<>();

        StringBuilder q = new StringBuilder();
        q.append("name").append(" = ");
        // Backslashes are escaped before quotes so that the backslash added for a quote is not
        // doubled: O'Neil becomes 'O\'Neil' in the query.
        q.append("'").append(filename.replace("\\", "\\\\").replace("'", "\\'")).append("'");

        if (isFolder) {
            q.append(" and ");
            q.append("mimeType").append(" = ");
            q.append("'").append("application/vnd.google-apps.folder").append("'");
        }

        q.append(" and ");
        // The finished query reads like name = 'x' and '<parentId>' in parents, with the folder
        // MIME clause between the two when isFolder is set.
        q.append("'").append(parentId).append("'");
        q.append(" in ");
        q.append("parents");

        Log.d("SearchFile", q.toString());

        String pageToken = null;
        do {
            Drive.Files.List requestFile = service.files().list()
                    .setQ(q.toString())
                    .setSpaces("appDataFolder");
            // The first request carries no page token; each later one resumes where the previous
            // page ended.
            if (!TextUtils.isEmpty(pageToken)) {
                requestFile.setPageToken(pageToken);
            }
            // Only the id and name are requested, since only the ids are returned.
            requestFile.setFields("nextPageToken, files(id, name)");

            FileList result = requestFile.execute();
            for (File file : result.getFiles()) {
                ids.add(file.getId());
            }
            pageToken = result.getNextPageToken();
        } while (pageToken != null);

        return ids;
    }
}
