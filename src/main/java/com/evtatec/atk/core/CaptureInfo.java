package com.evtatec.atk.core;

/**
 * Java handle to a native capture. The native object is freed in delete() only when swigCMemOwn is
 * true.
 */
public class CaptureInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * All public constructors delegate here with true, so each new capture owns its native object.
   */
  public CaptureInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CaptureInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native delete, so a second call or the finalizer cannot free the same
        // object twice.
        swigCMemOwn = false;
        ATKCoreJNI.delete_CaptureInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** Type of the origin of the PointerEvent: View or Page coordinates */
  public enum Origin {
    /**
     * VIEW is 0 and PAGE takes 1 from the counter.
     */
    VIEW(0),
    PAGE;
  
    public final int swigValue() {
      return swigValue;
    }
  
    public static Origin swigToEnum(int swigValue) {
      Origin[] swigValues = Origin.class.getEnumConstants();
      // Index lookup succeeds for 0 and 1; any other value ends in IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Origin swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Origin.class + " with value " + swigValue);
    }
  
    @SuppressWarnings("unused")
    private Origin() {
      this.swigValue = SwigNext.next++;
    }
  
    @SuppressWarnings("unused")
    private Origin(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
  
    @SuppressWarnings("unused")
    private Origin(Origin swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
  
    private final int swigValue;
  
    private static class SwigNext {
      /**
       * Held in a nested class because enum constructors cannot use the enum's own non-constant
       * static fields.
       */
      private static int next = 0;
    }
  }

  /** Creates a capture made with a tool of the given kind. */
  public CaptureInfo(PointerInfo pointer_info, SWIGTYPE_p_Tool__Kind kind) {
    // pointer_info is passed with its pointer so the Java object stays reachable during the native
    // call.
    this(ATKCoreJNI.new_CaptureInfo__SWIG_0(PointerInfo.getCPtr(pointer_info), pointer_info, SWIGTYPE_p_Tool__Kind.getCPtr(kind)), true);
  }

  /** Creates a capture made with the given tool and origin. */
  public CaptureInfo(PointerInfo pointer_info, SWIGTYPE_p_Tool tool, CaptureInfo.Origin origin) {
    // A null origin throws NullPointerException at origin.swigValue(), before any native object is
    // created.
    this(ATKCoreJNI.new_CaptureInfo__SWIG_1(PointerInfo.getCPtr(pointer_info), pointer_info, SWIGTYPE_p_Tool.getCPtr(tool), origin.swigValue()), true);
  }

  /** Creates a capture made with the given tool. */
  public CaptureInfo(PointerInfo pointer_info, SWIGTYPE_p_Tool tool) {
    this(ATKCoreJNI.new_CaptureInfo__SWIG_2(PointerInfo.getCPtr(pointer_info), pointer_info, SWIGTYPE_p_Tool.getCPtr(tool)), true);
  }

  /** Creates a capture from raw capture data. */
  public CaptureInfo(SWIGTYPE_p_atk__core__CaptureInfoData data) {
    this(ATKCoreJNI.new_CaptureInfo__SWIG_3(SWIGTYPE_p_atk__core__CaptureInfoData.getCPtr(data)), true);
  }

  /** Returns the tool kind used to capture the input. */
  public SWIGTYPE_p_Tool__Kind toolKind() {return new SWIGTYPE_p_Tool__Kind(ATKCoreJNI.CaptureInfo_toolKind(swigCPtr, this), true);}

  /** Returns the pointer info of the captured event. */
  public PointerInfo pointerInfo() {return new PointerInfo(ATKCoreJNI.CaptureInfo_pointerInfo(swigCPtr, this), true);}

  /** Returns the Point in page coordinates. */
  public Point pagePoint() {return new Point(ATKCoreJNI.CaptureInfo_pagePoint(swigCPtr, this), true);}

  /** Returns the pointer info data structure of the captured event; the native memory is not owned by the result. */
  public PointerInfoData pointerInfoData() {return new PointerInfoData(ATKCoreJNI.CaptureInfo_pointerInfoData(swigCPtr, this), false);}

}
