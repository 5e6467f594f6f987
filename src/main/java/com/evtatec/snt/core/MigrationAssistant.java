/*
 * Drives a native migration object. Construction converts the key, configuration directories,
 * typeset listener and application name into native form, and this wrapper takes ownership of the
 * result. After that, migrate runs either on a path with integer flags or on a Page with an
 * optional callback and target. The Page overloads differ only in which trailing arguments reach
 * native code. cancel and the listener setter act on the same handle, and delete frees it once.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;

public class MigrationAssistant {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MigrationAssistant(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MigrationAssistant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is dropped before the native free, so a second delete or a later finalize cannot
      // free the object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_MigrationAssistant(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private static long SwigConstructMigrationAssistant(String encryptionKey, List<String> confDirs, ITypesetListener listener, String applicationName) {
    // The Java list is copied into a native string vector. Its handle and the wrapper object are
    // both passed, so the wrapper stays reachable as a live argument for the whole call.
    SWIGVectorString confDirs_vecstr = new SWIGVectorString(confDirs);
    return NeboEngineJNI.new_MigrationAssistant(encryptionKey.getBytes(), SWIGVectorString.getCPtr(confDirs_vecstr), confDirs_vecstr, listener, applicationName.getBytes());
  }

  public MigrationAssistant(String encryptionKey, List<String> confDirs, ITypesetListener typesetListener, String applicationName) {
    // A static helper is needed because the native object must exist before this(...) runs, and
    // Java allows no statements ahead of that call.
    this(SwigConstructMigrationAssistant(encryptionKey, confDirs, typesetListener, applicationName), true);
  }

  public void setConfDirs(List<String> v) {
    // The list goes through the same vector conversion used at construction.
    SWIGVectorString v_vecstr = new SWIGVectorString(v);
    NeboEngineJNI.MigrationAssistant_setConfDirs(swigCPtr, this, SWIGVectorString.getCPtr(v_vecstr), v_vecstr);
  }

  public void setMigrationAssistantListener(IMigrationAssistantListener migrationAssistantListener) {
    NeboEngineJNI.MigrationAssistant_setMigrationAssistantListener(swigCPtr, this, migrationAssistantListener);
  }

  public void migrate(String path, int flags) {
    NeboEngineJNI.MigrationAssistant_migrate__SWIG_0(swigCPtr, this, path.getBytes(), flags);
  }

  public void migrate(Page page, SWIGTYPE_p_std__functionT_void_fstd__mapT_std__string_atk__core__AfterMigrationInstructions_tF_t callback, String target) {
    NeboEngineJNI.MigrationAssistant_migrate__SWIG_1(swigCPtr, this, Page.getCPtr(page), page, SWIGTYPE_p_std__functionT_void_fstd__mapT_std__string_atk__core__AfterMigrationInstructions_tF_t.getCPtr(callback), target.getBytes());
  }

  public void migrate(Page page, SWIGTYPE_p_std__functionT_void_fstd__mapT_std__string_atk__core__AfterMigrationInstructions_tF_t callback) {
    NeboEngineJNI.MigrationAssistant_migrate__SWIG_2(swigCPtr, this, Page.getCPtr(page), page, SWIGTYPE_p_std__functionT_void_fstd__mapT_std__string_atk__core__AfterMigrationInstructions_tF_t.getCPtr(callback));
  }

  public void migrate(Page page) {
    NeboEngineJNI.MigrationAssistant_migrate__SWIG_3(swigCPtr, this, Page.getCPtr(page), page);
  }

  public void cancel() {
    NeboEngineJNI.MigrationAssistant_cancel(swigCPtr, this);
  }

  /**
   * Static: this call takes no handle, so it needs no instance.
   */
  public static boolean findFileSystemCallback(Object context, Object partType) {
    return NeboEngineJNI.MigrationAssistant_findFileSystemCallback(context, partType);
  }

  public SWIGTYPE_p_std__mapT_std__string_bool_t getIinkSdkExtraPartTypes() {
    // Each call builds a new wrapper that owns its native map, so every returned map is freed
    // separately by its own delete.
    return new SWIGTYPE_p_std__mapT_std__string_bool_t(NeboEngineJNI.MigrationAssistant_iinkSdkExtraPartTypes_get(swigCPtr, this), true);
  }

}
