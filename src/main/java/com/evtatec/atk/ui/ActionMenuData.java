/*
 * Java wrapper around a native action-menu description holding a list of action entries, an input
 * point, a menu point, a content-type string and a menu nature. Each getter and setter forwards to
 * an ActionMenuData native, turning enums into ints, strings into bytes and returned pointers into
 * non-owning wrappers. The no-argument constructor allocates the native object and owns it, and
 * delete() or the finalizer frees it.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Point;

import java.nio.charset.StandardCharsets;

public class ActionMenuData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ActionMenuData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ActionMenuData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clears ownership before freeing, so when this runs again, or from finalize after an explicit
   * call, the native delete is not repeated.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ActionMenuData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setActions(SWIGActionMenuEntryList actions) {
    // Passes a new list wrapper built from actions, not actions itself.
    SWIGActionMenuEntryList actions_alt = new SWIGActionMenuEntryList(actions);
    ATKSharedUIJNI.ActionMenuData_actions_set(swigCPtr, this, SWIGActionMenuEntryList.getCPtr(actions_alt), actions_alt);
  }
  
  public SWIGActionMenuEntryList getActions() {
    long cPtr = ATKSharedUIJNI.ActionMenuData_actions_get(swigCPtr, this);
    // The wrapper has cMemoryOwn false, so its delete() frees nothing. A 0 pointer from native
    // code becomes null.
    return (cPtr == 0) ? null : new SWIGActionMenuEntryList(cPtr, false);
  }
  
  public void setInputPoint(Point point) {
    ATKSharedUIJNI.ActionMenuData_inputPoint_set(swigCPtr, this, Point.getCPtr(point), point);
  }
  
  public Point getInputPoint() {
    long cPtr = ATKSharedUIJNI.ActionMenuData_inputPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }
  
  public void setMenuPoint(Point point) {
    ATKSharedUIJNI.ActionMenuData_menuPoint_set(swigCPtr, this, Point.getCPtr(point), point);
  }
  
  public Point getMenuPoint() {
    long cPtr = ATKSharedUIJNI.ActionMenuData_menuPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }
  
  public void setContentType(String contentType) {
    ATKSharedUIJNI.ActionMenuData_contentType_set(swigCPtr, this, contentType.getBytes());
  }
  
  public String getContentType() {
    return new String(ATKSharedUIJNI.ActionMenuData_contentType_get(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setNature(MenuNature nature) {
    ATKSharedUIJNI.ActionMenuData_nature_set(swigCPtr, this, nature.swigValue());
  }
  
  public MenuNature getNature() {
    return MenuNature.swigToEnum(ATKSharedUIJNI.ActionMenuData_nature_get(swigCPtr, this));
  }
  
  public ActionMenuData() {
    this(ATKSharedUIJNI.new_ActionMenuData(), true);
  }
  
}
