/*
 * Wraps a native message listener and forwards notifications to it. Each notify overload sends a
 * key plus either a list of glyph strings or a MessageIdentifier, followed by up to three optional
 * strings: idiom, id and glyph. Every string crosses as bytes from getBytes in the platform
 * default charset, and an owned listener is freed by delete or finalization.
 */
package com.evtatec.atk.core;

import java.util.List;

public class MessageListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MessageListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MessageListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_MessageListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void notify(String key, List<String> glyphs, String idiom, String id, String glyph) {
    // The glyph list is wrapped in a SWIGVectorString, and its address is passed, so the native
    // side receives a vector rather than a Java List.
    SWIGVectorString u_glyphs = new SWIGVectorString(glyphs);
    // A null key, idiom, id or glyph throws NullPointerException at getBytes before anything
    // reaches native code.
    ATKCoreJNI.MessageListener_notify__SWIG_0(swigCPtr, this, key.getBytes(), SWIGVectorString.getCPtr(u_glyphs), u_glyphs, idiom.getBytes(), id.getBytes(), glyph.getBytes());
  }

  public void notify(String key, List<String> glyphs, String idiom, String id) {
    SWIGVectorString u_glyphs = new SWIGVectorString(glyphs);
    // Same as the five-argument form without glyph; each shorter overload drops one more trailing
    // string, down to the key and list alone.
    ATKCoreJNI.MessageListener_notify__SWIG_1(swigCPtr, this, key.getBytes(), SWIGVectorString.getCPtr(u_glyphs), u_glyphs, idiom.getBytes(), id.getBytes());
  }

  public void notify(String key, List<String> glyphs, String idiom) {
    SWIGVectorString u_glyphs = new SWIGVectorString(glyphs);
    ATKCoreJNI.MessageListener_notify__SWIG_2(swigCPtr, this, key.getBytes(), SWIGVectorString.getCPtr(u_glyphs), u_glyphs, idiom.getBytes());
  }

  public void notify(String key, List<String> glyphs) {
    SWIGVectorString u_glyphs = new SWIGVectorString(glyphs);
    ATKCoreJNI.MessageListener_notify__SWIG_3(swigCPtr, this, key.getBytes(), SWIGVectorString.getCPtr(u_glyphs), u_glyphs);
  }

  public void notify(String key, MessageIdentifier identifier, String idiom, String id, String glyph) {
    // The identifier crosses as its int value, which is its declaration position; a null
    // identifier throws NullPointerException.
    ATKCoreJNI.MessageListener_notify__SWIG_4(swigCPtr, this, key.getBytes(), identifier.swigValue(), idiom.getBytes(), id.getBytes(), glyph.getBytes());
  }

  public void notify(String key, MessageIdentifier identifier, String idiom, String id) {
    ATKCoreJNI.MessageListener_notify__SWIG_5(swigCPtr, this, key.getBytes(), identifier.swigValue(), idiom.getBytes(), id.getBytes());
  }

  public void notify(String key, MessageIdentifier identifier, String idiom) {
    ATKCoreJNI.MessageListener_notify__SWIG_6(swigCPtr, this, key.getBytes(), identifier.swigValue(), idiom.getBytes());
  }

  public void notify(String key, MessageIdentifier identifier) {
    // The shortest form sends only the key and the identifier's int value.
    ATKCoreJNI.MessageListener_notify__SWIG_7(swigCPtr, this, key.getBytes(), identifier.swigValue());
  }

}
