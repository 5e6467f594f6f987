/*
 * Holds the settings of a test run behind a handle. These are the working, temp and
 * recognition-asset directories, an image path pattern with a number range, a seed and an
 * operation count. Flags cover verbosity, deterministic UUIDs, V2 initialization, V1 data, page
 * containers, trash support and completion handling, and min/max counts bound V1 collections,
 * notebooks and pages. Each getter and setter is a single NeboDMSJNI call on the handle, with no
 * checks or caching on the Java side.
 */
package com.evtatec.snt.dms;

public class MonkeyTestConfiguration {
  /**
   * Handle of the configuration, sent by every accessor to NeboDMSJNI; it reads 0 after delete.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false, delete only forgets the handle and leaves the object alive.
   */
  public MonkeyTestConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null; MonkeyTest's constructor relies on this to turn its config argument into a
   * handle.
   */
  public static long getCPtr(MonkeyTestConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads, or a thread and finalize, cannot both free the object: the owner
   * flag is cleared before the free and the handle is set to 0 afterwards, which makes repeat
   * calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_MonkeyTestConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Strings go out as bytes from String.getBytes and come back decoded as UTF-8 by the getters; a
   * null value throws NullPointerException before the call.
   */
  public void setWorkingDir(String value) {
    NeboDMSJNI.MonkeyTestConfiguration_workingDir_set(swigCPtr, this, value.getBytes());
  }

  public String getWorkingDir() {
    return new String(NeboDMSJNI.MonkeyTestConfiguration_workingDir_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setTempDir(String value) {
    NeboDMSJNI.MonkeyTestConfiguration_tempDir_set(swigCPtr, this, value.getBytes());
  }

  public String getTempDir() {
    return new String(NeboDMSJNI.MonkeyTestConfiguration_tempDir_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setRecoAssetsDir(String value) {
    NeboDMSJNI.MonkeyTestConfiguration_recoAssetsDir_set(swigCPtr, this, value.getBytes());
  }

  public String getRecoAssetsDir() {
    return new String(NeboDMSJNI.MonkeyTestConfiguration_recoAssetsDir_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setImagePathPattern(String value) {
    NeboDMSJNI.MonkeyTestConfiguration_imagePathPattern_set(swigCPtr, this, value.getBytes());
  }

  public String getImagePathPattern() {
    return new String(NeboDMSJNI.MonkeyTestConfiguration_imagePathPattern_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * Nothing here checks that the minimum is at most the maximum set by setImageNumMax; any int is
   * passed through.
   */
  public void setImageNumMin(int value) {
    NeboDMSJNI.MonkeyTestConfiguration_imageNumMin_set(swigCPtr, this, value);
  }

  public int getImageNumMin() {
    return NeboDMSJNI.MonkeyTestConfiguration_imageNumMin_get(swigCPtr, this);
  }

  public void setImageNumMax(int value) {
    NeboDMSJNI.MonkeyTestConfiguration_imageNumMax_set(swigCPtr, this, value);
  }

  public int getImageNumMax() {
    return NeboDMSJNI.MonkeyTestConfiguration_imageNumMax_get(swigCPtr, this);
  }

  /**
   * The seed is a Java long, so its full 64-bit range reaches the call unchanged.
   */
  public void setSeed(long value) {
    NeboDMSJNI.MonkeyTestConfiguration_seed_set(swigCPtr, this, value);
  }

  public long getSeed() {
    return NeboDMSJNI.MonkeyTestConfiguration_seed_get(swigCPtr, this);
  }

  public void setVerbose(boolean value) {
    NeboDMSJNI.MonkeyTestConfiguration_verbose_set(swigCPtr, this, value);
  }

  public boolean getVerbose() {
    return NeboDMSJNI.MonkeyTestConfiguration_verbose_get(swigCPtr, this);
  }

  /**
   * The count is a long, and negative values are not rejected on the Java side.
   */
  public void setOperationCount(long value) {
    NeboDMSJNI.MonkeyTestConfiguration_operationCount_set(swigCPtr, this, value);
  }

  public long getOperationCount() {
    return NeboDMSJNI.MonkeyTestConfiguration_operationCount_get(swigCPtr, this);
  }

  public void setUseDeterministicsUuid(boolean value) {
    NeboDMSJNI.MonkeyTestConfiguration_useDeterministicsUuid_set(swigCPtr, this, value);
  }

  public boolean getUseDeterministicsUuid() {
    return NeboDMSJNI.MonkeyTestConfiguration_useDeterministicsUuid_get(swigCPtr, this);
  }

  public void setForceInitializeV2(boolean value) {
    NeboDMSJNI.MonkeyTestConfiguration_forceInitializeV2_set(swigCPtr, this, value);
  }

  public boolean getForceInitializeV2() {
    return NeboDMSJNI.MonkeyTestConfiguration_forceInitializeV2_get(swigCPtr, this);
  }

  public void setWithV1Data(boolean value) {
    NeboDMSJNI.MonkeyTestConfiguration_withV1Data_set(swigCPtr, this, value);
  }

  public boolean getWithV1Data() {
    return NeboDMSJNI.MonkeyTestConfiguration_withV1Data_get(swigCPtr, this);
  }

  public void setWithPageContainer(boolean value) {
    NeboDMSJNI.MonkeyTestConfiguration_withPageContainer_set(swigCPtr, this, value);
  }

  public boolean getWithPageContainer() {
    return NeboDMSJNI.MonkeyTestConfiguration_withPageContainer_get(swigCPtr, this);
  }

  public void setOnlyFirstDeviceUseV1Data(boolean value) {
    NeboDMSJNI.MonkeyTestConfiguration_onlyFirstDeviceUseV1Data_set(swigCPtr, this, value);
  }

  public boolean getOnlyFirstDeviceUseV1Data() {
    return NeboDMSJNI.MonkeyTestConfiguration_onlyFirstDeviceUseV1Data_get(swigCPtr, this);
  }

  public void setAssertOrExitOnComplete(boolean value) {
    NeboDMSJNI.MonkeyTestConfiguration_assertOrExitOnComplete_set(swigCPtr, this, value);
  }

  public boolean getAssertOrExitOnComplete() {
    return NeboDMSJNI.MonkeyTestConfiguration_assertOrExitOnComplete_get(swigCPtr, this);
  }

  /**
   * The V1 collection, notebook and page bounds come in min/max pairs of longs with no ordering
   * check here, as with the image number range.
   */
  public void setV1CollectionMin(long value) {
    NeboDMSJNI.MonkeyTestConfiguration_v1CollectionMin_set(swigCPtr, this, value);
  }

  public long getV1CollectionMin() {
    return NeboDMSJNI.MonkeyTestConfiguration_v1CollectionMin_get(swigCPtr, this);
  }

  public void setV1CollectionMax(long value) {
    NeboDMSJNI.MonkeyTestConfiguration_v1CollectionMax_set(swigCPtr, this, value);
  }

  public long getV1CollectionMax() {
    return NeboDMSJNI.MonkeyTestConfiguration_v1CollectionMax_get(swigCPtr, this);
  }

  public void setV1NotebookMin(long value) {
    NeboDMSJNI.MonkeyTestConfiguration_v1NotebookMin_set(swigCPtr, this, value);
  }

  public long getV1NotebookMin() {
    return NeboDMSJNI.MonkeyTestConfiguration_v1NotebookMin_get(swigCPtr, this);
  }

  public void setV1NotebookMax(long value) {
    NeboDMSJNI.MonkeyTestConfiguration_v1NotebookMax_set(swigCPtr, this, value);
  }

  public long getV1NotebookMax() {
    return NeboDMSJNI.MonkeyTestConfiguration_v1NotebookMax_get(swigCPtr, this);
  }

  public void setV1PageMin(long value) {
    NeboDMSJNI.MonkeyTestConfiguration_v1PageMin_set(swigCPtr, this, value);
  }

  public long getV1PageMin() {
    return NeboDMSJNI.MonkeyTestConfiguration_v1PageMin_get(swigCPtr, this);
  }

  public void setV1PageMax(long value) {
    NeboDMSJNI.MonkeyTestConfiguration_v1PageMax_set(swigCPtr, this, value);
  }

  public long getV1PageMax() {
    return NeboDMSJNI.MonkeyTestConfiguration_v1PageMax_get(swigCPtr, this);
  }

  public void setEnableTrashSupport(boolean value) {
    NeboDMSJNI.MonkeyTestConfiguration_enableTrashSupport_set(swigCPtr, this, value);
  }

  public boolean getEnableTrashSupport() {
    return NeboDMSJNI.MonkeyTestConfiguration_enableTrashSupport_get(swigCPtr, this);
  }

  /**
   * The three constructors differ only in how many trailing arguments they pass. The shorter ones
   * leave imageNumMax, or both image numbers, to the called code, and every one takes ownership of
   * the new object.
   */
  public MonkeyTestConfiguration(String workingDir, String tempDir, String recoAssetsDir, String imagePathPattern, int imageNumMin, int imageNumMax) {
    // Any null string argument throws NullPointerException from getBytes before the object is
    // created.
    this(NeboDMSJNI.new_MonkeyTestConfiguration__SWIG_0(workingDir.getBytes(), tempDir.getBytes(), recoAssetsDir.getBytes(), imagePathPattern.getBytes(), imageNumMin, imageNumMax), true);
  }

  public MonkeyTestConfiguration(String workingDir, String tempDir, String recoAssetsDir, String imagePathPattern, int imageNumMin) {
    this(NeboDMSJNI.new_MonkeyTestConfiguration__SWIG_1(workingDir.getBytes(), tempDir.getBytes(), recoAssetsDir.getBytes(), imagePathPattern.getBytes(), imageNumMin), true);
  }

  public MonkeyTestConfiguration(String workingDir, String tempDir, String recoAssetsDir, String imagePathPattern) {
    this(NeboDMSJNI.new_MonkeyTestConfiguration__SWIG_2(workingDir.getBytes(), tempDir.getBytes(), recoAssetsDir.getBytes(), imagePathPattern.getBytes()), true);
  }

}
