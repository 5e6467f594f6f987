/*
 * Supplies the file name to use for a given extension.
 */
package com.evtatec.snt.core;

public interface IExportControllerDelegate {

  String getFilename(String extension);
}
