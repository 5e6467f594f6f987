/*
 * Wraps a native text item laid out as glyphs, with styles applied over glyph ranges. Glyph and
 * style data are read by index through native calls: getGlyphCount and getStyleCount give the
 * counts, and for a style index the style, its classes, override style and glyph range come from
 * separate calls. Text results are decoded from UTF-8 and object results are returned in new
 * owning wrappers.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemString extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemString(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemString_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemString(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getLabel() {
    return new String(ATKCoreJNI.LayoutItemString_getLabel(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public int getGlyphCount() {
    return ATKCoreJNI.LayoutItemString_getGlyphCount(swigCPtr, this);
  }

  public Glyph getGlyphAt(int glyphIndex) {
    // Each call builds a fresh owning Glyph wrapper, so reading every glyph in a loop creates one
    // native-backed object per glyph, each needing its own delete or finalization.
    return new Glyph(ATKCoreJNI.LayoutItemString_getGlyphAt(swigCPtr, this, glyphIndex), true);
  }

  public boolean isGlyphSelected(int glyphIndex) {
    return ATKCoreJNI.LayoutItemString_isGlyphSelected(swigCPtr, this, glyphIndex);
  }

  public int getStyleCount() {
    return ATKCoreJNI.LayoutItemString_getStyleCount(swigCPtr, this);
  }

  public InkStyle getStyleAt(int styleIndex) {
    return new InkStyle(ATKCoreJNI.LayoutItemString_getStyleAt(swigCPtr, this, styleIndex), true);
  }

  public String getStyleClassesAt(int styleIndex) {
    return new String(ATKCoreJNI.LayoutItemString_getStyleClassesAt(swigCPtr, this, styleIndex), StandardCharsets.UTF_8);
  }

  public String getOverrideStyleAt(int styleIndex) {
    return new String(ATKCoreJNI.LayoutItemString_getOverrideStyleAt(swigCPtr, this, styleIndex), StandardCharsets.UTF_8);
  }

  public boolean containsStretchedGlyphs() {
    return ATKCoreJNI.LayoutItemString_containsStretchedGlyphs(swigCPtr, this);
  }

  public LayoutItemString(Glyph fromGlyph, SWIGTYPE_p_myscript__document__Layout layout, String className, String overrideStyle) {
    // Both the glyph pointer and the Glyph object itself are passed, so fromGlyph stays reachable
    // while native code reads it; a null className or overrideStyle throws on getBytes().
    this(ATKCoreJNI.new_LayoutItemString(Glyph.getCPtr(fromGlyph), fromGlyph, SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), className.getBytes(), overrideStyle.getBytes()), true);
  }

  public int getStyleRangeAt_fromGlyph(int styleIndex) {
    return ATKCoreJNI.LayoutItemString_getStyleRangeAt_fromGlyph(swigCPtr, this, styleIndex);
  }

  public int getStyleRangeAt_toGlyph(int styleIndex) {
    return ATKCoreJNI.LayoutItemString_getStyleRangeAt_toGlyph(swigCPtr, this, styleIndex);
  }

}
