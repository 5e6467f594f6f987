/*
 * Lists notebook files under a Dropbox folder, recursively, and converts them into CloudNotebook
 * entries. With no cursor it starts a full recursive listing; with a cursor it continues from it,
 * which returns only the changes made since. The loop pages until getHasMore is false. It keeps
 * file and deletion entries whose names end with fileExt, and returns them in a ListNotebookResult
 * together with the last cursor so the next call can request a delta.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.text.TextUtils;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DeletedMetadata;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.DropboxNotebook;
import com.evtatec.snt.core.dms.FileState;

abstract public class ListNotebookRecursive
{
  public static ListNotebookResult get(DbxClientV2 dbxClient, String accountUid, String remoteDir, String initialCursor, String fileExt) throws DbxException
  {
    // Stays null only if the first page comes back null; callers must handle a null return.
    ListNotebookResult result = null;

    String requestCursor = initialCursor;
    ListFolderResult lfResult;
    do
    {
      // The branch is chosen on requestCursor, which after the first page always holds the page
      // cursor. Later pages therefore always use listFolderContinue.
      if (TextUtils.isEmpty(requestCursor))
      {
        lfResult = dbxClient.files().listFolderBuilder(remoteDir)
        .withRecursive(true)
        .start();
      }
      else
      {
        lfResult = dbxClient.files().listFolderContinue(requestCursor);
      }

      if (lfResult != null)
      {
        if (result == null)
        {
          result = new ListNotebookResult();
          // True only when a null or empty cursor was passed in, meaning the list is a full snapshot
          // and not a delta.
          result.mWasTotal = TextUtils.isEmpty(initialCursor);
        }
        // Updated on every page, so after the loop it points past the last page and can resume
        // there.
        requestCursor = lfResult.getCursor();
        for (Metadata entry : lfResult.getEntries())
        {
          // Folders and entries with other extensions are skipped; deletions are filtered by name
          // because they carry no file metadata.
          boolean isFile = (entry instanceof FileMetadata) && entry.getName().endsWith(fileExt);
          boolean isDeleted = (entry instanceof DeletedMetadata) && entry.getName().endsWith(fileExt);
          if (isFile || isDeleted)
          {
            FileMetadata fileMetadata = (isFile) ? (FileMetadata) entry : null;
            // Removes the remoteDir prefix by length. For example, remoteDir "/Docs" and display
            // path "/Docs/a/n.ext" give "/a/n.ext". This assumes every entry's display path begins
            // with remoteDir.
            String path = entry.getPathDisplay().substring(remoteDir.length());
            FileState fileState = isDeleted ? FileState.DELETED : FileState.UPDATED;
            String revision = (fileMetadata != null) ? fileMetadata.getRev() : "";
            String id = (fileMetadata != null) ? fileMetadata.getId() : "";
            // Milliseconds multiplied by 1000, so 1500 ms becomes 1500000. Deleted entries get 0
            // here, along with empty revision, id and hash.
            long lastModificationTime = (fileMetadata != null) ? fileMetadata.getClientModified().getTime() * 1000 : 0;
            String contentHash = (fileMetadata != null) ? fileMetadata.getContentHash() : "";
            CloudNotebook notebook = DropboxNotebook.createDropboxNotebook(accountUid, remoteDir, path, fileState, revision, id, lastModificationTime, contentHash);
            // The factory may return null, in which case the entry is left out of the result.
            if (notebook != null)
            {
              notebook.setCloudFileSize(fileMetadata != null ? fileMetadata.getSize() : 0L);
              result.mNotebooks.add(notebook);
            }
          }
        }
      }
    }
    while (lfResult != null && lfResult.getHasMore());

    if (result != null)
    {
      // Saved so the next call can pass it back as initialCursor and receive only changes.
      result.mLastRequestCursor = requestCursor;
    }

    return result;
  }

  private ListNotebookRecursive()
  {
  }
}
