/*
 * Zip operations addressed by archive path; extract, add and close report success as a boolean.
 */
package com.evtatec.snt.dms;

public interface IZipArchiver {
  String[] listEntries(String zipPath);

  boolean extractEntry(String zipPath, String entryPath, String destPath);

  boolean addFile(String zipPath, String entryPath, String data);

  boolean closeArchive(String zipPath);
}
