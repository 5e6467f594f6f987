package com.evtatec.atk.core;

import java.util.List;

public interface ITypesetListener {
  public List<Rectangle> getCharacterBoundingBoxes(String text, InkStyle style);
  public List<Rectangle> getCharacterBoundingBoxes(String unicode, List<InkStyle> style, List<SpanInterval> style_span);
  /**
   * Pairs with supportsGlyphMetrics, which callers can check before requesting per-glyph values.
   */
  public float[] getGlyphMetrics(String unicode, int[] index, List<InkStyle> style, List<SpanInterval> style_span);
  /**
  * Returns the default height of the given character for the given style.
  */

  public float getCharacterDefaultHeight(InkStyle style, char unicode);
  public float getAscent(InkStyle style);
  public float getDescender(InkStyle style);
  /**
  * Returns a path to the custom font for the given style.
  */

  public String getCustomFontPath(InkStyle style);
  public boolean supportsGlyphMetrics();

}
