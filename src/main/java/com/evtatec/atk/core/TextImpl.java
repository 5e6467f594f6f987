package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

/*!
 *
 * # Introduction
 *
 * The TextImpl class holds a Unicode text together with its glyphs.
 * It eases the navigation between glyph indices and UTF8 and UTF16 positions in the text.
 *
 */

public class TextImpl {
  /**
   * UTF-16 indices match Java String char indices, while UTF-8 indices count bytes. In "aé", 'é'
   * starts at 1 in both encodings. The text after it starts at UTF-8 index 3 but UTF-16 index 2.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextImpl(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextImpl obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TextImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TextImpl(String unicodeTextUTF8) {
    // The text crosses as bytes from getBytes(). A null string throws NullPointerException before
    // any native object is created.
    this(ATKCoreJNI.new_TextImpl(unicodeTextUTF8.getBytes()), true);
  }

/*!
      * Get the number of glyphs.
      *
      * @return The number of glyphs in this Text object.
      */
  public int getGlyphCount() {
    return ATKCoreJNI.TextImpl_getGlyphCount(swigCPtr, this);
  }

/*!
      * Get the text glyph label at given index.
      *
      *
      * @param index The index of the glyph.
      * @return The label of the glyph.
      */
  public String getGlyphLabelAt(int index) {
    // The label bytes are decoded as UTF-8, so the result is a normal Java String.
    return new String(ATKCoreJNI.TextImpl_getGlyphLabelAt(swigCPtr, this, index), StandardCharsets.UTF_8);
  }

/*!
      * Get the index of the character containing the first UTF8 byte of the specified glyph.
      *
      *
      * @param index The index of the glyph.
      * @return The index of the character containing the first UTF8 byte of the specified glyph.
      */
  public int getGlyphUtf8BeginAt(int index) {
    return ATKCoreJNI.TextImpl_getGlyphUtf8BeginAt(swigCPtr, this, index);
  }

/*!
      * Get the index of the character containing the last UTF8 byte of the specified glyph.
      *
      *
      * @param index The index of the glyph.
      * @return The index of the character containing the last UTF8 byte of the specified glyph.
      */
  public int getGlyphUtf8EndAt(int index) {
    return ATKCoreJNI.TextImpl_getGlyphUtf8EndAt(swigCPtr, this, index);
  }

/*!
      * Get the index of the character containing the first UTF16 byte of the specified glyph.
      *
      *
      * @param index The index of the glyph.
      * @return The index of the character containing the first UTF16 byte of the specified glyph.
      */
  public int getGlyphUtf16BeginAt(int index) {
    // These UTF-16 positions can be used directly with String.charAt and substring on the Java
    // side.
    return ATKCoreJNI.TextImpl_getGlyphUtf16BeginAt(swigCPtr, this, index);
  }

/*!
      * Get the index of the character containing the last UTF16 byte of the specified glyph.
      *
      *
      * @param index The index of the glyph.
      * @return The index of the character containing the last UTF16 byte of the specified glyph.
      */
  public int getGlyphUtf16EndAt(int index) {
    return ATKCoreJNI.TextImpl_getGlyphUtf16EndAt(swigCPtr, this, index);
  }

/*!
      * Get the index of the glyph at given character index in the Unicode text.
      *
      *
      * @param charIndex The index of the character in the text, in UTF8 units.
      * @return The index of the glyph containing the specified character.
      */
  public int getGlyphIndexUtf8At(int charIndex) {
    // charIndex counts UTF-8 bytes. A Java String index only agrees with it when every preceding
    // character is ASCII.
    return ATKCoreJNI.TextImpl_getGlyphIndexUtf8At(swigCPtr, this, charIndex);
  }

/*!
      * Get the index of the glyph at given character index in the Unicode text.
      *
      *
      * @param charIndex The index of the character in the text, in UTF16 units.
      * @return The index of the glyph containing the specified character.
      */
  public int getGlyphIndexUtf16At(int charIndex) {
    // charIndex counts UTF-16 units, the same as a Java String index, so no conversion is needed.
    return ATKCoreJNI.TextImpl_getGlyphIndexUtf16At(swigCPtr, this, charIndex);
  }

}
