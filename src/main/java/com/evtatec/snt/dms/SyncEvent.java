/*
 * Wraps a native sync event record, reached through a long handle, together with nested wrappers
 * for its parent link, metadata entry, content, attachment and trash parts, and int-backed enums
 * for the event type and origin. Every accessor passes the handle, and usually the Java object
 * too, to a static NeboDMSJNI call, so field values live on the native side and the Java objects
 * hold only a handle and an ownership flag. Wrappers built with the no-argument or field
 * constructors own their native memory and free it in delete(). Wrappers returned by getters are
 * created non-owning. Enum values cross as ints through swigValue() and come back through
 * swigToEnum().
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class SyncEvent {
  /**
   * Native handle. A value of 0 means there is no object or it has been released, and delete()
   * resets it to 0.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native object. The flag is cleared before the free call, so a
   * repeated delete() cannot free the object twice.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle without allocating anything. Pass cMemoryOwn as true only if this
   * wrapper is the one that should free the native object.
   */
  public SyncEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the raw handle for NeboDMSJNI calls, returning 0 for a null wrapper so that native code
   * receives a null reference.
   */
  public static long getCPtr(SyncEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Calls delete() when the garbage collector finalizes the wrapper, as a fallback for callers
   * that never call delete() themselves.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both act on the same non-zero
   * handle. A second call finds the handle at 0 and does nothing. A non-owning wrapper only drops
   * its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SyncEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(Type value) {
    // value.swigValue() throws NullPointerException for a null value before any native call is
    // made.
    NeboDMSJNI.SyncEvent_type_set(swigCPtr, this, value.swigValue());
  }

  public Type getType() {
    // The native int is mapped back through swigToEnum, which throws IllegalArgumentException for
    // an int that no Type constant carries.
    return Type.swigToEnum(NeboDMSJNI.SyncEvent_type_get(swigCPtr, this));
  }

  public void setObject(SWIGTYPE_p_snt__dms__Object value) {
    NeboDMSJNI.SyncEvent_object_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(value));
  }

  public SWIGTYPE_p_snt__dms__Object getObject() {
    // A handle of 0 gives null. Otherwise each call builds a new non-owning wrapper, whose
    // delete() only clears its own handle.
    long cPtr = NeboDMSJNI.SyncEvent_object_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
  }

  public void setParent(Parent value) {
    // Passes both the handle and the wrapper object. A null value sends handle 0 and a null
    // object.
    NeboDMSJNI.SyncEvent_parent_set(swigCPtr, this, Parent.getCPtr(value), value);
  }

  public Parent getParent() {
    long cPtr = NeboDMSJNI.SyncEvent_parent_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Parent(cPtr, false);
  }

  public void setContent(Content value) {
    NeboDMSJNI.SyncEvent_content_set(swigCPtr, this, Content.getCPtr(value), value);
  }

  public Content getContent() {
    long cPtr = NeboDMSJNI.SyncEvent_content_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Content(cPtr, false);
  }

  /**
   * The vector wrapper is passed by handle only, so a null value sends 0.
   */
  public void setAttachments(SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Attachment_t value) {
    NeboDMSJNI.SyncEvent_attachments_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Attachment_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Attachment_t getAttachments() {
    long cPtr = NeboDMSJNI.SyncEvent_attachments_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Attachment_t(cPtr, false);
  }

  public void setMetadata(SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Metadata_t value) {
    NeboDMSJNI.SyncEvent_metadata_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Metadata_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Metadata_t getMetadata() {
    long cPtr = NeboDMSJNI.SyncEvent_metadata_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_snt__dms__SyncEvent__Metadata_t(cPtr, false);
  }

  public void setTrash(Trash value) {
    NeboDMSJNI.SyncEvent_trash_set(swigCPtr, this, Trash.getCPtr(value), value);
  }

  public Trash getTrash() {
    long cPtr = NeboDMSJNI.SyncEvent_trash_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Trash(cPtr, false);
  }

  public void setTimestamp(long value) {
    // The timestamp is stored as a raw long, with no conversion on the Java side.
    NeboDMSJNI.SyncEvent_timestamp_set(swigCPtr, this, value);
  }

  public long getTimestamp() {
    return NeboDMSJNI.SyncEvent_timestamp_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native event through new_SyncEvent and takes ownership, so delete() or
   * finalization frees it.
   */
  public SyncEvent() {
    this(NeboDMSJNI.new_SyncEvent(), true);
  }

  public void setOrigin(Origin origin) {
    // Sends only the origin's int to a dedicated native method rather than a field setter. A null
    // origin throws NullPointerException.
    NeboDMSJNI.SyncEvent_setOrigin(swigCPtr, this, origin.swigValue());
  }

  public boolean valid() {
    // The result is computed entirely on the native side.
    return NeboDMSJNI.SyncEvent_valid(swigCPtr, this);
  }

  /**
   * Explicit ints 0 to 4 line up with declaration order, so swigToEnum always finds these values
   * through its direct index check.
   */
  public enum Type {
    CREATE_OBJECT(0),
    MOVE_OBJECT(1),
    UPDATE_CONTENT(2),
    UPDATE_METADATA(3),
    DELETE_OBJECT(4);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the array slot whose index equals the value first. For example, 3 gives swigValues[3],
     * which is UPDATE_METADATA with value 3, so it is returned at once. Negative or out-of-range
     * ints, or slots whose value does not match, fall through to the scan.
     */
    public static Type swigToEnum(int swigValue) {
      Type[] swigValues = Type.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // A linear scan covers enums whose ints do not equal their positions. A value found nowhere
      // ends in IllegalArgumentException.
      for (Type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Type() {
      // Used by constants declared without an int: they take the running counter and then advance
      // it.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Type(int swigValue) {
      this.swigValue = swigValue;
      // Sets the counter to value+1, so a later constant declared without an int continues from
      // here.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Type(Type swigEnum) {
      // Copies another constant's int and moves the counter past it.
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Enum constructors may not read the enum's own non-constant static fields, so the counter
     * lives in this nested class, which is initialized on first use.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Parent link of an event. It follows the same handle, ownership and delete() rules as
   * SyncEvent.
   */
  public static class Parent {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Parent(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Parent obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboDMSJNI.delete_SyncEvent_Parent(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setRowid(long value) {
      NeboDMSJNI.SyncEvent_Parent_rowid_set(swigCPtr, this, value);
    }

    public long getRowid() {
      return NeboDMSJNI.SyncEvent_Parent_rowid_get(swigCPtr, this);
    }

    public void setUuid(String value) {
      // A null value throws NullPointerException from getBytes() before the native call.
      NeboDMSJNI.SyncEvent_Parent_uuid_set(swigCPtr, this, value.getBytes());
    }

    public String getUuid() {
      // The returned bytes are decoded as UTF-8.
      return new String(NeboDMSJNI.SyncEvent_Parent_uuid_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setChildIndex(double value) {
      // The child index is a double, passed through unchanged.
      NeboDMSJNI.SyncEvent_Parent_childIndex_set(swigCPtr, this, value);
    }

    public double getChildIndex() {
      return NeboDMSJNI.SyncEvent_Parent_childIndex_get(swigCPtr, this);
    }

    public void setTimestamp(long value) {
      NeboDMSJNI.SyncEvent_Parent_timestamp_set(swigCPtr, this, value);
    }

    public long getTimestamp() {
      return NeboDMSJNI.SyncEvent_Parent_timestamp_get(swigCPtr, this);
    }

    public void setOrigin(Origin value) {
      NeboDMSJNI.SyncEvent_Parent_origin_set(swigCPtr, this, value.swigValue());
    }

    public Origin getOrigin() {
      return Origin.swigToEnum(NeboDMSJNI.SyncEvent_Parent_origin_get(swigCPtr, this));
    }

    public Parent() {
      // Allocates a default native Parent and owns it.
      this(NeboDMSJNI.new_SyncEvent_Parent__SWIG_0(), true);
    }

    public Parent(long rowid, String uuid, double childIndex, long timestamp, Origin origin) {
      // uuid and origin must be non-null, or getBytes() or swigValue() throws before anything is
      // allocated.
      this(NeboDMSJNI.new_SyncEvent_Parent__SWIG_1(rowid, uuid.getBytes(), childIndex, timestamp, origin.swigValue()), true);
    }

  }

  /**
   * Keyed metadata entry with a timestamp and an origin. It follows the same handle and ownership
   * rules.
   */
  public static class Metadata {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Metadata(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Metadata obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboDMSJNI.delete_SyncEvent_Metadata(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setKey(String value) {
      // Throws NullPointerException for a null key, and getKey decodes the stored bytes as UTF-8.
      NeboDMSJNI.SyncEvent_Metadata_key_set(swigCPtr, this, value.getBytes());
    }

    public String getKey() {
      return new String(NeboDMSJNI.SyncEvent_Metadata_key_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setValue(String value) {
      NeboDMSJNI.SyncEvent_Metadata_value_set(swigCPtr, this, value.getBytes());
    }

    public String getValue() {
      return new String(NeboDMSJNI.SyncEvent_Metadata_value_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setTimestamp(long value) {
      NeboDMSJNI.SyncEvent_Metadata_timestamp_set(swigCPtr, this, value);
    }

    public long getTimestamp() {
      return NeboDMSJNI.SyncEvent_Metadata_timestamp_get(swigCPtr, this);
    }

    public void setOrigin(Origin value) {
      NeboDMSJNI.SyncEvent_Metadata_origin_set(swigCPtr, this, value.swigValue());
    }

    public Origin getOrigin() {
      return Origin.swigToEnum(NeboDMSJNI.SyncEvent_Metadata_origin_get(swigCPtr, this));
    }

    public Metadata() {
      // Allocates a default native Metadata entry and owns it.
      this(NeboDMSJNI.new_SyncEvent_Metadata__SWIG_0(), true);
    }

    public Metadata(String key, String value, long timestamp, Origin origin) {
      // key, value and origin must be non-null, or the conversion throws before the native
      // constructor runs.
      this(NeboDMSJNI.new_SyncEvent_Metadata__SWIG_1(key.getBytes(), value.getBytes(), timestamp, origin.swigValue()), true);
    }

  }

  /**
   * Content wrapper over ContentInfo. It keeps its own handle, while the base class holds the
   * upcast handle.
   */
  public static class Content extends ContentInfo {
    /**
     * This field shadows the base class's handle. Calls specific to Content use this one.
     */
    private transient long swigCPtr;

    public Content(long cPtr, boolean cMemoryOwn) {
      // The base class receives the handle converted by SyncEvent_Content_SWIGUpcast, while this
      // class keeps the original. The ownership flag used here is the one inherited from
      // ContentInfo, and it is shared by both.
      super(NeboDMSJNI.SyncEvent_Content_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
    }

    public static long getCPtr(Content obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    /**
     * If this wrapper owns the object, it frees it through delete_SyncEvent_Content, then zeroes
     * its own handle.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboDMSJNI.delete_SyncEvent_Content(swigCPtr);
        }
        swigCPtr = 0;
      }
      // Runs after the inherited ownership flag has been cleared above, with the base class's
      // handle still set.
      super.delete();
    }

    public void setOrigin(Origin value) {
      NeboDMSJNI.SyncEvent_Content_origin_set(swigCPtr, this, value.swigValue());
    }

    public Origin getOrigin() {
      return Origin.swigToEnum(NeboDMSJNI.SyncEvent_Content_origin_get(swigCPtr, this));
    }

    public Content() {
      // Allocates a default native Content and owns it.
      this(NeboDMSJNI.new_SyncEvent_Content__SWIG_0(), true);
    }

    public Content(ContentInfo.Rev backendRev, ContentInfo.Rev mergeBackendRev, String backendUrl, String format, Origin origin) {
      // A null rev sends handle 0. backendUrl, format and origin must be non-null.
      this(NeboDMSJNI.new_SyncEvent_Content__SWIG_1(ContentInfo.Rev.getCPtr(backendRev), backendRev, ContentInfo.Rev.getCPtr(mergeBackendRev), mergeBackendRev, backendUrl.getBytes(), format.getBytes(), origin.swigValue()), true);
    }

    public Content(ContentInfo rhs, Origin origin) {
      // Builds new content from an existing ContentInfo plus an origin. A null rhs sends handle 0.
      this(NeboDMSJNI.new_SyncEvent_Content__SWIG_2(ContentInfo.getCPtr(rhs), rhs, origin.swigValue()), true);
    }

  }

  /**
   * Attachment record with a uuid, a url and an int reference count. It follows the same handle
   * and ownership rules.
   */
  public static class Attachment {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Attachment(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Attachment obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboDMSJNI.delete_SyncEvent_Attachment(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setUuid(String value) {
      NeboDMSJNI.SyncEvent_Attachment_uuid_set(swigCPtr, this, value.getBytes());
    }

    public String getUuid() {
      // Decodes the native bytes as UTF-8.
      return new String(NeboDMSJNI.SyncEvent_Attachment_uuid_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setUrl(String value) {
      NeboDMSJNI.SyncEvent_Attachment_url_set(swigCPtr, this, value.getBytes());
    }

    public String getUrl() {
      return new String(NeboDMSJNI.SyncEvent_Attachment_url_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setReferenceCount(int value) {
      NeboDMSJNI.SyncEvent_Attachment_referenceCount_set(swigCPtr, this, value);
    }

    public int getReferenceCount() {
      return NeboDMSJNI.SyncEvent_Attachment_referenceCount_get(swigCPtr, this);
    }

    public Attachment() {
      // Allocates a default native Attachment and owns it.
      this(NeboDMSJNI.new_SyncEvent_Attachment__SWIG_0(), true);
    }

    public Attachment(String uuid, String url, int referenceCount) {
      // uuid and url must be non-null, or getBytes() throws before allocation.
      this(NeboDMSJNI.new_SyncEvent_Attachment__SWIG_1(uuid.getBytes(), url.getBytes(), referenceCount), true);
    }

  }

  /**
   * Trash status of an object, made of a TrashState, a timestamp and an origin. It follows the
   * same handle and ownership rules.
   */
  public static class Trash {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Trash(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Trash obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboDMSJNI.delete_SyncEvent_Trash(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setState(TrashState value) {
      NeboDMSJNI.SyncEvent_Trash_state_set(swigCPtr, this, value.swigValue());
    }

    public TrashState getState() {
      // An int without a matching TrashState makes swigToEnum throw IllegalArgumentException.
      return TrashState.swigToEnum(NeboDMSJNI.SyncEvent_Trash_state_get(swigCPtr, this));
    }

    public void setTimestamp(long value) {
      NeboDMSJNI.SyncEvent_Trash_timestamp_set(swigCPtr, this, value);
    }

    public long getTimestamp() {
      return NeboDMSJNI.SyncEvent_Trash_timestamp_get(swigCPtr, this);
    }

    public void setOrigin(Origin value) {
      NeboDMSJNI.SyncEvent_Trash_origin_set(swigCPtr, this, value.swigValue());
    }

    public Origin getOrigin() {
      return Origin.swigToEnum(NeboDMSJNI.SyncEvent_Trash_origin_get(swigCPtr, this));
    }

    public Trash() {
      // Allocates a default native Trash and owns it.
      this(NeboDMSJNI.new_SyncEvent_Trash__SWIG_0(), true);
    }

    public Trash(TrashState state, long timestamp, Origin origin) {
      // state and origin must be non-null, because both are read through swigValue().
      this(NeboDMSJNI.new_SyncEvent_Trash__SWIG_1(state.swigValue(), timestamp, origin.swigValue()), true);
    }

  }

  /**
   * Explicit ints 0 to 3 match declaration order, so lookups use swigToEnum's direct index path.
   */
  public enum Origin {
    BOTH(0),
    LOCAL(1),
    CLOUD(2),
    MERGE(3);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Same lookup as Type.swigToEnum. For example, 2 hits swigValues[2], which is CLOUD, directly,
     * while 4 fails the range check and the scan and so throws.
     */
    public static Origin swigToEnum(int swigValue) {
      Origin[] swigValues = Origin.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Origin swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Origin.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Origin() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Origin(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Origin(Origin swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
