/*
 * Declares the native entry points behind the text wrapper classes. Instance calls take the
 * object's native address as a long, followed by the Java wrapper itself. new_ methods return a
 * fresh native address, and delete_ methods free one by address alone. Strings cross as byte
 * arrays, which the wrappers shown encode and decode as UTF-8, and overloads share a name with
 * __SWIG_0 and __SWIG_1 suffixes. Calling a method whose native implementation is not linked
 * throws UnsatisfiedLinkError.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.Point;

/**
 * Has no instance state; every member is static and native.
 */
public class ATKTextJNI {
  /**
   * The put overloads differ only in the key, an int in __SWIG_0 and a byte array in __SWIG_1; the
   * value is a byte array in both.
   */
  public final static native void SWIGClipboard_put__SWIG_0(long jarg1, SWIGClipboard jarg1_, int jarg2, byte[] jarg3);
  public final static native void SWIGClipboard_put__SWIG_1(long jarg1, SWIGClipboard jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * get and hasKey come in the same int-key and byte-array-key pairs as put, but here __SWIG_0
   * takes the byte array.
   */
  public final static native byte[] SWIGClipboard_get__SWIG_0(long jarg1, SWIGClipboard jarg1_, byte[] jarg2);
  public final static native boolean SWIGClipboard_hasKey__SWIG_0(long jarg1, SWIGClipboard jarg1_, byte[] jarg2);
  public final static native byte[] SWIGClipboard_get__SWIG_1(long jarg1, SWIGClipboard jarg1_, int jarg2);
  public final static native boolean SWIGClipboard_hasKey__SWIG_1(long jarg1, SWIGClipboard jarg1_, int jarg2);
  /**
   * Both return a native address rather than Java data.
   */
  public final static native long SWIGClipboard_getKeys(long jarg1, SWIGClipboard jarg1_);
  public final static native long SWIGClipboard_getMimeTypes(long jarg1, SWIGClipboard jarg1_);
  /**
   * Takes no wrapper, so it can run with only the stored address, as the delete methods do.
   */
  public final static native void delete_SWIGClipboard(long jarg1);
  /**
   * Three constructor overloads: two take a long, and the last takes nothing.
   */
  public final static native long new_SWIGClipboard__SWIG_0(long jarg1);
  public final static native long new_SWIGClipboard__SWIG_1(long jarg1);
  public final static native long new_SWIGClipboard__SWIG_2();
  public final static native long new_ChildPageCursor__SWIG_0();
  /**
   * Receives the id as UTF-8 bytes plus the index, as ChildPageCursor passes them.
   */
  public final static native long new_ChildPageCursor__SWIG_1(byte[] jarg1, long jarg2);
  public final static native void ChildPageCursor_clear(long jarg1, ChildPageCursor jarg1_);
  public final static native void ChildPageCursor_id_set(long jarg1, ChildPageCursor jarg1_, byte[] jarg2);
  public final static native byte[] ChildPageCursor_id_get(long jarg1, ChildPageCursor jarg1_);
  public final static native void ChildPageCursor_index_set(long jarg1, ChildPageCursor jarg1_, long jarg2);
  public final static native long ChildPageCursor_index_get(long jarg1, ChildPageCursor jarg1_);
  public final static native void delete_ChildPageCursor(long jarg1);
  /**
   * Cursor calls pass the cursor's address and wrapper first, then the operation's own arguments.
   */
  public final static native void Cursor_addToIntervalValue(long jarg1, Cursor jarg1_, int jarg2);
  public final static native int Cursor_intervalValue(long jarg1, Cursor jarg1_);
  public final static native void Cursor_setIntervalValue(long jarg1, Cursor jarg1_, int jarg2);
  public final static native int Cursor_state(long jarg1, Cursor jarg1_);
  /**
   * __SWIG_0 takes a long and a Point, while __SWIG_1 takes two floats.
   */
  public final static native void Cursor_setPosition__SWIG_0(long jarg1, Cursor jarg1_, long jarg2, Point jarg3);
  public final static native void Cursor_setPosition__SWIG_1(long jarg1, Cursor jarg1_, float jarg2, float jarg3);
  /**
   * The position comes back as a native address, not as a Point.
   */
  public final static native long Cursor_position(long jarg1, Cursor jarg1_);
  public final static native void Cursor_setSize(long jarg1, Cursor jarg1_, float jarg2);
  public final static native float Cursor_size(long jarg1, Cursor jarg1_);
  public final static native void Cursor_setGridPosition(long jarg1, Cursor jarg1_, int jarg2, int jarg3);
  public final static native int Cursor_line(long jarg1, Cursor jarg1_);
  public final static native int Cursor_column(long jarg1, Cursor jarg1_);
  public final static native void Cursor_setBox(long jarg1, Cursor jarg1_, byte[] jarg2, int jarg3);
  public final static native byte[] Cursor_boxId(long jarg1, Cursor jarg1_);
  public final static native void Cursor_invalidatePosition(long jarg1, Cursor jarg1_);
  /**
   * A child page cursor is set either from an existing ChildPageCursor's address and wrapper, or
   * from an id byte array and an index, matching ChildPageCursor's two-argument constructor.
   */
  public final static native void Cursor_setChildPageCursor__SWIG_0(long jarg1, Cursor jarg1_, long jarg2, ChildPageCursor jarg2_);
  public final static native void Cursor_setChildPageCursor__SWIG_1(long jarg1, Cursor jarg1_, byte[] jarg2, long jarg3);
  public final static native long Cursor_childPageCursor(long jarg1, Cursor jarg1_);
  public final static native byte[] Cursor_childPageCursorPageId(long jarg1, Cursor jarg1_);
  public final static native long Cursor_childPageCursorIndex(long jarg1, Cursor jarg1_);
  public final static native void Cursor_invalidate(long jarg1, Cursor jarg1_);
  public final static native void delete_Cursor(long jarg1);
  public final static native long new_Cursor();
  /**
   * Each of the three boolean fields has a set and get pair of the same form.
   */
  public final static native void ClipboardConfiguration_exportImage_set(long jarg1, ClipboardConfiguration jarg1_, boolean jarg2);
  public final static native boolean ClipboardConfiguration_exportImage_get(long jarg1, ClipboardConfiguration jarg1_);
  public final static native void ClipboardConfiguration_exportHeader_set(long jarg1, ClipboardConfiguration jarg1_, boolean jarg2);
  public final static native boolean ClipboardConfiguration_exportHeader_get(long jarg1, ClipboardConfiguration jarg1_);
  public final static native void ClipboardConfiguration_saveInsteadOfSaveToTemp_set(long jarg1, ClipboardConfiguration jarg1_, boolean jarg2);
  public final static native boolean ClipboardConfiguration_saveInsteadOfSaveToTemp_get(long jarg1, ClipboardConfiguration jarg1_);
  public final static native void delete_ClipboardConfiguration(long jarg1);
  public final static native long new_ClipboardConfiguration();
  /**
   * Static and object-free: takes the MimeType code that ClipboardData passes.
   */
  public final static native byte[] ClipboardData_getClipboardFileName(int jarg1);
  public final static native void delete_ClipboardData(long jarg1);
  /**
   * Static constant getters return bytes, which ClipboardData decodes as UTF-8.
   */
  public final static native byte[] ClipboardData_CLIPBOARD_BASE_DIR_get();
  public final static native byte[] ClipboardData_CLIPBOARD_BASE_NAME_get();
  public final static native byte[] ClipboardData_CLIPBOARD_HTML_DATA_DIR_KEY_get();
  public final static native long new_ClipboardData();
  /**
   * The __SWIG_1 constructor below takes boolean, int and boolean, the same types in the same
   * order as these three fields.
   */
  public final static native void CursorPlatformBehavior_isCursorSwapAllowed_set(long jarg1, CursorPlatformBehavior jarg1_, boolean jarg2);
  public final static native boolean CursorPlatformBehavior_isCursorSwapAllowed_get(long jarg1, CursorPlatformBehavior jarg1_);
  public final static native void CursorPlatformBehavior_setCursorBehavior_set(long jarg1, CursorPlatformBehavior jarg1_, int jarg2);
  public final static native int CursorPlatformBehavior_setCursorBehavior_get(long jarg1, CursorPlatformBehavior jarg1_);
  public final static native void CursorPlatformBehavior_isFullContext_set(long jarg1, CursorPlatformBehavior jarg1_, boolean jarg2);
  public final static native boolean CursorPlatformBehavior_isFullContext_get(long jarg1, CursorPlatformBehavior jarg1_);
  public final static native void delete_CursorPlatformBehavior(long jarg1);
  public final static native long new_CursorPlatformBehavior__SWIG_0();
  public final static native long new_CursorPlatformBehavior__SWIG_1(boolean jarg1, int jarg2, boolean jarg3);
  /**
   * rootDir and resourceFileName are byte-array fields, and the constructor below takes two byte
   * arrays.
   */
  public final static native byte[] UserDictionaryConfiguration_rootDir_get(long jarg1, UserDictionaryConfiguration jarg1_);
  public final static native void UserDictionaryConfiguration_rootDir_set(long jarg1, UserDictionaryConfiguration jarg1_, byte[] jarg2);
  public final static native byte[] UserDictionaryConfiguration_resourceFileName_get(long jarg1, UserDictionaryConfiguration jarg1_);
  public final static native void UserDictionaryConfiguration_resourceFileName_set(long jarg1, UserDictionaryConfiguration jarg1_, byte[] jarg2);
  public final static native byte[] UserDictionaryConfiguration_lexiconPath(long jarg1, UserDictionaryConfiguration jarg1_);
  public final static native void delete_UserDictionaryConfiguration(long jarg1);
  public final static native long new_UserDictionaryConfiguration(byte[] jarg1, byte[] jarg2);
  public final static native byte[] UserDictionary_getFilepath(long jarg1, UserDictionary jarg1_);
  public final static native void UserDictionary_addLabel(long jarg1, UserDictionary jarg1_, byte[] jarg2);
  public final static native void UserDictionary_removeLabel(long jarg1, UserDictionary jarg1_, byte[] jarg2);
  public final static native long UserDictionary_getLabels(long jarg1, UserDictionary jarg1_);
  public final static native void UserDictionary_clear(long jarg1, UserDictionary jarg1_);
  /**
   * Returns a native address, not a Java object.
   */
  public final static native long UserDictionary_stealLexicon(long jarg1, UserDictionary jarg1_);
  public final static native void UserDictionary_store(long jarg1, UserDictionary jarg1_);
  public final static native long UserDictionary_newRef(long jarg1, UserDictionary jarg1_);
  public final static native void delete_UserDictionary(long jarg1);
  /**
   * Built from a UserDictionaryConfiguration's address and wrapper.
   */
  public final static native long new_UserDictionary(long jarg1, UserDictionaryConfiguration jarg1_);
  /**
   * Static getters for style constants: the first two return addresses, and the name getters
   * return bytes.
   */
  public final static native long StyleTypeDecorationLabels_get();
  public final static native long StyleUtils_STYLE_TYPE_STYLE_CLASSES_get();
  public final static native byte[] StyleUtils_TITLE_H1_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TITLE_H2_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TITLE_H3_STYLE_NAME_get();
  public final static native byte[] StyleUtils_BOLD_STYLE_NAME_get();
  public final static native byte[] StyleUtils_UNDERLINE_STYLE_NAME_get();
  public final static native byte[] StyleUtils_DOUBLE_UNDERLINE_STYLE_NAME_get();
  public final static native byte[] StyleUtils_EMPHASIS_1_STYLE_NAME_get();
  public final static native byte[] StyleUtils_EMPHASIS_2_STYLE_NAME_get();
  public final static native byte[] StyleUtils_STRIKETHROUGH_STYLE_NAME_get();
  public final static native byte[] StyleUtils_HIGHLIGHT_STYLE_NAME_get();
  public final static native void delete_StyleUtils(long jarg1);
  public final static native long new_StyleUtils();
  /**
   * __SWIG_0 takes the Java listener object itself, while __SWIG_1 takes another transaction's
   * address and wrapper.
   */
  public final static native long new_KeyboardListenerTransaction__SWIG_0(IKeyboardListener jarg1);
  public final static native long new_KeyboardListenerTransaction__SWIG_1(long jarg1, KeyboardListenerTransaction jarg1_);
  public final static native void delete_KeyboardListenerTransaction(long jarg1);
  /**
   * Plain float constants read from native code.
   */
  public final static native float HANDLE_PEN_ATTRACTION_get();
  public final static native float HANDLE_TOUCH_ATTRACTION_get();
}
