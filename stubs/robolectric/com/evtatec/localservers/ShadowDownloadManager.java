/*
 * Stand-in for the system's download manager (a host service): a Robolectric shadow of
 * android.app.DownloadManager that fetches each enqueued request at once over HTTP into the
 * request's destination file, and answers queries with the outcome (successful with the bytes
 * received, or failed with the HTTP status as the reason). Registered in robolectric.properties.
 */
package com.evtatec.localservers;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(DownloadManager.class)
public class ShadowDownloadManager
{
  private static final class Download
  {
    final long id;
    final Uri uri;
    final Uri destination;
    int status = DownloadManager.STATUS_RUNNING;
    int reason;
    long bytes;

    Download(long id, Uri uri, Uri destination)
    {
      this.id = id;
      this.uri = uri;
      this.destination = destination;
    }
  }

  private static final AtomicLong NEXT = new AtomicLong(1);
  private final Map<Long, Download> downloads = new ConcurrentHashMap<>();

  /**
   * The whole download runs on the calling thread before enqueue returns, unlike the system
   * service, which queues it and fetches it in the background.
   */
  @Implementation
  protected long enqueue(DownloadManager.Request request)
  {
    final Download d = new Download(NEXT.getAndIncrement(), ReflectionHelpers.getField(request, "mUri"),
        ReflectionHelpers.getField(request, "mDestinationUri"));
    downloads.put(d.id, d);
    try
    {
      final HttpURLConnection connection = (HttpURLConnection) new URL(d.uri.toString()).openConnection();
      if (connection.getResponseCode() != 200)
      {
        d.status = DownloadManager.STATUS_FAILED;
        d.reason = connection.getResponseCode();
        return d.id;
      }
      final File file = new File(d.destination.getPath());
      file.getParentFile().mkdirs();
      try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file))
      {
        final byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
        {
          out.write(buffer, 0, n);
          d.bytes += n;
        }
      }
      d.status = DownloadManager.STATUS_SUCCESSFUL;
    }
    catch (Exception e)
    {
      d.status = DownloadManager.STATUS_FAILED;
      d.reason = DownloadManager.ERROR_UNKNOWN;
    }
    return d.id;
  }

  @Implementation
  protected Cursor query(DownloadManager.Query query)
  {
    final long[] ids = ReflectionHelpers.getField(query, "mIds");
    final MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
        DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
        DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_URI});
    for (Download d : downloads.values())
    {
      // Only the ID filter is read, so a status filter set on the query is ignored.
      boolean wanted = ids == null;
      if (ids != null)
        for (long id : ids)
          wanted |= id == d.id;
      // The total size is the count of bytes received, not the announced Content-Length.
      if (wanted)
        cursor.addRow(new Object[] {d.id, d.status, d.reason, d.bytes, d.bytes, d.destination.toString(), d.uri.toString()});
    }
    return cursor;
  }

  @Implementation
  protected int remove(long... ids)
  {
    int removed = 0;
    // Unlike the system service, removing a download leaves its file in place.
    for (long id : ids)
      if (downloads.remove(id) != null)
        removed++;
    return removed;
  }
}
