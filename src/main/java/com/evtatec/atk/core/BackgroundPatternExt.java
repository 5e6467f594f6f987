package com.evtatec.atk.core;

/** Class extension of BackgroundPattern to add toString() and fromString() methods */
public final class BackgroundPatternExt {
  /**
   * Private constructor: this class only holds static conversions and is never instantiated.
   */
  private BackgroundPatternExt() {
  }

  /** Converts a background pattern to a string */
  static public String toString(BackgroundPattern v) {
    return ATKCore.patternToString(v);
  }

  /** Converts a string to a background pattern */
  static public BackgroundPattern fromString(String v) {
    return ATKCore.patternFromString(v);
  }
}
