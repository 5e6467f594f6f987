/*
 * Wraps a native page object whose address is held in swigCPtr. Each instance method passes that
 * address, and usually the wrapper itself, to a static ATKCoreJNI method. Strings cross the
 * boundary as UTF-8 byte arrays in both directions. Native objects returned by the methods are
 * wrapped with ownership set to true, so each returned wrapper frees its own native object when it
 * is deleted or finalized. delete() ends the page's usable life: it frees the native page if this
 * wrapper owns it and zeroes the address, so any later call passes address 0.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

@Deprecated
public class Page {
  /**
   * True when this wrapper must free the native page; delete() clears it before freeing so the
   * object can never be freed twice.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the page; 0 means there is no object or it has already been released.
   */
  private transient long swigCPtr;

  public Page(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * A null page maps to address 0, so an absent page can still be passed to native calls; for
   * example, nativeEquals(null) sends 0.
   */
  public static long getCPtr(Page page) {
    return (page == null) ? 0L : page.swigCPtr;
  }

  /**
   * Frees an owned native page if delete() was never called; if delete() already ran, the zeroed
   * address makes this call do nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and the finalizer cannot both see a nonzero address and
   * free the page twice. The address is zeroed even when the page is not owned, so a non-owning
   * wrapper drops its reference without freeing the native object.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ATKCoreJNI.delete_Page(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }

  /**
   * Allocates a fresh native page and takes ownership of it.
   */
  public Page() {
    this(ATKCoreJNI.new_Page__SWIG_0(), true);
  }

  public Page(Page page) {
    // Passes both the source's address and the source wrapper; a null source passes address 0. The
    // resulting native page is owned by the new wrapper.
    this(ATKCoreJNI.new_Page__SWIG_1(getCPtr(page), page), true);
  }

  public Document document() {
    // A zero address means the page has no document, and it is returned as null rather than as a
    // wrapper around address 0.
    long l = ATKCoreJNI.Page_document(this.swigCPtr, this);
    return (l == 0L) ? null : new Document(l, true);
  }

  public String getStyleSheet() {
    // The native side returns raw bytes, which are decoded as UTF-8 here.
    return new String(ATKCoreJNI.Page_getStyleSheet(this.swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setStyleSheetFromFile(String path) {
    // The path is encoded to UTF-8 before the call, so a null path throws NullPointerException
    // before any native code runs.
    ATKCoreJNI.Page_setStyleSheetFromFile(this.swigCPtr, this, path.getBytes(StandardCharsets.UTF_8));
  }

  public void setStyleSheetFromString(String styleSheet) {
    ATKCoreJNI.Page_setStyleSheetFromString(this.swigCPtr, this, styleSheet.getBytes(StandardCharsets.UTF_8));
  }

  public String theme() {
    return new String(ATKCoreJNI.Page_theme(this.swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setTheme(String theme) {
    ATKCoreJNI.Page_setTheme(this.swigCPtr, this, theme.getBytes(StandardCharsets.UTF_8));
  }

  public Json getMetadata() {
    return new Json(ATKCoreJNI.Page_getMetadata(this.swigCPtr, this), true);
  }

  public void setMetadata(Json metadata) {
    // A null metadata argument is sent to the native side as address 0.
    ATKCoreJNI.Page_setMetadata(this.swigCPtr, this, Json.getCPtr(metadata), metadata);
  }

  public Json metadataOverride() {
    return new Json(ATKCoreJNI.Page_metadataOverride(this.swigCPtr, this), true);
  }

  public void setMetadataOverride(Json metadataOverride) {
    ATKCoreJNI.Page_setMetadataOverride(this.swigCPtr, this, Json.getCPtr(metadataOverride), metadataOverride);
  }

  public Selection paste(Selection selection) {
    // The returned Selection is a new wrapper owned by the caller, separate from the selection
    // passed in.
    return new Selection(ATKCoreJNI.Page_paste(this.swigCPtr, this, Selection.getCPtr(selection), selection), true);
  }

  public boolean preventUndo() {
    return ATKCoreJNI.Page_preventUndo(this.swigCPtr, this);
  }

  public boolean canUndo() {
    return ATKCoreJNI.Page_canUndo(this.swigCPtr, this);
  }

  public boolean undo() {
    return ATKCoreJNI.Page_undo(this.swigCPtr, this);
  }

  public boolean canRedo() {
    return ATKCoreJNI.Page_canRedo(this.swigCPtr, this);
  }

  public boolean redo() {
    return ATKCoreJNI.Page_redo(this.swigCPtr, this);
  }

  public Layout getLayout() {
    return new Layout(ATKCoreJNI.Page_getLayout(this.swigCPtr, this), true);
  }

  public SWIGTYPE_p_myscript__ink__Ink ink() {
    return new SWIGTYPE_p_myscript__ink__Ink(ATKCoreJNI.Page_ink(this.swigCPtr, this), true);
  }

  public Content getContent() {
    return new Content(ATKCoreJNI.Page_getContent__SWIG_0(this.swigCPtr, this), true);
  }

  public Content getContent(SWIGTYPE_p_myscript__configurationmanager__ConfigurationManager configurationManager) {
    // Only the manager's address is passed, without the wrapper object that the other calls
    // include.
    return new Content(ATKCoreJNI.Page_getContent__SWIG_1(this.swigCPtr, this, SWIGTYPE_p_myscript__configurationmanager__ConfigurationManager.getCPtr(configurationManager)), true);
  }

  public boolean valid() {
    return ATKCoreJNI.Page_valid(this.swigCPtr, this);
  }

  public String getId() {
    return new String(ATKCoreJNI.Page_getId(this.swigCPtr, this), StandardCharsets.UTF_8);
  }

  public Page createTemporaryClone() {
    // The clone is returned as an owned Page, so deleting it frees only the clone's native object
    // and not this page's.
    return new Page(ATKCoreJNI.Page_createTemporaryClone(this.swigCPtr, this), true);
  }

  public void setObjectManager(SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManager_t objectManager) {
    ATKCoreJNI.Page_setObjectManager(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManager_t.getCPtr(objectManager));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManager_t getObjectManager() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__IObjectManager_t(ATKCoreJNI.Page_getObjectManager(this.swigCPtr, this), true);
  }

  public void setTextStructureProvider(SWIGTYPE_p_std__shared_ptrT_atk__core__TextStructureProvider_t textStructureProvider) {
    ATKCoreJNI.Page_setTextStructureProvider(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__TextStructureProvider_t.getCPtr(textStructureProvider));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TextStructureProvider_t getTextStructureProvider() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__TextStructureProvider_t(ATKCoreJNI.Page_getTextStructureProvider(this.swigCPtr, this), true);
  }

  public static Page loadFromSerializedPath(String serializedPath) {
    // Static factory that takes no existing page. It is the inverse entry point to
    // serializePath(): the path string is sent as UTF-8 and the loaded page is owned by the
    // caller.
    return new Page(ATKCoreJNI.Page_loadFromSerializedPath(serializedPath.getBytes(StandardCharsets.UTF_8)), true);
  }

  public String serializePath() {
    return new String(ATKCoreJNI.Page_serializePath(this.swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void applyConfigurationChangeset(Json changeset) {
    ATKCoreJNI.Page_applyConfigurationChangeset(this.swigCPtr, this, Json.getCPtr(changeset), changeset);
  }

  public JsonType getConfigurationType(String section, String key) {
    // Both strings are encoded to UTF-8; the native integer result is turned back into a JsonType
    // through swigToEnum.
    return JsonType.swigToEnum(ATKCoreJNI.Page_getConfigurationType(this.swigCPtr, this, section.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8)));
  }

  public Json configuration() {
    return new Json(ATKCoreJNI.Page_configuration(this.swigCPtr, this), true);
  }

  public void addConfigurationListener(SWIGTYPE_p_std__shared_ptrT_atk__core__IConfigurationUpdateListener_t listener) {
    // Listeners are passed by address only; to remove one later, pass removeConfigurationListener
    // a wrapper for the same address.
    ATKCoreJNI.Page_addConfigurationListener(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__IConfigurationUpdateListener_t.getCPtr(listener));
  }

  public void removeConfigurationListener(SWIGTYPE_p_std__shared_ptrT_atk__core__IConfigurationUpdateListener_t listener) {
    ATKCoreJNI.Page_removeConfigurationListener(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__IConfigurationUpdateListener_t.getCPtr(listener));
  }

  public boolean isInitialized() {
    return ATKCoreJNI.Page_isInitialized(this.swigCPtr, this);
  }

  public int hashCode() {
    // The hash comes from the native object. equals() is not overridden, so Java equality stays
    // reference identity, and native comparison is available only through nativeEquals.
    return ATKCoreJNI.Page_hashCode(this.swigCPtr, this);
  }

  public boolean nativeEquals(Page other) {
    // A null other is sent as address 0.
    return ATKCoreJNI.Page_nativeEquals(this.swigCPtr, this, getCPtr(other), other);
  }

  public String toString() {
    return new String(ATKCoreJNI.Page_toString(this.swigCPtr, this), StandardCharsets.UTF_8);
  }
}
