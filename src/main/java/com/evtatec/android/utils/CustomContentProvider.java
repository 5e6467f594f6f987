package com.evtatec.android.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * A read-only {@link ContentProvider} serving files obtained through
 * {@link #openOrGenerateFile(Uri)}, which implementing classes provide.
 */
public abstract class CustomContentProvider extends ContentProvider {

    private static final String TAG = CustomContentProvider.class.getSimpleName(); //$NON-NLS-1$

    private static final String[] COLUMNS =
    {
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE
    };

    @Override
    public boolean onCreate()
    {
        return true;
    }

    /**
     * Returns, generating it if needed, the file corresponding to the provided uri.
     * @param uri -
     */
    protected abstract File openOrGenerateFile(Uri uri);

    /**
     * Opens a file for a given {@link Uri} and {@code mode} of access.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        File file = openOrGenerateFile(uri);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * Unsupported.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        throw new UnsupportedOperationException("No external inserts"); //$NON-NLS-1$
    }

    /**
     * Unsupported.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        throw new UnsupportedOperationException("No external deletes"); //$NON-NLS-1$
    }

    /**
     * Unsupported.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                       String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates"); //$NON-NLS-1$
    }

    /**
     * Opens the file read-only, whatever the requested mode, and wraps it in an
     * {@link AssetFileDescriptor} of unknown length.
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
    {
        ParcelFileDescriptor fd = openFile(uri, "r"); //$NON-NLS-1$
        return new AssetFileDescriptor(fd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException
    {
        return openAssetFile(uri, mode);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException
    {
        if (getStreamTypes(uri, mimeTypeFilter) != null)
        {
            return openAssetFile(uri, "r"); //$NON-NLS-1$
        }
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
    }

    /**
     * Create a minimal cursor for arbitrary file.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                         String[] selectionArgs, String sortOrder) {

        File file = openOrGenerateFile(uri);
        if (projection == null) {
            projection = COLUMNS;
        }
        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        int i = 0;
        for (String col : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                cols[i] = OpenableColumns.DISPLAY_NAME;
                values[i++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(col)) {
                cols[i] = OpenableColumns.SIZE;
                values[i++] = file.length();
            }
        }
        cols = Arrays.copyOf(cols, i);
        values = Arrays.copyOf(values, i);
        final MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(values);
        return cursor;
    }

    /**
     * Get the MIME type of the file corresponding to the provided uri.
     */
    @Override
    public abstract String getType(Uri uri);
}
