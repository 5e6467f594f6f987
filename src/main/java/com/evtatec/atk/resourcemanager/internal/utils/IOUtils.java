package com.evtatec.atk.resourcemanager.internal.utils;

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

/**
 * Utilities for I/O classes.
 */
public final class IOUtils {

  private static final String TAG = "IOUtils";

  private IOUtils() {
    // do nothing
  }

  /**
   * Closes a closeable object without throwing any exception.
   * @param closeable object to close, may be null
   */
  public static void closeQuietly(Closeable closeable) {
    // Accepts null so finally blocks can call it when opening failed. An IOException from close is
    // logged and never rethrown.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        Log.e(TAG, e.getMessage(), e);
      }
    }
  }

  /**
   * Gets the file content as a string.
   * @param src Source file
   * @return string with the file content
   * @throws FileNotFoundException
   */
  public static String fileToString(File src) throws FileNotFoundException {
    // open the source file
    InputStream srcStream = null;
    // Only FileNotFoundException from opening reaches the caller. Read errors are swallowed in
    // streamToString, so a failed read returns whatever content was read before the error.
    String string;
    try {
      srcStream = new FileInputStream(src);
      // read the source file as a string
      string = streamToString(srcStream);
    } finally {
      // close the source stream
      closeQuietly(srcStream);
    }
    return string;
  }

  /**
   * Gets the stream content as a string, each line followed by a newline.
   * @param stream stream to read, closed once fully read
   * @return the stream content
   */
  public static String streamToString(InputStream stream) {
    StringBuilder sb = new StringBuilder();
    String line = null;
    try {
      // Decodes as UTF-8 and adds '\n' after every line, including the last: "a\r\nb" becomes
      // "a\nb\n", and empty input gives "". The stream is closed only after a full read; on error,
      // closing is left to the caller.
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
      while ((line = reader.readLine()) != null) {
        sb.append(line).append('\n');
      }
      stream.close();
    } catch (UnsupportedEncodingException e) {
      Log.e(TAG, e.getMessage(), e);
    } catch (IOException e) {
      Log.e(TAG, e.getMessage(), e);
    }
    return sb.toString();
  }

  /**
   * Writes a string to a file.
   * @param content Content to be written
   * @param dst Destination file to be written
   */
  public static void write(String content, File dst) {
    // Overwrites dst using the default charset. Errors are logged and not thrown, so the caller
    // cannot detect a failed write.
    FileWriter writer = null;
    try {
      writer = new FileWriter(dst);
      writer.write(content);
    } catch (IOException e) {
      Log.e(TAG, e.getMessage(), e);
    } finally {
      closeQuietly(writer);
    }
  }

  /**
   * Reads a file as a string.
   * @param src Source file
   * @return string with the file content
   */
  public static String read(File src) {
    // Lines are joined without separators, unlike streamToString, so "a\nb" reads back as "ab". A
    // missing file gives "" rather than an exception.
    StringBuilder ret = new StringBuilder();
    FileReader reader = null;
    try {
      reader = new FileReader(src);
      BufferedReader br = new BufferedReader(reader);
      String line;
      while ((line = br.readLine()) != null) {
        ret.append(line);
      }
    } catch (FileNotFoundException e) {
      Log.e(TAG, e.getMessage(), e);
    } catch (IOException e) {
      Log.e(TAG, e.getMessage(), e);
    } finally {
      closeQuietly(reader);
    }
    return ret.toString();
  }

}
