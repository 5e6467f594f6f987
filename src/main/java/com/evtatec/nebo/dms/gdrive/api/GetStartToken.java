/*
 * Asks the Drive changes API for the current start page token, the cursor from which later change
 * listings begin; failures propagate as IOException.
 */
package com.evtatec.nebo.dms.gdrive.api;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.StartPageToken;

import java.io.IOException;

public final class GetStartToken {

    public static String execute(Drive service) throws IOException {
        return new GetStartToken().getStartToken(service);
    }

    private GetStartToken() {
    }

    private String getStartToken(Drive service) throws IOException {
        StartPageToken startPageToken = service.changes().getStartPageToken().execute();
        return startPageToken.getStartPageToken();
    }
}
