/*
 * Reports a page's thumbnail file path and whether creation succeeded.
 */
package com.evtatec.snt.core;

public interface IThumbnailerNotificationListener {
  void thumbnailCreated(PageKey key, String filePath, boolean success);
}
