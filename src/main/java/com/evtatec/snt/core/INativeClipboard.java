/*
 * Exchanges Clipboard contents with a native clipboard, either updating it from a Clipboard or
 * fetching one back.
 */
package com.evtatec.snt.core;

public interface INativeClipboard {
  void updateNativeClipboard(Clipboard clipboard);
  Clipboard getNativeClipboard();

}
