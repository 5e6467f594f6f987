package com.evtatec.nebo.addandpaste;

import android.content.ClipDescription;
import android.net.Uri;
import android.text.TextUtils;

import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.text.ClipboardData;
import com.evtatec.nebo.clipboard.ClipboardContentProvider;

import java.io.File;

/**
 * Provider serving the Nebo private clipboard.
 */
public class NeboClipboardContentProvider extends ClipboardContentProvider {

    public static final String NEBO_CLIPBOARD_MIMETYPE = "application/com.evtatec.nebo.clipdata";

    @Override
    public String getType(Uri uri){

        File file = mStrategy.getFileForUri(uri);

        // Both the parent directory name and the file name must match, so a file with the Nebo
        // clipboard name in another directory gets the parent's type.
        if (TextUtils.equals(ClipboardData.getCLIPBOARD_BASE_DIR(), file.getParentFile().getName())) {
            String fileName = file.getName();
            if (TextUtils.equals(ClipboardData.getClipboardFileName(MimeType.NEBO), fileName)) {
                return NEBO_CLIPBOARD_MIMETYPE;
            }

        }

        return super.getType(uri);
    }

    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        ClipDescription description;

        // Only the private type is offered for the Nebo clipboard URI.
        if (uri.toString().endsWith(ClipboardData.getCLIPBOARD_BASE_DIR() + "/" + ClipboardData.getClipboardFileName(MimeType.NEBO))) {
            description = new ClipDescription(null, new String[] {
                    NEBO_CLIPBOARD_MIMETYPE
            });
        } else if ("*/*".equals(mimeTypeFilter)) {
            final String[] streamTypes = super.getStreamTypes(uri, mimeTypeFilter);
            final int streamTypesLength = streamTypes.length;
            final String[] newStreamTypes = new String[streamTypesLength + 1];
            System.arraycopy(streamTypes, 0, newStreamTypes, 0, streamTypesLength);
            newStreamTypes[streamTypesLength] = NEBO_CLIPBOARD_MIMETYPE;
            description = new ClipDescription(null, newStreamTypes);
        } else {
            return super.getStreamTypes(uri, mimeTypeFilter);
        }
        // filterMimeTypes keeps only the types matching the filter and returns null when none
        // match.
        return description.filterMimeTypes(mimeTypeFilter);
    }
}
