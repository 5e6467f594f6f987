/*
 * Supplies the user login and the boolean flag copied into upload metadata.
 */
package com.evtatec.nebo.dms.sharepage;

public interface MetadataCallback
{
  String getUserLogin();

  boolean shareWithMyScript();
}
