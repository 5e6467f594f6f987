/*
 * UI-side listener for sharing events: loaded pages or page info, status and upload progress,
 * removal results, task success or error, and share results. onSharedPageError receives the page
 * as a String.
 */
package com.evtatec.snt.core.dms;

import java.util.List;

public interface ISharePageManagerUIListener
{
  void onSharedPagesLoaded(List<SharePage> result);

  void onSharedPageInfosLoaded(SharePage result);

  void onSharedPagesStatusChanged(List<SharePage> result);

  void onSharedPagesUploadProgressed(SharePage sharedPage);

  void onSharedPagesSharedRemoved(SharePageRequestResultCode result, SharePage sharedPage);

  void onSharedPageSuccessful(SharePageListenerTask result, SharePage sharedPage);

  void onSharedPageError(SharePageListenerTask task, SharePageRequestResultCode error, String sharedPage);

  void onPageShared(SharePageResult sharePageResult, SharePage sharedPage);
}
