package com.evtatec.nebo.common.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

/*
 * helper class for file operations
 */
public final class FileUtils
{
  private static final String TAG = "FileUtils";

  private FileUtils()
  {

  }

  /**
   * copyFileProgress returns true when the copy must be canceled.
   */
  public interface IFileUtilsProgression
  {
    /**
     * Notify observers that file copy has just started
     */
    void copyFileStarted();

    /**
     * Notify file copy progression
     */
    boolean copyFileProgress(int progression);

    /**
     * Notify that copy has ended
     */
    void copyFileEnded();

    /**
     * Notify that copy was canceled by user
     */
    void copyCanceled();

    /**
     * Notify that an error has occurred
     */
    void copyError();
  }

  /**
   * Copy file into a string
   *
   * @param file File to be copied to a string
   * @return String which contains the file content
   */
  public static String readFile(File file)
  {
    // Returns null when file is null, is not a regular file, or a read fails. Bytes are decoded
    // with the platform default charset.
    String ret = null;
    if (file != null && file.isFile())
    {
      ByteArrayOutputStream result = new ByteArrayOutputStream();
      try (FileInputStream istr = new FileInputStream(file))
      {
        byte[] buffer = new byte[1024];
        int count;
        while ((count = istr.read(buffer)) != -1)
        {
          result.write(buffer, 0, count);
        }
        ret = result.toString();
      }
      catch (IOException e)
      {
        Log.e(TAG, "Error while reading file content " + file.getAbsolutePath(), e);
      }
    }
    return ret;
  }

  /**
   * Create a destination file. Creates the directory if needed.
   *
   * @param outputDir Destination
   * @param outputFile Destination
   * @return Destination if successful, null otherwise
   */
  public static File createFile(File outputDir, File outputFile)
  {
    // Creates missing parent directories. Returns null when the directory neither exists nor can
    // be created.
    if (!outputDir.isDirectory() && !outputDir.mkdirs())
    {
      String errorMsg = "Unable to create directory for " + outputFile.getName() + " export " + outputDir.getAbsolutePath();
      Log.e(TAG, errorMsg);
      return null;
    }

    // An existing file is kept here. FileOutputStream truncates it later in streamToFile.
    if (!outputFile.isFile())
    {
      try
      {
        outputFile.createNewFile();
      }
      catch (IOException e)
      {
        Log.e(TAG, "Something went wrong while creating " + outputFile.getName() + " file", e);
        return null;
      }
    }
    return outputFile;
  }

  /**
   * Create an output file and write the input stream into it.
   *
   * @param outputDir         The directory, may not exist yet.
   * @param outputFile        The file to create, may not exist but will be overwritten if needed.
   * @param inputStream       The input stream to copy.
   * @param fileServiceObject Object implementing the progression interface that is called after each chunk copy.
   * @return The created file if successful, null otherwise
   */
  @Nullable
  public static File streamToFile(@NonNull File outputDir, @NonNull File outputFile, @NonNull FileInputStream inputStream,
      @NonNull IFileUtilsProgression fileServiceObject)
  {
    File newFile = FileUtils.createFile(outputDir, outputFile);
    if (newFile == null)
    {
      return null;
    }
    boolean copyResult = false;
    // Try-with-resources closes the output before the file can be deleted below.
    try (FileOutputStream ostr = new FileOutputStream(newFile))
    {
      copyResult = copyStream(inputStream, ostr, fileServiceObject);
    }
    catch (IOException e)
    {
      Log.e(TAG, "An error occurred while copying file stream", e);
    }

    // A false result from copyStream (cancel) or an exception opening the output removes the file
    // and returns null.
    if (!copyResult)
    {
      newFile.delete();
      newFile = null;
    }
    return newFile;
  }

  /**
   * Get an available file path. This method is recursive
   *
   * @param parentFolder Folder that should contain the file
   * @param fileName     Name of the file to create
   */
  @Nullable
  public static File getUniqueFile(File parentFolder, String fileName)
  {
    return getUniqueFile(new File(parentFolder, fileName), 0);
  }

