/*
 * Integer constants visible to implementing classes, NeboDMS among them.
 */
package com.evtatec.snt.dms;

public interface NeboDMSConstants {

  final static public int DEFAULT_MAX_RECENT_PAGES = 100;
  final static public int FILTER_OUT_CLOUD_ONLY_PAGES = 1;
}
