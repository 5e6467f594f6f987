/*
 * Wraps a native task parameter record that carries a collection key, a provider, a notebook and a
 * notebook action. Each is read and written through native accessors on the owned pointer, and
 * getters return null when the native side reports a zero pointer.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.CollectionKey;

public class DMSTaskParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DMSTaskParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DMSTaskParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_DMSTaskParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCollectionKeyToLoad(CollectionKey value) {
    DMSCoreJNI.DMSTaskParam_collectionKeyToLoad_set(swigCPtr, this, CollectionKey.getCPtr(value), value);
  }

  public CollectionKey getCollectionKeyToLoad() {
    long cPtr = DMSCoreJNI.DMSTaskParam_collectionKeyToLoad_get(swigCPtr, this);
    // The key is wrapped without ownership, so deleting the returned key frees nothing natively.
    return (cPtr == 0) ? null : new CollectionKey(cPtr, false);
  }

  public void setProvider(Provider value) {
    DMSCoreJNI.DMSTaskParam_provider_set(swigCPtr, this, Provider.getCPtr(value), value);
  }

  public Provider getProvider() {
    long cPtr = DMSCoreJNI.DMSTaskParam_provider_get(swigCPtr, this);
    // Unlike the key getter, the provider and notebook wrappers are created as owners, so each
    // returned object frees its native pointer when deleted or finalized.
    return (cPtr == 0) ? null : new Provider(cPtr, true);
  }

  public void setNotebookToLoad(Notebook value) {
    DMSCoreJNI.DMSTaskParam_notebookToLoad_set(swigCPtr, this, Notebook.getCPtr(value), value);
  }

  public Notebook getNotebookToLoad() {
    long cPtr = DMSCoreJNI.DMSTaskParam_notebookToLoad_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }

  public void setAction(NotebookAction value) {
    // Only the constant's integer is passed; a null action throws NullPointerException.
    DMSCoreJNI.DMSTaskParam_action_set(swigCPtr, this, value.swigValue());
  }

  public NotebookAction getAction() {
    // If the native integer matches no NotebookAction constant, swigToEnum throws.
    return NotebookAction.swigToEnum(DMSCoreJNI.DMSTaskParam_action_get(swigCPtr, this));
  }

  public DMSTaskParam() {
    this(DMSCoreJNI.new_DMSTaskParam(), true);
  }

}
