/*
 * Copies a document given by a file or content Uri into a named file under a local directory, and
 * reports the outcome as an ImportResult. copyFile first removes any existing target file. Virtual
 * documents, detected from their DocumentsContract flags, are streamed from the first type their
 * provider offers. File and content URIs are opened as file descriptors and copied with one
 * channel transfer. Other schemes and any caught failure give KO_IMPORT_IMPOSSIBLE and delete the
 * partial target, while a descriptor reporting size zero leaves KO_EMPTY.
 */
package com.evtatec.nebo.dms.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.annotation.Nullable;

import com.evtatec.nebo.log.TechnicalLogger;
import com.evtatec.snt.core.NotebookKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * Encapsulate import functionality.
 */
public final class ImportController
{
  private ImportController()
  {
    // private constructor
  }

  public enum ImportStatus
  {
    OK,
    KO_NO_URI,
    KO_IMPORT_IMPOSSIBLE,
    KO_EMPTY,
    KO_UNREADABLE,
  }

  public static class ImportResult
  {
    ImportResult(ImportStatus status)
    {
      this(status, null);
    }

    ImportResult(ImportStatus status, File file)
    {
      this.status = status;
      this.file = file;
    }

    public boolean isSuccess()
    {
      // Needs both OK and a file, so a result built with the one-argument constructor never counts
      // as a success.
      return status == ImportStatus.OK && file != null;
    }

    public @Nullable
    final File file;

    public ImportStatus status;

    /**
     * Neither constructor nor copyFile assigns this, so it stays null unless a caller sets it.
     */
    public NotebookKey notebookKey;
  }

  /**
   * Opens a stream on a virtual document, using the first stream type offered by its provider.
   */
  private static InputStream getInputStreamForVirtualFile(Uri uri, ContentResolver resolver) throws IOException
  {
    String[] types = resolver.getStreamTypes(uri, "*/*");

    if ((types == null) || (types.length < 1)) {
      // FileNotFoundException is an IOException, so copyFile's catch turns this into
      // KO_IMPORT_IMPOSSIBLE.
      throw new FileNotFoundException();
    }

    AssetFileDescriptor descriptor = resolver.openTypedAssetFileDescriptor(uri, types[0], null);
    return descriptor.createInputStream();
  }

  private static boolean isSupportedScheme(Uri contentUri)
  {
    String scheme = contentUri.getScheme();
    return ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme);
  }

  private static boolean isVirtualFile(Context context, Uri uri, ContentResolver resolver, @Nullable TechnicalLogger technicalLogger)
  {
    // A Uri that is not a document Uri is treated as non-virtual without running a query.
    if (!DocumentsContract.isDocumentUri(context, uri))
    {
      return false;
    }
    Cursor cursor = resolver.query(uri, new String[] {DocumentsContract.Document.COLUMN_FLAGS}, null, null, null);
    if (cursor == null)
    {
      if (technicalLogger != null)
        technicalLogger.logError(new RuntimeException("Content resolver query result is null"
            + " with uri = " + uri));
      return false;
    }
    // An empty cursor leaves the flags at 0, so the document counts as not virtual.
    int flags = 0;
    if (cursor.moveToFirst())
    {
      flags = cursor.getInt(0);
    }
    cursor.close();
    return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
  }

  public static ImportResult copyFile(Context context, File saveLocation, @Nullable Uri contentUri, String targetFileName, @Nullable TechnicalLogger technicalLogger)
  {
    if (contentUri == null)
    {
      return new ImportResult(ImportStatus.KO_NO_URI);
    }

    // The result of mkdirs is ignored; if the directory is missing, opening the output stream
    // fails later and the import reports KO_IMPORT_IMPOSSIBLE.
    saveLocation.mkdirs();
    File saveFile = new File(saveLocation, targetFileName);
    // Deleting the old target first means a failed or empty import never leaves earlier contents
    // under the same name.
    if (saveFile.isFile())
    {
      saveFile.delete();
    }

    // KO_EMPTY survives only when the descriptor branch sees a size of zero.
    ImportStatus status = ImportStatus.KO_EMPTY;

    final ContentResolver resolver = context.getContentResolver();

    if (isVirtualFile(context, contentUri, resolver, technicalLogger))
    {
      try (InputStream is = getInputStreamForVirtualFile(contentUri, resolver);
           FileOutputStream fos = new FileOutputStream(saveFile))
      {
        final byte[] buf = new byte[1024];
        int len;
        // read returns -1 at end of stream, which ends the loop.
        while ((len = is.read(buf)) > 0)
        {
          fos.write(buf, 0, len);
        }
        fos.flush();
        // This is reached once the loop ends, whatever the number of bytes copied, so an empty
        // virtual document still reports OK.
        status = ImportStatus.OK;
      }
      catch (IOException e)
      {
        Log.e(TAG, "error while copying virtual file", e);
        status = ImportStatus.KO_IMPORT_IMPOSSIBLE;
        saveFile.delete();
      }
    }
    else if (isSupportedScheme(contentUri))
    {
      try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(contentUri, "r");
           FileInputStream fis = new FileInputStream(pfd.getFileDescriptor()))
      {
        final FileChannel sourceChannel = fis.getChannel();
        final long size = sourceChannel.size();
        // With size zero nothing is written, so the target stays absent.
        if (size > 0)
        {
          try (FileOutputStream fos = new FileOutputStream(saveFile))
          {
            sourceChannel.transferTo(0, size, fos.getChannel());
          }
          status = ImportStatus.OK;
        }
      }
      catch (Exception e)
      {
        status = ImportStatus.KO_IMPORT_IMPOSSIBLE;
        saveFile.delete();
      }
    }
    else
    {
      // Uri scheme is neither "file" nor "content".
      status = ImportStatus.KO_IMPORT_IMPOSSIBLE;
    }

    // The file is returned even when the status is a failure and the file may not exist, so
    // callers should check isSuccess or status.
    return new ImportResult(status, saveFile);
  }

  private final static boolean DEBUG = false;
  private final static String TAG = "ImportController";

}
