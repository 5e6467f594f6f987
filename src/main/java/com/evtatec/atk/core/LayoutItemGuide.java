package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemGuide extends LayoutItem {
/*
Java proxy for a native MyScript::IInk::Layout::ItemGuide instance.
A LayoutItemGuide instance represents a guide item in a page.
It extends the LayoutItem class.
*/
  private transient long swigCPtr;

  public LayoutItemGuide(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemGuide_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemGuide obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before this free, so super.delete() does not free the object again.
        ATKCoreJNI.delete_LayoutItemGuide(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /** 
  * Returns the style information
  */
  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemGuide_getStyle(swigCPtr, this), true);
  }

  /** 
  * Returns the semantic classes associated to the item
  */
  public String getClasses() {
    return new String(ATKCoreJNI.LayoutItemGuide_getClasses(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns a custom style to override the native style of the item
  */
  public String getOverrideStyle() {
    return new String(ATKCoreJNI.LayoutItemGuide_getOverrideStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns the id of the guide object describing the content of the guide
  */
  public String getContentGuideId() {
    return new String(ATKCoreJNI.LayoutItemGuide_getContentGuideId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns the data attached to the guide
  */
  public GuideData getData() {
    // Returns a new GuideData proxy that owns its native copy.
    return new GuideData(ATKCoreJNI.LayoutItemGuide_getData(swigCPtr, this), true);
  }

  /** 
  * Defines the range of lines of the guide
  */
  public void setLineRange(int firstLine, int lastLine) {
    // Both bounds go to native code unchanged. No check is made here that firstLine is at most
    // lastLine.
    ATKCoreJNI.LayoutItemGuide_setLineRange(swigCPtr, this, firstLine, lastLine);
  }

  public LayoutItemGuide(String id, GuideData data, GuidePositioning positioning, SWIGTYPE_p_myscript__document__Layout layout, String contentGuideId) {
    // With a single string after layout, Java picks this overload and the string is the content
    // guide id. data and positioning are passed with their pointers so they stay reachable during
    // construction. id and contentGuideId must be non-null.
    this(ATKCoreJNI.new_LayoutItemGuide__SWIG_0(id.getBytes(), GuideData.getCPtr(data), data, GuidePositioning.getCPtr(positioning), positioning, SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), contentGuideId.getBytes()), true);
  }

  public LayoutItemGuide(String id, GuideData data, GuidePositioning positioning, SWIGTYPE_p_myscript__document__Layout layout, String classes, String overrideStyle) {
    // Two strings after layout select this overload, taking classes and overrideStyle instead of a
    // content guide id. Every string is encoded with the platform default charset.
    this(ATKCoreJNI.new_LayoutItemGuide__SWIG_1(id.getBytes(), GuideData.getCPtr(data), data, GuidePositioning.getCPtr(positioning), positioning, SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), classes.getBytes(), overrideStyle.getBytes()), true);
  }

}
