/*
 * Single callback that takes a float progress with a status code and flags and returns a boolean.
 */
package com.evtatec.snt.dms;

public interface INeboBackupProgressionListener {
  boolean progression(float progress, int statusCode, int statusFlags);
}
