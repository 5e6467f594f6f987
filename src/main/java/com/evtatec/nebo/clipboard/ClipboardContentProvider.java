package com.evtatec.nebo.clipboard;

import android.content.ClipDescription;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the files that a copy puts on the clipboard (under the app's cache directory) to the
 * apps that paste them, read only, through content URIs of the authority
 * {@code <package>.clipboard}.
 */
public class ClipboardContentProvider extends ContentProvider {

    private static final String AUTHORITY_SUFFIX = ".clipboard";

    /** The column of a query that holds the file's path. */
    public static final String COLUMN_PATH = "_path";

    protected PathStrategy mStrategy;

    /**
     * Maps the files under one root directory to content URIs of one authority and back.
     */
    public static class PathStrategy {
        private final String authority;
        private final File root;

        PathStrategy(String authority, File root) {
            this.authority = authority;
            this.root = root;
        }

        public Uri getUriForFile(File file) {
            String rootPath = canonical(root);
            String path = canonical(file);
            if (!path.startsWith(rootPath + File.separator)) {
                throw new IllegalArgumentException("Not a clipboard file: " + file);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath(Uri.encode(path.substring(rootPath.length() + 1), "/")).build();
        }

        public File getFileForUri(Uri uri) {
            File file = new File(root, uri.getPath());
            if (!canonical(file).startsWith(canonical(root) + File.separator)) {
                throw new SecurityException("Not a clipboard file: " + uri);
            }
            return file;
        }

        private static String canonical(File file) {
            try {
                return file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private static PathStrategy strategy(Context context) {
        return new PathStrategy(context.getPackageName() + AUTHORITY_SUFFIX, context.getCacheDir());
    }

    public static Uri getUriForFile(Context context, File file) {
        return strategy(context).getUriForFile(file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        mStrategy = strategy(context);
    }

    @Override
    public String getType(Uri uri) {
        File file = mStrategy.getFileForUri(uri);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        return new ClipDescription(null, new String[] { getType(uri) }).filterMimeTypes(mimeTypeFilter);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(mStrategy.getFileForUri(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * The file's name and size (the openable columns), and its path in the app's storage under
     * {@link #COLUMN_PATH}, which only the app reads: a paste within the app takes the copied file
     * from there. A projection picks and orders the columns; unknown ones are left out.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = mStrategy.getFileForUri(uri);
        String[] columns = projection != null ? projection : new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List<Object> values = new java.util.ArrayList<>();
        for (String column : columns) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                values.add(file.getName());
            } else if (OpenableColumns.SIZE.equals(column)) {
                values.add(file.length());
            } else if (COLUMN_PATH.equals(column)) {
                values.add(file.getAbsolutePath());
            } else {
                continue;
            }
            names.add(column);
        }
        MatrixCursor cursor = new MatrixCursor(names.toArray(new String[0]), 1);
        cursor.addRow(values.toArray());
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }
}
