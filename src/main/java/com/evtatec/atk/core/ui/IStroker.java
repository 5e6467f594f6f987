package com.evtatec.atk.core.ui;

import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.Transform;

/**
 * The interface of strokers basic behavior. Strokers are methods that can
 * transform
 * vector data into pixels following user inputs or app created data.
 * 
 */
public interface IStroker<T>
{
  /**
   * Strokes an ink stroke
   * 
   * @param ink
   *          the ink stroke
   * @param trf
   *          the transform to use
   * @param target
   *          the target of the rendering
   */
  void stroke(InkStroke ink, Transform trf, T target);

  /**
   * Strokes a path
   * 
   * @param path
   *          the path
   * @param target
   *          the target of the rendering
   */
  void stroke(Path path, T target);

  /**
   * Feltpen
   */
  public static final int FELT_PEN = 0;

  /**
   * Fountain pen
   */
  public static final int FOUNTAIN_PEN = 1;

  /**
   * Calligraphic quill
   */
  public static final int CALLIGRAPHIC_QUILL = 2;

  /**
   * Calligraphic brush
   */
  public static final int CALLIGRAPHIC_BRUSH = 3;

  /**
   * Calligraphic quill directional
   */
  public static final int CALLIGRAPHIC_QUILL_DIRECTIONAL = 4;

  /**
   * Qalam
   */
  public static final int QALAM = 5;

  /**
   * Highlighter
   */
  public static final int HIGHLIGHTER = 6;

  /**
   * Square
   */
  public static final int SQUARE = 7;

  /**
   * Rounded
   */
  public static final int ROUNDED = 8;

  /**
   * Dynamic envelope
   */
  public static final int DYNAMIC_ENVELOPE = 9;

  /**
   * Quad Bezier approximation
   */
  public static final int QUAD_BEZIER = 10;

  /**
   * Polyline
   */
  public static final int POLYLINE = 11;

  /**
   * Gets the stroker stroking value
   * 
   * @return the stroking
   */
  int getStroking();

  /**
   * Sets the stroke stroking value
   * 
   * @param stroking
   *          the stroking to set
   */
  void setStroking(int stroking);

  /**
   * Gets the stroker width
   * 
   * @return the width of the stroke
   */
  float getWidth();

  /**
   * Sets the stroke width
   * 
   * @param width
   *          the width to set
   */
  void setWidth(float width);

}
