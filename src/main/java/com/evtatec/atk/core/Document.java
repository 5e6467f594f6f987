/*
 * Wraps a native document handle kept in swigCPtr. Static open overloads and openTemp create it,
 * and instance methods pass the pointer to ATKCoreJNI for metadata, pages, saving, moving and
 * stylesheets. File and URL overloads convert their argument and delegate to the String or stream
 * forms. Every open variant returns null when native code hands back pointer 0, and otherwise
 * returns a wrapper that owns the handle. Strings returned from native code are decoded as UTF-8.
 */
package com.evtatec.atk.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A wrapper made with the public (cPtr, cMemoryOwn) constructor frees the handle only when
 * cMemoryOwn is true; every static factory here passes true.
 */
@Deprecated
public class Document {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Document(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Document obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native delete and zeroing the pointer afterwards makes repeat
   * calls do nothing, and synchronized stops a direct call and the finalizer from running the
   * release at the same time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Document(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The constants take codes 0, 1 and 2 in order through the no-argument constructor. swigToEnum
   * therefore resolves each valid code through the array lookup and throws
   * IllegalArgumentException for any other value.
   */
  public enum IOControlAction {
    ON_DESTRUCT,
    ON_SAVE,
    ON_SAVE_TO_TEMP;

    public final int swigValue() {
      return swigValue;
    }

    public static IOControlAction swigToEnum(int swigValue) {
      IOControlAction[] swigValues = IOControlAction.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (IOControlAction swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + IOControlAction.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private IOControlAction() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private IOControlAction(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private IOControlAction(IOControlAction swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Chains to open(File, boolean) with true and then to open(String, boolean). It uses the same
   * native entry as open(String, true), not the one-argument open(String).
   */
  public static Document open(File path) {
    return open(path, true);
  }

  public static Document open(File path, boolean allowEdition) {
    return open(path.getAbsolutePath(), allowEdition);
  }

  /**
   * getAbsolutePath resolves a relative File against the working directory before the String
   * overload sees it.
   */
  public void saveAs(File saveFilePath) {
    saveAs(saveFilePath.getAbsolutePath());
  }

  public boolean move(File newPath) {
    return move(newPath.getAbsolutePath());
  }

  /**
   * Builds the File from the UTF-8 decoded string returned by getFilePath.
   */
  public File getFile() {
    return new File(getFilePath());
  }

  /**
   * Only the existence check happens here, and a missing file gives a FileNotFoundException with
   * no message. The absolute path, not the file contents, goes to setStyleSheet(String), which
   * uses a different native entry than setStyleSheetFromString.
   */
  public void setStyleSheet(File cssFile) throws FileNotFoundException {
    if (cssFile.exists())
      setStyleSheet(cssFile.getAbsolutePath());
    else
      throw new FileNotFoundException();
  }

  /**
   * Reads with the platform default charset. Each line is followed by a line feed, so tokens on
   * separate lines stay separate. The content goes to setStyleSheetFromString.
   */
  public void setStyleSheet(InputStream inputStream) throws IOException {
    StringBuilder stringBuilder = new StringBuilder();
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
    try {
      String line = null;
      while ((line = bufferedReader.readLine()) != null)
        stringBuilder.append(line).append('\n');
    } finally {
      // Closing the reader also closes the wrapped InputStream, even when readLine throws, so the
      // caller's stream is closed once this method returns.
      bufferedReader.close();
    }
    // Runs only after the whole stream has been read; if reading fails, the IOException propagates
    // and no native call is made.
    setStyleSheetFromString(stringBuilder.toString());
  }

  /**
   * The stream opened here is closed by setStyleSheet(InputStream), on success or failure.
   */
  public void setStyleSheet(URL cssFile) throws IOException {
    setStyleSheet(cssFile.openStream());
  }

  /**
   * Static check by path, so it needs no Document instance.
   */
  public static boolean isOpened(String path) {
    return ATKCoreJNI.Document_isOpened(path.getBytes());
  }

  public static Document open(String path, boolean allowEdition) {
    long cPtr = ATKCoreJNI.Document_open__SWIG_0(path.getBytes(), allowEdition);
    // A zero pointer means the open failed and is returned as null; each open overload below
    // follows the same rule, so callers must check for null.
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  public static Document open(String path) {
    long cPtr = ATKCoreJNI.Document_open__SWIG_1(path.getBytes());
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  /**
   * Both path and password must be non-null, because getBytes is called on each before the native
   * call.
   */
  public static Document open(String path, String password, boolean allowEdition) {
    long cPtr = ATKCoreJNI.Document_open__SWIG_2(path.getBytes(), password.getBytes(), allowEdition);
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  public static Document open(String path, String password) {
    long cPtr = ATKCoreJNI.Document_open__SWIG_3(path.getBytes(), password.getBytes());
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  public static Document open(String path, String password, boolean force, boolean allowEdition) {
    long cPtr = ATKCoreJNI.Document_open__SWIG_4(path.getBytes(), password.getBytes(), force, allowEdition);
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  /**
   * The char type is an opaque native pointer wrapper, and getCPtr turns it into the raw handle
   * passed across.
   */
  public static Document open(String path, SWIGTYPE_p_ATK_CHAR_TYPE charType, boolean allowEdition) {
    long cPtr = ATKCoreJNI.Document_open__SWIG_5(path.getBytes(), SWIGTYPE_p_ATK_CHAR_TYPE.getCPtr(charType), allowEdition);
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  public static Document open(String path, SWIGTYPE_p_ATK_CHAR_TYPE charType) {
    long cPtr = ATKCoreJNI.Document_open__SWIG_6(path.getBytes(), SWIGTYPE_p_ATK_CHAR_TYPE.getCPtr(charType));
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  /**
   * Follows the same rule as open: null when the native pointer is 0, otherwise an owning wrapper.
   */
  public static Document openTemp() {
    long cPtr = ATKCoreJNI.Document_openTemp();
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  /**
   * getCPtr turns a null document into pointer 0 here, instead of throwing as an instance call
   * would.
   */
  public static boolean removeOnDestroy(Document document) {
    return ATKCoreJNI.Document_removeOnDestroy__SWIG_0(Document.getCPtr(document), document);
  }

  /**
   * Static counterpart of move(String) that takes the document as an argument and uses a separate
   * native entry.
   */
  public static boolean move(Document document, String newPath) {
    return ATKCoreJNI.Document_move__SWIG_0(Document.getCPtr(document), document, newPath.getBytes());
  }

  public void setTemporaryDirectory(String directoryName) {
    ATKCoreJNI.Document_setTemporaryDirectory(swigCPtr, this, directoryName.getBytes());
  }

  /**
   * Each call returns a new Json wrapper with ownership true, which frees its native object
   * through delete or finalize.
   */
  public Json getMetadata() {
    return new Json(ATKCoreJNI.Document_getMetadata(swigCPtr, this), true);
  }

  public void setMetadata(Json metadata) {
    ATKCoreJNI.Document_setMetadata(swigCPtr, this, Json.getCPtr(metadata), metadata);
  }

  public String getFilePath() {
    return new String(ATKCoreJNI.Document_getFilePath(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public long sessionID() {
    return ATKCoreJNI.Document_sessionID(swigCPtr, this);
  }

  public boolean isModified() {
    return ATKCoreJNI.Document_isModified(swigCPtr, this);
  }

  public int getNumberOfPages() {
    return ATKCoreJNI.Document_getNumberOfPages(swigCPtr, this);
  }

  public boolean hasPages() {
    return ATKCoreJNI.Document_hasPages(swigCPtr, this);
  }

  /**
   * Each call builds a new owning Page wrapper, so two calls for the same index give distinct Java
   * objects and == between them is false.
   */
  public Page getPage(int index) {
    return new Page(ATKCoreJNI.Document_getPage__SWIG_0(swigCPtr, this, index), true);
  }

  /**
   * Looks a page up by its id string, such as one returned by pageId(index).
   */
  public Page getPage(String pageId) {
    return new Page(ATKCoreJNI.Document_getPage__SWIG_1(swigCPtr, this, pageId.getBytes()), true);
  }

  public String pageId(int index) {
    return new String(ATKCoreJNI.Document_pageId(swigCPtr, this, index), java.nio.charset.StandardCharsets.UTF_8);
  }

  public Page addPage() {
    return new Page(ATKCoreJNI.Document_addPage(swigCPtr, this), true);
  }

  public Page addPageAt(int previousIndex) {
    return new Page(ATKCoreJNI.Document_addPageAt(swigCPtr, this, previousIndex), true);
  }

  public void movePage(int from, int to) {
    ATKCoreJNI.Document_movePage(swigCPtr, this, from, to);
  }

  public boolean removeFirstPage() {
    return ATKCoreJNI.Document_removeFirstPage(swigCPtr, this);
  }

  public boolean removePageAt(int index) {
    return ATKCoreJNI.Document_removePageAt(swigCPtr, this, index);
  }

  public boolean removeLastPage() {
    return ATKCoreJNI.Document_removeLastPage(swigCPtr, this);
  }

  /**
   * Sends the page's raw pointer, with a null page sent as 0, so the native side decides the
   * match.
   */
  public int indexOfPage(Page page) {
    return ATKCoreJNI.Document_indexOfPage(swigCPtr, this, Page.getCPtr(page), page);
  }

  /**
   * The result is a new owning Page wrapper, a separate object from the argument.
   */
  public Page importPage(Page page) {
    return new Page(ATKCoreJNI.Document_importPage(swigCPtr, this, Page.getCPtr(page), page), true);
  }

  public void save() {
    ATKCoreJNI.Document_save(swigCPtr, this);
  }

  public void saveAs(String saveFilePath) {
    ATKCoreJNI.Document_saveAs(swigCPtr, this, saveFilePath.getBytes());
  }

  public void saveToTemp() {
    ATKCoreJNI.Document_saveToTemp(swigCPtr, this);
  }

  /**
   * move(File) delegates here with the absolute path; the static move(Document, String) uses a
   * different native entry.
   */
  public boolean move(String newPath) {
    return ATKCoreJNI.Document_move__SWIG_1(swigCPtr, this, newPath.getBytes());
  }

  /**
   * The no-argument overload below does not pass keepOpen and calls a separate native entry.
   */
  public void discardUnSavedChanges(boolean keepOpen) {
    ATKCoreJNI.Document_discardUnSavedChanges__SWIG_0(swigCPtr, this, keepOpen);
  }

  public void discardUnSavedChanges() {
    ATKCoreJNI.Document_discardUnSavedChanges__SWIG_1(swigCPtr, this);
  }

  public boolean existsOnFileSystem() {
    return ATKCoreJNI.Document_existsOnFileSystem(swigCPtr, this);
  }

  public boolean removeOnDestroy() {
    return ATKCoreJNI.Document_removeOnDestroy__SWIG_1(swigCPtr, this);
  }

  public boolean willBeRemoved() {
    return ATKCoreJNI.Document_willBeRemoved(swigCPtr, this);
  }

  public void setStyleSheet(String cssData) {
    ATKCoreJNI.Document_setStyleSheet(swigCPtr, this, cssData.getBytes());
  }

  public void setStyleSheetFromString(String css) {
    ATKCoreJNI.Document_setStyleSheetFromString(swigCPtr, this, css.getBytes());
  }

  public String getStyleSheet() {
    return new String(ATKCoreJNI.Document_getStyleSheet(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public boolean callbackPending() {
    return ATKCoreJNI.Document_callbackPending(swigCPtr, this);
  }

  public void sync() {
    ATKCoreJNI.Document_sync(swigCPtr, this);
  }

  public void setAutoCleanUp(boolean autoCleanup) {
    ATKCoreJNI.Document_setAutoCleanUp(swigCPtr, this, autoCleanup);
  }

  /**
   * Only the callback's raw pointer crosses the boundary through getCPtr. The overload without
   * deleteOnSave uses a separate native entry.
   */
  public void setIOControlCallback(SWIGTYPE_p_std__functionT_void_fatk__core__Document__IOControlActionF_t callback, boolean deleteOnSave) {
    ATKCoreJNI.Document_setIOControlCallback__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fatk__core__Document__IOControlActionF_t.getCPtr(callback), deleteOnSave);
  }

  public void setIOControlCallback(SWIGTYPE_p_std__functionT_void_fatk__core__Document__IOControlActionF_t callback) {
    ATKCoreJNI.Document_setIOControlCallback__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fatk__core__Document__IOControlActionF_t.getCPtr(callback));
  }

  public void setPreventCompatWhenAnalyzerEnd2End(boolean preventCompat) {
    ATKCoreJNI.Document_setPreventCompatWhenAnalyzerEnd2End(swigCPtr, this, preventCompat);
  }

  public boolean isPreventCompatWhenAnalyzerEnd2End() {
    return ATKCoreJNI.Document_isPreventCompatWhenAnalyzerEnd2End(swigCPtr, this);
  }

  /**
   * equals is not overridden and stays identity-based, so use nativeEquals to compare the
   * underlying documents.
   */
  @Override
  public int hashCode() {
    return ATKCoreJNI.Document_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Document other) {
    return ATKCoreJNI.Document_nativeEquals(swigCPtr, this, Document.getCPtr(other), other);
  }

  @Override
  public String toString() {
    return new String(ATKCoreJNI.Document_toString(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

}
