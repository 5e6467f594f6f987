/*
 * Base for cancelable downloaders that fetch a batch of file requests and report progress to a
 * listener.
 */
package com.evtatec.nebo.dms.cloud.common.api;

import com.evtatec.snt.dms.SWIGVectorCloudFileRequest;

public abstract class Downloader implements Cancelable {

    public abstract Object download(SWIGVectorCloudFileRequest fileRequests, ProgressListener listener) throws Exception;

}
