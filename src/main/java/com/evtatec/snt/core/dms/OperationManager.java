/*
 * Holds a native list of operations that Java code can replace, add to and remove from through
 * DMSCoreJNI. It uses the same pointer and once-only delete as Operation.
 */
package com.evtatec.snt.core.dms;

import java.util.List;

public class OperationManager {
  private transient long swigCPtr;
  
  /**
   * Protected, so subclasses can see or change whether this wrapper frees the native manager.
   */
  protected transient boolean swigCMemOwn;
  
  public OperationManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OperationManager obj) {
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
        DMSCoreJNI.delete_OperationManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public OperationManager() {
    this(DMSCoreJNI.new_OperationManager(), true);
  }
  
  public void setOperations(List<Operation> ops) {
    // The Java list is first turned into a vector wrapper, and that wrapper's pointer is what
    // crosses to native code.
    SWIGVectorOperation swigOps = new SWIGVectorOperation(ops);
    DMSCoreJNI.OperationManager_setOperations(swigCPtr, this, SWIGVectorOperation.getCPtr(swigOps), swigOps);
  }
  
  public boolean addOperation(Operation operation) {
    return DMSCoreJNI.OperationManager_addOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }
  
  public boolean removeOperation(Operation operation) {
    return DMSCoreJNI.OperationManager_removeOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }
  
  public boolean removeOperationFromPath(String originPath) {
    // A null path throws NullPointerException from getBytes before the native call.
    return DMSCoreJNI.OperationManager_removeOperationFromPath(swigCPtr, this, originPath.getBytes());
  }
  
  public List<Operation> operations() {
    // The result wraps a native vector with ownership set, so the list frees that vector apart
    // from this manager.
    return new SWIGVectorOperation(DMSCoreJNI.OperationManager_operations(swigCPtr, this), true);
  }
  
}
