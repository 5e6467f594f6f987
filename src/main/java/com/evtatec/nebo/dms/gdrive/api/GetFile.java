/*
 * Fetches the name of a Drive file by id, requesting only the id and name; request failures
 * propagate as IOException.
 */
package com.evtatec.nebo.dms.gdrive.api;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.IOException;

public final class GetFile {


    public static String execute(Drive service, String fileId) throws IOException {
        return new GetFile().getFileName(service, fileId);
    }

    private GetFile() {
    }

    private String getFileName(Drive service, String fileId) throws IOException {
        File file = service.files().get(fileId)
                .setFields("id, name")
                .execute();
        return file.getName();
    }
}
