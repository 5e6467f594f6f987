/*
 * Converts positions between grapheme indices and UTF-16 char indices through TextImpl, in both
 * directions. The pair overloads wrap the text in one TextImpl and convert both ends with it.
 * InputModel uses the grapheme-to-char pair to turn the ink cursor range into an Android
 * selection.
 */
package com.evtatec.nebo.editing.impl.keyboard;

import android.util.Pair;

import com.evtatec.atk.core.TextImpl;

public abstract class KeyboardUtils
{
  private static final boolean DBG = false;
  private static final String TAG = "KeyboardUtils";

  static int charIndexFromGraphemeIndex(String text, int graphemeIndex)
  {
    return charIndexFromGraphemeIndex(new TextImpl(text), graphemeIndex);
  }

  private static int charIndexFromGraphemeIndex(TextImpl textImpl, int graphemeIndex)
  {
    // Negative indices pass through unchanged, so a -1 marker stays -1 instead of reaching
    // TextImpl.
    if (graphemeIndex >= 0)
    {
      return textImpl.getGlyphUtf16BeginAt(graphemeIndex);
    }

    return graphemeIndex;
  }

  static Pair<Integer, Integer> charIndexFromGraphemeIndex(String text, int graphemeStartIndex, int graphemeEndIndex)
  {
    TextImpl textImpl = new TextImpl(text);
    int charStartIndex = charIndexFromGraphemeIndex(textImpl, graphemeStartIndex);
    int charEndIndex = charIndexFromGraphemeIndex(textImpl, graphemeEndIndex);

    return new Pair<>(charStartIndex, charEndIndex);
  }

  static int graphemeIndexFromCharIndex(String text, int charIndex)
  {
    return graphemeIndexFromCharIndex(new TextImpl(text), charIndex);
  }

  private static int graphemeIndexFromCharIndex(TextImpl textImpl, int charIndex)
  {
    // Negative char indices pass through unchanged here as well, matching the grapheme direction.
    if (charIndex >= 0)
    {
      return textImpl.getGlyphIndexUtf16At(charIndex);
    }
    return charIndex;
  }

  static Pair<Integer, Integer> graphemeIndexFromCharIndex(String text, int charStartIndex, int charEndIndex)
  {
    TextImpl textImpl = new TextImpl(text);
    int graphemeStartIndex = graphemeIndexFromCharIndex(textImpl, charStartIndex);
    int graphemeEndIndex = graphemeIndexFromCharIndex(textImpl, charEndIndex);

    return new Pair<>(graphemeStartIndex, graphemeEndIndex);
  }
}
