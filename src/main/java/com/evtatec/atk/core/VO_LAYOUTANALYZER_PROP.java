package com.evtatec.atk.core;

/* Layout analyzer properties.*/
public enum VO_LAYOUTANALYZER_PROP
  {
    /**
     * 
     * @brief 
     * Forces cutting a span on the boundaries of its line. 
     * 
     */
    LAYOUTANALYZER_FORCE_CUT_SPAN_ON_LINE_BOUNDARIES(12510),

    /**
     * Every constant carries an explicit value, 12510 through 12515, so reordering does not
     * renumber them.
     */
    LAYOUTANALYZER_CLASS_REMAPPING(12511),

    LAYOUTANALYZER_EXCLUDE_CLASS_FROM_PE_CONTEXT(12512),

    LAYOUTANALYZER_CONFIG(12513),

    LAYOUTANALYZER_MAX_BATCH_SIZE(12514),

    LAYOUTANALYZER_DISABLE_POST_PROCESS(12515),

    /**
     * The lone semicolon ends the constant list after the trailing comma.
     */
    ;
  /**
   * Get the swig value of the enumeration item.
   * @return swig value.
   */
  public final int
  swigValue()
  {
    return swigValue;
  }

  /**
   * Get an item of the enumeration from a specified swig value.
   * @param swigValue the swig value of the item we want
   * @return the enumeration item associated with this swig value 
   * @throws IllegalArgumentException if there is no defined enum for this value
   */
  public static VO_LAYOUTANALYZER_PROP
  swigToEnum(final int swigValue)
  {
    final VO_LAYOUTANALYZER_PROP[] swigValues = (VO_LAYOUTANALYZER_PROP[])VO_LAYOUTANALYZER_PROP.class.getEnumConstants();
    
    // Values start at 12510, far above the six ordinals, so this shortcut never matches and the
    // loop below does the lookup.
    if ((swigValue < swigValues.length) &&
        (swigValue >= 0) &&
        (swigValues[swigValue].swigValue == swigValue))
    {
      return swigValues[swigValue];
    }
    
    for (final VO_LAYOUTANALYZER_PROP swigEnum : swigValues)
    {
      if (swigEnum.swigValue == swigValue)
      {
        return swigEnum;
      }
    }

    // Thrown for any value outside 12510 to 12515.
    throw new IllegalArgumentException("No enum " + VO_LAYOUTANALYZER_PROP.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private VO_LAYOUTANALYZER_PROP()
  {
    // Unused by the current constants. It would give a new argument-less constant the previous
    // value plus one.
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private VO_LAYOUTANALYZER_PROP(final int swigValue)
  {
    this.swigValue = swigValue;
    // Keeps the counter one past the last explicit value, so an appended argument-less constant
    // would get 12516.
    SwigNext.next = swigValue + 1;
  }
  
  @SuppressWarnings("unused")
  private VO_LAYOUTANALYZER_PROP(final VO_LAYOUTANALYZER_PROP swigEnum)
  {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }
  
  private final  int swigValue;
  
  /**
   * Holder class because enum constructors may not touch the enum's own non-constant static
   * fields.
   */
  private static class SwigNext
  {
    private static int next = 0;
  }
  
}
