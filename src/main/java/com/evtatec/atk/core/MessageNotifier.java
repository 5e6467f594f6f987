/*
 * Wraps a native message notifier, letting Java code register and unregister listener handles and
 * send messages identified either by a string list or by a MessageIdentifier. The MessageListener
 * base gets an upcast copy of the native pointer, so delete must release both layers. Every notify
 * overload converts its Java strings to bytes before calling native code.
 */
package com.evtatec.atk.core;

/**
 * Message notifier.
 */
public class MessageNotifier extends MessageListener {
  private transient long swigCPtr;

  public MessageNotifier(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted to its own native type, while this class keeps
    // the original for its own calls.
    super(ATKCoreJNI.MessageNotifier_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MessageNotifier obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native free, so a second call from finalize skips it. A
    // non-owning wrapper only drops its pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_MessageNotifier(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer is already zero, so the base always releases its upcast pointer.
    super.delete();
  }

  public void addMessageListener(SWIGTYPE_p_std__shared_ptrT_atk__core__MessageListener_t ml) {
    ATKCoreJNI.MessageNotifier_addMessageListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__MessageListener_t.getCPtr(ml));
  }

  public void removeMessageListener(SWIGTYPE_p_std__shared_ptrT_atk__core__MessageListener_t ml) {
    ATKCoreJNI.MessageNotifier_removeMessageListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__MessageListener_t.getCPtr(ml));
  }

  public void notify(String error, java.util.List<String> errorParams, String defaultMsg, String errorKey, String locale) {
    // Copies the Java list into a native string vector. Passing vec beside its pointer keeps it
    // reachable until the call returns.
    SWIGVectorString vec = new SWIGVectorString(errorParams);
    // getBytes uses the platform default charset, and a null string argument throws
    // NullPointerException before the native call.
    ATKCoreJNI.MessageNotifier_notify__SWIG_0(swigCPtr, this, error.getBytes(), SWIGVectorString.getCPtr(vec), vec, defaultMsg.getBytes(), errorKey.getBytes(), locale.getBytes());
  }

  public void notify(String error, java.util.List<String> errorParams, String defaultMsg, String errorKey) {
    SWIGVectorString vec = new SWIGVectorString(errorParams);
    ATKCoreJNI.MessageNotifier_notify__SWIG_1(swigCPtr, this, error.getBytes(), SWIGVectorString.getCPtr(vec), vec, defaultMsg.getBytes(), errorKey.getBytes());
  }

  public void notify(String error, java.util.List<String> errorParams, String defaultMsg) {
    SWIGVectorString vec = new SWIGVectorString(errorParams);
    ATKCoreJNI.MessageNotifier_notify__SWIG_2(swigCPtr, this, error.getBytes(), SWIGVectorString.getCPtr(vec), vec, defaultMsg.getBytes());
  }

  public void notify(String error, java.util.List<String> errorParams) {
    SWIGVectorString vec = new SWIGVectorString(errorParams);
    ATKCoreJNI.MessageNotifier_notify__SWIG_3(swigCPtr, this, error.getBytes(), SWIGVectorString.getCPtr(vec), vec);
  }

  public void notify(String error, MessageIdentifier message, String defaultMsg, String errorKey, String locale) {
    // The identifier is sent as its int value from swigValue.
    ATKCoreJNI.MessageNotifier_notify__SWIG_4(swigCPtr, this, error.getBytes(), message.swigValue(), defaultMsg.getBytes(), errorKey.getBytes(), locale.getBytes());
  }

  public void notify(String error, MessageIdentifier message, String defaultMsg, String errorKey) {
    ATKCoreJNI.MessageNotifier_notify__SWIG_5(swigCPtr, this, error.getBytes(), message.swigValue(), defaultMsg.getBytes(), errorKey.getBytes());
  }

  public void notify(String error, MessageIdentifier message, String defaultMsg) {
    ATKCoreJNI.MessageNotifier_notify__SWIG_6(swigCPtr, this, error.getBytes(), message.swigValue(), defaultMsg.getBytes());
  }

  public void notify(String error, MessageIdentifier message) {
    ATKCoreJNI.MessageNotifier_notify__SWIG_7(swigCPtr, this, error.getBytes(), message.swigValue());
  }

  public MessageNotifier() {
    // Creates a new native notifier and marks it owned, so delete or finalize frees it.
    this(ATKCoreJNI.new_MessageNotifier(), true);
  }

}
