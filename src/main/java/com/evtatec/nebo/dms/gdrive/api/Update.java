/*
 * Renames and/or moves a Google Drive file in one update request and returns the file's head
 * revision id afterwards. The static entry point delegates to updateFile, which always sets the
 * modified time and sets the name only when one is given. When a parent id is given, it first
 * reads the file's current parents so the update can swap them all for the new one.
 */
package com.evtatec.nebo.dms.gdrive.api;

import android.text.TextUtils;

import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.IOException;

public class Update {

  public static String executeRenameAndMove(Drive drive, String fileId, String name, String parentId, long timestamp) throws IOException {
    return new Update().updateFile(drive, fileId, name, parentId, timestamp);
  }

  private String updateFile(Drive drive, String fileId, String name, String parentId, long timestamp) throws IOException {
    File file = new File();
    if (name != null) {
      file.setName(name);
    }
    file.setModifiedTime(new DateTime(timestamp / 1000L));
    Drive.Files.Update updater = drive.files().update(fileId, file).setFields("id, name, parents, headRevisionId");
    // A null or empty parentId means no move, and the extra metadata read is skipped.
    if (!TextUtils.isEmpty(parentId)) {
      File fileMetadata = drive.files().get(fileId).setFields("parents, headRevisionId").execute();
      StringBuilder previousParents = new StringBuilder();
      // The parents are joined with a trailing comma, e.g. "a,b,", and all of them are removed
      // while parentId is added.
      for (String parent : fileMetadata.getParents()) {
        previousParents.append(parent).append(',');
      }
      updater.setAddParents(parentId);
      updater.setRemoveParents(previousParents.toString());
    }
    File resultFile = updater.execute();

    // headRevisionId is present because it is listed in the update's requested fields.
    return resultFile.getHeadRevisionId();
  }
}
