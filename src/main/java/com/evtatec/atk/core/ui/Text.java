/*
 * Holds a label and the exclusive end offset of each glyph, so glyph i spans from the previous end
 * (or 0) to ends[i]. The accessors turn glyph indices into offsets and substrings, and the ranged
 * getGlyphCount turns an inclusive offset range back into a glyph count.
 */
package com.evtatec.atk.core.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal class holding a text label and the end offsets of its glyphs.
 */
class Text
{
  private final String label;
  /**
   * substring calls need these ascending and no larger than the label length.
   */
  private final int[] ends;

  Text(String label, int[] ends)
  {
    this.label = label;
    this.ends = ends;
  }

  public final String getLabel()
  {
    return label;
  }

  public final int getGlyphCount()
  {
    return ends.length;
  }

  public final int getGlyphCount(int beginIndex, int endIndex)
  {
    if (beginIndex > endIndex)
      throw new IllegalArgumentException(
          "beginIndex should be <= endIndex");

    final List<Integer> ugwList = new ArrayList<Integer>(ends.length);
    for (int ugwEnd : ends)
      ugwList.add(ugwEnd);

    // endIndex is inclusive, so a glyph must end at endIndex + 1; with ends {2,5,7}, the range
    // 2..6 finds 7 at list index 2.
    final int indexOfEndingByteInUgwList = ugwList.indexOf(endIndex + 1);
    if (indexOfEndingByteInUgwList == -1) {
      throw new IllegalArgumentException("ending byte not in the end of a glyph");
    }

    int indexOfBeginningByteInUgwList = 0;
    if (beginIndex != 0) {
      indexOfBeginningByteInUgwList = ugwList.indexOf(beginIndex);
      if (indexOfBeginningByteInUgwList == -1) {
        throw new IllegalArgumentException(
            "beginning byte not in the beginning of a glyph");
      }
      // The glyph ending at beginIndex lies before the range, so counting starts after it; for
      // 2..6 the result is 2 - 1 + 1 = 2.
      indexOfBeginningByteInUgwList += 1;
    }

    return indexOfEndingByteInUgwList - indexOfBeginningByteInUgwList + 1;
  }

  public final int getGlyphBeginAt(int index)
  {
    if (index < 0 || index >= ends.length)
      throw new IndexOutOfBoundsException();
    if (index == 0)
      return 0;
    return ends[index - 1];
  }

  public final int getGlyphEndAt(int index)
  {
    if (index < 0 || index >= ends.length)
      throw new IndexOutOfBoundsException();
    return ends[index];
  }

  public final String getGlyphLabelAt(int index)
  {
    if (index < 0 || index >= ends.length)
      throw new IndexOutOfBoundsException();
    final int begin = (index == 0) ? 0 : ends[index - 1];
    final int end = ends[index];
    return (index == 0) ? label.substring(0, end) : label.substring(begin, end);
  }
}
