/*
 * Java handle for native clipboard data. It exposes three native string constants and a
 * per-MIME-type clipboard file name, each decoded from UTF-8 bytes. Instances only manage the
 * ownership and freeing of their native object.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.MimeType;

import java.nio.charset.StandardCharsets;

public class ClipboardData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the wrapped object.
   */
  public ClipboardData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

        public static long getCPtr(ClipboardData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
  protected void finalize() {
        delete();
    }
  /**
   * Frees only if owned; repeated calls do nothing once the address is zeroed.
   */
  public synchronized void delete() {
                if (swigCPtr != 0) {
            if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_ClipboardData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String getCLIPBOARD_BASE_DIR() {
    return new String(ATKTextJNI.ClipboardData_CLIPBOARD_BASE_DIR_get(), StandardCharsets.UTF_8);
  }

  public static String getCLIPBOARD_BASE_NAME() {
    return new String(ATKTextJNI.ClipboardData_CLIPBOARD_BASE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getCLIPBOARD_HTML_DATA_DIR_KEY() {
    return new String(ATKTextJNI.ClipboardData_CLIPBOARD_HTML_DATA_DIR_KEY_get(), StandardCharsets.UTF_8);
  }

  /**
   * Passes the MimeType's native code; a null mimeType throws NullPointerException.
   */
  public static String getClipboardFileName(MimeType mimeType) {
    return new String(ATKTextJNI.ClipboardData_getClipboardFileName(mimeType.swigValue()), StandardCharsets.UTF_8);
  }

  public ClipboardData() {
    this(ATKTextJNI.new_ClipboardData(), true);
  }

}
