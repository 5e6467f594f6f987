/*
 * Moves a Dropbox entry and reports the new file revision. The static execute does the blocking
 * move. executeAsync runs the same call in an AsyncTask and routes the revision or the stored
 * DbxException to the Callback on the main thread.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;

public class Move extends AsyncTask<String, Void, String>
{
  public interface Callback
  {
    void onMoveComplete(String revision);
    void onError(Exception e);
  }

  private final DbxClientV2 mDbxClient;

  private final Callback mCallback;
  private Exception mException;

  public static void executeAsync(DbxClientV2 dbxClient, String from, String to, Callback callback)
  {
    new Move(dbxClient, callback).execute(from, to);
  }

  private Move(DbxClientV2 dbxClient, Callback callback)
  {
    mDbxClient = dbxClient;
    mCallback = callback;
  }

  @Override
  protected void onPostExecute(String revision)
  {
    // A stored exception wins. A null revision, which comes from either the catch path or a
    // non-file move, goes to onError with null.
    if (mException != null)
    {
      mCallback.onError(mException);
    }
    else if (revision == null)
    {
      mCallback.onError(null);
    }
    else
    {
      mCallback.onMoveComplete(revision);
    }
  }

  @Override
  protected String doInBackground(String... strings)
  {
    String from = strings[0];
    String to = strings[1];

    try
    {
      // This calls the static execute(DbxClientV2, String, String) below, not AsyncTask.execute,
      // so the move runs on the worker thread.
      return execute(mDbxClient, from, to);
    }
    catch (DbxException e)
    {
      mException = e;
    }
    return null;
  }

  public static String execute(DbxClientV2 dbxClient, String from, String to) throws DbxException
  {
    Metadata metadata = dbxClient.files().move(from, to);
    // Only file metadata has a revision. Moving a folder yields null here, and onPostExecute then
    // sends that to onError(null).
    return (metadata instanceof FileMetadata) ? ((FileMetadata)metadata).getRev() : null;
  }
}
