/*
 * Creates native document controllers from a package file path, a temporary path and an optional
 * language code, and hands them back as owned Java wrappers.
 */
package com.evtatec.snt.core;

public class DefaultDocumentControllerFactory {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DefaultDocumentControllerFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DefaultDocumentControllerFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_DefaultDocumentControllerFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns null when native code yields address 0; otherwise the new controller owns its native
   * object.
   */
  static public DocumentController createDocumentController(String packageFilePath, String packageTmpPath, String languageCode) {
    long cPtr = NeboEngineJNI.DefaultDocumentControllerFactory_createDocumentController__SWIG_0(packageFilePath.getBytes(), packageTmpPath.getBytes(), languageCode.getBytes());
    return (cPtr == 0) ? null : new DocumentController(cPtr, true);
  }

  static public DocumentController createDocumentController(String packageFilePath, String packageTmpPath) {
    long cPtr = NeboEngineJNI.DefaultDocumentControllerFactory_createDocumentController__SWIG_1(packageFilePath.getBytes(), packageTmpPath.getBytes());
    return (cPtr == 0) ? null : new DocumentController(cPtr, true);
  }

  /**
   * Allocates a native factory and takes ownership of it.
   */
  public DefaultDocumentControllerFactory() {
    this(NeboEngineJNI.new_DefaultDocumentControllerFactory(), true);
  }

}
