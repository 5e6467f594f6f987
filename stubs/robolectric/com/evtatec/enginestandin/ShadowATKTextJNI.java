/*
 * Engine stand-in (see EngineStandIn): the user-dictionary natives of ATKTextJNI (the words are
 * kept in the dictionary's resource file, one a line, written at each change), the clipboard
 * configuration, and the clipboard's contents handed to and from the app's native clipboard.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.text.ClipboardConfiguration;
import com.evtatec.atk.text.SWIGClipboard;
import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.text.UserDictionary;
import com.evtatec.atk.text.UserDictionaryConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;

import static com.evtatec.enginestandin.EngineStandIn.bytes;
import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;
import static com.evtatec.enginestandin.EngineStandIn.put;
import static com.evtatec.enginestandin.EngineStandIn.str;

/**
 * Replaces ATKTextJNI's natives under Robolectric with plain Java objects reached through the long
 * handles that EngineStandIn's put hands out, get resolves and free releases. A user dictionary
 * lives on the file rootDir/resourceFileName taken from its configuration's fields. The word list
 * is stored after each add that is not a duplicate, after each removal that found the word, and
 * after every clear. Clipboard-configuration flags that were never set read as false. The
 * clipboard is a LinkedHashMap keyed either by an Integer MIME type or by a String key, and
 * getKeys and getMimeTypes both return only the Integer keys, in insertion order.
 */
