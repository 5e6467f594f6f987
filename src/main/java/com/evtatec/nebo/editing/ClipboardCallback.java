/*
 * Connects the native editor's clipboard to the Android system clipboard through the Application's
 * services. updateNativeClipboard collects the editor's text, HTML and file entries, builds one
 * ClipData through clipDataAddItem, sets it as the primary clip and then posts a copy event.
 * getNativeClipboard reads every item of the primary clip back and picks a branch from the content
 * type of each item's URI: it coerces the item to text, copies an image into the cache directory,
 * or queries a stored path. getClipboardMetadata walks the same items with the same type choice,
 * but only reports which kinds are present.
 */
package com.evtatec.nebo.editing;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.core.SWIGVectorMimeType;
import com.evtatec.atk.text.INativeClipboard;
import com.evtatec.atk.text.SWIGClipboard;
import com.evtatec.nebo.clipboard.ClipboardContentProvider;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.events.OnCopyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.ByteStreamsKt;

public class ClipboardCallback implements INativeClipboard {
    private static final String CLIPBOARD_SUB_DIRECTORY = "clipboard";

    /**
     * HTML whose length passes this limit is dropped, so only the text and the file URI reach the
     * clipboard; the check uses String.length(), a count of chars.
     */
    private static final long HTML_BYTE_SIZE_LIMIT = 300000L;
    private final Application application;

    public ClipboardCallback(Application app) {
        application = app;
    }


    /**
     * Turns the file path, if any, into a content URI through ClipboardContentProvider and joins
     * it with the text and HTML in one item. With null clipData a new ClipData is built, and its
     * description lists text/plain, plus text/html and text/uri-list only when those parts exist.
     * For example, text plus a file without HTML gives [text/plain, text/uri-list]. With existing
     * clipData the item is only appended and the description is left as it was.
     */
    private static ClipData clipDataAddItem(
        Context context,
        ClipData clipData,
        String label,
        String text,
        String htmlText,
        String filePath) {


        Uri uri = null;
        if(filePath != null) {
            File file = new File(filePath);
            uri = ClipboardContentProvider.getUriForFile(context, file);
        }

        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add(ClipDescription.MIMETYPE_TEXT_PLAIN);
        if(htmlText != null) {
            mimeTypes.add(ClipDescription.MIMETYPE_TEXT_HTML);
        }
        if(uri != null) {
            mimeTypes.add(ClipDescription.MIMETYPE_TEXT_URILIST);
        }

        String[] mimeTypeArray = mimeTypes.toArray(new String[]{});

        ClipData.Item item = new ClipData.Item(text, htmlText, null, uri);
        if(clipData == null) {
            clipData = new ClipData(new ClipDescription(label, mimeTypeArray), item);
        }
        else {
            clipData.addItem(item);
        }

        return clipData;
    }

    @Override
    public void updateNativeClipboard(SWIGClipboard clipboard) {
        ClipData item = null;

        // A missing text entry becomes an empty string, so the label code below never sees null.
        String text = clipboard.hasKey(MimeType.TEXT) ? clipboard.get(MimeType.TEXT) : "";
        // Text of 19 chars is used as the label as is, but text of 20 or more chars is cut: 25
        // chars give the first 20 plus an ellipsis, and even exactly 20 chars get the ellipsis.
        String label = text.length() < 20 ? text : text.substring(0, 20) + "…";

        String html = clipboard.hasKey(MimeType.HTML) ? clipboard.get(MimeType.HTML) : null;

        if(html != null && html.length() > HTML_BYTE_SIZE_LIMIT) {
            html = null;
        }

        if(clipboard.hasKey(MimeType.PNG)) {
            clipboard.get(MimeType.PNG);
        }

        // The NEBO entry has the form path;suffix, the same form getNativeClipboard writes.
        String file = clipboard.hasKey(MimeType.NEBO) ? clipboard.get(MimeType.NEBO) : null;

        if(file != null) {
            // Everything from the last ';' is cut off, so "/x/page.clip;0" becomes "/x/page.clip";
            // a value with no ';' is kept whole.
            int index = file.lastIndexOf(';');

            if(index >= 0) {
                file = file.substring(0, index);
            }
        }

        item = clipDataAddItem(application, null, label, text, html, file);

        if(item != null) {
            // The event is posted only after the new primary clip is set.
            application.getSystemService(ClipboardManager.class).setPrimaryClip(item);
            MainThreadBus.eventBus.post(OnCopyEvent.UNIQUE);
        }
    }

