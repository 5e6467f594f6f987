package com.evtatec.atk.core.ui;

/**
 * Base class of strokers backed by native code. Strokers are
 * methods that can transform
 * vector data into pixels following user inputs or app created data.
 * 
 */
abstract class NativeStroker<T> implements IStroker<T>
{

  /**
   * Action codes 0 to 3 for move, line, quadratic and close steps; subclasses share these values,
   * so renumbering one changes what every reader of that code sees.
   */
  protected static final int ACTION_MOVE_TO = 0;
  protected static final int ACTION_LINE_TO = 1;
  protected static final int ACTION_QUAD_TO = 2;
  protected static final int ACTION_CLOSE = 3;

  // ---------------------------------------------------------------------------
  // Native interface

  static public native int getStroking(String stroking);

  /**
   * Static native, so it can be asked without a stroker instance, for any stroking value.
   */
  static public native boolean isFill(int stroking);

  /**
   * Native interface to create a stroke buffer from an [InkStroke].
   * 
   * @param ink
   *          The [InkStroke] to be parsed.
   * @param trf
   *          A [Transform] to apply to the result of the parsing.
   * @param res
   *          The stroke resolution.
   * @param isClosed
   *          True if the stroke is closed.
   * @param stroking
   *          the stroking type
   * @param width
   *          the stroke width
   * @return the stroke buffer
   */
  protected static native float[] strokeBufferedFromInkStroke(long ink, long trf, float res, boolean isClosed,
      int stroking, float width);

  /**
   * Native interface to create a stroke buffer from a [Path].
   * 
   * @param path
   *          The [Path] to be parsed.
   * @param res
   *          The stroke resolution.
   * @param isClosed
   *          True if the stroke is closed.
   * @param stroking
   *          the stroking type
   * @param width
   *          the stroke width
   * @return the stroke buffer
   */
  protected static native float[] strokeBufferedFromPath(long path, float res, boolean isClosed, int stroking,
      float width);
}