  /**
   * Get an available file path. This method is recursive
   * <p>
   * X.ext is unique => X.ext
   * X.ext is not unique => X(1).ext
   * X.ext and X(1).ext are not unique => X(2).ext
   * </p>
   *
   * @param file              file to test
   * @param postfixIndex      postfix index
   */
  @Nullable
  private static File getUniqueFile(File file, int postfixIndex)
  {
    if (file == null)
    {
      Log.e(TAG, "Method shouldn't be invoked with a null file.");
      return null;
    }
    if (!file.exists())
    {
      return file;
    }

    int returnedPostfixIndex = postfixIndex + 1;
    String filename = file.getName();
    // Index of the last "(" in the full name, taken before the extension is removed.
    int startIndex = filename.lastIndexOf("(");
    int extensionIndex = filename.lastIndexOf(".");
    String extension = "";
    if (extensionIndex != -1)
    {
      extension = filename.substring(extensionIndex, filename.length());
      filename = filename.substring(0, extensionIndex);
    }

    // Drops everything from the last "(" so suffixes do not nest. "X(1).ext" becomes "X(2).ext",
    // not "X(1)(2).ext", and "a(b)c.txt" becomes "a(1).txt".
    if (startIndex != -1)
    {
      filename = filename.substring(0, startIndex);
    }
    filename = filename + "(" + (returnedPostfixIndex) + ")" + extension;

    File newFile = new File(file.getParentFile(), filename);

    if (newFile.exists())
    {
      // Recursion keeps the original file and only raises the index, so each call tries
      // X(n+1).ext. Depth grows with the number of names already taken.
      return getUniqueFile(file, returnedPostfixIndex);
    }
    else
    {
      return newFile;
    }
  }

  /**
   * Open an input stream on the given URI.
   *
   * @param context       The current context
   * @param uri           The import URI
   * @return an InputStream or null if an error occurred
   */
  @WorkerThread
  @Nullable
  public static InputStream getFileInputStream(@NonNull Context context, @NonNull Uri uri)
  {
    InputStream inputStream = null;
    try
    {
      // Any failure, including a missing file, returns null. The caller owns and must close the
      // stream.
      inputStream = context.getContentResolver().openInputStream(uri);
    }
    catch (SecurityException e)
    {
      Log.e(TAG, "Content provider " + uri.getAuthority() + " has not given permission to read file stream", e);
    }
    catch (Exception e)
    {
      String logMessage = "ContentProvider " + uri.getAuthority() + " had a problem while getting file stream with uri " + uri;
      Log.e(TAG, logMessage, e);
    }
    return inputStream;
  }

  /**
   * Copy the input stream to the output stream.
   *
   * @param fis               Input stream.
   * @param ostr              Output stream.
   * @param fileServiceObject Object implementing the progression interface that is called after each chunk copy.
   * @return true if successful, false otherwise
   */
  public static boolean copyStream(@NonNull FileInputStream fis, @NonNull OutputStream ostr, @Nullable IFileUtilsProgression fileServiceObject)
  {
    if (fis == null)
    {
      return false;
    }

    if (fileServiceObject != null)
    {
      fileServiceObject.copyFileStarted();
    }

    int progress = 0;

    // get size of input file
    long inputFileSize = 0;
    try
    {
      // Size is in whole kilobytes. Files under 1 KB give 0, which is why Math.max(1, ...) is used
      // below.
      inputFileSize = fis.getChannel().size() / 1024; // bytes -> Kbytes
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    // Getting channels
    FileChannel fcin = fis.getChannel();
    // A 1024-byte buffer makes each read about one kilobyte, matching the KB size. For a 10 KB
    // file, after 5 reads the percent is 50. Short reads make it approximate, and it is capped at
    // 100.
    ByteBuffer buffer = ByteBuffer.allocate(1024);
    WritableByteChannel fcout = Channels.newChannel(ostr);
    try
    {
      // Copy from one file to other
      fcin.position(0);
      // The copy starts from the beginning of the file whatever was read before.
      boolean canceled = false;
      while (fcin.read(buffer) != -1)
      {
        buffer.flip();
        fcout.write(buffer);
        buffer.clear();

        ++progress;
        int percent = Math.min((int) (100 * progress / Math.max(1, inputFileSize)), 100);
        if (fileServiceObject != null)
        {
          // True means the copy was canceled. The caller is then notified, and the method returns
          // false without copyFileEnded.
          canceled = fileServiceObject.copyFileProgress(percent);
        }
        if (canceled)
        {
          fileServiceObject.copyCanceled();
          return false;
        }
      }

    }
    catch (IOException e)
    {
      e.printStackTrace();
      // A read or write error notifies copyError.
      if (fileServiceObject != null)
      {
        fileServiceObject.copyError();
      }
      return false;
    }

    if (fileServiceObject != null)
    {
      fileServiceObject.copyFileEnded();
    }

    return true;
  }

  /**
   * Delete recursively a file or a folder
   */
  public static void deleteRecursive(File fileOrDirectory)
  {
    // Children are deleted first, because a directory must be empty to be deleted. Failed
    // deletions are ignored.
    if (fileOrDirectory.isDirectory())
      for (File child : fileOrDirectory.listFiles())
        deleteRecursive(child);
    fileOrDirectory.delete();
  }
}
