/*
 * Path and file helpers exposed as static methods. Each one converts its String arguments to
 * bytes, calls one NeboEngineJNI function and turns the reply into a String decoded as UTF-8, a
 * boolean, a long or an owning string list. Overloaded names map to distinct native entry points,
 * for example separator to __SWIG_0 and __SWIG_1, so the argument count picks the native function.
 * The instance side (constructor, delete, finalize) only manages a native object, and none of the
 * static methods use it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class FileUtils {
  /**
   * Native address; the static helpers never read it.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object.
   */
  protected transient boolean swigCMemOwn;

  public FileUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Same once-only release as the other proxies: ownership is cleared before the native delete,
   * and the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_FileUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String separator() {
    // The no-argument overload goes to the __SWIG_0 native function, while separator(String) below
    // goes to __SWIG_1 with the path bytes.
    return new String(NeboEngineJNI.FileUtils_separator__SWIG_0(), StandardCharsets.UTF_8);
  }

  public static String unix_separator() {
    return new String(NeboEngineJNI.FileUtils_unix_separator(), StandardCharsets.UTF_8);
  }

  public static String win_separator() {
    return new String(NeboEngineJNI.FileUtils_win_separator(), StandardCharsets.UTF_8);
  }

  public static String separator(String path) {
    // A null path throws NullPointerException at getBytes before native code runs, here and in
    // every helper that takes a String.
    return new String(NeboEngineJNI.FileUtils_separator__SWIG_1(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String addDotAtFileExtension(String filename) {
    return new String(NeboEngineJNI.FileUtils_addDotAtFileExtension(filename.getBytes()), StandardCharsets.UTF_8);
  }

  public static String addSlashAtEndOfPath(String path, String sep) {
    // The two-argument form passes an explicit separator; the one-argument form below calls a
    // separate native overload without one.
    return new String(NeboEngineJNI.FileUtils_addSlashAtEndOfPath__SWIG_0(path.getBytes(), sep.getBytes()), StandardCharsets.UTF_8);
  }

  public static String addSlashAtEndOfPath(String path) {
    return new String(NeboEngineJNI.FileUtils_addSlashAtEndOfPath__SWIG_1(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String removeSlashAtBeginningOfPath(String path) {
    return new String(NeboEngineJNI.FileUtils_removeSlashAtBeginningOfPath(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String removeSlashesAtBeginingAndEnd(String path) {
    return new String(NeboEngineJNI.FileUtils_removeSlashesAtBeginingAndEnd(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String addSlashAtBeginningOfPath(String path) {
    return new String(NeboEngineJNI.FileUtils_addSlashAtBeginningOfPath(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String removeSlashAtEndOfPath(String path) {
    return new String(NeboEngineJNI.FileUtils_removeSlashAtEndOfPath(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String replaceWinSeparatorFromPath(String path) {
    return new String(NeboEngineJNI.FileUtils_replaceWinSeparatorFromPath(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static boolean isAbsolutePath(String path) {
    // Boolean results such as this one come straight from native code with no Java-side check.
    return NeboEngineJNI.FileUtils_isAbsolutePath(path.getBytes());
  }

  public static String relativePathFromAbsolute(String path, String base) {
    return new String(NeboEngineJNI.FileUtils_relativePathFromAbsolute(path.getBytes(), base.getBytes()), StandardCharsets.UTF_8);
  }

  public static String absolutePath(String path) {
    return new String(NeboEngineJNI.FileUtils_absolutePath(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String fileNameFromFullPath(String path) {
    return new String(NeboEngineJNI.FileUtils_fileNameFromFullPath(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String parentFolder(String path) {
    return new String(NeboEngineJNI.FileUtils_parentFolder(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String fileDisplayNameFromPath(final String fullPath) {
    return new String(NeboEngineJNI.FileUtils_fileDisplayNameFromPath(fullPath.getBytes()), StandardCharsets.UTF_8);
  }

  public static String relativePath(String path, String dir) {
    return new String(NeboEngineJNI.FileUtils_relativePath(path.getBytes(), dir.getBytes()), StandardCharsets.UTF_8);
  }

  public static String appendPaths(String path1, String path2) {
    return new String(NeboEngineJNI.FileUtils_appendPaths(path1.getBytes(), path2.getBytes()), StandardCharsets.UTF_8);
  }

  public static boolean createFolders(String path) {
    return NeboEngineJNI.FileUtils_createFolders(path.getBytes());
  }

  public static String convertPathToUnixPath(String path) {
    return new String(NeboEngineJNI.FileUtils_convertPathToUnixPath(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String temporaryPath(long sequenceNumber) {
    // Three overloads reach three native functions, taking a long sequence number, a basename, or
    // nothing.
    return new String(NeboEngineJNI.FileUtils_temporaryPath__SWIG_0(sequenceNumber), StandardCharsets.UTF_8);
  }

  public static String temporaryPath(String basename) {
    return new String(NeboEngineJNI.FileUtils_temporaryPath__SWIG_1(basename.getBytes()), StandardCharsets.UTF_8);
  }

  public static String temporaryPath() {
    return new String(NeboEngineJNI.FileUtils_temporaryPath__SWIG_2(), StandardCharsets.UTF_8);
  }

  public static String fileNameWithoutExtension(String path) {
    return new String(NeboEngineJNI.FileUtils_fileNameWithoutExtension(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static String extensionFromPath(String path, boolean keepDot) {
    // keepDot is forwarded as given; the one-argument overload calls its own native function
    // rather than passing a default from Java.
    return new String(NeboEngineJNI.FileUtils_extensionFromPath__SWIG_0(path.getBytes(), keepDot), StandardCharsets.UTF_8);
  }

  public static String extensionFromPath(String path) {
    return new String(NeboEngineJNI.FileUtils_extensionFromPath__SWIG_1(path.getBytes()), StandardCharsets.UTF_8);
  }

  public static boolean hasExtension(String path) {
    return NeboEngineJNI.FileUtils_hasExtension(path.getBytes());
  }

  public static long fileSize(String path) {
    // The size comes back as a Java long, unchanged from the native result.
    return NeboEngineJNI.FileUtils_fileSize(path.getBytes());
  }

  public static boolean isFileExists(String path) {
    return NeboEngineJNI.FileUtils_isFileExists(path.getBytes());
  }

  public static List<String> findFiles(String path, String extension) {
    // The native result vector is wrapped with ownership true.
    return new SWIGVectorString(NeboEngineJNI.FileUtils_findFiles(path.getBytes(), extension.getBytes()), true);
  }

  public static boolean renameFile(String pathFrom, String pathTo) {
    // renameFile, removeFile, copyFile and the other file operations report success only through
    // the boolean the native call returns.
    return NeboEngineJNI.FileUtils_renameFile(pathFrom.getBytes(), pathTo.getBytes());
  }

  public static boolean removeFile(String filePath) {
    return NeboEngineJNI.FileUtils_removeFile(filePath.getBytes());
  }

  public static boolean removeFiles(String folderPath, String extension) {
    return NeboEngineJNI.FileUtils_removeFiles(folderPath.getBytes(), extension.getBytes());
  }

  public static boolean removeFolder(String folderPath) {
    return NeboEngineJNI.FileUtils_removeFolder(folderPath.getBytes());
  }

  public static String sha256(String filePath) {
    // The native digest result is decoded as UTF-8, like every other string result here.
    return new String(NeboEngineJNI.FileUtils_sha256(filePath.getBytes()), StandardCharsets.UTF_8);
  }

  public static boolean copyFile(String sourceFile, String destFile) {
    return NeboEngineJNI.FileUtils_copyFile(sourceFile.getBytes(), destFile.getBytes());
  }

  public static boolean endsWith(String path, String suffix) {
    return NeboEngineJNI.FileUtils_endsWith(path.getBytes(), suffix.getBytes());
  }

  public static String readFile(String filePath) {
    // The native result is decoded as UTF-8 here, while writeFile below sends content as
    // default-charset bytes.
    return new String(NeboEngineJNI.FileUtils_readFile(filePath.getBytes()), StandardCharsets.UTF_8);
  }

  public static boolean writeFile(String filePath, String content) {
    return NeboEngineJNI.FileUtils_writeFile(filePath.getBytes(), content.getBytes());
  }

  public FileUtils() {
    // Allocates a native instance through new_FileUtils and owns it; the static helpers work
    // without one.
    this(NeboEngineJNI.new_FileUtils(), true);
  }

}
