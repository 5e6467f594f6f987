/*
 * Holds a notebook and NotebookAction pair in a native struct, reached through DMSCoreJNI field
 * getters and setters on swigCPtr. The no-argument constructor allocates that struct and owns it,
 * and delete() frees it once.
 */
package com.evtatec.snt.core.dms;

public class CloudNotebookAction {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CloudNotebookAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CloudNotebookAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_CloudNotebookAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNotebook(Notebook value) {
    DMSCoreJNI.CloudNotebookAction_notebook_set(swigCPtr, this, Notebook.getCPtr(value), value);
  }

  public Notebook getNotebook() {
    long cPtr = DMSCoreJNI.CloudNotebookAction_notebook_get(swigCPtr, this);
    // A zero pointer yields null. Otherwise each call wraps the pointer in a new Notebook that
    // owns it.
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }

  public void setAction(NotebookAction value) {
    DMSCoreJNI.CloudNotebookAction_action_set(swigCPtr, this, value.swigValue());
  }

  public NotebookAction getAction() {
    return NotebookAction.swigToEnum(DMSCoreJNI.CloudNotebookAction_action_get(swigCPtr, this));
  }

  public CloudNotebookAction() {
    // Allocates a new native struct and passes true, so this wrapper frees it in delete().
    this(DMSCoreJNI.new_CloudNotebookAction(), true);
  }

}
