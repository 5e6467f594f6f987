/*
 * Receives a GestureResult, one of the codes defined in that enum.
 */
package com.evtatec.snt.core;

public interface IGesturesNotificationListener {
  void gesture(GestureResult gesture);
}
