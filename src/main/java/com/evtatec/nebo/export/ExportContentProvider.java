package com.evtatec.nebo.export;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.evtatec.android.utils.CustomContentProvider;
import com.evtatec.atk.core.MimeType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ExportContentProvider extends CustomContentProvider {
  private static final String TAG = ExportContentProvider.class.getSimpleName();
  private static final int INDEX_EXPORT_FILE_PATH = 0;
  private static final int INDEX_EXPORT_TYPE = 1;

  /**
   * Generate an URI from the file path and the MimeType of the file. The returned Uri will be a
   * content scheme to allow other app to handle file.
   *
   * @param filePath file to export
   * @param type     file mimeType
   * @return Uri that will grant special right to retrieve the content
   */
  public static Uri getURIForParameters(File filePath, MimeType type) {
    String encodedFilePath;

    try {
      encodedFilePath = URLEncoder.encode(Base64.encodeToString(filePath.getAbsolutePath().getBytes(UTF_8.name()), Base64.URL_SAFE), UTF_8.name());
    } catch (UnsupportedEncodingException e) {
      Log.e(TAG, "Error creating Uri", e);
      return null;
    }

    return new Uri.Builder()
        .scheme(ContentResolver.SCHEME_CONTENT)
        .authority("com.evtatec.nebo.export")
        .appendEncodedPath(encodedFilePath)
        .appendEncodedPath(type.name())
        .build();
  }

  @Override
  public String getType(Uri uri) {
    MimeType mimeType = MimeType.valueOf(uri.getPathSegments().get(INDEX_EXPORT_TYPE));
    return ExportHelperKt.getContentType(mimeType);
  }

  @Override
  protected File openOrGenerateFile(Uri uri) {
    String exportPath;

    try {
      final String encodedPath = URLDecoder.decode(uri.getPathSegments().get(INDEX_EXPORT_FILE_PATH), UTF_8.name());
      exportPath = new String(Base64.decode(encodedPath, Base64.URL_SAFE), UTF_8.name());
    } catch (UnsupportedEncodingException | NumberFormatException e) {
      Log.e(TAG, "Error opening uri " + uri, e);
      return null;
    }

    File requestedFile = new File(exportPath);
    if (!requestedFile.exists()) {
      Log.e(TAG, "Error while retrieving exported content. Export file couldn't be retrieved");
      return null;
    }

    return requestedFile;
  }
}
