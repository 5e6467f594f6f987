/*
 * Reads notebook state from the Drive app data folder in three ways: a full listing turned into
 * CloudNotebook entries with paths, an incremental change feed read from a saved token, and a
 * plain list of names filtered by MIME type. Each static entry point uses a fresh instance. This
 * matters because list fills mFiles and mPathes as per-call caches, which getPathes walks
 * recursively to rebuild each file's path from its parents. Notebooks are recognised by the .nebo
 * name suffix and folders by the Drive folder MIME type; the listing and the change results leave
 * out every other file.
 */
package com.evtatec.nebo.dms.gdrive.api;

import android.net.Uri;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.Change;
import com.google.api.services.drive.model.ChangeList;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.FileState;
import com.evtatec.snt.core.dms.GDriveChange;
import com.evtatec.snt.core.dms.GDriveChangesResult;
import com.evtatec.snt.core.dms.GDriveNotebook;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ListNotebooks {

    /**
     * One shared field list means all three queries return the metadata that the conversion code
     * reads.
     */
    private static final String DRIVE_FILE_FIELDS = "id, name, parents, mimeType, headRevisionId, modifiedTime, size";

    public static List<CloudNotebook> all(Drive service, String email, String deviceId) throws IOException {
        return new ListNotebooks().list(service, email, deviceId);
    }

    public static GDriveChangesResult changes(final Drive service, final String token) throws IOException {
        return new ListNotebooks().listChanges(service, token);
    }

    /**
     * Lists the names of the files of the given mime type available in the app data folder.
     */
    public static List<String> rootFilesOfType(final Drive service, final String mimeType) throws IOException {
        return new ListNotebooks().listRootFileOfType(service, mimeType);
    }

    private ListNotebooks() {}

    private Map<String,File> mFiles;
    private Map<String,List<String>> mPathes;

    private List<CloudNotebook> list(Drive service, String email, String deviceId) throws IOException {
        List<File> files = new ArrayList<>();
        String pageToken = null;
        // Pages are fetched until Drive returns no next page token, so the list covers the whole
        // app data folder.
        do {
            Drive.Files.List request = service.files().list()
                    .setFields("nextPageToken, files(" + DRIVE_FILE_FIELDS + ")")
                    .setSpaces("appDataFolder");
            if (pageToken != null) {
                request = request.setPageToken(pageToken);
            }

            FileList result = request.execute();
            files.addAll(result.getFiles());
            pageToken = result.getNextPageToken();
        } while (pageToken != null);

        // Only notebooks and folders are kept, both in the list and in mFiles, which getPathes
        // then treats as the set of known path nodes.
        mFiles = new HashMap<>();
        Iterator<File> it = files.iterator();
        while (it.hasNext()) {
            File file = it.next();
            if (!isNotebook(file) && !isFolder(file)) {
                it.remove();
            } else {
                mFiles.put(file.getId(), file);
            }
        }

        List<CloudNotebook> notebooks = new ArrayList<>();
        for (File file : files) {
            // Only the first of a file's possible paths is used. For a notebook, that path then
            // loses as many leading characters as deviceId has, so the path must be at least that
            // long.
            String path = getPathes(file.getId()).get(0);
            if (isNotebook(file)) {
                String relativePath = path.substring(deviceId.length());
                // The first parent id is the one reported as the notebook's parent.
                String parent = file.getParents().get(0);
                notebooks.add(createNotebook(email, deviceId, relativePath, file.getHeadRevisionId(), file.getId(), parent, file.getModifiedTime().getValue() * 1000L, file.getSize()));
            }
        }
        return notebooks;
    }


    /**
     * Drains the change feed starting at token. A removal becomes a delete change at once, while
     * every other change's file is collected and converted only after all pages have been read.
     */
    private GDriveChangesResult listChanges(final Drive service, final String token) throws IOException {
        List<File> files = new ArrayList<>();
        final GDriveChangesResult changesResult = new GDriveChangesResult();
        String pageToken = token;
        do {
            ChangeList request = service.changes().list(pageToken)
                    .setFields("nextPageToken, newStartPageToken, changes(fileId, time, removed, file(" + DRIVE_FILE_FIELDS + "))")
                    .setSpaces("appDataFolder")
                    .execute();

            for (Change change : request.getChanges()) {
                if (change.getRemoved()) {
                    changesResult.addChange(GDriveChange.createGDriveChangesForDelete(change.getFileId(), change.getTime().getValue() * 1000L));
                } else {
                    files.add(change.getFile());
                }
            }
            // Only pages that carry a new start token update the result's token, so the last such
            // token seen becomes the cursor for the next sync.
            if (request.getNewStartPageToken() != null) {
                changesResult.setToken(request.getNewStartPageToken());
            }
            pageToken = request.getNextPageToken();
        } while (pageToken != null);

        for (File file : files) {
            // Changes to files that are neither notebooks nor folders are dropped here.
            if (isNotebook(file) || isFolder(file)) {
                // Missing ids, parents, names and revisions become empty strings and a missing
                // size becomes 0, so these fields are never null in an update; a file with no
                // parents gets an empty parent id.
                String id = file.getId() != null ? file.getId() : "";
                String parent = file.getParents() != null && file.getParents().size() > 0 && file.getParents().get(0) != null ? file.getParents().get(0) : "";
                String name = file.getName() != null ? file.getName() : "";
                String headRevisionId = file.getHeadRevisionId() != null ? file.getHeadRevisionId() : "";
                changesResult.addChange(GDriveChange.createGDriveChangesForUpdate(id, name, headRevisionId, parent, isFolder(file), file.getModifiedTime().getValue() * 1000L, file.getSize() != null ? file.getSize() : 0));
            }
        }
        return changesResult;
    }

    /**
     * Every page of the app data folder is read and then filtered locally by exact MIME type
     * match, so files inside subfolders match too and the same name can appear more than once.
     */
    private List<String> listRootFileOfType(final Drive service, final String mimeType) throws IOException {
        List<File> files = new ArrayList<>();
        String pageToken = null;
        do {
            Drive.Files.List request = service.files().list()
                    .setFields("nextPageToken, files(" + DRIVE_FILE_FIELDS + ")")
                    .setSpaces("appDataFolder");
            if (pageToken != null) {
                request = request.setPageToken(pageToken);
            }

            FileList result = request.execute();
            files.addAll(result.getFiles());
            pageToken = result.getNextPageToken();
        } while (pageToken != null);

        List<String> filenames = new ArrayList<>();
        for (File f : files) {
            if (mimeType.equals(f.getMimeType())) {
                filenames.add(f.getName());
            }
        }
        return filenames;
    }

    /**
     * Returns every path of a file, one for each chain of known parents, and memoises the result
     * in mPathes. An id that is not in mFiles ends a chain with the empty path and is cached as
     * [""]. Example: a.nebo inside folder F, whose own parent is not in mFiles, yields
     * ["/F/a.nebo"].
     */
    private List<String> getPathes(String fileId) {
        if (mPathes == null) {
            mPathes = new HashMap<>();
        }

        File file = mFiles.get(fileId);
        List<String> pathes = new ArrayList<>();
        if (file == null) {
            pathes.add("");
        } else {
            pathes = mPathes.get(fileId);
            if (pathes == null) {
                List<String> parentPathes = new ArrayList<>();
                // A file with several parents gets one path per parent path, so the list grows
                // with every ancestor that has more than one parent.
                for (String parent : file.getParents()) {
                    parentPathes.addAll(getPathes(parent));
                }
                pathes = appendSegmentToPathes(file.getName(), parentPathes);
            }
        }
        mPathes.put(fileId, pathes);
        return pathes;
    }

    /**
     * Each path is rebuilt through Uri so the segment is joined with a single slash: "" plus
     * a.nebo gives "/a.nebo", and "/F" plus a.nebo gives "/F/a.nebo".
     */
    private List<String> appendSegmentToPathes(String pathSegment, List<String> pathes) {
        List<String> result = new ArrayList<>();
        for (String path : pathes) {
            Uri uri = Uri.parse(path);
            uri.buildUpon().appendPath(pathSegment);
            result.add(uri.buildUpon().appendPath(pathSegment).build().getPath());
        }
        return result;
    }

    private CloudNotebook createNotebook(String email, String deviceId, String path, String revision, String fileId, String parentId, long modificationDateMs, long fileSize) {
        return GDriveNotebook.createGDriveNotebook(email, deviceId, path, FileState.UPDATED, revision, fileId, parentId, modificationDateMs, fileSize);
    }

    /**
     * Matching uses the name suffix only and is case-sensitive, so a.NEBO does not count as a
     * notebook.
     */
    private boolean isNotebook(File file) {
        return file.getName().endsWith(".nebo");
    }

    private boolean isFolder(File file) {
        return "application/vnd.google-apps.folder".equals(file.getMimeType());
    }

}
