/*
 * Turns a view intent, a send intent, a saved bundle or a bare URI into one import request holding
 * a single URI, plus an optional MIME type taken from the sending clip. The private constructors
 * signal an unusable source by throwing NullPointerException, and the static factories turn that
 * into a null result. Consumers then ask for the MIME type, which prefers what the URI's scheme
 * can report and falls back to the stored type. They can also ask for a display file name, where
 * Google document or presentation sources gain a .pdf suffix.
 */
package com.evtatec.nebo.grid;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class ImportRequestData {
    public static final String[] MIMETYPES_FOR_PDF_IMPORT = { "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.google-apps.document", "application/vnd.google-apps.presentation" };
    public static final String[] MIMETYPES_FOR_NEBO_IMPORT = { "application/*" };
    public static final String REQUESTED_URI = "REQUESTED_URI";
    static String PDF_MIMETYPE = "application/pdf";
    static String DOCX_MIMETYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    static String PPTX_MIMETYPE = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    static String GOOGLE_DOC_MIMETYPE = "application/vnd.google-apps.document";
    static String GOOGLE_PRES_MIMETYPE = "application/vnd.google-apps.presentation";
    static String APPLICATION_MIMETYPE = "application/*";

    private final Uri mRequestedUri;
    private final String mFallbackMimeType;

    /**
     * Returns null instead of throwing when uri is null, because the private constructor rejects
     * it with requireNonNull.
     */
    public static ImportRequestData fromUri(Uri uri) {
        try {
            return new ImportRequestData(uri);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * ACTION_VIEW uses the intent data, while ACTION_SEND prefers the clip data and reads
     * EXTRA_STREAM only when no clip is attached. Any other action, a send with neither, or a clip
     * with no acceptable item yields null.
     */
    public static ImportRequestData fromIntent(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            String intentAction = intent.getAction();
            if (Intent.ACTION_VIEW.equals(intentAction)) {
                return fromUri(intent.getData());
            } else if (Intent.ACTION_SEND.equals(intentAction)) {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    return new ImportRequestData(context, clipData);
                } else if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                    return fromUri((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
                }
            }
        } catch (NullPointerException ignored) {
        }
        return null;
    }

    public static ImportRequestData fromBundle(Bundle args) {
        if (args != null) {
            return fromUri(args.getParcelable(REQUESTED_URI));
        }
        return null;
    }

    private ImportRequestData(Context context, @NonNull ClipData clipData) {
        final ContentResolver resolver = context.getContentResolver();
        for (int idx = 0; idx < clipData.getItemCount(); ++idx) {
            ClipData.Item item = clipData.getItemAt(idx);
            Uri uri = item.getUri();
            if (uri != null) {
                String mimeType = resolver.getType(uri);
                // The resolver may not know the type, so the clip description's type at the same
                // index is used instead; the count check guards against a description listing
                // fewer types than there are items.
                if (mimeType == null && clipData.getDescription().getMimeTypeCount() > idx) {
                    mimeType = clipData.getDescription().getMimeType(idx);
                }

                ArrayList<String> mimeTypes = new ArrayList<>(Arrays.asList(MIMETYPES_FOR_NEBO_IMPORT));
                mimeTypes.addAll(Arrays.asList(MIMETYPES_FOR_PDF_IMPORT));
                for (String acceptedMimeType : mimeTypes) {
                    if (mimeType != null && ClipDescription.compareMimeTypes(mimeType, acceptedMimeType)) {
                        mRequestedUri = uri;
                        mFallbackMimeType = mimeType;
                        return;
                    }
                }
            }
        }
        throw new NullPointerException();
    }

    private ImportRequestData(@NonNull Uri uri) {
        mRequestedUri = Objects.requireNonNull(uri);
        // With no fallback type, getMimeType relies solely on what the URI's scheme lookup
        // reports.
        mFallbackMimeType = null;
    }

    public Uri getUri() {
        return mRequestedUri;
    }

    public String getMimeType(Context context) {
        return getMimeType(context, mRequestedUri, mFallbackMimeType);
    }

    /**
     * Only file and content schemes are inspected, and any other scheme returns null without
     * consulting the fallback. The fallback is used only when the scheme lookup finds no type.
     */
    private static String getMimeType(Context context, @NonNull Uri uri, String fallbackMimeType) {
        String mimeType;
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
            mimeType = documentFile != null ? documentFile.getType() : null;
            if (mimeType == null) {
                try {
                    // Falls back to the file extension: a file URI ending in notes.pdf gives
                    // extension pdf and the MIME type application/pdf.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(new URL(uri.toString()).toString());
                    if (extension != null) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                } catch (MalformedURLException e) {
                    // nothing to do here...
                }
            }
        } else if ("content".equals(scheme)) {
            mimeType = context.getContentResolver().getType(uri);
        } else {
            return null;
        }

        return mimeType != null ? mimeType : fallbackMimeType;
    }

    /**
     * Stores only the URI, so a request rebuilt through fromBundle has no fallback MIME type.
     */
    public Bundle getBundle() {
        Bundle args = new Bundle();
        args.putParcelable(REQUESTED_URI, mRequestedUri);
        return args;
    }

    @Override
    public String toString() {
        return "ImportRequestData: Uri=" + mRequestedUri;
    }

    /**
     * Prefers the name the URI itself provides: the last path segment for file URIs, or the
     * provider's display name or data path for content URIs. The given filename is used when none
     * is found or the query throws.
     */
    public static String resolveFileName(Uri fileUri, Context context, String filename, String fallbackMimeType) {
        String resolvedFilename = null;
        if (fileUri != null) {
            String uriScheme = fileUri.getScheme();
            if ("file".equals(uriScheme)) {
                resolvedFilename = fileUri.getLastPathSegment();
            } else if ("content".equals(uriScheme)) {
                final ContentResolver contentResolver = context.getContentResolver();
                // A null projection asks the provider for all columns, so both DISPLAY_NAME and
                // DATA can be looked up; a missing column has index -1 and is skipped.
                final String[] projection = null;
                try (Cursor cursor = contentResolver.query(fileUri, projection, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int displayNameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (displayNameIdx >= 0) {
                            resolvedFilename = cursor.getString(displayNameIdx);
                        }
                        if (resolvedFilename == null || resolvedFilename.isEmpty()) {
                            int dataIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                            if (dataIdx >= 0) {
                                resolvedFilename = cursor.getString(dataIdx);
                                if (resolvedFilename == null || resolvedFilename.isEmpty()) {
                                    resolvedFilename = null;
                                } else {
                                    // DATA holds a path, so only the part after the last slash is
                                    // kept: /storage/docs/notes.pdf becomes notes.pdf.
                                    int pos = resolvedFilename.lastIndexOf('/');
                                    if (pos != -1) {
                                        resolvedFilename = resolvedFilename.substring(pos + 1);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // in case of exception, use given filename
                    resolvedFilename = null;
                }
            }
        }

        // if resolvedFilename is still null or empty, use given filename
        if (TextUtils.isEmpty(resolvedFilename)) {
            // The caller's filename is returned unchanged here, including when fileUri was null,
            // so the getMimeType call below never receives a null URI.
            resolvedFilename = filename;
        }
        else {
            // check the type of import file for google docs or googlepres they need an extension.
            String mime = getMimeType(context, fileUri, fallbackMimeType);
            // Google document or presentation sources get .pdf appended, so Quarterly Report
            // becomes Quarterly Report.pdf.
            if (GOOGLE_DOC_MIMETYPE.equals(mime) || GOOGLE_PRES_MIMETYPE.equals(mime)) {
                resolvedFilename = resolvedFilename + ".pdf";
            }
        }
        return resolvedFilename;
    }
}
