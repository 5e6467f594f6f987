/*
 * Deletes a Drive file by id through a static entry point, letting any request failure propagate
 * as IOException.
 */
package com.evtatec.nebo.dms.gdrive.api;

import com.google.api.services.drive.Drive;

import java.io.IOException;

public final class Delete {
    public static void execute(Drive service, String fileId) throws IOException {
        new Delete().delete(service,fileId);
    }

    private Delete() {}

    private void delete(Drive service, String fileId) throws IOException {
        service.files().delete(fileId).execute();
    }
}
