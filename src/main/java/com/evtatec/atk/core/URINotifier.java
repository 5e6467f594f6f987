/*
 * Extends the listener wrapper with a native notifier. Callers add and remove shared-pointer
 * listener handles through addURIListener and removeURIListener, and linkActivated is forwarded to
 * the notifier. The class keeps its own pointer alongside the upcast base pointer held by
 * URIListener.
 */
package com.evtatec.atk.core;

/**
 *  Propagates URI clicks to linked objects.
 */
public class URINotifier extends URIListener {
  /**
   * The notifier's own address; the superclass field holds the base-class address that
   * URINotifier_SWIGUpcast returns for the same object.
   */
  private transient long swigCPtr;

  public URINotifier(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.URINotifier_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * This is JNI specific. Do not use out of the package.
   */
  public static long getCPtr(URINotifier obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the object through delete_URINotifier and clears swigCMemOwn first, so super.delete only
   * zeroes the base pointer and does not free a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_URINotifier(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void addURIListener(SWIGTYPE_p_std__shared_ptrT_atk__core__URIListener_t uriListener) {
    ATKCoreJNI.URINotifier_addURIListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__URIListener_t.getCPtr(uriListener));
  }

  public void removeURIListener(SWIGTYPE_p_std__shared_ptrT_atk__core__URIListener_t uriListener) {
    ATKCoreJNI.URINotifier_removeURIListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__URIListener_t.getCPtr(uriListener));
  }

  /**
   * These overrides use the notifier pointer and the notifier JNI entry points rather than the
   * base ones.
   */
  public boolean isEmpty() {
    return ATKCoreJNI.URINotifier_isEmpty(swigCPtr, this);
  }

  public void linkActivated(String uri) {
    ATKCoreJNI.URINotifier_linkActivated(swigCPtr, this, uri.getBytes());
  }

  public URINotifier() {
    this(ATKCoreJNI.new_URINotifier(), true);
  }

}
