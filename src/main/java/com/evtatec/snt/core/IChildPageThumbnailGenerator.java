/*
 * Contract for per-page thumbnail generation with size, color inversion policy, cache use and
 * listeners. Extending AutoCloseable adds close beside stop and delete and allows
 * try-with-resources.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.IColorInversionPolicy;

public interface IChildPageThumbnailGenerator extends AutoCloseable{

    boolean generateThumbnail(String pageId, boolean useCache);

    void setColorInversionPolicy(IColorInversionPolicy iColorInversionPolicy);

    void setThumbnailSize(long thumbnailSize);

    String getThumbnailPath(String pageId);

    void cleanOldThumbnails();

    void addListener(IChildPageThumbnailListener thumbnailListener);

    void removeListener(IChildPageThumbnailListener thumbnailListener);

    void stop();

    void delete();
}
