/*
 * Holds a single compile-time debug flag, set to true, read through the interface.
 */
package com.evtatec.atk.resourcemanager;

public interface DebugMode {
  public final boolean RM_ACTIVATION_ALL_DBG = true;
}
