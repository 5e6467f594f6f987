/*
 * Wraps a native Dropbox notebook that is also a CloudNotebook. Construction gives the base class
 * a pointer converted by a native upcast, so the base and derived wrappers each hold their own
 * pointer and ownership flag. Comparison, merging, filling and type queries all run natively on
 * the derived pointer. Static createDropboxNotebook builds a fully described notebook in one
 * native call.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.NotebookKey;

public class DropboxNotebook extends CloudNotebook {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public DropboxNotebook(long cPtr, boolean cMemoryOwn) {
    // The base receives ownership of the upcast pointer regardless of cMemoryOwn, which governs
    // only the derived pointer.
    super(DMSCoreJNI.DropboxNotebook_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DropboxNotebook obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_DropboxNotebook(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the derived release so the base pointer is handled too. On repeated calls the
    // derived free is skipped, because its pointer is already zero.
    super.delete();
  }

  public DropboxNotebook(NotebookKey key, String name, String path, boolean is_empty) {
    this(DMSCoreJNI.new_DropboxNotebook__SWIG_0(NotebookKey.getCPtr(key), key, name.getBytes(), path.getBytes(), is_empty), true);
  }

  public DropboxNotebook(NotebookKey key, String name, String path) {
    this(DMSCoreJNI.new_DropboxNotebook__SWIG_1(NotebookKey.getCPtr(key), key, name.getBytes(), path.getBytes()), true);
  }

  public DropboxNotebook(String name, FileNotebook file, boolean is_empty) {
    this(DMSCoreJNI.new_DropboxNotebook__SWIG_2(name.getBytes(), FileNotebook.getCPtr(file), file, is_empty), true);
  }

  public DropboxNotebook(String name, FileNotebook file) {
    this(DMSCoreJNI.new_DropboxNotebook__SWIG_3(name.getBytes(), FileNotebook.getCPtr(file), file), true);
  }

  /**
   * Takes a Notebook, so it overloads rather than overrides equals(Object); calls typed as Object
   * do not reach this method.
   */
  public boolean equals(Notebook nb) {
    return DMSCoreJNI.DropboxNotebook_equals(swigCPtr, this, Notebook.getCPtr(nb), nb);
  }

  public boolean merge(Notebook other, boolean overwrite) {
    return DMSCoreJNI.DropboxNotebook_merge__SWIG_0(swigCPtr, this, Notebook.getCPtr(other), other, overwrite);
  }

  public boolean merge(Notebook other) {
    return DMSCoreJNI.DropboxNotebook_merge__SWIG_1(swigCPtr, this, Notebook.getCPtr(other), other);
  }

  public void fill(Notebook other) {
    DMSCoreJNI.DropboxNotebook_fill(swigCPtr, this, Notebook.getCPtr(other), other);
  }

  public NotebookType getNotebookType() {
    return NotebookType.swigToEnum(DMSCoreJNI.DropboxNotebook_getNotebookType(swigCPtr, this));
  }

  public static DropboxNotebook createDropboxNotebook(String cloudName, String cloudId, String remoteVersion, FileState fileState, String id, String ref, long version, String url) {
    long cPtr = DMSCoreJNI.DropboxNotebook_createDropboxNotebook(cloudName.getBytes(), cloudId.getBytes(), remoteVersion.getBytes(), fileState.swigValue(), id.getBytes(), ref.getBytes(), version, url.getBytes());
    // Returns null when the native factory returns zero; otherwise the caller owns the new
    // notebook.
    return (cPtr == 0) ? null : new DropboxNotebook(cPtr, true);
  }

}
