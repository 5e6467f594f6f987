/*
 * Controls the native share-page manager through a long handle, forwarding each call to DMSCoreJNI
 * with strings sent as getBytes() arrays. A manager comes from create() with a DocumentController,
 * a domain and a root package, after which a requester and a UI listener are handed over as Java
 * objects. Page operations are addressed by PageKey or by share-page UUID string, user lists are
 * wrapped in a SWIGVectorSharePageUser, and lookups return new owned SharePage wrappers or null
 * when the native handle is 0. A list-pages timer is started, stopped and given an interval
 * through its own calls.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.PageKey;

import java.util.List;

public class SharePageManager {
  /**
   * Native handle, 0 when this wrapper holds no object or after delete().
   */
  private transient long swigCPtr;
  /**
   * Only owned handles are freed by delete().
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle with no native call; only one wrapper per handle may claim ownership
   * without a double free.
   */
  public SharePageManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to handle 0, which is also how create() passes a missing controller.
   */
  public static long getCPtr(SharePageManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() for managers never deleted explicitly; once the handle is 0 it does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so delete and finalize cannot both free; the flag is cleared first and the handle
   * is zeroed even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SharePageManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns null when the native side yields handle 0; otherwise the wrapper owns the manager. A
   * null domain or rootPkg throws NullPointerException.
   */
  public static SharePageManager create(DocumentController controller, String domain, String rootPkg) {	long cPtr = DMSCoreJNI.SharePageManager_create(DocumentController.getCPtr(controller), controller, domain.getBytes(), rootPkg.getBytes());
    return (cPtr == 0) ? null : new SharePageManager(cPtr, true);
  }

  /**
   * A native call separate from delete(): it leaves swigCPtr and the ownership flag unchanged.
   */
  public void destroy() {	DMSCoreJNI.SharePageManager_destroy(swigCPtr, this); 
  }

  public void clearCache() {	DMSCoreJNI.SharePageManager_clearCache(swigCPtr, this); 
  }

  /**
   * The requester object itself is passed to native, not a handle.
   */
  public void setRequester(ISharePageManagerRequester requester) {	DMSCoreJNI.SharePageManager_setRequester(swigCPtr, this, requester); 
  }

  public void setUIListener(ISharePageManagerUIListener dListener) {	DMSCoreJNI.SharePageManager_setUIListener(swigCPtr, this, dListener);
  }

  public void sharePage(PageKey key) {	DMSCoreJNI.SharePageManager_sharePage__SWIG_0(swigCPtr, this, PageKey.getCPtr(key), key); 
  }

  public void sharePage(PageKey key, SharePage page) {	DMSCoreJNI.SharePageManager_sharePage__SWIG_1(swigCPtr, this, PageKey.getCPtr(key), key, SharePage.getCPtr(page), page); 
  }

  /**
   * The two overloads report a share result keyed by PageKey or by share-page UUID, each through
   * its own native entry point.
   */
  public void sharePageDone(PageKey key, SharePageResult result) {	DMSCoreJNI.SharePageManager_sharePageDone__SWIG_0(swigCPtr, this, PageKey.getCPtr(key), key, SharePageResult.getCPtr(result), result); 
  }

  public void sharePageDone(String sharePageUUID, SharePageResult result) {	DMSCoreJNI.SharePageManager_sharePageDone__SWIG_1(swigCPtr, this, sharePageUUID.getBytes(), SharePageResult.getCPtr(result), result);
  }

  public void listSharedPages() {	DMSCoreJNI.SharePageManager_listSharedPages(swigCPtr, this); 
  }

  public void fetchSharedPageInfos(String sharePageUUID) {	DMSCoreJNI.SharePageManager_fetchSharedPageInfos(swigCPtr, this, sharePageUUID.getBytes());
  }

  /**
   * The Java list is wrapped in a SWIGVectorSharePageUser so a vector handle can be passed; vec1
   * stays referenced as an argument for the duration of the call.
   */
  public void addUsers(String sharedPageUUID, List<SharePageUser> sharePageUsers, String hash) {
    SWIGVectorSharePageUser vec1 = new SWIGVectorSharePageUser(sharePageUsers);
    DMSCoreJNI.SharePageManager_addUsers(swigCPtr, this, sharedPageUUID.getBytes(), SWIGVectorSharePageUser.getCPtr(vec1), vec1, hash.getBytes());
  }
  public void removeUser(String sharedPageUUID, String userId) {
    DMSCoreJNI.SharePageManager_removeUser(swigCPtr, this, sharedPageUUID.getBytes(), userId.getBytes());
  }

  public void updateUser(String sharedPageUUID, SharePageUser user) {
    DMSCoreJNI.SharePageManager_updateUser(swigCPtr, this, sharedPageUUID.getBytes(), SharePageUser.getCPtr(user), user);
  }

  public void changeVisibility(String sharePageUUID, SharePageVisibility visibility) {	DMSCoreJNI.SharePageManager_changeVisibility(swigCPtr, this, sharePageUUID.getBytes(), visibility.swigValue()); 
  }

  public void disableSharePage(String sharePageUUID) {	DMSCoreJNI.SharePageManager_disableSharePage(swigCPtr, this, sharePageUUID.getBytes());
  }

  public void removeSharePage(String sharePageUUID) {	DMSCoreJNI.SharePageManager_removeSharePage(swigCPtr, this, sharePageUUID.getBytes());
  }

  /**
   * Wraps the native vector as a List with ownership set to true.
   */
  public List<SharePage> sharedPages() {	return new SWIGVectorSharePage(DMSCoreJNI.SharePageManager_sharedPages(swigCPtr, this), true);
  }

  /**
   * Lookup by UUID string: null when native returns handle 0, otherwise a new owned wrapper on
   * each call.
   */
  public SharePage sharedPage(String sharedPageUUID) {	long cPtr = DMSCoreJNI.SharePageManager_sharedPage__SWIG_0(swigCPtr, this, sharedPageUUID.getBytes());
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  public SharePage sharedPage(PageKey key) {	long cPtr = DMSCoreJNI.SharePageManager_sharedPage__SWIG_1(swigCPtr, this, PageKey.getCPtr(key), key);
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  /**
   * The state goes as its swigValue int; a null state throws NullPointerException.
   */
  public boolean changeSharePageState(String sharedPageUUID, SharePageState state) {	return DMSCoreJNI.SharePageManager_changeSharePageState(swigCPtr, this, sharedPageUUID.getBytes(), state.swigValue());
  }

  public boolean changeSharePageUploadProgress(String sharedPageUUID, float progress, float pageFileSize) {	return DMSCoreJNI.SharePageManager_changeSharePageUploadProgress(swigCPtr, this, sharedPageUUID.getBytes(), progress, pageFileSize);
  }

  public void startListPagesTimer() {	DMSCoreJNI.SharePageManager_startListPagesTimer(swigCPtr, this); 
  }

  public void stopListPagesTimer() {	DMSCoreJNI.SharePageManager_stopListPagesTimer(swigCPtr, this); 
  }

  public void setListPagesTimerInterval(long miliseconds) {	DMSCoreJNI.SharePageManager_setListPagesTimerInterval(swigCPtr, this, miliseconds); 
  }

}
