package com.evtatec.atk.core;

import android.os.Build;

import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;

public class LayoutGroup {
/*
Java proxy for a native MyScript::IInk::Layout::Group instance.
An instance can be a layer or a block.
A block contains layoutItems and/or blocks. A layer contains only layoutItems.
*/
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayoutGroup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer zeroed after it, so repeat calls
   * and finalization do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** 
  * Returns the extent of the group, with respect to its parent group
  */
  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutGroup_getExtent(swigCPtr, this), true);
  }

  /** 
  * Returns whether the group is a layer
  */
  public boolean isLayer() {
    return ATKCoreJNI.LayoutGroup_isLayer(swigCPtr, this);
  }

  /** 
  * Returns the number of child groups of this group
  */
  public int getChildGroupCount() {
    return ATKCoreJNI.LayoutGroup_getChildGroupCount(swigCPtr, this);
  }

  /** 
  * Returns the child group at the given index
  */
  public LayoutGroup getChildGroupAt(int childGroupIndex) {
    // Every call wraps the result in a new owning proxy, so two calls for the same index give
    // distinct Java objects. Compare groups with getId(), not ==.
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_getChildGroupAt(swigCPtr, this, childGroupIndex), true);
  }

  /** 
  * Returns the parent group
  */
  public LayoutGroup getParentGroup() {
    // Like child lookups, this returns a fresh owning proxy on each call.
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_getParentGroup(swigCPtr, this), true);
  }

  /** 
  * Returns the index of the current group in its parent child groups list
  */
  public int getIndexInParentGroup() {
    return ATKCoreJNI.LayoutGroup_getIndexInParentGroup(swigCPtr, this);
  }

  /** 
  * Removes an existing group at the given index, as a child group
  */
  public void removeChildGroupAt(int childGroupIndex) {
    ATKCoreJNI.LayoutGroup_removeChildGroupAt(swigCPtr, this, childGroupIndex);
  }

  /** 
  * Removes an existing group, as a child group
  */
  public void removeChildGroup(LayoutGroup childGroup) {
    // The proxy is passed together with its pointer so it stays reachable, and cannot be
    // finalized, while the native call runs.
    ATKCoreJNI.LayoutGroup_removeChildGroup(swigCPtr, this, LayoutGroup.getCPtr(childGroup), childGroup);
  }

  /** 
  * Appends a new empty group as a child
  */
  public LayoutGroup appendChildGroup() {
    // The returned proxy owns the native handle for the new group.
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_appendChildGroup(swigCPtr, this), true);
  }

  /** 
  * Moves a child group to a new given index
  */
  public void setChildGroupIndex(LayoutGroup childGroup, int newIndex) {
    ATKCoreJNI.LayoutGroup_setChildGroupIndex(swigCPtr, this, LayoutGroup.getCPtr(childGroup), childGroup, newIndex);
  }

  /** 
  * Returns the group box
  */
  public Rectangle getBox() {
    return new Rectangle(ATKCoreJNI.LayoutGroup_getBox(swigCPtr, this), true);
  }

  /** 
  * Sets the group box
  */
  public void setBox(Rectangle box) {
    // Only the raw pointer of box is passed, not the object, so box is kept reachable
    // until the call returns (reachabilityFence exists from API 28).
    ATKCoreJNI.LayoutGroup_setBox(swigCPtr, this, Rectangle.getCPtr(box));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      Reference.reachabilityFence(box);
  }

  /** 
  * Returns the group id
  */
  public String getId() {
    return new String(ATKCoreJNI.LayoutGroup_getId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Sets a custom attribute
  */
  public void setCustomAttribute(String customAttributeName, String customAttributeValue) {
    // The name is encoded with the platform default charset, like the other attribute lookups,
    // and the value is encoded as UTF-8, matching getCustomAttribute. A null argument
    // throws NullPointerException.
    ATKCoreJNI.LayoutGroup_setCustomAttribute(swigCPtr, this, customAttributeName.getBytes(), customAttributeValue.getBytes(StandardCharsets.UTF_8));
  }

  /** 
  * Returns the value of a custom attribute
  */
  public String getCustomAttribute(String customAttributeName) {
    // The name is encoded with the default charset, and the result is decoded as UTF-8.
    return new String(ATKCoreJNI.LayoutGroup_getCustomAttribute(swigCPtr, this, customAttributeName.getBytes()), StandardCharsets.UTF_8);
  }

  /** 
  * Removes a custom attribute
  */
  public void removeCustomAttribute(String customAttributeName) {
    ATKCoreJNI.LayoutGroup_removeCustomAttribute(swigCPtr, this, customAttributeName.getBytes());
  }

  /** 
  * Returns the number of custom attributes
  */
  public int getCustomAttributeCount() {
    return ATKCoreJNI.LayoutGroup_getCustomAttributeCount(swigCPtr, this);
  }

  /** 
  * Sets a custom attribute as a float
  */
  public void setCustomAttributeAsFloat(String customAttributeName, float customAttributeValue) {
    ATKCoreJNI.LayoutGroup_setCustomAttributeAsFloat(swigCPtr, this, customAttributeName.getBytes(), customAttributeValue);
  }

  /** 
  * Returns a float value of a custom attribute
  */
  public float getCustomAttributeAsFloat(String customAttributeName, float defaultValue) {
    return ATKCoreJNI.LayoutGroup_getCustomAttributeAsFloat(swigCPtr, this, customAttributeName.getBytes(), defaultValue);
  }

  /** 
  * Sets a custom attribute as an int64
  */
  public void setCustomAttributeAsInt64(String customAttributeName, long customAttributeValue) {
    // A Java long covers the full signed 64-bit range.
    ATKCoreJNI.LayoutGroup_setCustomAttributeAsInt64(swigCPtr, this, customAttributeName.getBytes(), customAttributeValue);
  }

  /** 
  * Returns an int64 value of a custom attribute
  */
  public long getCustomAttributeAsInt64(String customAttributeName, long defaultValue) {
    return ATKCoreJNI.LayoutGroup_getCustomAttributeAsInt64(swigCPtr, this, customAttributeName.getBytes(), defaultValue);
  }

  /** 
  * Adds the selection to the current group
  */
  public void addToGroup(Selection selection) {
    // The selection proxy is passed with its pointer so it stays reachable during the call.
    ATKCoreJNI.LayoutGroup_addToGroup(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  /** 
  * Removes the selection from the group
  */
  public void removeFromGroup(Selection selection) {
    ATKCoreJNI.LayoutGroup_removeFromGroup(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

}
