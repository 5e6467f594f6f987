/*
 * Java proxy for a native page loader: load turns an ExportPageModel into a Page by forwarding
 * both pointers through NeboEngineJNI.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Page;

public class ExportPageLoader {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ExportPageLoader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExportPageLoader obj) {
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
        NeboEngineJNI.delete_ExportPageLoader(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Page load(ExportPageModel pageModel) {
    // The returned Page is created owning its native object (true); a null model reaches native
    // code as pointer 0.
    return new Page(NeboEngineJNI.ExportPageLoader_load(swigCPtr, this, ExportPageModel.getCPtr(pageModel), pageModel), true);
  }

}
