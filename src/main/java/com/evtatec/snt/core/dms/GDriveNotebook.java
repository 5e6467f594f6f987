/*
 * Java handle for a native Google Drive notebook that extends CloudNotebook. It keeps its own
 * pointer beside the upcast pointer held by the base class. Constructors build the native object
 * either from a key, name and path or from an id plus a FileNotebook, with separate native
 * overloads for the optional hierarchy flag. Equality, filling, merging and type queries are
 * forwarded to DMSCoreJNI. delete releases the derived pointer and then calls the base delete.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.NotebookKey;

public class GDriveNotebook extends CloudNotebook
{
  private transient long swigCPtr;

  private transient boolean swigCMemOwnDerived;

  public GDriveNotebook(long cPtr, boolean cMemoryOwn)
  {
    // The base class always gets ownership true of the pointer returned by the upcast call,
    // whatever cMemoryOwn is; cMemoryOwn governs only the derived pointer.
    super(DMSCoreJNI.GDriveNotebook_SWIGSmartPtrUpcast(cPtr),
        true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GDriveNotebook obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize()
  {
    delete();
  }

  /**
   * The derived native object is freed and zeroed before the base wrapper's delete runs. On
   * repeated calls the native delete is skipped because the pointer is already zero.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwnDerived)
      {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_GDriveNotebook(swigCPtr);
      }

      swigCPtr = 0;
    }
    super.delete();
  }

  public GDriveNotebook(NotebookKey key, String name, String path, boolean hierarchy)
  {
    this(DMSCoreJNI.new_GDriveNotebook__SWIG_0(NotebookKey.getCPtr(key), key, name.getBytes(), path.getBytes(), hierarchy), true);
  }

  public GDriveNotebook(NotebookKey key, String name, String path)
  {
    this(DMSCoreJNI.new_GDriveNotebook__SWIG_1(NotebookKey.getCPtr(key), key, name.getBytes(), path.getBytes()), true);
  }


  public GDriveNotebook(String id, FileNotebook fileNotebook, boolean hierarchy)
  {
    this(DMSCoreJNI.new_GDriveNotebook__SWIG_2(id.getBytes(), FileNotebook.getCPtr(fileNotebook), fileNotebook, hierarchy), true);
  }

  public GDriveNotebook(String id, FileNotebook fileNotebook)
  {
    this(DMSCoreJNI.new_GDriveNotebook__SWIG_3(id.getBytes(), FileNotebook.getCPtr(fileNotebook), fileNotebook), true);
  }

  /**
   * Takes a Notebook, so it overloads rather than overrides equals(Object); the comparison itself
   * is done natively.
   */
  public boolean equals(Notebook o)
  {
    return DMSCoreJNI.GDriveNotebook_equals(swigCPtr, this,
        Notebook.getCPtr(o), o);
  }

  public void fill(Notebook notebook)
  {
    DMSCoreJNI.GDriveNotebook_fill(swigCPtr, this,
        Notebook.getCPtr(notebook), notebook);
  }

  public boolean merge(Notebook notebook, boolean hierarchyChanged)
  {
    return DMSCoreJNI.GDriveNotebook_merge__SWIG_0(swigCPtr, this,
        Notebook.getCPtr(notebook), notebook, hierarchyChanged);
  }

  /**
   * Calls the native overload that takes no hierarchyChanged flag, instead of passing a default
   * through the two-argument form.
   */
  public boolean merge(Notebook notebook)
  {
    return DMSCoreJNI.GDriveNotebook_merge__SWIG_1(swigCPtr, this,
        Notebook.getCPtr(notebook), notebook);
  }

  public NotebookType getNotebookType()
  {
    return NotebookType.swigToEnum(DMSCoreJNI.GDriveNotebook_getNotebookType(swigCPtr, this));
  }

  public static GDriveNotebook createGDriveNotebook(String id, String name, String path, FileState state, String etag, String hash, String mime, long time, long time1)
  {
    long cPtr = DMSCoreJNI.GDriveNotebook_createGDriveNotebook(id.getBytes(), name.getBytes(), path.getBytes(), state.swigValue(), etag.getBytes(), hash.getBytes(), mime.getBytes(), time, time1);
    // A zero result from the native factory becomes null; otherwise the new wrapper owns the
    // notebook.
    return (cPtr == 0) ? null : new GDriveNotebook(cPtr, true);
  }
}
