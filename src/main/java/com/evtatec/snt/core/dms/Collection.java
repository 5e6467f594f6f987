/*
 * Wraps a native collection that is held by pointer and forwards each accessor and mutator to
 * DMSCoreJNI. Strings read back are decoded as UTF-8, strings passed in are sent as getBytes()
 * arrays, and notebook lists cross the boundary as SWIGVectorNotebook copies. Because the class
 * implements AutoCloseable, try-with-resources, an explicit delete() or finalization frees the
 * native object once when this wrapper owns it.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Collection implements AutoCloseable
{
	private transient long swigCPtr;
	/**
	 * True only when this wrapper must free the native object; the three public constructors set
	 * it to true.
	 */
	private transient boolean swigCMemOwn;

	public Collection(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Collection obj)
	{
		// Returns 0 for null, so a null argument reaches the native side as pointer 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize()
	{
		delete();
	}

	/**
	 * Clears the ownership flag before delete_Collection and zeroes the pointer afterwards.
	 * Repeated calls, whether from close(), finalize() or direct use, therefore free the object at
	 * most once.
	 */
	public synchronized void delete()
	{
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				DMSCoreJNI.delete_Collection(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void close()
	{
		delete();
	}

	/**
	 * Allocates a new native collection and owns it. The three constructors differ in how many
	 * path strings they pass, and each dereferences its String arguments, so a null string throws
	 * NullPointerException.
	 */
	public Collection(CollectionKey key, String name, String rootPath, String cloudRootPath) { this(DMSCoreJNI.new_Collection__SWIG_0(CollectionKey.getCPtr(key), key, name.getBytes(), rootPath.getBytes(), cloudRootPath.getBytes()), true); }

	public Collection(CollectionKey key, String name, String rootPath) { this(DMSCoreJNI.new_Collection__SWIG_1(CollectionKey.getCPtr(key), key, name.getBytes(), rootPath.getBytes()), true); }

	public Collection(CollectionKey key, String name) { this(DMSCoreJNI.new_Collection__SWIG_2(CollectionKey.getCPtr(key), key, name.getBytes()), true); }

	/**
	 * Each call returns a new owning CollectionKey wrapper.
	 */
	public CollectionKey key() { return new CollectionKey(DMSCoreJNI.Collection_key(swigCPtr, this), true); }

	public boolean canBeRemoved() { return DMSCoreJNI.Collection_canBeRemoved(swigCPtr, this); }

	public String getPreviousPath() {
		return new String(DMSCoreJNI.Collection_getPreviousPath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public void setPreviousPath(String previousPath) { DMSCoreJNI.Collection_setPreviousPath(swigCPtr, this, previousPath.getBytes()); }

	public boolean isLocallyRenamed() { return DMSCoreJNI.Collection_isLocallyRenamed(swigCPtr, this); }

	public String getNewCloudPath() {
		return new String(DMSCoreJNI.Collection_getNewCloudPath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public void setNewCloudPath(String newCloudPath) { DMSCoreJNI.Collection_setNewCloudPath(swigCPtr, this, newCloudPath.getBytes()); }

	public boolean isRemotelyRenamed() { return DMSCoreJNI.Collection_isRemotelyRenamed(swigCPtr, this); }

	public boolean isDeleted() { return DMSCoreJNI.Collection_isDeleted(swigCPtr, this); }

	public void setIsDeleted(boolean isDeleted) { DMSCoreJNI.Collection_setIsDeleted(swigCPtr, this, isDeleted); }

	public boolean merge(Collection from, boolean isOld) { return DMSCoreJNI.Collection_merge__SWIG_0(swigCPtr, this, Collection.getCPtr(from), from, isOld); }

	public boolean merge(Collection from) { return DMSCoreJNI.Collection_merge__SWIG_1(swigCPtr, this, Collection.getCPtr(from), from); }

	public void setNotebooks(List<Notebook> notebooks) {
		// The list is copied into a new vector before the call.
		SWIGVectorNotebook vector = new SWIGVectorNotebook(notebooks);
		DMSCoreJNI.Collection_setNotebooks(swigCPtr, this, SWIGVectorNotebook.getCPtr(vector), vector);
	}

	public void addNotebook(Notebook notebook) { DMSCoreJNI.Collection_addNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook); }

	public void removeNotebook(Notebook notebook) { DMSCoreJNI.Collection_removeNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook); }

	public void clearNotebooks() { DMSCoreJNI.Collection_clearNotebooks(swigCPtr, this); }

	public void notebookListUpdated() { DMSCoreJNI.Collection_notebookListUpdated(swigCPtr, this); }

	public Notebook findNotebook(NotebookKey key) {
		long cPtr = DMSCoreJNI.Collection_findNotebook(swigCPtr, this, NotebookKey.getCPtr(key), key);
		if (cPtr == 0) {
			return null;
		} else {
			// Dispatches on notebook type: FILE, DROPBOX and GDRIVE give the matching non-owning
			// subclass, and any other type or a 0 pointer gives null.
			com.evtatec.snt.core.dms.Notebook notebook = new Notebook(cPtr, false);
			switch (notebook.getNotebookType()) {
				case FILE:   return new FileNotebook(cPtr, false);
				case DROPBOX:   return new DropboxNotebook(cPtr, false);
				case GDRIVE:   return new GDriveNotebook(cPtr, false);
				default:   return null;
			}
		}
	}

	public int findNotebookPosition(String notebookTitle) { return DMSCoreJNI.Collection_findNotebookPosition(swigCPtr, this, notebookTitle.getBytes()); }

	public List<Notebook> getNotebooks() { return new SWIGVectorNotebook(DMSCoreJNI.Collection_getNotebooks(swigCPtr, this), true); }

	/**
	 * The native integer state is mapped to the Java enum by SyncState.swigToEnum.
	 */
	public SyncState getSyncState() { return SyncState.swigToEnum(DMSCoreJNI.Collection_getSyncState(swigCPtr, this)); }

	public long getLastModificationDate() { return DMSCoreJNI.Collection_getLastModificationDate(swigCPtr, this); }

	public String getRootPath() {
		return new String(DMSCoreJNI.Collection_getRootPath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public String getFullCloudPath() {
		return new String(DMSCoreJNI.Collection_getFullCloudPath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public String previousFullCloudPath() {
		return new String(DMSCoreJNI.Collection_previousFullCloudPath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public void setCloudRootPath(String cloudRootPath) { DMSCoreJNI.Collection_setCloudRootPath(swigCPtr, this, cloudRootPath.getBytes()); }

	public String getFullPath() {
		return new String(DMSCoreJNI.Collection_getFullPath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public String getRelativePath() {
		return new String(DMSCoreJNI.Collection_getRelativePath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public String getName() {
		return new String(DMSCoreJNI.Collection_getName(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public long getCreationDate() { return DMSCoreJNI.Collection_getCreationDate(swigCPtr, this); }

	public void setCreationDate(long lastUpdate) { DMSCoreJNI.Collection_setCreationDate(swigCPtr, this, lastUpdate); }

	public boolean hasLocal() { return DMSCoreJNI.Collection_hasLocal(swigCPtr, this); }

	public boolean hasRemote() { return DMSCoreJNI.Collection_hasRemote(swigCPtr, this); }

	public boolean needCloudUpdate() { return DMSCoreJNI.Collection_needCloudUpdate(swigCPtr, this); }

	public String cloudId() {
		return new String(DMSCoreJNI.Collection_cloudId(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public void setCloudId(String cloudId) { DMSCoreJNI.Collection_setCloudId(swigCPtr, this, cloudId.getBytes()); }

	public boolean isEmpty() { return DMSCoreJNI.Collection_isEmpty(swigCPtr, this); }

	public List<Notebook> sortNotebooks() { return new SWIGVectorNotebook(DMSCoreJNI.Collection_sortNotebooks(swigCPtr, this), true); }

	public boolean compare(Collection col) { return DMSCoreJNI.Collection_compare(swigCPtr, this, Collection.getCPtr(col), col); }

	/**
	 * This method overloads equals with a Collection parameter and does not override
	 * Object.equals(Object). Callers holding an Object reference, hash-based collections among
	 * them, therefore get Object's identity comparison, while hashCode below comes from the native
	 * side.
	 */
	public boolean equals(Collection col) { return DMSCoreJNI.Collection_equals(swigCPtr, this, Collection.getCPtr(col), col); }

	public boolean compareName(String name) { return DMSCoreJNI.Collection_compareName(swigCPtr, this, name.getBytes()); }

	/**
	 * The hash value is computed natively for the wrapped object.
	 */
	public int hashCode() { return DMSCoreJNI.Collection_hashCode(swigCPtr, this); }

	public boolean nativeEquals(Collection another) { return DMSCoreJNI.Collection_nativeEquals(swigCPtr, this, Collection.getCPtr(another), another); }

	public String toString() {
		// The text is built natively and decoded as UTF-8, like the other string getters.
		return new String(DMSCoreJNI.Collection_toString(swigCPtr, this), StandardCharsets.UTF_8);
	}

}
