/*
 * Describes an object's content in native memory: the current and last-modified revisions, a path,
 * a page id and a revision history, with each revision modelled by the nested Rev. Every accessor
 * passes this wrapper's pointer to NeboDMSJNI. Revision getters return non-owning Rev views, while
 * setters pass the Rev's pointer together with the Rev itself. Neither ContentInfo nor Rev
 * implements AutoCloseable, so native memory is released by an explicit delete or left to
 * finalize, and only once either way.
 */
package com.evtatec.snt.dms;

/**
 * @brief Object content state
 *
 * Revision history and path to content.
 */
public class ContentInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ContentInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ContentInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The zero check turns repeated delete calls into no-ops, including the one from finalize
    // after an explicit delete. Being synchronized stops concurrent calls from freeing twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_ContentInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCurrent(Rev value) {
    // The Rev is passed with its pointer so it stays reachable for the whole native call. A null
    // value reaches native code as a zero pointer.
    NeboDMSJNI.ContentInfo_current_set(swigCPtr, this, Rev.getCPtr(value), value);
  }

  public Rev getCurrent() {
    long cPtr = NeboDMSJNI.ContentInfo_current_get(swigCPtr, this);
    // Zero maps to null. Otherwise the Rev is created with ownership false, so deleting it never
    // frees native memory.
    return (cPtr == 0) ? null : new Rev(cPtr, false);
  }

  public void setLastModification(Rev value) {
    NeboDMSJNI.ContentInfo_lastModification_set(swigCPtr, this, Rev.getCPtr(value), value);
  }

  public Rev getLastModification() {
    long cPtr = NeboDMSJNI.ContentInfo_lastModification_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Rev(cPtr, false);
  }

  public void setPath(String value) {
    // A null path throws NullPointerException in getBytes before the native call.
    NeboDMSJNI.ContentInfo_path_set(swigCPtr, this, value.getBytes());
  }

  public String getPath() {
    return new String(NeboDMSJNI.ContentInfo_path_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setPageId(String value) {
    NeboDMSJNI.ContentInfo_pageId_set(swigCPtr, this, value.getBytes());
  }

  public String getPageId() {
    return new String(NeboDMSJNI.ContentInfo_pageId_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setHistory(SWIGTYPE_p_std__vectorT_snt__dms__ContentInfo__Rev_t value) {
    NeboDMSJNI.ContentInfo_history_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_snt__dms__ContentInfo__Rev_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__ContentInfo__Rev_t getHistory() {
    long cPtr = NeboDMSJNI.ContentInfo_history_get(swigCPtr, this);
    // The history vector is reached only through an opaque pointer holder, wrapped non-owning like
    // the revisions.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_snt__dms__ContentInfo__Rev_t(cPtr, false);
  }

  public ContentInfo() {
    this(NeboDMSJNI.new_ContentInfo__SWIG_0(), true);
  }

  public ContentInfo(Rev current, Rev lastModification, String path, String pageId) {
    // Takes ownership of the new native object. The path and pageId must be non-null because
    // getBytes is called on them, while null revisions pass as zero pointers.
    this(NeboDMSJNI.new_ContentInfo__SWIG_1(Rev.getCPtr(current), current, Rev.getCPtr(lastModification), lastModification, path.getBytes(), pageId.getBytes()), true);
  }

  /**
   * @brief Content revision
   *
   * Defines content revision by combining the signature with the creation
   * timestamp.
   */
  public static class Rev {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native revision. cMemoryOwn decides whether delete frees it, and the
     * ContentInfo getters pass false.
     */
    public Rev(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Rev obj) {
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
          NeboDMSJNI.delete_ContentInfo_Rev(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * @brief the signature of the content
     */
    public void setSignature(String value) {
      NeboDMSJNI.ContentInfo_Rev_signature_set(swigCPtr, this, value.getBytes());
    }

    /**
     * @brief the signature of the content
     */
    public String getSignature() {
      return new String(NeboDMSJNI.ContentInfo_Rev_signature_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * @brief the creation date of the content
     */
    public void setTimestamp(long value) {
      // Stored as a raw long, with no unit conversion on the Java side.
      NeboDMSJNI.ContentInfo_Rev_timestamp_set(swigCPtr, this, value);
    }

    /**
     * @brief the creation date of the content
     */
    public long getTimestamp() {
      return NeboDMSJNI.ContentInfo_Rev_timestamp_get(swigCPtr, this);
    }

    /**
     * @brief a flag to let know user the content has been modified at this
     * revision
     */
    public void setIsModified(boolean value) {
      NeboDMSJNI.ContentInfo_Rev_isModified_set(swigCPtr, this, value);
    }

    /**
     * @brief a flag to let know user the content has been modified at this
     * revision
     */
    public boolean getIsModified() {
      return NeboDMSJNI.ContentInfo_Rev_isModified_get(swigCPtr, this);
    }

    public Rev() {
      this(NeboDMSJNI.new_ContentInfo_Rev__SWIG_0(), true);
    }

    public Rev(String signature, long timestamp, boolean isModified) {
      // For example, new Rev(sig, t, true) creates an owning native revision, while a null
      // signature throws in getBytes before any native allocation.
      this(NeboDMSJNI.new_ContentInfo_Rev__SWIG_1(signature.getBytes(), timestamp, isModified), true);
    }

  }

}
