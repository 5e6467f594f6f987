/*
 * Turns an incoming Android request (a VIEW or SEND intent, a bare Uri, or a saved Bundle) into a
 * holder for one content Uri plus an optional MIME type taken from the sender's ClipData, and
 * answers MIME type and display-name questions about such Uris. The static factories return null
 * instead of throwing: both private constructors signal rejection with NullPointerException, which
 * the factories catch. MIME resolution goes through one private helper that branches on the
 * scheme, asks DocumentFile, MimeTypeMap or the ContentResolver, and falls back to a stored type.
 * getBundle and fromBundle carry only the Uri across a save and restore.
 */
package com.evtatec.nebo.main;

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
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class ImportRequestData {
    /**
     * Bundle key under which getBundle stores the Uri and fromBundle reads it back; both must use
     * this same key.
     */
    public static final String REQUESTED_URI = "REQUESTED_URI";
    static String GOOGLE_DOC_MIMETYPE = "application/vnd.google-apps.document";
    static String GOOGLE_PRES_MIMETYPE = "application/vnd.google-apps.presentation";
    static String PPTX_MIMETYPE = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    static String DOCX_MIMETYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    static String PDF_MIMETYPE = "application/pdf";
    public static String APPLICATION_MIMETYPE = "application/*";
    /**
     * Together with MIMETYPES_FOR_NEBO_IMPORT, these are the types the ClipData constructor
     * accepts; entries are compared with ClipDescription.compareMimeTypes, so wildcard entries are
     * allowed.
     */
    public static final String[] MIMETYPES_FOR_PDF_IMPORT = {
            PDF_MIMETYPE,
            DOCX_MIMETYPE,
            PPTX_MIMETYPE,
            GOOGLE_DOC_MIMETYPE,
            GOOGLE_PRES_MIMETYPE,
    };
    /**
     * This wildcard matches every application/ subtype, and it is checked first, so in the
     * ClipData constructor it already accepts every type in the PDF list.
     */
    public static final String[] MIMETYPES_FOR_NEBO_IMPORT = {
            "application/*"
    };
    public static final String[] MIMETYPES_FOR_IMPORT = {
            PDF_MIMETYPE,
            DOCX_MIMETYPE,
            PPTX_MIMETYPE,
            GOOGLE_DOC_MIMETYPE,
            GOOGLE_PRES_MIMETYPE,
            "application/octet-stream",
            "application/zip"
    };

    private final Uri mRequestedUri;
    /**
     * Type reported for the chosen ClipData item, used only when resolving from the Uri itself
     * yields null; it is null for instances built from a plain Uri.
     */
    @Nullable
    private final String mFallbackMimeType;

    @Nullable
    public static String getMimeTypeForUri(Context context, Uri uri) {
        // No fallback is passed, so this returns null for schemes other than file and content, and
        // whenever the lookup finds nothing.
        return getMimeType(context, uri, null);
    }

    /**
     * @return null if the given Uri is null else an instance of ImportRequestData
     */
    @Nullable
    public static ImportRequestData fromUri(Uri uri) {
        // The Uri constructor throws NullPointerException only for a null Uri; catching it turns
        // that case into the null return.
        try {return new ImportRequestData(uri);}
        catch (NullPointerException ex) {return null;}
    }

    /**
     * If the given intent is of type {@link Intent#ACTION_VIEW} then return a valid ImportRequestData
     * were {@link Intent#getData()} is request Uri.
     * If the given intent is of type {@link Intent#ACTION_SEND} then return a valid ImportRequestData
     * were the first item of {@link Intent#getClipData()} that has an allowed mimetype is used,
     * or else the {@link Intent#EXTRA_STREAM} Uri.
     *
     * @return null if the given intent is not valid else an instance of ImportRequestData
     */
    @Nullable
    public static ImportRequestData fromIntent(Context context, @Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                // A VIEW intent without data yields null through fromUri.
                return fromUri(intent.getData());
            }
            if (Intent.ACTION_SEND.equals(action)) {
                ClipData clipData = intent.getClipData();
                if(clipData != null) {
                    // If no ClipData item has an accepted type, this constructor throws and the
                    // catch below returns null, so EXTRA_STREAM is never consulted once ClipData
                    // is present.
                    return new ImportRequestData(context,clipData);
                }
                if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                    Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    return fromUri(uri);
                }
            }
        }
        catch (NullPointerException ex) {return null;}
        // Reached for any other action, or for SEND with neither ClipData nor a stream extra.
        return null;
    }

    /**
     *
     * @return null if the given bundle does not contain an valid ImportRequestData
     * or an instance of ImportRequestData
     */
    @Nullable
    public static ImportRequestData fromBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // getParcelable returns null when the key is absent, which fromUri turns into a null
            // result.
            Uri requestedUri = bundle.getParcelable(REQUESTED_URI);
            return fromUri(requestedUri);
        }
        return null;
    }

    private ImportRequestData(Context context,ClipData clipData) {
        ContentResolver resolver = context.getContentResolver();
        for (int i=0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            Uri uri = item.getUri();

            if(uri!=null) {
                String mimeType = resolver.getType(uri);
                // The description may list fewer types than there are items, so the index is
                // checked before reading.
                if(mimeType==null && clipData.getDescription().getMimeTypeCount() > i) {
                    mimeType = clipData.getDescription().getMimeType(i);
                }

                // The combined list is rebuilt for each item that has a Uri; the first match ends
                // the whole search.
                ArrayList<String> res =
                        new ArrayList<>(Arrays.asList(
                                ImportRequestData.MIMETYPES_FOR_NEBO_IMPORT));
                res.addAll(Arrays.asList(ImportRequestData.MIMETYPES_FOR_PDF_IMPORT));

                for(String mime:res) {
                    if (mimeType != null && ClipDescription.compareMimeTypes(mimeType, mime)) {
                        mRequestedUri = uri;
                        mFallbackMimeType = mimeType;
                        return;
                    }
                }
            }
        }

        // No acceptable item was found; this exception is the signal fromIntent catches to return
        // null.
        throw new NullPointerException();
    }

    private ImportRequestData(Uri uri) {
        if (uri == null) {
            throw new NullPointerException();
        }
        mRequestedUri = uri;
        mFallbackMimeType = null;
    }

    public Uri getUri() {return mRequestedUri;}
    public String getMimeType(Context context) {
        return getMimeType(context, mRequestedUri, mFallbackMimeType);
    }

    @Nullable
    private static String getMimeType(Context context, Uri uri, @Nullable String fallbackMimeType) {
        String mimeType = null;
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // here we need to access the documentFile content and compute the mimetype from there
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
            mimeType = documentFile != null ? documentFile.getType() : null;
            // no type from the document => guess it from the file extension
            if (mimeType == null) {
                String extension;
                try {
                    // new URL rejects strings it cannot parse; the catch leaves mimeType null so
                    // the fallback applies.
                    URL url = new URL(uri.toString());
                    extension = MimeTypeMap.getFileExtensionFromUrl(url.toString());
                    if (extension != null) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                } catch (MalformedURLException e) {
                    //not a valid url, probably...
                }
            }
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            mimeType = context.getContentResolver().getType(uri);
        } else {
            // we cannot access the content, we suppose we cannot import the content (for now we only support
            // file or content)
            return null;
        }
        return (mimeType == null) ? fallbackMimeType : mimeType;
    }

    /**
     * @return a non empty Bundle that could be used with {@link ImportRequestData#fromBundle(Bundle)}
     */
    @NonNull
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // Only the Uri is saved, so an instance restored by fromBundle has no fallback type and
        // may resolve to null where the original did not.
        bundle.putParcelable(REQUESTED_URI, mRequestedUri);
        return bundle;
    }

    @NonNull
    @Override
    public String toString() {
        return "ImportRequestData: Uri=" + mRequestedUri;
    }

    /**
     * Returns a display name for the Uri, or notebook_default_tile when no name is found or the
     * query fails; a null Uri also gives the default. mimeTypeForUri is passed to getMimeType as
     * the fallback when deciding whether to add the .pdf suffix.
     */
    public static String resolveFileName(Uri uri, Context context, String notebook_default_tile, String mimeTypeForUri) {
        String scheme = uri==null ? null : uri.getScheme();
        String name = null;
        if ( ContentResolver.SCHEME_FILE.equals(scheme)) {
            name = uri.getLastPathSegment();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            ContentResolver contentResolver = context.getContentResolver();
            // try-with-resources closes the cursor on every path, including the early return from
            // the catch.
            try (Cursor returnCursor = contentResolver.query(uri, null, null, null, null)) {
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    final String projections = OpenableColumns.DISPLAY_NAME;
                    int index = returnCursor.getColumnIndex(projections);
                    if (index >= 0) {
                        name = returnCursor.getString(index);
                    }
                    // When the display name column is missing or empty, the path in the DATA
                    // column is tried instead, keeping only the part after the last slash:
                    // /storage/x/notes.pdf becomes notes.pdf.
                    if (name == null || name.isEmpty()) {
                        final String dataColumn = MediaStore.MediaColumns.DATA;
                        index = returnCursor.getColumnIndex(dataColumn);
                        if (index >= 0) {
                            name = returnCursor.getString(index);
                            if (name != null && !name.isEmpty()) {
                                index = name.lastIndexOf('/');
                                if (index != -1) {
                                    name = name.substring(index + 1);
                                }
                            } else {
                                name = null;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // if we can't get the name, at least return the default name
                return notebook_default_tile;
            }
        }
        if (!TextUtils.isEmpty(name)) {
            String mimeType = getMimeType(context, uri, mimeTypeForUri);
            // Google Docs and Slides entries get a .pdf suffix, so a name report becomes
            // report.pdf.
            if (GOOGLE_DOC_MIMETYPE.equals(mimeType) || GOOGLE_PRES_MIMETYPE.equals(mimeType)) {
                name += ".pdf";
            }
            return name;
        }
        return notebook_default_tile;
    }
}
