/*
 * Receives backup progress as a double plus current and total counts; it is registered through
 * NeboBackup.setProgressionListener.
 */
package com.evtatec.snt.core.dms;

public interface INeboBackupProgressionListener
{
  void progression(double progression, int current, int total);
}
