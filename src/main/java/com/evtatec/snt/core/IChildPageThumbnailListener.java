/*
 * Callback with a page id, a thumbnail path and a reuse flag.
 */
package com.evtatec.snt.core;

public interface IChildPageThumbnailListener {

    void thumbnailCreated(String pageId, String path, boolean reuse);

}
