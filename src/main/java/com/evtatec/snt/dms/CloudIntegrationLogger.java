/*
 * Declares logging callbacks for text, whole lines, flushing and a colour-support query.
 */
package com.evtatec.snt.dms;

public interface CloudIntegrationLogger {
  void log(String message);
  void logLine (String message);
  void flush();
  boolean allowColors();
}
