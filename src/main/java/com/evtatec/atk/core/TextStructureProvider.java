/*
 * Wraps a native provider that answers layout queries for a given Content and path string:
 * geometry relative to a previous sibling, whether list items are hidden, and a maximum
 * indentation level.
 */
package com.evtatec.atk.core;

public class TextStructureProvider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextStructureProvider(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextStructureProvider obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TextStructureProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_myscript__document__TextStructureGeometry getGeometry(Content previousSiblingContent, String path) {
    // The path is encoded with getBytes() in the platform default charset, so a null path throws
    // NullPointerException before the native call, while a null Content is passed as pointer 0.
    // The geometry wrapper is owned.
    return new SWIGTYPE_p_myscript__document__TextStructureGeometry(ATKCoreJNI.TextStructureProvider_getGeometry(swigCPtr, this, Content.getCPtr(previousSiblingContent), previousSiblingContent, path.getBytes()), true);
  }

  public boolean getHideListItems(Content box, String path) {
    return ATKCoreJNI.TextStructureProvider_getHideListItems(swigCPtr, this, Content.getCPtr(box), box, path.getBytes());
  }

  public int getMaxIndentationLevel(Content box, String path) {
    return ATKCoreJNI.TextStructureProvider_getMaxIndentationLevel(swigCPtr, this, Content.getCPtr(box), box, path.getBytes());
  }

}
