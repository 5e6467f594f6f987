/*
 * Wraps a notebook object that lives in native memory and is reached only through the static
 * methods of DMSCoreJNI. Each instance method passes the stored native pointer, together with this
 * wrapper, to one JNI call. Text comes back as byte arrays decoded as UTF-8, enum values come back
 * as ints mapped through swigToEnum, and page lists come back wrapped in SWIGVectorPage. A wrapper
 * may or may not own its native object, and delete, close or finalization release an owned object
 * at most once, after which the pointer is 0. The static helpers compare paths and dates without
 * needing an instance.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;

import static java.nio.charset.StandardCharsets.UTF_8;
import java.util.List;

/**
 * A class representing a notebook.
 */
public class Notebook implements AutoCloseable
{
    /**
     * Address of the native notebook, and the value every JNI call receives. It is 0 once delete
     * has run, or when the wrapper was built with 0.
     */
    private transient long swigCPtr;
    /**
     * True only when this wrapper must free the native object. delete clears it before freeing, so
     * the native delete runs at most once per wrapper.
     */
    private transient boolean swigCMemOwn;

    /**
     * Wraps an existing native pointer without allocating anything. Pass cMemoryOwn as true only
     * when no other owning wrapper holds the same pointer; two owning wrappers would each call
     * delete_Notebook on it.
     */
    public Notebook(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Returns 0 for a null wrapper, so passing a null Notebook to equals, fill, compare or merge
     * hands the native side pointer 0.
     */
    public static long getCPtr(Notebook obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Frees an owned native object when the garbage collector finalizes a wrapper that was never
     * closed. Finalization timing is not guaranteed, so close or delete should be called
     * explicitly.
     */
    @Override
    protected void finalize()
    {
        delete();
    }

    /**
     * Synchronized so that two threads, or a thread and the finalizer, cannot both see the owning
     * flag set and free the native object twice. A second call does nothing because the pointer is
     * already 0.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                // The flag is cleared before the native call so that any later delete skips the
                // free.
                swigCMemOwn = false;
                DMSCoreJNI.delete_Notebook(swigCPtr);
            }
            // The pointer is zeroed even for non-owning wrappers, which detaches them without
            // freeing anything. Later calls on this instance pass 0 to JNI.
            swigCPtr = 0;
        }
    }

    /**
     * Lets the wrapper be used in try-with-resources. It does exactly what delete does.
     */
    @Override
    public void close()
    {
        delete();
    }

    /**
     * Because the parameter type is Notebook, this overloads rather than overrides Object.equals.
     * It is chosen only when the argument's static type is Notebook, and the comparison runs in
     * native code.
     */
    public boolean equals(final Notebook other)
    {
        return DMSCoreJNI.Notebook_equals(swigCPtr, this, Notebook.getCPtr(other), other);
    }

    public void fill(final Notebook other)
    {
        DMSCoreJNI.Notebook_fill(swigCPtr, this, Notebook.getCPtr(other), other);
    }

    /**
     * The NotebookKey wrapper is created with ownership true. It therefore frees its own native
     * key when deleted or finalized, separately from this notebook.
     */
    public NotebookKey key()
    {
        return new NotebookKey(DMSCoreJNI.Notebook_key(swigCPtr, this), true);
    }

    public String getRootPath()
    {
        // Like every string getter here, this decodes the native byte array as UTF-8 into a new
        // String on each call.
        return new String(DMSCoreJNI.Notebook_getRootPath(swigCPtr, this), UTF_8);
    }

    public String getFileName()
    {
        return new String(DMSCoreJNI.Notebook_getFileName(swigCPtr, this), UTF_8);
    }

    public String getDisplayName()
    {
        return new String(DMSCoreJNI.Notebook_getDisplayName(swigCPtr, this), UTF_8);
    }

    public boolean isValid()
    {
        // Boolean queries such as this one compute nothing in Java. The answer reflects the native
        // notebook's state at the moment of the call.
        return DMSCoreJNI.Notebook_isValid(swigCPtr, this);
    }

    public boolean isSupported()
    {
        return DMSCoreJNI.Notebook_isSupported(swigCPtr, this);
    }

    public boolean canBeSync()
    {
        return DMSCoreJNI.Notebook_canBeSync(swigCPtr, this);
    }

    public boolean isPagesLoaded()
    {
        return DMSCoreJNI.Notebook_isPagesLoaded(swigCPtr, this);
    }

    public boolean canBeRemoved()
    {
        return DMSCoreJNI.Notebook_canBeRemoved(swigCPtr, this);
    }

    public boolean isWelcome()
    {
        return DMSCoreJNI.Notebook_isWelcome(swigCPtr, this);
    }

    public String getPreviousPath()
    {
        return new String(DMSCoreJNI.Notebook_getPreviousPath(swigCPtr, this), UTF_8);
    }

    public void setPreviousPath(final String previousPath)
    {
        // String setters pass the result of String.getBytes() to native code. A null argument
        // throws NullPointerException before any native call.
        DMSCoreJNI.Notebook_setPreviousPath(swigCPtr, this, previousPath.getBytes());
    }

    public boolean isLocallyRenamed()
    {
        return DMSCoreJNI.Notebook_isLocallyRenamed(swigCPtr, this);
    }

    public boolean hasBeenLocallyRenamed()
    {
        return DMSCoreJNI.Notebook_hasBeenLocallyRenamed(swigCPtr, this);
    }

    public void setHasBeenLocallyRenamed(final boolean hasBeenLocallyRenamed)
    {
        DMSCoreJNI.Notebook_setHasBeenLocallyRenamed(swigCPtr, this, hasBeenLocallyRenamed);
    }

    public String revision()
    {
        return new String(DMSCoreJNI.Notebook_revision(swigCPtr, this), UTF_8);
    }

    public void setRevision(final String revision)
    {
        DMSCoreJNI.Notebook_setRevision(swigCPtr, this, revision.getBytes());
    }

    public String contentHash()
    {
        return new String(DMSCoreJNI.Notebook_contentHash(swigCPtr, this), UTF_8);
    }

    public void setContentHash(final String contentHash)
    {
        DMSCoreJNI.Notebook_setContentHash(swigCPtr, this, contentHash.getBytes());
    }

    public String cloudId()
    {
        return new String(DMSCoreJNI.Notebook_cloudId(swigCPtr, this), UTF_8);
    }

    public void setCloudId(final String id)
    {
        DMSCoreJNI.Notebook_setCloudId(swigCPtr, this, id.getBytes());
    }

    public String parentCloudId()
    {
        return new String(DMSCoreJNI.Notebook_parentCloudId(swigCPtr, this), UTF_8);
    }

    public void setParentCloudId(final String parentId)
    {
        DMSCoreJNI.Notebook_setParentCloudId(swigCPtr, this, parentId.getBytes());
    }

    public String getNewCloudPath()
    {
        return new String(DMSCoreJNI.Notebook_getNewCloudPath(swigCPtr, this), UTF_8);
    }

    public void setNewCloudPath(final String tempPath)
    {
        DMSCoreJNI.Notebook_setNewCloudPath(swigCPtr, this, tempPath.getBytes());
    }

    public boolean isRemotelyRenamed()
    {
        return DMSCoreJNI.Notebook_isRemotelyRenamed(swigCPtr, this);
    }

    public void setTempUploadPath(final String tempUploadPath)
    {
        DMSCoreJNI.Notebook_setTempUploadPath(swigCPtr, this, tempUploadPath.getBytes());
    }

    public String getTempUploadPath()
    {
        return new String(DMSCoreJNI.Notebook_getTempUploadPath(swigCPtr, this), UTF_8);
    }

    public String getFullPath()
    {
        return new String(DMSCoreJNI.Notebook_getFullPath(swigCPtr, this), UTF_8);
    }

    public String fullNewPath()
    {
        return new String(DMSCoreJNI.Notebook_fullNewPath(swigCPtr, this), UTF_8);
    }

    public String getRelativePath()
    {
        return new String(DMSCoreJNI.Notebook_getRelativePath(swigCPtr, this), UTF_8);
    }

    public long getLastModificationDate()
    {
        return DMSCoreJNI.Notebook_getLastModificationDate(swigCPtr, this);
    }

    public void setLastModificationDate(final long lastModificationDate)
    {
        DMSCoreJNI.Notebook_setLastModificationDate(swigCPtr, this, lastModificationDate);
    }

    public long getLastSynchronizedDate()
    {
        return DMSCoreJNI.Notebook_getLastSynchronizedDate(swigCPtr, this);
    }

    public void setLastSynchronizedDate(final long lastSynchronizedDate)
    {
        DMSCoreJNI.Notebook_setLastSynchronizedDate(swigCPtr, this, lastSynchronizedDate);
    }

    public int getPageCount()
    {
        return DMSCoreJNI.Notebook_getPageCount(swigCPtr, this);
    }

    public boolean isPageCorrupted(final long index)
    {
        // index goes straight to native code as a long. No bounds check against getPageCount
        // happens on the Java side.
        return DMSCoreJNI.Notebook_isPageCorrupted(swigCPtr, this, index);
    }

    public int getColorIndex()
    {
        return DMSCoreJNI.Notebook_getColorIndex(swigCPtr, this);
    }

    public void setColorIndex(final int colorIndex)
    {
        DMSCoreJNI.Notebook_setColorIndex(swigCPtr, this, colorIndex);
    }

    public String getLanguageLocaleIdentifier()
    {
        return new String(DMSCoreJNI.Notebook_getLanguageLocaleIdentifier(swigCPtr, this), UTF_8);
    }

    public void setLanguageLocaleIdentifier(final String lang)
    {
        DMSCoreJNI.Notebook_setLanguageLocaleIdentifier(swigCPtr, this, lang.getBytes());
    }

    public long localFileSize()
    {
        return DMSCoreJNI.Notebook_localFileSize(swigCPtr, this);
    }

    public void setLocalFileSize(final long localFileSize)
    {
        DMSCoreJNI.Notebook_setLocalFileSize(swigCPtr, this, localFileSize);
    }

    public long cloudFileSize()
    {
        return DMSCoreJNI.Notebook_cloudFileSize(swigCPtr, this);
    }

    public void setCloudFileSize(final long cloudFileSize)
    {
        DMSCoreJNI.Notebook_setCloudFileSize(swigCPtr, this, cloudFileSize);
    }

    public boolean missingLanguage()
    {
        return DMSCoreJNI.Notebook_missingLanguage(swigCPtr, this);
    }

    public void setMissingLanguage(final boolean missingLanguage)
    {
        DMSCoreJNI.Notebook_setMissingLanguage(swigCPtr, this, missingLanguage);
    }

    public SyncState getNotebookState()
    {
        // The native int is turned back into a Java constant by SyncState.swigToEnum. FileState
        // and NotebookType values are converted the same way by their own swigToEnum.
        return SyncState.swigToEnum(DMSCoreJNI.Notebook_getNotebookState(swigCPtr, this));
    }

    public SyncMode syncMode()
    {
        return SyncMode.swigToEnum(DMSCoreJNI.Notebook_syncMode(swigCPtr, this));
    }

    public void setSyncMode(final SyncMode mode)
    {
        // Sends the int that swigValue holds for the mode. A null mode throws
        // NullPointerException.
        DMSCoreJNI.Notebook_setSyncMode(swigCPtr, this, mode.swigValue());
    }

    public long getCloudModificationDate()
    {
        return DMSCoreJNI.Notebook_getCloudModificationDate(swigCPtr, this);
    }

    public void setCloudModificationDate(final long date)
    {
        DMSCoreJNI.Notebook_setCloudModificationDate(swigCPtr, this, date);
    }

    public boolean needCloudUpdate()
    {
        return DMSCoreJNI.Notebook_needCloudUpdate(swigCPtr, this);
    }

    public void updateInfoAfterAction()
    {
        DMSCoreJNI.Notebook_updateInfoAfterAction(swigCPtr, this);
    }

    public boolean hasRemote()
    {
        return DMSCoreJNI.Notebook_hasRemote(swigCPtr, this);
    }

    public boolean hasLocal()
    {
        return DMSCoreJNI.Notebook_hasLocal(swigCPtr, this);
    }

    public boolean isRemoteOnly()
    {
        return DMSCoreJNI.Notebook_isRemoteOnly(swigCPtr, this);
    }

    public boolean isDeleted()
    {
        return DMSCoreJNI.Notebook_isDeleted(swigCPtr, this);
    }

    public boolean isLocalOnly()
    {
        return DMSCoreJNI.Notebook_isLocalOnly(swigCPtr, this);
    }

    public String getFullCloudPath()
    {
        return new String(DMSCoreJNI.Notebook_getFullCloudPath(swigCPtr, this), UTF_8);
    }

    public String previousFullCloudPath()
    {
        return new String(DMSCoreJNI.Notebook_previousFullCloudPath(swigCPtr, this), UTF_8);
    }

    public FileState localFileState()
    {
        return FileState.swigToEnum(DMSCoreJNI.Notebook_localFileState(swigCPtr, this));
    }

    public FileState cloudFileState()
    {
        return FileState.swigToEnum(DMSCoreJNI.Notebook_cloudFileState(swigCPtr, this));
    }

    public long lastFetchedDate()
    {
        return DMSCoreJNI.Notebook_lastFetchedDate(swigCPtr, this);
    }

    public boolean clearCloudData()
    {
        return DMSCoreJNI.Notebook_clearCloudData(swigCPtr, this);
    }

    public boolean isConflict()
    {
        return DMSCoreJNI.Notebook_isConflict(swigCPtr, this);
    }

    public boolean wasInConflict()
    {
        return DMSCoreJNI.Notebook_wasInConflict(swigCPtr, this);
    }

    public List< Page> pages()
    {
        // Wraps the returned native vector in a SWIGVectorPage created with ownership true and
        // exposes it through the List interface. Each call produces a new wrapper.
        return new SWIGVectorPage(DMSCoreJNI.Notebook_pages(swigCPtr, this), true);
    }

    public void setPages(final List< Page> pages)
    {
        // Builds a SWIGVectorPage from the given list so that the native side receives a vector
        // pointer rather than a Java list.
        SWIGVectorPage v = new SWIGVectorPage(pages);
        DMSCoreJNI.Notebook_setPages(swigCPtr, this, SWIGVectorPage.getCPtr(v), v);
    }

    public boolean removePage(final Page page)
    {
        return DMSCoreJNI.Notebook_removePage(swigCPtr, this, Page.getCPtr(page), page);
    }

    public void movePageOrder(final Page page,
                              final int order)
    {
        DMSCoreJNI.Notebook_movePageOrder(swigCPtr, this, Page.getCPtr(page), page, order);
    }

    public boolean addPage(final Page page,
                           final int order)
    {
        // The two addPage overloads call distinct native entry points: this one passes an explicit
        // order, the other passes none from Java.
        return DMSCoreJNI.Notebook_addPage__SWIG_0(swigCPtr, this, Page.getCPtr(page), page, order);
    }

    public boolean addPage(final Page page)
    {
        return DMSCoreJNI.Notebook_addPage__SWIG_1(swigCPtr, this, Page.getCPtr(page), page);
    }

    public List< Page> loadPages(final DocumentController controller)
    {
        // Passes the controller's native pointer, which is 0 when controller is null. The result
        // is an owning SWIGVectorPage, as in pages().
        return new SWIGVectorPage(DMSCoreJNI.Notebook_loadPages(swigCPtr, this, DocumentController.getCPtr(controller), controller), true);
    }

    public boolean compareName(final String name)
    {
        return DMSCoreJNI.Notebook_compareName(swigCPtr, this, name.getBytes());
    }

    public boolean comparePath(final String path)
    {
        return DMSCoreJNI.Notebook_comparePath__SWIG_0(swigCPtr, this, path.getBytes());
    }

    public boolean compare(final Notebook other)
    {
        return DMSCoreJNI.Notebook_compare(swigCPtr, this, Notebook.getCPtr(other), other);
    }

    public boolean merge(final Notebook other,
                         final boolean inConflict)
    {
        // The two merge overloads reach separate native entry points. The overload without
        // inConflict supplies no flag from Java.
        return DMSCoreJNI.Notebook_merge__SWIG_0(
            swigCPtr,
            this,
            Notebook.getCPtr(other),
            other,
            inConflict);
    }

    public boolean merge(final Notebook other)
    {
        return DMSCoreJNI.Notebook_merge__SWIG_1(swigCPtr, this, Notebook.getCPtr(other), other);
    }

    public void mergePages(final List< Page> pages)
    {
        // As in setPages, the list is converted to a SWIGVectorPage before its pointer is handed
        // to native code.
        SWIGVectorPage v = new SWIGVectorPage(pages);
        DMSCoreJNI.Notebook_mergePages(swigCPtr, this, SWIGVectorPage.getCPtr(v), v);
    }

    public void move(final NotebookKey newIdentifier)
    {
        // Passes the key's native pointer, which is 0 when newIdentifier is null.
        DMSCoreJNI.Notebook_move(swigCPtr, this, NotebookKey.getCPtr(newIdentifier), newIdentifier);
    }

    public NotebookType getNotebookType()
    {
        return NotebookType.swigToEnum(DMSCoreJNI.Notebook_getNotebookType(swigCPtr, this));
    }

    public static boolean comparePath(final String path1,
                                      final String path2)
    {
        // Static comparison of two paths that needs no instance. It uses a native entry point
        // separate from the instance comparePath, and a null argument throws NullPointerException.
        return DMSCoreJNI.Notebook_comparePath__SWIG_1(path1.getBytes(), path2.getBytes());
    }

    public Page pageFromPageKey(final PageKey key)
    {
        // Looks up a page by key and returns it typed by its cloud kind. It returns null when the
        // lookup gives pointer 0, or when the kind is neither FILE nor CLOUD.
        long cPtr = DMSCoreJNI
            .Notebook_pageFromPageKey(swigCPtr, this, PageKey.getCPtr(key), key);
        if (cPtr == 0)
            return null;
        // A non-owning probe wrapper is built only to read pageCloudType. Because it does not own
        // the pointer, discarding it never frees the native page.
        Page page = new Page(cPtr, false);
        switch (page.pageCloudType()) {
        case FILE:
            // The returned FilePage or CloudPage shares the same pointer and is also non-owning,
            // so deleting it never frees the native page.
            return new FilePage(cPtr, false);
        case CLOUD:
            return new CloudPage(cPtr, false);
        default:
            return null;
        }
    }

    public static int compareMicrosecondsDateInSeconds(final long date1,
                                                       final long date2,
                                                       final boolean checkWithZero)
    {
        // The date helpers take two long values and return an int computed in native code. The
        // overloads without checkWithZero or toleranceInSecond reach separate native entry points
        // rather than filling in a value in Java.
        return DMSCoreJNI.Notebook_compareMicrosecondsDateInSeconds__SWIG_0(
            date1,
            date2,
            checkWithZero);
    }

    public static int compareMicrosecondsDateInSeconds(final long date1,
                                                       final long date2)
    {
        return DMSCoreJNI.Notebook_compareMicrosecondsDateInSeconds__SWIG_1(date1, date2);
    }

    public static int compareMicrosecondsDateInMilliseconds(final long date1,
                                                            final long date2,
                                                            final boolean checkWithZero)
    {
        return DMSCoreJNI.Notebook_compareMicrosecondsDateInMilliseconds__SWIG_0(
            date1,
            date2,
            checkWithZero);
    }

    public static int compareMicrosecondsDateInMilliseconds(final long date1,
                                                            final long date2)
    {
        return DMSCoreJNI.Notebook_compareMicrosecondsDateInMilliseconds__SWIG_1(date1, date2);
    }

    public static int compareMicrosecondsDates(final long date1,
                                               final long date2,
                                               final int toleranceInSecond,
                                               final boolean checkWithZero)
    {
        return DMSCoreJNI.Notebook_compareMicrosecondsDates__SWIG_0(
            date1,
            date2,
            toleranceInSecond,
            checkWithZero);
    }

    public static int compareMicrosecondsDates(final long date1,
                                               final long date2,
                                               final int toleranceInSecond)
    {
        return DMSCoreJNI.Notebook_compareMicrosecondsDates__SWIG_1(date1, date2, toleranceInSecond);
    }

    public static long addSecondsToDate(final long date,
                                        final int seconds)
    {
        // Static helper whose result comes entirely from native code.
        return DMSCoreJNI.Notebook_addSecondsToDate(date, seconds);
    }

    @Override
    public int hashCode()
    {
        // The hash is computed in native code from the object behind the current pointer.
        return DMSCoreJNI.Notebook_hashCode(swigCPtr, this);
    }

    public boolean nativeEquals(final Notebook other)
    {
        // Compares in native code, as equals does, but through a different native entry point.
        return DMSCoreJNI.Notebook_nativeEquals(swigCPtr, this, Notebook.getCPtr(other), other);
    }

    @Override
    public String toString()
    {
        return new String(DMSCoreJNI.Notebook_toString(swigCPtr, this), UTF_8);
    }

    public static Notebook derivedRef(final Notebook base)
    {
        // Returns a wrapper whose Java class matches the native notebook type: FILE gives
        // FileNotebook, DROPBOX gives DropboxNotebook and GDRIVE gives GDriveNotebook. WACOM,
        // ICLOUD and a native pointer of 0, for example from a null base, give null.
        long cPtr = DMSCoreJNI.Notebook_derivedRef(Notebook.getCPtr(base), base);
        if (cPtr == 0)
            return null;
        // A non-owning probe is used only to read getNotebookType. The subclass wrapper returned
        // below is non-owning too, so freeing stays with whichever wrapper owns the pointer.
        Notebook derived = new Notebook(cPtr, false);
        switch (derived.getNotebookType()) {
        case FILE:
            return new FileNotebook(cPtr, false);
        case DROPBOX:
            return new DropboxNotebook(cPtr, false);
        case GDRIVE:
            return new GDriveNotebook(cPtr, false);
        default:
            return null;
        }
    }
}
