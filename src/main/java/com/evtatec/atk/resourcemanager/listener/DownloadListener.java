package com.evtatec.atk.resourcemanager.listener;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;

/**
 * A set of callbacks for download process of the ResourceManager library
 * 
 */
public interface DownloadListener
{
  /**
   * Callback method called when the download just started
   * 
   */
  public void onDownloadStart(Language language);

  /**
   * Callback method called when one by one each file has been successfully downloaded
   * 
   * @param language
   * @param downloadedDataLength
   */
  public void onDownloadEachFileSuccess(Language language, long downloadedDataLength);

  /**
   * Callback method called when the download progress
   * 
   * @param language
   * @param totalSize
   * @param downloadedSize
   */
  public void onDownloadProgress(Language language, int totalSize, int downloadedSize);

  /**
   * Callback method called when the download has successfully ended
   * 
   */
  public void onDownloadSuccess(Language language);

  /**
   * Callback method called when the download failed
   * 
   * @param language the Language
   */
  public void onDownloadError(Language language, ResourceManagerThrowable throwable);

  /**
   * Callback method called when the download was canceled
   * 
   * @param language
   */
  public void onDownloadCanceled(Language language);
}
