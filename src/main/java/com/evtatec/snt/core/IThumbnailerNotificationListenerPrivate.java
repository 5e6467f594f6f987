/*
 * Callback giving a page id, an image path, and whether thumbnail creation was cancelled.
 */
package com.evtatec.snt.core;

public interface IThumbnailerNotificationListenerPrivate {
  void thumbnailCreated(String pageId, String imagePath, boolean cancelled);
}
