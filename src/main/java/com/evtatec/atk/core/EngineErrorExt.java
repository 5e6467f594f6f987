/*
 * Holds one int constant, and the private constructor prevents any instance from being created.
 */
package com.evtatec.atk.core;

public final class EngineErrorExt {
  public final static int LIMIT_EXCEEDED = 50397184;

  private EngineErrorExt() {}
}
