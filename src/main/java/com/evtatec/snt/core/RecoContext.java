/*
 * Holds a native recognition context made of a typeset listener, a list of resource directories
 * and a list of custom resources, each read and written through NeboEngineJNI. The public
 * constructors first convert the Java lists into native vector wrappers in static helpers, then
 * wrap the resulting pointer as owned. Setters also copy their vector argument before handing it
 * over. Getters return wrappers marked non-owning. delete() frees the context only when
 * swigCMemOwn is set.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.CustomResource;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;

public class RecoContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RecoContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RecoContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_RecoContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTypesetListener(SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t value) {
    // Only the raw pointer of the shared-pointer wrapper is passed, and a null value becomes zero
    // through getCPtr.
    NeboEngineJNI.RecoContext_typesetListener_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t getTypesetListener() {
    long cPtr = NeboEngineJNI.RecoContext_typesetListener_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t(cPtr, false);
  }

  public void setResourcesDirs(SWIGVectorString value) {
    // The vector is copied first, and both the copy's pointer and the copy itself are passed,
    // which keeps the copy reachable for the duration of the native call.
    SWIGVectorString cpy = new SWIGVectorString(value);
    NeboEngineJNI.RecoContext_resourcesDirs_set(swigCPtr, this, SWIGVectorString.getCPtr(cpy), cpy);
  }

  public SWIGVectorString getResourcesDirs() {
    long cPtr = NeboEngineJNI.RecoContext_resourcesDirs_get(swigCPtr, this);
    // A zero pointer yields null; otherwise the wrapper is marked non-owning.
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public void setCustomResources(SWIGVectorCustomResource value) {
    SWIGVectorCustomResource cpy = new SWIGVectorCustomResource(value);
    NeboEngineJNI.RecoContext_customResources_set(swigCPtr, this, SWIGVectorCustomResource.getCPtr(cpy), cpy);
  }

  public SWIGVectorCustomResource getCustomResources() {
    long cPtr = NeboEngineJNI.RecoContext_customResources_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGVectorCustomResource(cPtr, false);
  }

  /**
   * Converts both Java lists to native vectors before the native constructor runs. This work sits
   * in a static method because this(...) must be the first statement of the constructor that uses
   * it.
   */
  private static long SwigConstructRecoContext(ITypesetListener arg0, List<String> arg1, List<CustomResource> arg2) {
    SWIGVectorString cpy_arg1 = new SWIGVectorString(arg1);
    SWIGVectorCustomResource cpy_arg2 = new SWIGVectorCustomResource(arg2);
    return NeboEngineJNI.new_RecoContext__SWIG_0(arg0, SWIGVectorString.getCPtr(cpy_arg1), cpy_arg1, SWIGVectorCustomResource.getCPtr(cpy_arg2), cpy_arg2);
  }

  public RecoContext(ITypesetListener arg0, List<String> arg1, List<CustomResource> arg2) {
    this(SwigConstructRecoContext(arg0, arg1, arg2), true);
  }

  /**
   * Does the same conversion without custom resources and calls a separate native constructor
   * overload.
   */
  private static long SwigConstructRecoContext(ITypesetListener arg0, List<String> arg1) {
    SWIGVectorString cpy_arg1 = new SWIGVectorString(arg1);
    return NeboEngineJNI.new_RecoContext__SWIG_1(arg0, SWIGVectorString.getCPtr(cpy_arg1), cpy_arg1);
  }

  public RecoContext(ITypesetListener arg0, List<String> arg1) {
    this(SwigConstructRecoContext(arg0, arg1), true);
  }

  public boolean hasReco() {
    return NeboEngineJNI.RecoContext_hasReco(swigCPtr, this);
  }

}
