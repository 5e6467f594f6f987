/*
 * Callback that receives progress for each request and a result string when a request completes.
 */
package com.evtatec.nebo.dms.cloud.common.api;

public interface ProgressListener {
    public boolean onProgress(Long requestIdentifier, boolean isUpload, long uploaded, long total);

    public void onComplete(Long requestId, String result);

}
