/*
 * Single callback that takes a log level and a message, with the level first, unlike
 * IDMSListener.log.
 */
package com.evtatec.snt.dms;

public interface IDMSMigrationToV2LogListener {
  void log(DMSLogLevel level, String message);
}
