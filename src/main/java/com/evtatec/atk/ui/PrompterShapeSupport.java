/*
 * Lists the shape kinds from None through Count, each with an int code from declaration order;
 * swigToEnum() maps a code back and throws IllegalArgumentException for an unknown one.
 */
package com.evtatec.atk.ui;

public enum PrompterShapeSupport {
  None,
  Line,
  Arc,
  Arrow,
  CurvedArrow,
  DoubleArrow,
  CurvedDoubleArrow,
  Circle,
  Ellipse,
  Drawing,
  DraftText,
  DraftDrawing,
  Square,
  Rectangle,
  Polyline,
  Polygon,
  Parallelogram,
  Trapezoid,
  Quadrilateral,
  Rhombus,
  Triangle,
  RightTriangle,
  IsoscelesTriangle,
  RightIsoscelesTriangle,
  EquilateralTriangle,
  Multi,
  Doodle,
  SetToText,
  SetToShape,
  /**
   * Because every constant is default-built, Count gets code 29, the number of constants declared
   * before it, and swigToEnum(29) returns it by direct index.
   */
  Count;

  public final int swigValue() {
    return swigValue;
  }

  public static PrompterShapeSupport swigToEnum(int swigValue) {
    PrompterShapeSupport[] swigValues = PrompterShapeSupport.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PrompterShapeSupport swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PrompterShapeSupport.class + " with value " + swigValue);
  }

  /**
   * Each default-built constant takes the shared counter's current value and advances it; for
   * example, None takes 0 and leaves 1 for Line.
   */
  @SuppressWarnings("unused")
  private PrompterShapeSupport() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PrompterShapeSupport(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PrompterShapeSupport(PrompterShapeSupport swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
