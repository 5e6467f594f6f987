/*
 * Immutable half-open integer range, start inclusive and end exclusive, with null-aware equality
 * and intersection used by the keyboard input model.
 */
package com.evtatec.nebo.editing.impl.keyboard;

import android.util.Pair;

public class IntRange
{
  // inclusive
  public final int start;

  // exclusive
  public final int end;

  IntRange(int start, int end)
  {
    // Arguments in either order give the same range: (5, 2) becomes start 2, end 5, so size() is
    // never negative.
    this.start = Math.min(start, end);
    this.end = Math.max(start, end);
  }

  IntRange(Pair<Integer, Integer> pair)
  {
    this(pair.first, pair.second);
  }

  int size()
  {
    return end - start;
  }

  boolean equals(IntRange other)
  {
    return other != null &&
      start == other.start &&
      end == other.end;
  }

  static boolean equals(IntRange a, IntRange b)
  {
    return a == null && b == null ||
      a != null && b != null &&
        a.start == b.start &&
        a.end == b.end;
  }

  static IntRange intersect(IntRange a, IntRange b)
  {
    // Touching ranges still intersect: [0,3) and [3,5) give the empty range [3,3), not null.
    if (a == null || b == null || a.start > b.end || b.start > a.end)
    {
      return null;
    }
    return new IntRange(Math.max(a.start, b.start), Math.min(a.end, b.end));
  }

  IntRange offset(int offset)
  {
    return new IntRange(start + offset, end + offset);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("start=").append(start).append(" end=").append(end);
    return sb.toString();
  }
}
