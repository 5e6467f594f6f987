/*
 * Shared constants: a state flag and the names of the UTF-16LE and UTF-8 charsets.
 */
package com.evtatec.atk.core;

public interface ATKCoreConstants {
  int STATE_LOG = 1;

  String UTF16_CHARSET_NAME = "UTF-16LE";

  String UTF8_CHARSET_NAME = "UTF-8";

}
