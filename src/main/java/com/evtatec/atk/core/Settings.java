/*
 * Wraps a native settings object behind a pointer, with paired enable and query calls for several
 * switches, an indent factor and an assert-on-error flag. Instances usually come from getInstance,
 * which wraps the native pointer without taking ownership, so delete and finalization only zero
 * the Java field and never free that native object. Each accessor forwards the stored pointer plus
 * this to ATKCoreJNI; passing this keeps the wrapper reachable for the length of the native call.
 */
package com.evtatec.atk.core;

public class Settings {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Settings(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Settings obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the native delete runs at most once, and only for an owning
   * wrapper. The pointer is then zeroed, so a second call or the finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Settings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static Settings getInstance() {
    return new Settings(ATKCoreJNI.Settings_getInstance(), false);
  }

  public void enableGestureNN(boolean mode) {
    ATKCoreJNI.Settings_enableGestureNN(swigCPtr, this, mode);
  }

  public boolean isGestureNNEnabled() {
    return ATKCoreJNI.Settings_isGestureNNEnabled(swigCPtr, this);
  }

  public void enableEventLogger(boolean enable) {
    ATKCoreJNI.Settings_enableEventLogger(swigCPtr, this, enable);
  }

  public boolean isEventLoggerEnabled() {
    return ATKCoreJNI.Settings_isEventLoggerEnabled(swigCPtr, this);
  }

  public void enableFontCaching(boolean enable) {
    ATKCoreJNI.Settings_enableFontCaching(swigCPtr, this, enable);
  }

  public boolean isFontCachingEnabled() {
    return ATKCoreJNI.Settings_isFontCachingEnabled(swigCPtr, this);
  }

  public float indentFactor() {
    return ATKCoreJNI.Settings_indentFactor(swigCPtr, this);
  }

  public void setAssertOnError(boolean b) {
    ATKCoreJNI.Settings_setAssertOnError(swigCPtr, this, b);
  }

  public boolean assertOnError() {
    return ATKCoreJNI.Settings_assertOnError(swigCPtr, this);
  }

  public void enableMigrationAtSync(boolean mode) {
    ATKCoreJNI.Settings_enableMigrationAtSync(swigCPtr, this, mode);
  }

  public boolean isMigrationAtSyncEnabled() {
    return ATKCoreJNI.Settings_isMigrationAtSyncEnabled(swigCPtr, this);
  }

}
