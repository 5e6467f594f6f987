/*
 * Copies one bundled asset into a file on disk, creating the target's parent directory first. The
 * String overload wraps the path in a File and delegates to the File overload.
 */
package com.evtatec.android.utils;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetUtils
{
  private static final String TAG = "AssetUtils";

  private AssetUtils()
  {
  }

  public static boolean copyAssetFile(AssetManager assetManager, String fileName, String targetPath)
  {
    return copyAssetFile(assetManager, fileName, new File(targetPath));
  }

  public static boolean copyAssetFile(AssetManager assetManager, String fileName, File targetFile)
  {
    File parentDir = targetFile.getParentFile();
    // A target with no parent directory, or a parent that cannot be created, returns false before
    // the asset is opened.
    if (parentDir == null || (!parentDir.exists() && !parentDir.mkdirs()))
    {
      return false;
    }
    try (InputStream in = assetManager.open(fileName); OutputStream out = new FileOutputStream(targetFile))
    {
      byte[] buffer = new byte[1024];
      int read;
      while ((read = in.read(buffer)) != -1)
      {
        out.write(buffer, 0, read);
      }
      out.flush();
      return true;
    }
    catch (IOException e)
    {
      // Any open, read or write failure is logged and reported as false, and a partly written
      // target file can be left behind.
      Log.e(TAG, "Error while copying file " + fileName, e);
    }
    return false;
  }
}
