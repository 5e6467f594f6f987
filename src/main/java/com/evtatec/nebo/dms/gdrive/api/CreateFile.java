/*
 * Creates a Drive file with metadata only (name, a single parent and a MIME type) and returns its
 * new id. executeFolder fixes the MIME type to the Drive folder type, and the private constructor
 * keeps callers on the static entry points.
 */
package com.evtatec.nebo.dms.gdrive.api;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;

public final class CreateFile {

    public static String execute(Drive service, String parentId, String folderName, String mimeType) throws IOException {
        return new CreateFile().createFolder(service, parentId, folderName, mimeType);
    }

    public static String executeFolder(Drive service, String parentId, String folderName) throws IOException {
        return CreateFile.execute(service, parentId, folderName, "application/vnd.google-apps.folder");
    }

    private CreateFile() {
    }

    private String createFolder(Drive service, String parentId, String folderName, String mimeType) throws IOException {
        File fileMetadata = new File();
        fileMetadata.setName(folderName);
        fileMetadata.setParents(Collections.singletonList(parentId));
        fileMetadata.setMimeType(mimeType);

        // Only the id field is requested because nothing else about the created file is read.
        File file = service.files().create(fileMetadata)
                .setFields("id")
                .execute();
        return file.getId();
    }
}
