/*
 * Reads the Drive account's email address and storage figures and packs them into an AccountInfo.
 * getInfos does this synchronously. load runs it in an AsyncTask and delivers either the result or
 * the IOException to the callback through GetInfoReturn, which carries exactly one of the two.
 * execute simply calls load.
 */
package com.evtatec.nebo.dms.gdrive.api;

import android.os.AsyncTask;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.evtatec.nebo.dms.cloud.common.api.AccountInfo;

import java.io.IOException;

public final class GetInfo {

    public static void execute(Drive service, Callback callback) throws IOException {
                load(service, callback);
    }

    private GetInfo() {
    }

    public static void load(Drive service, Callback callback) throws IOException {
        new AsyncTask<Void, Void, GetInfoReturn>() {
            @Override
            protected GetInfoReturn doInBackground(Void... params) {
                try {
                    // The IOException is caught here so that it reaches the callback in
                    // onPostExecute instead of ending the background task.
                    return new GetInfoReturn(getInfos(service));
                } catch (IOException e) {
                    return new GetInfoReturn(e);
                }
            }

            @Override
            protected void onPostExecute(GetInfoReturn r) {
                // With a null callback the request still runs, but its outcome is dropped.
                if (callback != null) {
                    if (r.exception != null) {
                        callback.onError(r.exception);
                    } else {
                        callback.onAccountInfoReceived(r.accountInfo);
                    }
                }
            }
        }.execute();
    }

    public static AccountInfo getInfos(Drive service) throws IOException {
        About about = service.about().get()
                .setFields("user(displayName, emailAddress), storageQuota(limit, usage, usageInDrive, usageInDriveTrash)")
                .execute();
        String emailAddress = about.getUser().getEmailAddress();
        // A missing limit becomes 0. The used figure is usageInDrive, not the total usage field
        // that is also requested.
        long maxAllocatedSize = (about.getStorageQuota().getLimit() == null) ? 0 : about.getStorageQuota().getLimit();
        long allocatedSize = about.getStorageQuota().getUsageInDrive();
        return new AccountInfo(emailAddress, maxAllocatedSize, allocatedSize);
    }

    private static class GetInfoReturn {
        AccountInfo accountInfo;
        Exception exception;

        GetInfoReturn(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
        }

        GetInfoReturn(Exception exception) {
            this.exception = exception;
        }
    }

    public interface Callback {
        void onAccountInfoReceived(AccountInfo accountInfo);

        void onError(Exception e);
    }

}
