/*
 * Receives message identifiers to notify and free-form strings to log.
 */
package com.evtatec.snt.core;

public interface IMessageListener {
  void notifyMessage(MessageIdentifier messageIdentifier);
  @SuppressWarnings("unused")
  void logMessage(String messageLog);
}
