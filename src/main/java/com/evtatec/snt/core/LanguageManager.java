/*
 * Java handle over a native language manager, built either from a configuration-manager handle or
 * from a list of saved language patterns. It is queried for available locales in three ways: by
 * base folder, by a Json configuration, or with no argument. Each query wraps the returned native
 * vector in a SWIGVectorLocaleInfo that owns it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;

public class LanguageManager {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LanguageManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LanguageManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_LanguageManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LanguageManager(SWIGTYPE_p_myscript__configurationmanager__ConfigurationManager configurationManager) {
    this(NeboEngineJNI.new_LanguageManager__SWIG_0(SWIGTYPE_p_myscript__configurationmanager__ConfigurationManager.getCPtr(configurationManager)), true);
  }

  /**
   * A static helper is needed because the list must become a native string vector before this(...)
   * can run; the vector wrapper is passed with its pointer so it stays reachable during the call.
   */
  private static long SwigConstructLanguageManager(List<String> savedLanguagePatterns) {
    SWIGVectorString client_savedLanguagePatterns = new SWIGVectorString(savedLanguagePatterns);
    return NeboEngineJNI.new_LanguageManager__SWIG_1(SWIGVectorString.getCPtr(client_savedLanguagePatterns), client_savedLanguagePatterns);
  }

  public LanguageManager(List<String> savedLanguagePatterns) {
    this(SwigConstructLanguageManager(savedLanguagePatterns), true);
  }

  public List<LocaleInfo> availableLanguages(String baseFolder) {
    // The true flag gives the returned list ownership of the native vector, so that vector is
    // freed with the list rather than with this manager.
    return new SWIGVectorLocaleInfo(NeboEngineJNI.LanguageManager_availableLanguages__SWIG_0(swigCPtr, this, baseFolder.getBytes()), true);
  }

  public List<LocaleInfo> availableLanguages(Json configuration) {
    return new SWIGVectorLocaleInfo(NeboEngineJNI.LanguageManager_availableLanguages__SWIG_1(swigCPtr, this, Json.getCPtr(configuration), configuration), true);
  }

  public List<LocaleInfo> availableLanguages() {
    return new SWIGVectorLocaleInfo(NeboEngineJNI.LanguageManager_availableLanguages__SWIG_2(swigCPtr, this), true);
  }

}
