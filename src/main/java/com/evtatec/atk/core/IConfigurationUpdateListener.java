/*
 * Wraps a native configuration listener through a pointer and an ownership flag.
 * configurationChanged passes the page and the Json diff to native code both as raw pointers and
 * as the Java objects.
 */
package com.evtatec.atk.core;

public class IConfigurationUpdateListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IConfigurationUpdateListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IConfigurationUpdateListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native listener only when this wrapper owns it; a borrowed one just has its pointer
   * cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_IConfigurationUpdateListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void configurationChanged(Page page, Json diff) {
    ATKCoreJNI.IConfigurationUpdateListener_configurationChanged(swigCPtr, this, Page.getCPtr(page), page, Json.getCPtr(diff), diff);
  }

}
