/*
 * Declares the cloud drive operations: lookups by path, listing with optional details, single and
 * batched creation, upload and download, deletion, revision queries, V1 and V2 root paths, and V2
 * initialization. Each batched method takes a vector of requests and a cancelable progress handler
 * and returns a BatchResult. downloadFiles also takes a separate download task handler.
 */
package com.evtatec.snt.dms;

import java.util.List;

public interface ICloudDriveInterface {
  String getId(String path);
  boolean exists(String path);
  List<CloudFileData> list(CloudFile file, boolean requestDetails);
  CloudFileIdRev createFile(CloudCreateFileRequest request, CancelableCloudTaskProgressHandler progressHandler, boolean isUpdate);

  BatchResult createFiles(SWIGVectorCloudCreateFileRequest requests,
                          CancelableCloudTaskProgressHandler progressHandler);

  String createFolder(CloudCreateFolderRequest request);

  BatchResult createFolders(SWIGVectorCloudCreateFolderRequest requests,
                            CancelableCloudTaskProgressHandler progressHandler);

  void deleteFile(CloudFile file);
  void deleteFolder(CloudFile file);
  void downloadFile(CloudFileRequest request, CancelableCloudTaskProgressHandler progressHandler);
  BatchResult downloadFiles(SWIGVectorCloudFileRequest requests,
                            CancelableCloudTaskProgressHandler progressHandler, CloudDownloadFileTaskHandler taskHandler);
  String getRevision(CloudFile file);
  boolean isCloudEnabled();
  boolean isV2Initialized();
  void initializeV2();
  String uploadFile(CloudUploadFileRequest request, CancelableCloudTaskProgressHandler progressHandler);
  BatchResult uploadFiles(SWIGVectorCloudUploadFileRequest requests,
                          CancelableCloudTaskProgressHandler progressHandler);

  String getV1RootPath();

  String getV2RootPath();

  String getProfileId();
}
