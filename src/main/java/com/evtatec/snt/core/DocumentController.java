/*
 * Java handle for a native document controller that saves notebooks and pages, tracks the last
 * opened page, builds page controllers and thumbnails, and holds listener registrations; every
 * call goes to NeboEngineJNI with the stored pointer. String arguments go over as getBytes()
 * output, and returned byte arrays are decoded as UTF-8. Objects that come back from the native
 * side are wrapped as owned by the new Java wrapper, and a 0 pointer becomes null only in the
 * methods that test for it. After delete, every call passes pointer 0 to the native side.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;

import java.util.List;

public class DocumentController {
  /**
   * Address of the native controller; 0 once deleted.
   */
  private transient long swigCPtr;
  /**
   * Whether delete must free the native controller; cleared before the native delete so it runs at
   * most once.
   */
  private transient boolean swigCMemOwn;
  
  public DocumentController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DocumentController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized against a concurrent finalizer; a repeat call finds the pointer at 0 and does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_DocumentController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setWorkingPath(String path) {
    // getBytes() encodes with the platform default charset, and a null path throws
    // NullPointerException before the native call is reached.
    NeboEngineJNI.DocumentController_setWorkingPath(swigCPtr, this, path.getBytes());
  }
  
  public void setPublicAuthorId(String authorId) {
    NeboEngineJNI.DocumentController_setPublicAuthorId(swigCPtr, this, authorId.getBytes());
  }
  
  @Deprecated
  public PageController getTemporaryPageController(Page page, DisplayContext display, RecoContext reco, SWIGTYPE_p_std__mapT_std__string_std__string_t options) {
    // A 0 result from the native lookup comes back as null; any other pointer becomes an owned
    // PageController.
    long cPtr = NeboEngineJNI.DocumentController_getTemporaryPageController(swigCPtr, this, Page.getCPtr(page), page, DisplayContext.getCPtr(display), display, RecoContext.getCPtr(reco), reco, SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(options));
    if (cPtr == 0)
      return null;
    return new PageController(cPtr, true);
  }
  
  /**
   * Options go as an opaque native string map. The overload further down takes a SWIGOptionContext
   * instead and follows the same null rule.
   */
  public PageController standalonePageController(String path, int page, DisplayContext display, RecoContext reco, SWIGTYPE_p_std__mapT_std__string_std__string_t options) {
    long cPtr = NeboEngineJNI.DocumentController_standalonePageController__SWIG_0(swigCPtr, this, path.getBytes(), page, DisplayContext.getCPtr(display), display, RecoContext.getCPtr(reco), reco, SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(options));
    if (cPtr == 0)
      return null;
    return new PageController(cPtr, true);
  }
  
  @Deprecated
  public Page getTemporaryPage(PageKey key, String rawPath) {
    // No null check here: whatever pointer comes back is wrapped as an owned Page.
    return new Page(NeboEngineJNI.DocumentController_getTemporaryPage(swigCPtr, this, PageKey.getCPtr(key), key, rawPath.getBytes()), true);
  }
  
  public void saveAs(NotebookKey notebookKey, String uniqueId) {
    NeboEngineJNI.DocumentController_saveAs(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, uniqueId.getBytes());
  }
  
  /**
   * Each of the three NotebookKey overloads reaches its own native entry point; the shorter ones
   * send no removeLockFile or asynchronous value and leave those choices to the native side.
   */
  public void save(NotebookKey notebookKey, boolean removeLockFile, boolean asynchronous) {
    NeboEngineJNI.DocumentController_save__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, removeLockFile, asynchronous);
  }
  
  public void save(NotebookKey notebookKey, boolean removeLockFile) {
    NeboEngineJNI.DocumentController_save__SWIG_1(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, removeLockFile);
  }
  
  public void save(NotebookKey notebookKey) {
    NeboEngineJNI.DocumentController_save__SWIG_2(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
  }
  
  public void saveToTemp(NotebookKey notebookKey) {
    NeboEngineJNI.DocumentController_saveToTemp__SWIG_0(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
  }
  
  /**
   * The PageKey overloads return the native long result, unlike the NotebookKey saves, which
   * return nothing.
   */
  public long save(PageKey pageKey, boolean emitDocumentChangedNotification) {
    return NeboEngineJNI.DocumentController_save__SWIG_3(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, emitDocumentChangedNotification);
  }
  
  public long save(PageKey pageKey) {
    return NeboEngineJNI.DocumentController_save__SWIG_4(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }
  
  public long saveToTemp(PageKey pageKey) {
    return NeboEngineJNI.DocumentController_saveToTemp__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }
  
  public String lastOpenedPageId(NotebookKey notebookKey) {
    return new String(NeboEngineJNI.DocumentController_lastOpenedPageId(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey), java.nio.charset.StandardCharsets.UTF_8);
  }
  
  public PageKey lastOpenedPageKey(NotebookKey notebookKey) {
    // Wraps whatever the native side returns as an owned PageKey, without a null check.
    return new PageKey(NeboEngineJNI.DocumentController_lastOpenedPageKey(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey), true);
  }
  
  public void setLastOpenedPageId(PageKey pageKey) {
    NeboEngineJNI.DocumentController_setLastOpenedPageId(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }
  
  public void removeLastOpenedPageId(NotebookKey notebookKey) {
    NeboEngineJNI.DocumentController_removeLastOpenedPageId(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
  }
  
  public void tagCorruptionInfoPage(PageKey infoPageKey, NeboSanitizer.SanitizerResult sanitizerResult) {
    NeboEngineJNI.DocumentController_tagCorruptionInfoPage(swigCPtr, this, PageKey.getCPtr(infoPageKey), infoPageKey, NeboSanitizer.SanitizerResult.getCPtr(sanitizerResult), sanitizerResult);
  }
  
  public void untagCorruptedPage(PageKey infoPageKey) {
    NeboEngineJNI.DocumentController_untagCorruptedPage(swigCPtr, this, PageKey.getCPtr(infoPageKey), infoPageKey);
  }
  
  public void setDocumentConfRequester(IDocumentConfRequester requester) {
    // The requester, and the two single-slot listeners below, pass as Java objects. Document
    // controller listeners instead go as native shared pointers and can be added or removed one by
    // one.
    NeboEngineJNI.DocumentController_setDocumentConfRequester(swigCPtr, this, requester);
  }
  
  public List<String> confsDir() {
    // The owned native string vector is itself returned as the List; it is not copied into a Java
    // collection here.
    return new SWIGVectorString(NeboEngineJNI.DocumentController_confsDir(swigCPtr, this), true);
  }
  
  public void setDocumentCorruptedPageListener(IDocumentCorruptedPageListener listener) {
    NeboEngineJNI.DocumentController_setDocumentCorruptedPageListener(swigCPtr, this, listener);
  }
  
  public void setTypesetListener(ITypesetListener listener) {
    NeboEngineJNI.DocumentController_setTypesetListener(swigCPtr, this, listener);
  }
  
  public void addDocumentControllerListener(SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t pListener) {
    NeboEngineJNI.DocumentController_addDocumentControllerListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t.getCPtr(pListener));
  }
  
  public void removeDocumentControllerListener(SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t pListener) {
    NeboEngineJNI.DocumentController_removeDocumentControllerListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t.getCPtr(pListener));
  }
  
  public void removeAllDocumentControllerListeners() {
    NeboEngineJNI.DocumentController_removeAllDocumentControllerListeners(swigCPtr, this);
  }
  
  /**
   * Unlike the set methods, page save listeners accumulate through add and are dropped one at a
   * time through remove.
   */
  public void addPageSaveListener(IPageSaveListener listener) {
    NeboEngineJNI.DocumentController_addPageSaveListener(swigCPtr, this, listener);
  }
  
  public void removePageSaveListener(IPageSaveListener listener) {
    NeboEngineJNI.DocumentController_removePageSaveListener(swigCPtr, this, listener);
  }
  
  public Thumbnailer getThumbnailer() {
    // A 0 pointer means there is no thumbnailer and yields null; any other pointer is wrapped as
    // owned.
    long cPtr = NeboEngineJNI.DocumentController_getThumbnailer(swigCPtr, this);
    if (cPtr == 0)
      return null;
    return new Thumbnailer(cPtr, true);
  }
  
  public void setThumbnailConfiguration(ThumbnailConfiguration configuration) {
    NeboEngineJNI.DocumentController_setThumbnailConfiguration__SWIG_0(swigCPtr, this, ThumbnailConfiguration.getCPtr(configuration), configuration);
  }
  
  /**
   * Builds the configuration on the native side from width, height, info text and colour inversion
   * policy rather than from a ThumbnailConfiguration object.
   */
  public void setThumbnailConfiguration(float width, float height, String infoText, IColorInversionPolicy colorInversionPolicy) {
    NeboEngineJNI.DocumentController_setThumbnailConfiguration__SWIG_1(swigCPtr, this, width, height, infoText.getBytes(), colorInversionPolicy);
  }
  
  public String thumbnailParentPath(PageKey beforePageKey) {
    return new String(NeboEngineJNI.DocumentController_thumbnailParentPath(swigCPtr, this, PageKey.getCPtr(beforePageKey), beforePageKey), java.nio.charset.StandardCharsets.UTF_8);
  }
  
  /**
   * index and total are passed through as longs; the path itself is computed natively and decoded
   * as UTF-8.
   */
  public String thumbnailPath(PageKey currentPageKey, long index, long total) {
    return new String(NeboEngineJNI.DocumentController_thumbnailPath(swigCPtr, this, PageKey.getCPtr(currentPageKey), currentPageKey, index, total), java.nio.charset.StandardCharsets.UTF_8);
  }
  
  public void clearThumbnails() {
    NeboEngineJNI.DocumentController_clearThumbnails(swigCPtr, this);
  }
  
  public boolean createThumbnail(PageKey pageKey, ViewTransform viewTransform, boolean force) {
    return NeboEngineJNI.DocumentController_createThumbnail__SWIG_0(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, ViewTransform.getCPtr(viewTransform), viewTransform, force);
  }
  
  /**
   * Calls a separate native entry point that takes no force flag.
   */
  public boolean createThumbnail(PageKey pageKey, ViewTransform viewTransform) {
    return NeboEngineJNI.DocumentController_createThumbnail__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, ViewTransform.getCPtr(viewTransform), viewTransform);
  }
  
  public String resetPageUUID(PageKey pageKey) {
    return new String(NeboEngineJNI.DocumentController_resetPageUUID(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey), java.nio.charset.StandardCharsets.UTF_8);
  }
  
  public String rootNotesPath() {
    return new String(NeboEngineJNI.DocumentController_rootNotesPath(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }
  
  public SWIGTYPE_p_std__shared_ptrT_snt__NeboExporter_t neboExporter() {
    // Wraps the returned native exporter handle as owned, without a null check.
    return new SWIGTYPE_p_std__shared_ptrT_snt__NeboExporter_t(NeboEngineJNI.DocumentController_neboExporter(swigCPtr, this), true);
  }
  
  public void configureMetadataForDuplicatedPage(PageKey pageKey) {
    NeboEngineJNI.DocumentController_configureMetadataForDuplicatedPage(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }
  
  public PageController standalonePageController(String path, int page, DisplayContext display, RecoContext reco, SWIGOptionContext options) {
    long cPtr = NeboEngineJNI.DocumentController_standalonePageController__SWIG_1(swigCPtr, this, path.getBytes(), page, DisplayContext.getCPtr(display), display, RecoContext.getCPtr(reco), reco, SWIGOptionContext.getCPtr(options), options);
    if (cPtr == 0)
      return null;
    return new PageController(cPtr, true);
  }
  
  public PageControllerSanitized getPageController(PageKey pageKey, DisplayContext display, RecoContext reco, SWIGOptionContext options) {
    // Always returns a PageControllerSanitized wrapper, even for a 0 native pointer, unlike the
    // standalone and temporary page controller methods, which return null.
    return new PageControllerSanitized(NeboEngineJNI.DocumentController_getPageController(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, DisplayContext.getCPtr(display), display, RecoContext.getCPtr(reco), reco, SWIGOptionContext.getCPtr(options), options), true);
  }
  
}
