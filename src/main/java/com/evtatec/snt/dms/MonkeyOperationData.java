/*
 * Wraps one record of an operation run through a handle, and every getter and setter forwards the
 * handle and this object to a NeboDMSJNI call, so the values live behind the handle rather than in
 * Java fields. The record holds device and step numbers, the operation kind, collection, notebook,
 * page-container and page keys, a new position index, a disabled flag and a new UUID string.
 * Whether delete frees the record depends on the ownership flag given at construction.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;

public class MonkeyOperationData {
  /**
   * Zero once delete has run; calls after that pass a zero handle.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MonkeyOperationData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null, so callers can pass a missing object as a zero handle.
   */
  public static long getCPtr(MonkeyOperationData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the record only when this wrapper owns it, clearing the flag first so a second call or
   * finalize does nothing; the handle is zeroed in both cases.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_MonkeyOperationData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDevice(int value) {
    NeboDMSJNI.MonkeyOperationData_device_set(swigCPtr, this, value);
  }

  public int getDevice() {
    return NeboDMSJNI.MonkeyOperationData_device_get(swigCPtr, this);
  }

  public void setStep(int value) {
    NeboDMSJNI.MonkeyOperationData_step_set(swigCPtr, this, value);
  }

  public int getStep() {
    return NeboDMSJNI.MonkeyOperationData_step_get(swigCPtr, this);
  }

  public void setOperation(MonkeyOperation value) {
    NeboDMSJNI.MonkeyOperationData_operation_set(swigCPtr, this, value.swigValue());
  }

  public MonkeyOperation getOperation() {
    // An int that the enum does not know makes swigToEnum throw IllegalArgumentException.
    return MonkeyOperation.swigToEnum(NeboDMSJNI.MonkeyOperationData_operation_get(swigCPtr, this));
  }

  public void setCollectionKey(CollectionKey value) {
    NeboDMSJNI.MonkeyOperationData_collectionKey_set(swigCPtr, this, CollectionKey.getCPtr(value), value);
  }

  public CollectionKey getCollectionKey() {
    long cPtr = NeboDMSJNI.MonkeyOperationData_collectionKey_get(swigCPtr, this);
    // A zero handle gives null; otherwise the key is built with ownership false, so deleting the
    // returned key never frees the key inside this record.
    return (cPtr == 0) ? null : new CollectionKey(cPtr, false);
  }

  public void setNotebookKey(NotebookKey value) {
    NeboDMSJNI.MonkeyOperationData_notebookKey_set(swigCPtr, this, NotebookKey.getCPtr(value), value);
  }

  public NotebookKey getNotebookKey() {
    long cPtr = NeboDMSJNI.MonkeyOperationData_notebookKey_get(swigCPtr, this);
    return (cPtr == 0) ? null : new NotebookKey(cPtr, false);
  }

  public void setPageContainerKey(PageKey value) {
    NeboDMSJNI.MonkeyOperationData_pageContainerKey_set(swigCPtr, this, PageKey.getCPtr(value), value);
  }

  public PageKey getPageContainerKey() {
    long cPtr = NeboDMSJNI.MonkeyOperationData_pageContainerKey_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PageKey(cPtr, false);
  }

  public void setPageKey(PageKey value) {
    NeboDMSJNI.MonkeyOperationData_pageKey_set(swigCPtr, this, PageKey.getCPtr(value), value);
  }

  public PageKey getPageKey() {
    long cPtr = NeboDMSJNI.MonkeyOperationData_pageKey_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PageKey(cPtr, false);
  }

  public void setNewPositionIndex(int value) {
    NeboDMSJNI.MonkeyOperationData_newPositionIndex_set(swigCPtr, this, value);
  }

  public int getNewPositionIndex() {
    return NeboDMSJNI.MonkeyOperationData_newPositionIndex_get(swigCPtr, this);
  }

  public void setDisabled(boolean value) {
    NeboDMSJNI.MonkeyOperationData_disabled_set(swigCPtr, this, value);
  }

  public boolean getDisabled() {
    return NeboDMSJNI.MonkeyOperationData_disabled_get(swigCPtr, this);
  }

  public void setNewUuid(String value) {
    // A null value throws NullPointerException before the call; the string goes across as bytes
    // and comes back decoded as UTF-8.
    NeboDMSJNI.MonkeyOperationData_newUuid_set(swigCPtr, this, value.getBytes());
  }

  public String getNewUuid() {
    return new String(NeboDMSJNI.MonkeyOperationData_newUuid_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * Creates a fresh record and takes ownership of it.
   */
  public MonkeyOperationData() {
    this(NeboDMSJNI.new_MonkeyOperationData(), true);
  }

}
