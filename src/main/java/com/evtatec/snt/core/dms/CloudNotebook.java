/*
 * Wraps a native cloud notebook object for Java through DMSCoreJNI, so each query and update is a
 * native call on the pointer held in swigCPtr. The constructor gives the base Notebook an upcast
 * pointer that it always owns, while this class keeps the original pointer and its own ownership
 * flag. delete() releases the derived handle before the base one. Native byte arrays become
 * Strings decoded as UTF-8, native ints become SyncState, FileState or NotebookType through
 * swigToEnum, and returned objects or vectors are wrapped as owning Java objects. After delete(),
 * swigCPtr is zero and every later call passes zero to the native side.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.NotebookKey;

import java.util.List;

public class CloudNotebook extends Notebook {
  /**
   * True while this wrapper must free the native object behind swigCPtr. It is cleared in delete()
   * before the free, so the object is released at most once. It is separate from ownership of the
   * base handle, which the constructor always grants to Notebook.
   */
  private transient boolean swigCMemOwnDerived;
  /**
   * Native address of the derived object. Zero means there is no object, as after delete() or for
   * a null wrapper in getCPtr.
   */
  private transient long swigCPtr;

  /**
   * The base Notebook gets the pointer returned by CloudNotebook_SWIGSmartPtrUpcast and owns it
   * whatever cMemoryOwn says; cMemoryOwn only governs the derived pointer. With cMemoryOwn false,
   * delete() drops the derived pointer without freeing it but still deletes the base handle.
   */
  public CloudNotebook(long cPtr, boolean cMemoryOwn) {
    super(DMSCoreJNI.CloudNotebook_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw pointer for passing to DMSCoreJNI; a null wrapper maps to zero, so native
   * calls can receive an empty argument.
   */
  public static long getCPtr(CloudNotebook obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the garbage collector finalizes the wrapper, so an owned native object is
   * still freed if delete() was never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both free the object. Clearing the
   * flag before the native delete and zeroing the pointer make a second call do nothing at this
   * level, and super.delete() then releases the base handle. Example: a wrapper built with
   * cMemoryOwn false skips delete_CloudNotebook, sets swigCPtr to 0 and still calls
   * super.delete().
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_CloudNotebook(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The comparison runs on the native side. As in every call here, the Java object is passed next
   * to its pointer, which keeps it reachable for the length of the call.
   */
  public boolean equals(Notebook aNotebook) {
    return DMSCoreJNI.CloudNotebook_equals(swigCPtr, this, Notebook.getCPtr(aNotebook), aNotebook);
  }

  public void fill(Notebook aNotebook) {
    DMSCoreJNI.CloudNotebook_fill(swigCPtr, this, Notebook.getCPtr(aNotebook), aNotebook);
  }

  public boolean isValid() {
    return DMSCoreJNI.CloudNotebook_isValid(swigCPtr, this);
  }

  public boolean isSupported() {
    return DMSCoreJNI.CloudNotebook_isSupported(swigCPtr, this);
  }

  public boolean canBeSync() {
    return DMSCoreJNI.CloudNotebook_canBeSync(swigCPtr, this);
  }

  public boolean isPagesLoaded() {
    return DMSCoreJNI.CloudNotebook_isPagesLoaded(swigCPtr, this);
  }

  public boolean canBeRemoved() {
    return DMSCoreJNI.CloudNotebook_canBeRemoved(swigCPtr, this);
  }

  public boolean isWelcome() {
    return DMSCoreJNI.CloudNotebook_isWelcome(swigCPtr, this);
  }

  public boolean isRemotelyRenamed() {
    return DMSCoreJNI.CloudNotebook_isRemotelyRenamed(swigCPtr, this);
  }

  public String getFullCloudPath() {
    // The native side returns bytes, which are decoded here as UTF-8; every String getter in this
    // class uses the same conversion.
    return new String(DMSCoreJNI.CloudNotebook_getFullCloudPath(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public String previousFullCloudPath() {
    return new String(DMSCoreJNI.CloudNotebook_previousFullCloudPath(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public long getLastModificationDate() {
    return DMSCoreJNI.CloudNotebook_getLastModificationDate(swigCPtr, this);
  }

  public void setLastModificationDate(long aDate) {
    DMSCoreJNI.CloudNotebook_setLastModificationDate(swigCPtr, this, aDate);
  }

  public long getLastSynchronizedDate() {
    return DMSCoreJNI.CloudNotebook_getLastSynchronizedDate(swigCPtr, this);
  }

  public void setLastSynchronizedDate(long aDate) {
    DMSCoreJNI.CloudNotebook_setLastSynchronizedDate(swigCPtr, this, aDate);
  }

  public int getPageCount() {
    return DMSCoreJNI.CloudNotebook_getPageCount(swigCPtr, this);
  }

  /**
   * Takes the page identifier as a long, not the String form that CloudPage.uuid() returns.
   */
  public boolean isPageCorrupted(long aPageuuid) {
    return DMSCoreJNI.CloudNotebook_isPageCorrupted(swigCPtr, this, aPageuuid);
  }

  public int getColorIndex() {
    return DMSCoreJNI.CloudNotebook_getColorIndex(swigCPtr, this);
  }

  public void setColorIndex(int aColorIndex) {
    DMSCoreJNI.CloudNotebook_setColorIndex(swigCPtr, this, aColorIndex);
  }

  public String getLanguageLocaleIdentifier() {
    return new String(DMSCoreJNI.CloudNotebook_getLanguageLocaleIdentifier(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setLanguageLocaleIdentifier(String aLangString) {
    // Encodes through String.getBytes(), which uses the platform default charset. A null
    // aLangString throws NullPointerException before any native call.
    DMSCoreJNI.CloudNotebook_setLanguageLocaleIdentifier(swigCPtr, this, aLangString.getBytes());
  }

  public long localFileSize() {
    return DMSCoreJNI.CloudNotebook_localFileSize(swigCPtr, this);
  }

  public long cloudFileSize() {
    return DMSCoreJNI.CloudNotebook_cloudFileSize(swigCPtr, this);
  }

  public SyncState getNotebookState() {
    // The native state comes back as an int and is mapped to a SyncState constant by swigToEnum.
    return SyncState.swigToEnum(DMSCoreJNI.CloudNotebook_getNotebookState(swigCPtr, this));
  }

  public boolean needCloudUpdate() {
    return DMSCoreJNI.CloudNotebook_needCloudUpdate(swigCPtr, this);
  }

  public String cloudRootPath() {
    return new String(DMSCoreJNI.CloudNotebook_cloudRootPath(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public boolean hasRemote() {
    return DMSCoreJNI.CloudNotebook_hasRemote(swigCPtr, this);
  }

  public void setHasRemote(boolean aHasRemote) {
    DMSCoreJNI.CloudNotebook_setHasRemote(swigCPtr, this, aHasRemote);
  }

  public boolean hasLocal() {
    return DMSCoreJNI.CloudNotebook_hasLocal(swigCPtr, this);
  }

  public boolean isRemoteOnly() {
    return DMSCoreJNI.CloudNotebook_isRemoteOnly(swigCPtr, this);
  }

  public boolean isDeleted() {
    return DMSCoreJNI.CloudNotebook_isDeleted(swigCPtr, this);
  }

  public boolean isLocalOnly() {
    return DMSCoreJNI.CloudNotebook_isLocalOnly(swigCPtr, this);
  }

  public void setIsLocalOnly(boolean aIsLocalOnly) {
    DMSCoreJNI.CloudNotebook_setIsLocalOnly(swigCPtr, this, aIsLocalOnly);
  }

  public FileState cloudFileState() {
    return FileState.swigToEnum(DMSCoreJNI.CloudNotebook_cloudFileState(swigCPtr, this));
  }

  public void setCloudFileState(FileState aCloudFileState) {
    // Sends the enum's swigValue() int; a null state throws NullPointerException in Java before
    // the native call.
    DMSCoreJNI.CloudNotebook_setCloudFileState(swigCPtr, this, aCloudFileState.swigValue());
  }

  public FileState localFileState() {
    return FileState.swigToEnum(DMSCoreJNI.CloudNotebook_localFileState(swigCPtr, this));
  }

  public void setLocalFileState(FileState aLocalFileState) {
    DMSCoreJNI.CloudNotebook_setLocalFileState(swigCPtr, this, aLocalFileState.swigValue());
  }

  public void downloaded() {
    DMSCoreJNI.CloudNotebook_downloaded(swigCPtr, this);
  }

  public void uploaded(long aLastModificationDateNotebook) {
    DMSCoreJNI.CloudNotebook_uploaded(swigCPtr, this, aLastModificationDateNotebook);
  }

  public String localPath() {
    return new String(DMSCoreJNI.CloudNotebook_localPath(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public long lastFetchedDate() {
    return DMSCoreJNI.CloudNotebook_lastFetchedDate(swigCPtr, this);
  }

  public void setLastFetchedDate(long aLastFetchedDate) {
    DMSCoreJNI.CloudNotebook_setLastFetchedDate(swigCPtr, this, aLastFetchedDate);
  }

  public boolean clearCloudData() {
    return DMSCoreJNI.CloudNotebook_clearCloudData(swigCPtr, this);
  }

  public boolean isConflict() {
    return DMSCoreJNI.CloudNotebook_isConflict(swigCPtr, this);
  }

  public void setIsConflict(boolean aIsConflict) {
    DMSCoreJNI.CloudNotebook_setIsConflict(swigCPtr, this, aIsConflict);
  }

  public boolean wasInConflict() {
    return DMSCoreJNI.CloudNotebook_wasInConflict(swigCPtr, this);
  }

  public void setWasInConflict(boolean aWasInConflict) {
    DMSCoreJNI.CloudNotebook_setWasInConflict(swigCPtr, this, aWasInConflict);
  }

  public List<Page> loadPages(DocumentController aController) {
    // The native vector is wrapped in SWIGVectorPage with ownership true, so the returned List is
    // responsible for freeing it.
    return new SWIGVectorPage(DMSCoreJNI.CloudNotebook_loadPages(swigCPtr, this, DocumentController.getCPtr(aController), aController), true);
  }

  public FileNotebook getFileNotebook() {
    long cPtr = DMSCoreJNI.CloudNotebook_getFileNotebook(swigCPtr, this);
    // A zero pointer becomes null. Otherwise each call builds a fresh owning FileNotebook wrapper,
    // so two calls give two distinct Java objects.
    return (cPtr == 0) ? null : new FileNotebook(cPtr, true);
  }

  public void setFileNotebook(FileNotebook aFileNotebook) {
    DMSCoreJNI.CloudNotebook_setFileNotebook(swigCPtr, this, FileNotebook.getCPtr(aFileNotebook), aFileNotebook);
  }

  public boolean merge(Notebook aNotebook, boolean aOverwrite) {
    return DMSCoreJNI.CloudNotebook_merge(swigCPtr, this, Notebook.getCPtr(aNotebook), aNotebook, aOverwrite);
  }

  public void move(NotebookKey aDestination) {
    DMSCoreJNI.CloudNotebook_move(swigCPtr, this, NotebookKey.getCPtr(aDestination), aDestination);
  }

  public NotebookType getNotebookType() {
    return NotebookType.swigToEnum(DMSCoreJNI.CloudNotebook_getNotebookType(swigCPtr, this));
  }

  public void updateInfoAfterAction() {
    DMSCoreJNI.CloudNotebook_updateInfoAfterAction(swigCPtr, this);
  }

  public void localNew() {
    DMSCoreJNI.CloudNotebook_localNew(swigCPtr, this);
  }

  public void localDeleted() {
    DMSCoreJNI.CloudNotebook_localDeleted(swigCPtr, this);
  }

  public void cloudDeleted() {
    DMSCoreJNI.CloudNotebook_cloudDeleted(swigCPtr, this);
  }

  public void cloudUpdated() {
    DMSCoreJNI.CloudNotebook_cloudUpdated(swigCPtr, this);
  }

  public void markAsClean() {
    DMSCoreJNI.CloudNotebook_markAsClean(swigCPtr, this);
  }

  public void applyPreviousPath(String aPreviousPath) {
    // Like the other String setters, it encodes with getBytes() in the default charset and fails
    // with NullPointerException on null.
    DMSCoreJNI.CloudNotebook_applyPreviousPath(swigCPtr, this, aPreviousPath.getBytes());
  }

  public void fixConflict(NotebookAction aAction, DocumentController aController) {
    // The action crosses as its swigValue() int, together with the controller's pointer and Java
    // object.
    DMSCoreJNI.CloudNotebook_fixConflict(swigCPtr, this, aAction.swigValue(), DocumentController.getCPtr(aController), aController);
  }

  public void applyCloudDateToLocal(DocumentController aController, boolean aHookHandleFile) {
    DMSCoreJNI.CloudNotebook_applyCloudDateToLocal(swigCPtr, this, DocumentController.getCPtr(aController), aController, aHookHandleFile);
  }

  public List<CloudPage> cloudPages() {
    // Each call returns a new owning SWIGVectorCloudPage around the native vector.
    return new SWIGVectorCloudPage(DMSCoreJNI.CloudNotebook_cloudPages(swigCPtr, this), true);
  }

}
