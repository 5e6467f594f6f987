/*
 * Java handle for a native clipboard configuration with three boolean flags: export image, export
 * header, and save instead of save-to-temp. Each getter and setter forwards the native address to
 * ATKTextJNI. The no-argument constructor allocates a native object that this handle owns and
 * frees in delete or finalize.
 */
package com.evtatec.atk.text;

public class ClipboardConfiguration {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address; cMemoryOwn decides whether delete frees it, so pass false for
   * objects owned elsewhere.
   */
  public ClipboardConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

        public static long getCPtr(ClipboardConfiguration obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
  protected void finalize() {
        delete();
    }
  /**
   * Calling it again, or finalize running after it, does nothing, because the address has been
   * zeroed.
   */
  public synchronized void delete() {
                if (swigCPtr != 0) {
            if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_ClipboardConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setExportImage(boolean value) {
    ATKTextJNI.ClipboardConfiguration_exportImage_set(swigCPtr, this, value);
  }

  public boolean getExportImage() {
    return ATKTextJNI.ClipboardConfiguration_exportImage_get(swigCPtr, this);
  }

  public void setExportHeader(boolean value) {
    ATKTextJNI.ClipboardConfiguration_exportHeader_set(swigCPtr, this, value);
  }

  public boolean getExportHeader() {
    return ATKTextJNI.ClipboardConfiguration_exportHeader_get(swigCPtr, this);
  }

  public void setSaveInsteadOfSaveToTemp(boolean value) {
    ATKTextJNI.ClipboardConfiguration_saveInsteadOfSaveToTemp_set(swigCPtr, this, value);
  }

  public boolean getSaveInsteadOfSaveToTemp() {
    return ATKTextJNI.ClipboardConfiguration_saveInsteadOfSaveToTemp_get(swigCPtr, this);
  }

  /**
   * The handle owns the new object, so the native memory is released on delete.
   */
  public ClipboardConfiguration() {
    this(ATKTextJNI.new_ClipboardConfiguration(), true);
  }

}
