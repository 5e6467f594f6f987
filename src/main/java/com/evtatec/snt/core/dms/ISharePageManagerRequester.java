/*
 * Request contract for page sharing. Pages are loaded by user id or looked up by link, and
 * sharePage takes an owner, two links and a page key. Each remaining method changes one aspect of
 * a shared page and returns a SharePageRequestResultCode.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.PageKey;

import java.util.List;

public interface ISharePageManagerRequester
{
  List<SharePage> loadSharedPages(long userId);

  SharePage pageInfos(String link);

  void sharePage(SharePage page, String owner, String publicLink, String privateLink, PageKey key);

  SharePageRequestResultCode removedPageShared(SharePage page);

  SharePageRequestResultCode changePageSharedVisibilty(SharePage page, SharePageVisibility visibility);

  SharePageRequestResultCode addPageSharedUsers(SharePage page, List<SharePageUser> users, String notify);

  SharePageRequestResultCode removePageSharedUser(SharePage page, SharePageUser user);

  SharePageRequestResultCode updatePageSharedUser(SharePage page, SharePageUser user);

  SharePageRequestResultCode disableSharing(SharePage page);
}
