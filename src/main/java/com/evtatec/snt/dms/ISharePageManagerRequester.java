/*
 * Declares the requests for shared pages: loading a list from an offset, fetching one page by id,
 * and sharing a page with an encoded image, MIME type, path and key. The remaining methods change
 * a shared page's users or visibility, remove the share or disable sharing. Each of those changes
 * returns a SharePageRequestResultCode.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.PageKey;

import java.util.List;

public interface ISharePageManagerRequester {

  List<SharePage> loadSharedPages(long sharedPageOffset);

  SharePage pageInfos(String pageId);

  void sharePage(SharePage sharePage, String encodedImage, String mimeType, String path, PageKey pageKey);

  SharePageRequestResultCode updatePageSharedUser(SharePage page, SharePageUser user);

  SharePageRequestResultCode removePageSharedUser(SharePage page, SharePageUser user);

  SharePageRequestResultCode addPageSharedUsers(SharePage page, List<SharePageUser> users, String message);

  SharePageRequestResultCode changePageSharedVisibilty(SharePage page, SharePageVisibility visibilty);

  SharePageRequestResultCode removedPageShared(SharePage page);

  SharePageRequestResultCode disableSharing(SharePage page);
}
