/*
 * Maps one int color to another; the HSL and identity policies implement it by calling native
 * code.
 */
package com.evtatec.atk.core;

public interface IColorInversionPolicy {
  public int invertColor2(int color);
}
