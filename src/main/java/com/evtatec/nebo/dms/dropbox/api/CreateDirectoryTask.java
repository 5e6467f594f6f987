/*
 * Creates a Dropbox folder off the UI thread. start builds a one-shot task whose doInBackground
 * calls createFolder on parentPath + "/" + name and keeps any DbxException in a field.
 * onPostExecute then runs on the main thread and hands the Callback either that error or the new
 * folder's metadata.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FolderMetadata;

public class CreateDirectoryTask extends AsyncTask<String, Void, FolderMetadata>
{
  public interface Callback
  {
    void onCreateFolderComplete(FolderMetadata result);
    void onError(Exception e);
  }

  private final DbxClientV2 mDbxClient;

  private final Callback mCallback;
  /**
   * Set in doInBackground and read afterwards in onPostExecute, so a failure reaches the callback
   * without being thrown across threads.
   */
  private Exception mException;

  public static void start(DbxClientV2 dbxClient, String name, Callback callback)
  {
    // An empty parent makes the path "/" + name, a folder at the root; for example, name "Notes"
    // gives "/Notes".
    start(dbxClient, name, "", callback);
  }

  public static void start(DbxClientV2 dbxClient, String name, String parentPath, Callback callback)
  {
    // The two strings go into doInBackground's varargs in this order: index 0 is the name and
    // index 1 is the parent.
    new CreateDirectoryTask(dbxClient, callback).execute(name, parentPath);
  }

  private CreateDirectoryTask(DbxClientV2 dbxClient, Callback callback)
  {
    mDbxClient = dbxClient;
    mCallback = callback;
  }

  @Override
  protected void onPostExecute(FolderMetadata result)
  {
    super.onPostExecute(result);
    // A recorded exception takes priority. Otherwise a null result is still reported as an error,
    // with a null exception.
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
      mCallback.onCreateFolderComplete(result);
    }
  }

  @Override
  protected FolderMetadata doInBackground(String... strings)
  {
    String name = strings[0];
    String parentPath = strings[1];

    try
    {
      return mDbxClient.files().createFolder(parentPath+"/"+name);
    }
    catch (DbxException e)
    {
      mException = e;
    }

    return null;
  }
}
