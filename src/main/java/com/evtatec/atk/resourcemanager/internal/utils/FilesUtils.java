package com.evtatec.atk.resourcemanager.internal.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utilities for file I/O.
 */
public final class FilesUtils {

  private static final String TAG = "FilesUtils";
  private static final boolean DBG = false;

  private FilesUtils() {
    // do nothing
  }

  /**
   * Deletes a file or folder, renaming it first.
   * @param fileOrFolder file or folder to delete
   */
  public static void delete(final File fileOrFolder) {
    // The path is first renamed to itself plus the current time in milliseconds ("lang" becomes
    // "lang" followed by digits). The original name is then free at once, and a new file created
    // there is not caught by the recursive delete below.
    File fileToBeDeleted = new File(fileOrFolder.getAbsolutePath()
        + System.currentTimeMillis());
    fileOrFolder.renameTo(fileToBeDeleted);
    if (fileToBeDeleted.isDirectory()) {
      String[] fileList = fileToBeDeleted.list();
      if (fileList.length == 0) {
        if (DBG) Log.d(TAG, "deleting " + fileToBeDeleted.getAbsolutePath());
        fileToBeDeleted.delete();
      } else {
        // File.delete only removes empty directories, so children are deleted first, each one
        // renamed aside in turn.
        for (String file : fileList) {
          delete(new File(fileToBeDeleted, file));
        }
        if (DBG) Log.d(TAG, "deleting " + fileToBeDeleted.getAbsolutePath());
        fileToBeDeleted.delete();
      }
    } else {
      if (DBG) Log.d(TAG, "deleting " + fileToBeDeleted.getAbsolutePath());
      fileToBeDeleted.delete();
    }
  }

  /**
   * Moves a file.
   * @param src source file
   * @param dest destination file
   * @throws IOException
   */
  public static void move(final File src, final File dest) throws IOException {
    // Copies the bytes and then deletes the source, so it also works across file systems. If
    // copying throws, the source is kept and dest may be left partly written.
    InputStream in = null;
    OutputStream out = null;

    try {
      in = new FileInputStream(src);
      out = new FileOutputStream(dest);

      // Streams in 1024-byte chunks. The loop ends when read returns -1 at end of stream.
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
      // The streams are closed before the source is deleted, so the output is flushed and the
      // source released first. The later closeQuietly calls close them a second time, which has no
      // effect.
      in.close();
      out.close();

      if (DBG) Log.d(TAG, "File moved successfully.");

      // delete the original file
      src.delete();
    } finally {
      IOUtils.closeQuietly(in);
      IOUtils.closeQuietly(out);
    }
  }

  /**
   * Copies a file.
   * @param src source file
   * @param dest destination file
   * @throws IOException
   */
  public static void copy(final File src, final File dest) throws IOException {
    InputStream in = null;
    OutputStream out = null;

    try {
      in = new FileInputStream(src);
      out = new FileOutputStream(dest);

      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
      in.close();
      out.close();

      if (DBG) Log.d(TAG, "File copied successfully.");
    } finally {
      IOUtils.closeQuietly(in);
      IOUtils.closeQuietly(out);
    }
  }

}