    @Override
    public SWIGClipboard getNativeClipboard() {
        SWIGClipboard clipboard = new SWIGClipboard();

        ClipboardManager clipboardManager = application.getSystemService(ClipboardManager.class);
        ClipData clipData;

        // Reading the clipboard can throw, and any exception yields an empty SWIGClipboard instead
        // of a failure.
        try {
            clipData = clipboardManager.getPrimaryClip();
        }
        catch(Exception e) {
            // the clipboard could not be read
            return clipboard;
        }

        // A null clip counts as zero items, so the loop is skipped.
        int n = clipData != null ? clipData.getItemCount() : 0;

        for (int i = 0; i < n; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            Uri uri = item.getUri();
            ContentResolver contentResolver = application.getContentResolver();
            String type = uri != null ? contentResolver.getType(uri) : null;

            // Items with no URI, or whose type the resolver cannot give, are read as plain text.
            if(type == null) {
                clipboard.put(MimeType.TEXT, item.coerceToText(application).toString());
            }
            else {
                switch(type) {
                    case ClipDescription.MIMETYPE_TEXT_PLAIN:
                    case ClipDescription.MIMETYPE_TEXT_HTML:
                        clipboard.put(MimeType.TEXT, item.coerceToText(application).toString());
                        break;

                    case "image/jpeg":
                    case "image/png":
                        // The file name is always clip.jpg or clip.png in the cache's clipboard
                        // folder, so each image read replaces the last one; the old copy is
                        // deleted first.
                        String extension = "image/jpeg".equals(type) ? ".jpg" : ".png";
                        File tempDirectory = new File(application.getCacheDir(), CLIPBOARD_SUB_DIRECTORY);
                        tempDirectory.mkdirs();

                        File outputFile = new File(tempDirectory, "clip" + extension);

                        if(outputFile.exists()) {
                            outputFile.delete();
                        }

                        try {
                            try (InputStream inputStream = contentResolver.openInputStream(uri)) {
                                try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                                    // The bytes are copied through an 8192-byte buffer, and the
                                    // entry is keyed by the raw MIME string with the file's
                                    // absolute path as its value.
                                    ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                                    clipboard.put(type, outputFile.getAbsolutePath());
                                }

                            }
                            break;
                        } catch (Exception e) {
                            // On any copy error the partial file is removed and the item adds
                            // nothing.
                            outputFile.delete();
                            break;
                        }

                    // Only the first row's _path value is used. It is stored with a ";0" suffix,
                    // the suffix updateNativeClipboard strips when copying.
                    case "application/com.evtatec.nebo.clipdata":
                        // get file
                        try (Cursor cursor = contentResolver.query(uri, new String[]{"_path"}, null, null, null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                String path = cursor.getString(cursor.getColumnIndex("_path"));
                                clipboard.put(MimeType.NEBO, path + ";" + 0);
                            }
                        }
                        break;
                }
            }
        }

        return clipboard;
    }

    @Override
    public SWIGVectorMimeType getClipboardMetadata() {
        SWIGVectorMimeType clipboardMetadata = new SWIGVectorMimeType();

        ClipboardManager clipboardManager = application.getSystemService(ClipboardManager.class);
        ClipData clipData;
        try {
            clipData = clipboardManager.getPrimaryClip();
        }
        catch(Exception e) {
            // the clipboard could not be read
            return clipboardMetadata;
        }

        int n = clipData != null ? clipData.getItemCount() : 0;

        // One kind is pushed per item, so two text items push TEXT twice; unlike
        // getNativeClipboard, JPEG and PNG map to their own MimeType constants.
        for(int i = 0; i < n; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            Uri uri = item.getUri();
            ContentResolver contentResolver = application.getContentResolver();
            String type = uri != null ? contentResolver.getType(uri) : null;
            if(type == null) {
                clipboardMetadata.push_back(MimeType.TEXT);
            }
            else {
                switch(type) {
                    case ClipDescription.MIMETYPE_TEXT_PLAIN:
                    case ClipDescription.MIMETYPE_TEXT_HTML:
                        clipboardMetadata.push_back(MimeType.TEXT);
                        break;

                    case "image/jpeg":
                        clipboardMetadata.push_back(MimeType.JPEG);
                        break;

                    case "image/png":
                        clipboardMetadata.push_back(MimeType.PNG);
                        break;

                    case "application/com.evtatec.nebo.clipdata":
                        clipboardMetadata.push_back(MimeType.NEBO);
                }
            }
        }

        return clipboardMetadata;
    }
}
