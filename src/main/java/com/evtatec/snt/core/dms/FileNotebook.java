/*
 * Wraps a native notebook object held through a long handle, exposing its metadata, sync and cloud
 * state, and page loading to Java. Every method forwards to a DMSCoreJNI function, passing the
 * handle and this object. Returned byte arrays become UTF-8 strings, and integer codes become
 * enums through swigToEnum. The handle stays usable until delete runs, either explicitly or from
 * finalize, after which cPtr is zero. Notebook keeps a separate upcast handle that it releases
 * itself.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.NotebookKey;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class FileNotebook extends Notebook {
  /**
   * Native address of this wrapper's FileNotebook; zero once delete has run, and transient so Java
   * serialization skips it.
   */
  private transient long cPtr;
  /**
   * Whether delete must free the native object at cPtr; when false this wrapper only borrows it.
   */
  private transient boolean memOwn;

  public FileNotebook(long cPtr, boolean memoryOwn) {
    // The handle is converted by FileNotebook_SWIGSmartPtrUpcast into a separate handle for the
    // Notebook base, which is always marked owned, while memoryOwn decides only whether this class
    // frees cPtr itself.
    super(DMSCoreJNI.FileNotebook_SWIGSmartPtrUpcast(cPtr), true);
    memOwn = memoryOwn;
    this.cPtr = cPtr;
  }

  public static long getCPtr(FileNotebook obj) {
    // Returns 0 for a null wrapper, so native code gets a zero address instead of Java throwing
    // NullPointerException.
    return obj == null ? 0 : obj.cPtr;
  }

  /**
   * Lets the garbage collector free an owned native object that no caller deleted explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot free the same native object twice; a
   * second call finds cPtr zero and only repeats super.delete.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (memOwn) {
        // Ownership is cleared before the native free, so this object is never released a second
        // time.
        memOwn = false;
        DMSCoreJNI.delete_FileNotebook(cPtr);
      }
      cPtr = 0;
    }
    // Runs whether or not this wrapper owned cPtr, letting Notebook release its own upcast handle.
    super.delete();
  }

  public void updateFromDocumentInfo(SWIGTYPE_p_snt__DocumentInfo documentInfo) {
    // Only the raw address of documentInfo crosses to native code; a null wrapper becomes address
    // 0 through getCPtr.
    DMSCoreJNI.FileNotebook_updateFromDocumentInfo(cPtr, this, SWIGTYPE_p_snt__DocumentInfo.getCPtr(documentInfo));
  }

  public void fill(Notebook from) {
    // Notebook.getCPtr yields the base-class handle of from, which for a FileNotebook is its
    // upcast handle rather than its own cPtr.
    DMSCoreJNI.FileNotebook_fill(cPtr, this, Notebook.getCPtr(from), from);
  }

  public String uuid() {
    // Native text arrives as bytes and is decoded as UTF-8 here, the same decoding every string
    // getter in this class uses.
    return new String(DMSCoreJNI.FileNotebook_uuid(cPtr, this), StandardCharsets.UTF_8);
  }

  public void setUUID(String uuid) {
    // String.getBytes() encodes with the platform default charset, while the getters decode UTF-8;
    // a null uuid throws NullPointerException before any native call.
    DMSCoreJNI.FileNotebook_setUUID(cPtr, this, uuid.getBytes());
  }

  public boolean isValid() {
    return DMSCoreJNI.FileNotebook_isValid(cPtr, this);
  }

  public void setIsValid(boolean isValid) {
    DMSCoreJNI.FileNotebook_setIsValid(cPtr, this, isValid);
  }

  public boolean isSupported() {
    return DMSCoreJNI.FileNotebook_isSupported(cPtr, this);
  }

  public boolean canBeSync() {
    return DMSCoreJNI.FileNotebook_canBeSync(cPtr, this);
  }

  public boolean isPagesLoaded() {
    return DMSCoreJNI.FileNotebook_isPagesLoaded(cPtr, this);
  }

  public boolean isActiveBlockSupported() {
    return DMSCoreJNI.FileNotebook_isActiveBlockSupported(cPtr, this);
  }

  public void setIsActiveBlockSupported(boolean isActiveBlockSupported) {
    DMSCoreJNI.FileNotebook_setIsActiveBlockSupported(cPtr, this, isActiveBlockSupported);
  }

  public String getApplicationVersion() {
    // Same UTF-8 decoding as uuid; the matching setter encodes with the platform default charset.
    return new String(DMSCoreJNI.FileNotebook_getApplicationVersion(cPtr, this), StandardCharsets.UTF_8);
  }

  public void setApplicationVersion(String applicationVersion) {
    DMSCoreJNI.FileNotebook_setApplicationVersion(cPtr, this, applicationVersion.getBytes());
  }

  public boolean canBeRemoved() {
    return DMSCoreJNI.FileNotebook_canBeRemoved(cPtr, this);
  }

  public boolean isWelcome() {
    return DMSCoreJNI.FileNotebook_isWelcome(cPtr, this);
  }

  public long getLastModificationDate() {
    return DMSCoreJNI.FileNotebook_getLastModificationDate(cPtr, this);
  }

  public void setLastModificationDate(long lastModificationDate) {
    DMSCoreJNI.FileNotebook_setLastModificationDate(cPtr, this, lastModificationDate);
  }

  public long getLastSynchronizedDate() {
    return DMSCoreJNI.FileNotebook_getLastSynchronizedDate(cPtr, this);
  }

  public void setLastSynchronizedDate(long lastSynchronizedDate) {
    DMSCoreJNI.FileNotebook_setLastSynchronizedDate(cPtr, this, lastSynchronizedDate);
  }

  public int getPageCount() {
    return DMSCoreJNI.FileNotebook_getPageCount(cPtr, this);
  }

  public boolean isPageCorrupted(long page) {
    return DMSCoreJNI.FileNotebook_isPageCorrupted(cPtr, this, page);
  }

  public int getColorIndex() {
    return DMSCoreJNI.FileNotebook_getColorIndex(cPtr, this);
  }

  public void setColorIndex(int colorIndex) {
    DMSCoreJNI.FileNotebook_setColorIndex(cPtr, this, colorIndex);
  }

  public String getLanguageLocaleIdentifier() {
    return new String(DMSCoreJNI.FileNotebook_getLanguageLocaleIdentifier(cPtr, this), StandardCharsets.UTF_8);
  }

  public void setLanguageLocaleIdentifier(String languageLocaleIdentifier) {
    DMSCoreJNI.FileNotebook_setLanguageLocaleIdentifier(cPtr, this, languageLocaleIdentifier.getBytes());
  }

  public SyncState getNotebookState() {
    return SyncState.swigToEnum(DMSCoreJNI.FileNotebook_getNotebookState(cPtr, this));
  }

  public boolean needCloudUpdate() {
    return DMSCoreJNI.FileNotebook_needCloudUpdate(cPtr, this);
  }

  public boolean merge(Notebook updated, boolean forceCopyMetadata) {
    return DMSCoreJNI.FileNotebook_merge(cPtr, this, Notebook.getCPtr(updated), updated, forceCopyMetadata);
  }

  public void move(NotebookKey newKey) {
    DMSCoreJNI.FileNotebook_move(cPtr, this, NotebookKey.getCPtr(newKey), newKey);
  }

  public NotebookType getNotebookType() {
    return NotebookType.swigToEnum(DMSCoreJNI.FileNotebook_getNotebookType(cPtr, this));
  }

  public void updateInfoAfterAction() {
    DMSCoreJNI.FileNotebook_updateInfoAfterAction(cPtr, this);
  }

  public boolean hasRemote() {
    return DMSCoreJNI.FileNotebook_hasRemote(cPtr, this);
  }

  public boolean hasLocal() {
    return DMSCoreJNI.FileNotebook_hasLocal(cPtr, this);
  }

  public boolean isRemoteOnly() {
    return DMSCoreJNI.FileNotebook_isRemoteOnly(cPtr, this);
  }

  public boolean isDeleted() {
    return DMSCoreJNI.FileNotebook_isDeleted(cPtr, this);
  }

  public boolean isLocalOnly() {
    return DMSCoreJNI.FileNotebook_isLocalOnly(cPtr, this);
  }

  public String getFullCloudPath() {
    return new String(DMSCoreJNI.FileNotebook_getFullCloudPath(cPtr, this), StandardCharsets.UTF_8);
  }

  public String previousFullCloudPath() {
    return new String(DMSCoreJNI.FileNotebook_previousFullCloudPath(cPtr, this), StandardCharsets.UTF_8);
  }

  public FileState localFileState() {
    // FileState.swigToEnum maps the native code, for example 2 to UPDATED; a code with no matching
    // constant throws IllegalArgumentException.
    return FileState.swigToEnum(DMSCoreJNI.FileNotebook_localFileState(cPtr, this));
  }

  public FileState cloudFileState() {
    // Decoded the same way as localFileState, so unknown cloud codes also throw
    // IllegalArgumentException.
    return FileState.swigToEnum(DMSCoreJNI.FileNotebook_cloudFileState(cPtr, this));
  }

  public long lastFetchedDate() {
    return DMSCoreJNI.FileNotebook_lastFetchedDate(cPtr, this);
  }

  public boolean isConflict() {
    return DMSCoreJNI.FileNotebook_isConflict(cPtr, this);
  }

  public boolean wasInConflict() {
    return DMSCoreJNI.FileNotebook_wasInConflict(cPtr, this);
  }

  public boolean clearCloudData() {
    return DMSCoreJNI.FileNotebook_clearCloudData(cPtr, this);
  }

  public void updateLastModificationDate(DocumentController controller, long lastModificationDate) {
    // Passes both the controller's address and its wrapper to native code together with the new
    // date.
    DMSCoreJNI.FileNotebook_updateLastModificationDate(cPtr, this, DocumentController.getCPtr(controller), controller, lastModificationDate);
  }

  public List<Page> loadPages(DocumentController controller) {
    // Wraps the returned native vector in SWIGVectorPage with ownership true, so the list, not
    // this notebook, frees that vector.
    return new SWIGVectorPage(DMSCoreJNI.FileNotebook_loadPages(cPtr, this, DocumentController.getCPtr(controller), controller), true);
  }

  public List<FilePage> filePages() {
    // Same ownership rule as loadPages: the returned SWIGVectorFilePage owns its native vector.
    return new SWIGVectorFilePage(DMSCoreJNI.FileNotebook_filePages(cPtr, this), true);
  }

}
