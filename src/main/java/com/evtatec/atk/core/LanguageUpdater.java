/*
 * Wraps a native language updater that applies a language name to a page and returns the native
 * int result; the no-argument constructor creates and owns the native object, freed once by delete
 * or finalize.
 */
package com.evtatec.atk.core;

public class LanguageUpdater {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LanguageUpdater(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LanguageUpdater obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LanguageUpdater(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int updateLanguage(Page page, String LanguageToUpdate) {
    // Name bytes use the default charset; a null name throws.
    return ATKCoreJNI.LanguageUpdater_updateLanguage(swigCPtr, this, Page.getCPtr(page), page, LanguageToUpdate.getBytes());
  }

  public LanguageUpdater() {
    this(ATKCoreJNI.new_LanguageUpdater(), true);
  }

}
