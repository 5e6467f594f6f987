/*
 * Handle to a native backup object built from a font folder, database name and save path. backup
 * takes a font folder, database name and notebook key and returns a UTF-8 string. verify and
 * restore take a file name or path with a DocumentController and return a boolean, and metadata
 * reads an archive's BackupMetadata. Progress goes to the listener set through
 * setProgressionListener, and cancel is forwarded natively. The wrapper owns what its public
 * constructor creates.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.NotebookKey;

import java.nio.charset.StandardCharsets;

public class NeboBackup
{
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public NeboBackup(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NeboBackup obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize()
  {
    delete();
  }

  /**
   * Can be called more than once. The native object is freed only while owned, and the pointer is
   * zeroed so later calls do nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        DMSCoreJNI.delete_NeboBackup(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public NeboBackup(String fontFolder, String dbName, String savePathFile)
  {
    this(DMSCoreJNI.new_NeboBackup(fontFolder.getBytes(), dbName.getBytes(), savePathFile.getBytes()), true);
  }

  public void setProgressionListener(INeboBackupProgressionListener listener)
  {
    DMSCoreJNI.NeboBackup_setProgressionListener(swigCPtr, this, listener);
  }

  public String backup(String fontFolder, String dbName, NotebookKey notebookKey)
  {
    return new String(DMSCoreJNI.NeboBackup_backup(swigCPtr, this,
        fontFolder.getBytes(), dbName.getBytes(), NotebookKey.getCPtr(notebookKey), notebookKey),
            StandardCharsets.UTF_8);
  }

  public boolean verify(String filename, DocumentController controller)
  {
    return DMSCoreJNI.NeboBackup_verify(swigCPtr, this,
        filename.getBytes(), DocumentController.getCPtr(controller), controller);
  }

  public boolean restore()
  {
    // Calls a separate native overload from the path-and-controller form; it passes nothing but
    // this object.
    return DMSCoreJNI.NeboBackup_restore__SWIG_0(swigCPtr, this);
  }

  public boolean restore(String path, DocumentController controller)
  {
    return DMSCoreJNI.NeboBackup_restore__SWIG_1(swigCPtr, this, path.getBytes(), DocumentController.getCPtr(controller), controller);
  }

  public BackupMetadata metadata(String archivePath)
  {
    // The returned metadata wrapper owns its native object.
    return new BackupMetadata(DMSCoreJNI.NeboBackup_metadata(swigCPtr, this, archivePath.getBytes()), true);
  }

  public void cancel()
  {
    DMSCoreJNI.NeboBackup_cancel(swigCPtr, this);
  }

  public static String archiveExtension()
  {
    // Static, so it needs no backup instance; the native bytes are decoded as UTF-8.
    return new String(DMSCoreJNI.NeboBackup_archiveExtension(), StandardCharsets.UTF_8);
  }

  public static String archiveFilename()
  {
    return new String(DMSCoreJNI.NeboBackup_archiveFilename(), StandardCharsets.UTF_8);
  }
}
