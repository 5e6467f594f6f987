/*
 * Callbacks for shared page outcomes: loaded lists and details, detail updates, share and removal
 * results, and errors that carry the task and page key. Successes, status changes across several
 * pages and upload progress are reported as well.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.PageKey;

import java.util.List;

public interface ISharePageManagerUIListener {
  void onSharedPagesLoaded(List<SharePage> sharePages);

  void onSharedPageInfosLoaded(SharePage page);

  void onSharedPageInfosUpdated(SharePage page);

  void onPageShared(SharePageResult result, SharePage page);

  void onSharedPagesSharedRemoved(SharePageRequestResultCode result, SharePage page);

  void onSharedPageError(SharePageListenerTask task, SharePageRequestResultCode result, PageKey key);

  void onSharedPageSuccessful(SharePageListenerTask task, SharePage page);

  void onSharedPagesStatusChanged(List<SharePage> sharePages);

  void onSharedPagesUploadProgressed(SharePage page);
}
