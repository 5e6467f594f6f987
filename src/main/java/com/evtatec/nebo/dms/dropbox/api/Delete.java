/*
 * Deletes a Dropbox path, either synchronously through the static execute or asynchronously
 * through executeAsync. The async task calls the same static method on a background thread,
 * records a DbxException if one occurs, and reports to the Callback in onPostExecute on the main
 * thread.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;

public class Delete extends AsyncTask<String, Void, Boolean>
{
  public interface Callback
  {
    void onDeleteComplete(Boolean result);
    void onError(Exception e);
  }

  private final DbxClientV2 mDbxClient;

  private final Callback mCallback;
  private Exception mException;

  public static void executeAsync(DbxClientV2 dbxClient, String path, Callback callback)
  {
    new Delete(dbxClient, callback).execute(path);
  }

  private Delete(DbxClientV2 dbxClient, Callback callback)
  {
    mDbxClient = dbxClient;
    mCallback = callback;
  }

  @Override
  protected void onPostExecute(Boolean result)
  {
    super.onPostExecute(result);
    // A stored exception means failure. A null Boolean comes only from the catch path and is also
    // sent to onError.
    if (mException != null)
    {
      mCallback.onError(mException);
    }
    else if (result == null)
    {
      mCallback.onError(null);
    }
    else
    {
      mCallback.onDeleteComplete(result);
    }
  }

  @Override
  protected Boolean doInBackground(String... strings)
  {
    String path = strings[0];

    try
    {
      // This resolves to the static execute(DbxClientV2, String) below, not AsyncTask.execute, so
      // the delete runs right here on the worker thread.
      execute(mDbxClient, path);
      return true;
    }
    catch (DbxException e)
    {
      mException = e;
    }

    return null;
  }

  /**
   * Blocking call that performs the network request on the caller's thread. It lets
   * already-background code delete without starting a task.
   */
  public static void execute(DbxClientV2 dbxClient, String path) throws DbxException
  {
    dbxClient.files().delete(path);
  }
}
