/*
 * Keeps DMS settings in a native object reached through a long handle, and each getter or setter
 * forwards one field to a matching NeboDMSJNI call. Strings go out as byte arrays and come back as
 * byte arrays decoded as UTF-8. The public constructors create a new native object and mark this
 * wrapper as its owner. The handle constructor wraps an existing handle with whatever ownership
 * the caller passes. delete releases an owned object at most once and zeroes the handle, and
 * finalize calls it as a fallback.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class DMSConfiguration//
{
	/**
	 * Wraps an existing handle without creating anything. cMemoryOwn decides whether delete will
	 * release the native object, so only one wrapper should pass true for a given handle.
	 */
	public DMSConfiguration(final long cPtr, final boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper maps to handle 0, and so does a wrapper after delete.
	 */
	public static long getCPtr(final DMSConfiguration obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Runs delete when the garbage collector reclaims the wrapper, so an owned native object still
	 * gets released. After an explicit delete the zero-handle guard makes this do nothing.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void finalize()
	{
		delete();
	}

	/**
	 * Synchronized so two threads, or a thread and the finalizer, cannot both pass the checks and
	 * release the same object. The own flag is cleared before the release call and the handle is
	 * zeroed after it, so a second call does nothing; a non-owning wrapper only forgets its
	 * handle.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NeboDMSJNI.delete_DMSConfiguration(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * value must be non-null because getBytes is called on it directly, and the same holds for
	 * every String setter here.
	 */
	public void setRootNotesPath(String value)
	{
		NeboDMSJNI.DMSConfiguration_rootNotesPath_set(swigCPtr, this, value.getBytes());
	}

	public String getRootNotesPath()
	{
		// The native getter returns raw bytes, which are decoded as UTF-8 into a new String on
		// every call.
		byte[] bytes = NeboDMSJNI.DMSConfiguration_rootNotesPath_get(swigCPtr, this);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void setDatabaseDirPath(String value)
	{
		NeboDMSJNI.DMSConfiguration_databaseDirPath_set(swigCPtr, this, value.getBytes());
	}

	public String getDatabaseDirPath()
	{
		byte[] bytes = NeboDMSJNI.DMSConfiguration_databaseDirPath_get(swigCPtr, this);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void setAppVersion(String value)
	{
		NeboDMSJNI.DMSConfiguration_appVersion_set(swigCPtr, this, value.getBytes());
	}

	public String getAppVersion()
	{
		byte[] bytes = NeboDMSJNI.DMSConfiguration_appVersion_get(swigCPtr, this);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void setWorkingDirPath(String value)
	{
		NeboDMSJNI.DMSConfiguration_workingDirPath_set(swigCPtr, this, value.getBytes());
	}

	public String getWorkingDirPath()
	{
		byte[] bytes = NeboDMSJNI.DMSConfiguration_workingDirPath_get(swigCPtr, this);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void setUuidGenerator(SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t value)
	{
		NeboDMSJNI.DMSConfiguration_uuidGenerator_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t.getCPtr(value));
	}

	public SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t getUuidGenerator()
	{
		// A 0 handle means no generator is set and gives null. Otherwise each call builds a new
		// wrapper with false as its second argument, so two calls return distinct Java objects
		// over the same handle.
		long cPtr = NeboDMSJNI.DMSConfiguration_uuidGenerator_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t(cPtr, false);
	}

	/* Enable automatic synchronization. */
	public void setEnableAutoSync(boolean value)
	{
		NeboDMSJNI.DMSConfiguration_enableAutoSync_set(swigCPtr, this, value);
	}

	public boolean getEnableAutoSync()
	{
		return NeboDMSJNI.DMSConfiguration_enableAutoSync_get(swigCPtr, this);
	}

	/* Enable trash and recently deleted notebooks and pages. */
	public void setEnableTrash(boolean value)
	{
		NeboDMSJNI.DMSConfiguration_enableTrash_set(swigCPtr, this, value);
	}

	public boolean getEnableTrash()
	{
		return NeboDMSJNI.DMSConfiguration_enableTrash_get(swigCPtr, this);
	}

	/* Enable recently used list. */
	public void setEnableRecent(boolean value)
	{
		NeboDMSJNI.DMSConfiguration_enableRecent_set(swigCPtr, this, value);
	}

	public boolean getEnableRecent()
	{
		return NeboDMSJNI.DMSConfiguration_enableRecent_get(swigCPtr, this);
	}

	/* Maximum number of elements in the recent pages list. */
	public void setMaxRecentPages(long value)
	{
		NeboDMSJNI.DMSConfiguration_maxRecentPages_set(swigCPtr, this, value);
	}

	public long getMaxRecentPages()
	{
		return NeboDMSJNI.DMSConfiguration_maxRecentPages_get(swigCPtr, this);
	}

	/**
	 * The constructors differ only in how many trailing arguments they pass, and each reaches its
	 * own native factory. Every String must be non-null, and the resulting native object is owned
	 * by this wrapper.
	 */
	public DMSConfiguration(String rootNotesPath, String databaseDirPath, String appVersion, String workingDirPath, SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t uuidGenerator, boolean enableAutoSync, boolean enableTrash, boolean enableRecent)
	{
		this(NeboDMSJNI.new_DMSConfiguration__SWIG_0(rootNotesPath.getBytes(), databaseDirPath.getBytes(), appVersion.getBytes(), workingDirPath.getBytes(), SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t.getCPtr(uuidGenerator), enableAutoSync, enableTrash, enableRecent), true);
	}

	public DMSConfiguration(String rootNotesPath, String databaseDirPath, String appVersion, String workingDirPath, SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t uuidGenerator, boolean enableAutoSync, boolean enableTrash)
	{
		this(NeboDMSJNI.new_DMSConfiguration__SWIG_1(rootNotesPath.getBytes(), databaseDirPath.getBytes(), appVersion.getBytes(), workingDirPath.getBytes(), SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t.getCPtr(uuidGenerator), enableAutoSync, enableTrash), true);
	}

	public DMSConfiguration(String rootNotesPath, String databaseDirPath, String appVersion, String workingDirPath, SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t uuidGenerator, boolean enableAutoSync)
	{
		this(NeboDMSJNI.new_DMSConfiguration__SWIG_2(rootNotesPath.getBytes(), databaseDirPath.getBytes(), appVersion.getBytes(), workingDirPath.getBytes(), SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t.getCPtr(uuidGenerator), enableAutoSync), true);
	}

	public DMSConfiguration(String rootNotesPath, String databaseDirPath, String appVersion, String workingDirPath, SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t uuidGenerator)
	{
		this(NeboDMSJNI.new_DMSConfiguration__SWIG_3(rootNotesPath.getBytes(), databaseDirPath.getBytes(), appVersion.getBytes(), workingDirPath.getBytes(), SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t.getCPtr(uuidGenerator)), true);
	}

	public DMSConfiguration(String rootNotesPath, String databaseDirPath, String appVersion, String workingDirPath)
	{
		this(NeboDMSJNI.new_DMSConfiguration__SWIG_4(rootNotesPath.getBytes(), databaseDirPath.getBytes(), appVersion.getBytes(), workingDirPath.getBytes()), true);
	}

	public DMSConfiguration(String rootNotesPath, String databaseDirPath, String appVersion)
	{
		this(NeboDMSJNI.new_DMSConfiguration__SWIG_5(rootNotesPath.getBytes(), databaseDirPath.getBytes(), appVersion.getBytes()), true);
	}

	/**
	 * Handle to the native object, 0 after delete. transient excludes it from Java serialization.
	 */
	private transient long swigCPtr;
	/**
	 * Cleared by delete before the release call, so ownership is given up exactly once.
	 */
	protected transient boolean swigCMemOwn;
}
