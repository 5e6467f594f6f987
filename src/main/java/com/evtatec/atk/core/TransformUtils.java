/*
 * Static helpers that map a point, pointer info, line, rectangle, path or extent through a
 * Transform; each passes its arguments unchanged to ATKCore.mapped.
 */
package com.evtatec.atk.core;

public final class TransformUtils {
  
  /**
   * The private constructor means the class is used only through its static methods.
   */
  private TransformUtils() { }

  public static Point mapped(Point p, Transform t) {
    return ATKCore.mapped(p, t);
  }

  public static PointerInfo mapped(PointerInfo p, Transform t) {
    return ATKCore.mapped(p, t);
  }

  public static Line mapped(Line l, Transform t) {
    return ATKCore.mapped(l, t);
  }

  public static Rectangle mapped(Rectangle r, Transform t) {
    return ATKCore.mapped(r, t);
  }

  public static Path mapped(Path p, Transform t) {
    return ATKCore.mapped(p, t);
  }

  public static Extent mapped(Extent e, Transform t) {
    return ATKCore.mapped(e, t);
  }
 
}
