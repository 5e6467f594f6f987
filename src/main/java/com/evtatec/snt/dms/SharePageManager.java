/*
 * Drives page sharing through a native manager: create() builds the manager from a DMS, a uuid and
 * a path, and the instance methods forward share, user, visibility, listing and timer requests to
 * NeboDMSJNI. The requester and UI listener objects are handed to the native side directly as Java
 * objects. Pages are identified by PageKey wrappers, converted to pointers with getCPtr, so a null
 * key reaches the native call as 0. The handle follows the same ownership rules as SharePage:
 * delete() or finalization frees the native manager only when this wrapper owns it.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.PageKey;

import java.util.List;

public class SharePageManager {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public SharePageManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharePageManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native manager only when owned; the ownership flag is cleared before the free, and
   * the pointer is zeroed afterwards so that a repeated call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SharePageManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static SharePageManager create(DMS dms, String uuid, String path) {
    // Null uuid or path throws NullPointerException at getBytes(); a native result of 0 becomes
    // null.
    long cPtr = NeboDMSJNI.SharePageManager_create(DMS.getCPtr(dms), dms, uuid.getBytes(), path.getBytes());
    return (cPtr == 0) ? null : new SharePageManager(cPtr, true);
  }

  public void destroy() {
    // This native call is separate from delete(): it leaves swigCPtr and the ownership flag
    // unchanged, so delete() or finalization still runs afterwards.
    NeboDMSJNI.SharePageManager_destroy(swigCPtr, this);
  }

  public void setRequester(ISharePageManagerRequester pageManagerRequester) {
    NeboDMSJNI.SharePageManager_setRequester(swigCPtr, this, pageManagerRequester);
  }

  public void setUIListener(ISharePageManagerUIListener uiListener) {
    NeboDMSJNI.SharePageManager_setUIListener(swigCPtr, this, uiListener);
  }

  public void sharePage(PageKey pageKey) {
    NeboDMSJNI.SharePageManager_sharePage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }

  public void sharePageDone(PageKey pageKey, SharePageResult result) {
    NeboDMSJNI.SharePageManager_sharePageDone(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, SharePageResult.getCPtr(result), result);
  }

  public void listSharedPages() {
    NeboDMSJNI.SharePageManager_listSharedPages(swigCPtr, this);
  }

  public void fetchSharedPageInfos(PageKey pageKey) {
    NeboDMSJNI.SharePageManager_fetchSharedPageInfos(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }

  public void addUsers(PageKey pageKey, List<SharePageUser> users, String message) {
    // The Java list is wrapped in a native-backed vector first, because the native call accepts
    // only a vector pointer; message must be non-null.
    SWIGVectorSharePageUser users_vector = new SWIGVectorSharePageUser(users);
    NeboDMSJNI.SharePageManager_addUsers(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, SWIGVectorSharePageUser.getCPtr(users_vector), users_vector, message.getBytes());
  }

  public void removeUser(PageKey pageKey, String userId) {
    NeboDMSJNI.SharePageManager_removeUser(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, userId.getBytes());
  }

  public void updateUser(PageKey pageKey, SharePageUser user) {
    NeboDMSJNI.SharePageManager_updateUser(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, SharePageUser.getCPtr(user), user);
  }

  public void changeVisibility(PageKey pageKey, SharePageVisibility visibility) {
    // A null visibility throws NullPointerException at swigValue() before the native call.
    NeboDMSJNI.SharePageManager_changeVisibility(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, visibility.swigValue());
  }

  public void disableSharePage(PageKey pageKey) {
    NeboDMSJNI.SharePageManager_disableSharePage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }

  public void removeSharePage(PageKey pageKey) {
    NeboDMSJNI.SharePageManager_removeSharePage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }

  public List<SharePage> sharedPages() {
    // The returned list is a native-backed vector that this call's caller owns, not a java.util
    // collection filled in Java.
    return new SWIGVectorSharePage(NeboDMSJNI.SharePageManager_sharedPages(swigCPtr, this), true);
  }

  public SharePage sharedPage(PageKey pageKey) {
    long cPtr = NeboDMSJNI.SharePageManager_sharedPage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
    // Returns a new owning SharePage for the key, or null when the native lookup yields pointer 0.
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  public boolean changeSharePageState(PageKey pageKey, SharePageState state) {
    return NeboDMSJNI.SharePageManager_changeSharePageState(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, state.swigValue());
  }

  public boolean changeSharePageUploadProgress(PageKey pageKey, float uploadProgress, float fileSize) {
    return NeboDMSJNI.SharePageManager_changeSharePageUploadProgress(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, uploadProgress, fileSize);
  }

  public void startListPagesTimer() {
    NeboDMSJNI.SharePageManager_startListPagesTimer(swigCPtr, this);
  }

  public void stopListPagesTimer() {
    NeboDMSJNI.SharePageManager_stopListPagesTimer(swigCPtr, this);
  }

  public void setListPagesTimerInterval(long timerInterval) {
    NeboDMSJNI.SharePageManager_setListPagesTimerInterval(swigCPtr, this, timerInterval);
  }

}