@Implements(className = "com.evtatec.atk.text.ATKTextJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowATKTextJNI
{
  @Implementation
  protected static long new_UserDictionaryConfiguration(byte[] rootDir, byte[] fileName)
  {
    final Model.Fields f = new Model.Fields("UserDictionaryConfiguration");
    f.put("rootDir", str(rootDir));
    f.put("resourceFileName", str(fileName));
    return put(f);
  }

  @Implementation
  protected static byte[] UserDictionaryConfiguration_rootDir_get(long h, UserDictionaryConfiguration c)
  {
    return bytes((String) EngineStandIn.<Model.Fields>get(h).get("rootDir"));
  }

  @Implementation
  protected static byte[] UserDictionaryConfiguration_resourceFileName_get(long h, UserDictionaryConfiguration c)
  {
    return bytes((String) EngineStandIn.<Model.Fields>get(h).get("resourceFileName"));
  }

  @Implementation
  protected static void delete_UserDictionaryConfiguration(long h)
  {
    free(h);
  }

  @Implementation
  protected static long new_UserDictionary(long c, UserDictionaryConfiguration configuration)
  {
    final Model.Fields f = get(c);
    return put(new Model.Dictionary(new File((String) f.get("rootDir"), (String) f.get("resourceFileName"))));
  }

  @Implementation
  protected static long UserDictionary_newRef(long h, UserDictionary d)
  {
    return h == 0 ? 0 : put(get(h));
  }

  @Implementation
  protected static void delete_UserDictionary(long h)
  {
    free(h);
  }

  @Implementation
  protected static void UserDictionary_addLabel(long h, UserDictionary d, byte[] label)
  {
    final Model.Dictionary dictionary = get(h);
    if (!dictionary.words.contains(str(label)))
    {
      dictionary.words.add(str(label));
      dictionary.store();
    }
  }

  @Implementation
  protected static void UserDictionary_removeLabel(long h, UserDictionary d, byte[] label)
  {
    final Model.Dictionary dictionary = get(h);
    if (dictionary.words.remove(str(label)))
      dictionary.store();
  }

  @Implementation
  protected static void UserDictionary_clear(long h, UserDictionary d)
  {
    final Model.Dictionary dictionary = get(h);
    dictionary.words.clear();
    dictionary.store();
  }

  @Implementation
  protected static void UserDictionary_store(long h, UserDictionary d)
  {
    EngineStandIn.<Model.Dictionary>get(h).store();
  }

  @Implementation
  protected static long UserDictionary_getLabels(long h, UserDictionary d)
  {
    return put(new ArrayList<>(EngineStandIn.<Model.Dictionary>get(h).words));
  }

  @Implementation
  protected static byte[] UserDictionary_getFilepath(long h, UserDictionary d)
  {
    return bytes(EngineStandIn.<Model.Dictionary>get(h).file.getAbsolutePath());
  }

  // --- clipboard configuration (editing) ----------------------------------------------------

  @Implementation
  protected static long new_ClipboardConfiguration()
  {
    return put(new Model.Fields("ClipboardConfiguration"));
  }

  @Implementation
  protected static void delete_ClipboardConfiguration(long h)
  {
    free(h);
  }

  private static boolean flag(long h, String name)
  {
    return Boolean.TRUE.equals(EngineStandIn.<Model.Fields>get(h).get(name));
  }

  @Implementation
  protected static void ClipboardConfiguration_exportImage_set(long h, ClipboardConfiguration c, boolean v)
  {
    EngineStandIn.<Model.Fields>get(h).put("exportImage", v);
  }

  @Implementation
  protected static boolean ClipboardConfiguration_exportImage_get(long h, ClipboardConfiguration c)
  {
    return flag(h, "exportImage");
  }

  @Implementation
  protected static void ClipboardConfiguration_exportHeader_set(long h, ClipboardConfiguration c, boolean v)
  {
    EngineStandIn.<Model.Fields>get(h).put("exportHeader", v);
  }

  @Implementation
  protected static boolean ClipboardConfiguration_exportHeader_get(long h, ClipboardConfiguration c)
  {
    return flag(h, "exportHeader");
  }

  @Implementation
  protected static void ClipboardConfiguration_saveInsteadOfSaveToTemp_set(long h, ClipboardConfiguration c, boolean v)
  {
    EngineStandIn.<Model.Fields>get(h).put("saveInsteadOfSaveToTemp", v);
  }

  @Implementation
  protected static boolean ClipboardConfiguration_saveInsteadOfSaveToTemp_get(long h, ClipboardConfiguration c)
  {
    return flag(h, "saveInsteadOfSaveToTemp");
  }

  // --- the clipboard's contents: a map from a MIME type (or a named key) to a text or a path ----

  /** The clipboard files' folder (under the working directory) and their base name. */
  static final String CLIPBOARD_BASE_DIR = "clipboard";
  static final String CLIPBOARD_BASE_NAME = "clip";

  @Implementation
  protected static byte[] ClipboardData_CLIPBOARD_BASE_DIR_get()
  {
    return bytes(CLIPBOARD_BASE_DIR);
  }

  @Implementation
  protected static byte[] ClipboardData_CLIPBOARD_BASE_NAME_get()
  {
    return bytes(CLIPBOARD_BASE_NAME);
  }

  /** clip.nebo, clip.png, clip.jpg, clip.html, clip.txt... after the type. */
  static String clipboardFileName(int mimeType)
  {
    final MimeType type = MimeType.swigToEnum(mimeType);
    final String extension;
    switch (type)
    {
      case NEBO: extension = "nebo"; break;
      case PNG: extension = "png"; break;
      case JPEG: extension = "jpg"; break;
      case HTML: extension = "html"; break;
      default: extension = type.name().toLowerCase(java.util.Locale.ROOT);
    }
    return CLIPBOARD_BASE_NAME + "." + extension;
  }

  @Implementation
  protected static byte[] ClipboardData_getClipboardFileName(int mimeType)
  {
    return bytes(clipboardFileName(mimeType));
  }

  private static java.util.Map<Object, String> clipboard(long h)
  {
    return get(h);
  }

  @Implementation
  protected static long new_SWIGClipboard__SWIG_2()
  {
    return put(new java.util.LinkedHashMap<Object, String>());
  }

  @Implementation
  protected static void delete_SWIGClipboard(long h)
  {
    free(h);
  }

  @Implementation
  protected static void SWIGClipboard_put__SWIG_0(long h, SWIGClipboard c, int mimeType, byte[] value)
  {
    clipboard(h).put(mimeType, str(value));
  }

  @Implementation
  protected static void SWIGClipboard_put__SWIG_1(long h, SWIGClipboard c, byte[] key, byte[] value)
  {
    clipboard(h).put(str(key), str(value));
  }

  @Implementation
  protected static boolean SWIGClipboard_hasKey__SWIG_0(long h, SWIGClipboard c, byte[] key)
  {
    return clipboard(h).containsKey(str(key));
  }

  @Implementation
  protected static boolean SWIGClipboard_hasKey__SWIG_1(long h, SWIGClipboard c, int mimeType)
  {
    return clipboard(h).containsKey(mimeType);
  }

  @Implementation
  protected static byte[] SWIGClipboard_get__SWIG_0(long h, SWIGClipboard c, byte[] key)
  {
    return bytes(clipboard(h).get(str(key)));
  }

  @Implementation
  protected static byte[] SWIGClipboard_get__SWIG_1(long h, SWIGClipboard c, int mimeType)
  {
    return bytes(clipboard(h).get(mimeType));
  }

  private static long mimeTypes(long h)
  {
    final java.util.List<Integer> types = new ArrayList<>();
    for (Object key : clipboard(h).keySet())
      if (key instanceof Integer)
        types.add((Integer) key);
    return put(types);
  }

  @Implementation
  protected static long SWIGClipboard_getKeys(long h, SWIGClipboard c)
  {
    return mimeTypes(h);
  }

  @Implementation
  protected static long SWIGClipboard_getMimeTypes(long h, SWIGClipboard c)
  {
    return mimeTypes(h);
  }

  // --- the cursor behaviour the page screen hands to each page ----------------------------------

  @Implementation
  protected static long new_CursorPlatformBehavior__SWIG_0()
  {
    final Model.Fields f = new Model.Fields("CursorPlatformBehavior");
    f.put("isCursorSwapAllowed", false);
    f.put("setCursorBehavior", com.evtatec.atk.text.SetCursorBehavior.values()[0].swigValue());
    f.put("isFullContext", false);
    return put(f);
  }

  @Implementation
  protected static void delete_CursorPlatformBehavior(long h)
  {
    free(h);
  }

  @Implementation
  protected static void CursorPlatformBehavior_isCursorSwapAllowed_set(long h, com.evtatec.atk.text.CursorPlatformBehavior b, boolean v)
  {
    EngineStandIn.<Model.Fields>get(h).put("isCursorSwapAllowed", v);
  }

  @Implementation
  protected static boolean CursorPlatformBehavior_isCursorSwapAllowed_get(long h, com.evtatec.atk.text.CursorPlatformBehavior b)
  {
    return (Boolean) EngineStandIn.<Model.Fields>get(h).get("isCursorSwapAllowed");
  }

  @Implementation
  protected static void CursorPlatformBehavior_setCursorBehavior_set(long h, com.evtatec.atk.text.CursorPlatformBehavior b, int v)
  {
    EngineStandIn.<Model.Fields>get(h).put("setCursorBehavior", v);
  }

  @Implementation
  protected static int CursorPlatformBehavior_setCursorBehavior_get(long h, com.evtatec.atk.text.CursorPlatformBehavior b)
  {
    return (Integer) EngineStandIn.<Model.Fields>get(h).get("setCursorBehavior");
  }

  @Implementation
  protected static void CursorPlatformBehavior_isFullContext_set(long h, com.evtatec.atk.text.CursorPlatformBehavior b, boolean v)
  {
    EngineStandIn.<Model.Fields>get(h).put("isFullContext", v);
  }

  @Implementation
  protected static boolean CursorPlatformBehavior_isFullContext_get(long h, com.evtatec.atk.text.CursorPlatformBehavior b)
  {
    return (Boolean) EngineStandIn.<Model.Fields>get(h).get("isFullContext");
  }
}
