/*
 * Serves backup zip files through content URIs. getURIForParameters packs a file path into one
 * path segment (UTF-8 bytes, URL-safe Base64, then URL encoding), and openOrGenerateFile reverses
 * those steps to rebuild the File that the base provider opens or describes. Every backup reports
 * the same MIME type, read from resources.
 */
package com.evtatec.nebo.backup;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.evtatec.android.utils.CustomContentProvider;
import com.evtatec.nebo.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class BackupContentProvider extends CustomContentProvider {

    private static final String TAG = BackupContentProvider.class.getSimpleName();

    /**
     * Example: "/a" gives Base64 "L2E=" plus the trailing newline Android adds without NO_WRAP,
     * and URL encoding turns that into "L2E%3D%0A". Returns null if encoding fails.
     */
    public static Uri getURIForParameters(String zipFileName)
    {

        // Encoding with UTF-8 declares UnsupportedEncodingException,
        // which cannot happen since UTF-8 is supported on all platforms
        String param;
        try {
            param = URLEncoder.encode(
                    Base64.encodeToString(
                            zipFileName.getBytes(StandardCharsets.UTF_8.name()),
                            Base64.URL_SAFE),
                    StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error creating Uri", e); //$NON-NLS-1$
            return null;
        }
        // appendEncodedPath is used because the segment is already encoded and must not be escaped
        // again.
        return (new Uri.Builder())
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.evtatec.nebo.backup")
                .appendEncodedPath(param)
                .build();
    }

    /**
     * Get MIME type for a {@link Uri} content.
     */
    @Override
    public String getType(Uri uri)
    {
        return getContext().getString(R.string.backup_mimetype);
    }

    @Override
    protected File openOrGenerateFile(Uri uri)
    {
        // Decoding with UTF-8 declares UnsupportedEncodingException,
        // which cannot happen since UTF-8 is supported on all platforms
        try
        {
            // Only the first path segment carries the path; the decoding runs in the reverse order
            // of getURIForParameters.
            String desEncodedUri = URLDecoder.decode(uri.getPathSegments().get(0), StandardCharsets.UTF_8.name());
            String filePath = new String(Base64.decode(desEncodedUri, Base64.URL_SAFE), StandardCharsets.UTF_8.name());
            return new File(filePath);
        }
        catch (UnsupportedEncodingException | NumberFormatException e)
        {
            Log.e(TAG, "Error opening uri " + uri, e); //$NON-NLS-1$
            // Callers receive null when the segment cannot be decoded.
            return null;
        }
    }
}
