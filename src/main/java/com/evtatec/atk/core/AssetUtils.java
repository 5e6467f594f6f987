/*
 * Copies bundled Android assets whose names match a regex into a directory on disk. Each file is
 * first written to a ".tmp" sibling and then renamed onto its final name. A failure to list
 * assets, create the directory or open a stream aborts with false. A failed copy or rename marks
 * the result false but lets the remaining files continue.
 */
package com.evtatec.atk.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public final class AssetUtils {
  private static final String TAG = "AssetUtils";

  private AssetUtils() {

  }

  /**
   * With overwrite false, files already present in destDir are skipped. For example, when two
   * files match and the first one's read fails, the second is still copied, but the method returns
   * false.
   */
  public static boolean copyAssetFiles(Context context, String assetPath, Pattern assetName, File destDir, boolean overwrite) {
    AssetManager assetManager = context.getAssets();
    String[] files;
    try {
      // Asset listing failures end the call immediately with false, before anything is written.
      files = assetManager.list(assetPath);
    }
    catch (IOException e) {
      Log.e(TAG, "Cannot list assets " + assetPath, e);
      return false;
    }

    boolean success = true;

    for (String filename : files) {
      // The pattern must match the whole file name, because matches() is used rather than find().
      if (assetName.matcher(filename).matches()) {
        File destFile = new File(destDir, filename);
        if (overwrite || !destFile.isFile()) {
          // The target directory is created lazily, only once some file actually needs copying, so
          // an empty match set leaves destDir untouched.
          if (!destDir.isDirectory()) {
            if (!destDir.mkdirs()) {
              Log.e(TAG, "Cannot create target directory " + destDir);
              return false;
            }
          }

          // Writing to a temporary name means a partial copy never sits under the final file name.
          File tmpFile = new File(destDir, filename + ".tmp");
          InputStream in = null;
          OutputStream out;
          try {
            in = assetManager.open(assetPath + File.separatorChar + filename);
            out = new FileOutputStream(tmpFile);
          }
          catch (IOException e) {
            // An open failure returns at once and abandons the remaining files; the input stream
            // is closed if it was opened, while the output stream was never created.
            Log.e(TAG, "Error while handling assets", e);
            if (in != null) {
              try {
                in.close();
              }
              catch (IOException ignored) {/* ignore */}
            }
            return false;
          }

          // Stays false unless every chunk was written and flushed, so the rename below is
          // attempted only for complete copies.
          boolean copied = false;
          try {
            byte[] buffer = new byte[1024];
            int bytesReaded;
            while ((bytesReaded = in.read(buffer)) != -1) {
              out.write(buffer, 0, bytesReaded);
            }
            out.flush();
            copied = true;
          }
          catch (IOException e) {
            Log.e(TAG, "Error while copying file " + filename, e);
            success = false;
          }
          finally {
            try {
              in.close();
            }
            catch (IOException e) {/* ignore */}
            try {
              out.close();
            }
            catch (IOException e) {/* ignore */}
          }

          // Combining with &= keeps any earlier failure; a false rename result also marks the
          // whole call as failed.
          success &= copied && tmpFile.renameTo(destFile);

          // The temporary file is still present only if the copy or rename failed, and deleting it keeps
          // stray .tmp files out of destDir.
          if (tmpFile.isFile()) {
            tmpFile.delete();
          }
        }
      }
    }
    return success;
  }
}
