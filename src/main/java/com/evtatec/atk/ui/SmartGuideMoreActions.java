package com.evtatec.atk.ui;

/** <p> Actions of the smart guide more menu, as bit flags</p> */
 public enum SmartGuideMoreActions {
  /** None value */
  None(1),

  /** Cut value */
  Cut(2),

  /** Copy value */
  Copy(4),

  /** Delete value */
  Delete(8),

  /** Typeset value */
  Typeset(16),

  /** Edit value */
  Edit(32),

  /** Finish value */
  Finish(64),

  /** Beautify value */
  Beautify(128),

  /** Solver value */
  MathSolver(256),

  /** Approx value */
  MathApprox(512),

  /** DegRad value */
  MathDegRad(1024),

  /** Dec value */
  MathDec(2048),

  /** PPT */
  ExportPPT(4096),

  /** Resize homothetic value */
  ResizeHomothetic(8192),

  /** Resize distortion value */
  ResizeDistortion(16384);

  /**
   * Return the native value of the enum constant.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Return the {@link SmartGuideMoreActions} constant with a given native value.
   */
  public static SmartGuideMoreActions swigToEnum(int swigValue) {
    SmartGuideMoreActions[] swigValues = SmartGuideMoreActions.class.getEnumConstants();
    // Each constant at index i has value 2^i, and i never equals 2^i. This fast path therefore
    // never matches, and the scan below does the lookup.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmartGuideMoreActions swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Combined masks such as 6 (Cut | Copy) are not constants and throw here.
    throw new IllegalArgumentException("No enum " + SmartGuideMoreActions.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmartGuideMoreActions() {
    // The counter lives in a nested class because enum constructors may not read the enum's own
    // non-constant static fields.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SmartGuideMoreActions(int swigValue) {
    this.swigValue = swigValue;
    // Records the next free value, so a constant declared without an argument would continue from
    // the last explicit one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SmartGuideMoreActions(SmartGuideMoreActions swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
