/*
 * Callback that receives two float values as a task runs and returns a boolean each time.
 */
package com.evtatec.atk.core;

@FunctionalInterface
public interface ICancelableTaskProgressCallback {
  public boolean progress(float p, float r);
}
