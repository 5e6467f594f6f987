/*
 * Reads and writes text files and streams, logging I/O errors under TAG instead of throwing them,
 * so callers get whatever text was read before a failure, possibly an empty string. closeQuietly
 * releases handles in the finally blocks of the file helpers. fileToString opens the file and
 * hands the stream to streamToString, which keeps line breaks as '\n', while read joins lines with
 * no separator.
 */
package com.evtatec.atk.resourcemanager.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class IOUtils
{

  private final static String TAG = "IOUtils";

  private IOUtils()
  {

  }

  /**
   * A null argument is ignored and an IOException from close is logged and swallowed, so this
   * never throws and can sit in a finally block.
   */
  public static void closeQuietly(final Closeable closeable)
  {
    try
    {
      if (closeable != null)
      {
        closeable.close();
      }
    }
    catch (final IOException ioe)
    {
      Log.e(TAG, ioe.getMessage(), ioe);
    }
  }

  /**
   * Only opening the file can throw FileNotFoundException; read errors after that are logged
   * inside streamToString, which returns the partial text. The finally closes the stream on both
   * paths.
   */
  public static String fileToString(final File file) throws FileNotFoundException
  {
    FileInputStream inputStream = null;
    try
    {
      inputStream = new FileInputStream(file);

      return streamToString(inputStream);
    }
    finally
    {
      IOUtils.closeQuietly(inputStream);
    }
  }

  /**
   * Decodes as UTF-8 and appends '\n' after every line, including the last, so "a\nb" becomes
   * "a\nb\n" and an empty stream gives "".
   */
  public static String streamToString(final InputStream inputStream)
  {
    final StringBuilder stringBuilder = new StringBuilder();
    try
    {
      // Read content line by line
      final BufferedReader buff = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
      String line;
      while ((line = buff.readLine()) != null)
      {
        stringBuilder.append(line).append('\n');
      }
      inputStream.close();
    }
    catch (final UnsupportedEncodingException e)
    {
      Log.e(TAG, e.getMessage(), e);
    }
    catch (final IOException e)
    {
      Log.e(TAG, e.getMessage(), e);
    }
    return stringBuilder.toString();
  }

  /**
   * Write string to file
   * 
   * @param content file content as string
   * @param file file on the system file
   */
  public static void write(String content, File file)
  {
    // FileWriter replaces any existing content and uses the platform default charset; closing in
    // the finally flushes the written text.
    FileWriter fileWriter = null;
    try
    {
      fileWriter = new FileWriter(file);
      fileWriter.write(content);
    }
    catch (IOException e)
    {
      Log.e(TAG, e.getMessage(), e);
    }
    finally
    {
      IOUtils.closeQuietly(fileWriter);
    }
  }

  /**
   * Read file
   * 
   * @param file file on the system file
   * @return file content as string
   */
  public static String read(File file)
  {
    // Lines are appended without separators, so "a\nb" reads back as "ab"; a missing file is
    // logged and gives "".
    StringBuilder stringBuilder = new StringBuilder();
    FileReader fileReader = null;
    BufferedReader bufferedReader = null;
    try
    {
      fileReader = new FileReader(file);
      bufferedReader = new BufferedReader(fileReader);
      String line = null;
      while ((line = bufferedReader.readLine()) != null)
      {
        stringBuilder.append(line);
      }
    }
    catch (FileNotFoundException e)
    {
      Log.e(TAG, e.getMessage(), e);
    }
    catch (IOException e)
    {
      Log.e(TAG, e.getMessage(), e);
    }
    finally
    {
      IOUtils.closeQuietly(fileReader);
    }
    return stringBuilder.toString();
  }
}
