/*
 * Stand-in for the native ink and document engine (libNebo), which can't be had: Robolectric
 * shadows of the *JNI classes (ShadowATKCoreJNI, ShadowNeboEngineJNI, ShadowNeboDMSJNI,
 * ShadowATKTextJNI) keep the engine's objects in Java behind long handles. Only the natives that
 * the start, the library and editing call are written; any other native fails loudly
 * (UnsatisfiedLinkError). No handwriting recognition: pen events become strokes, nothing more.
 *
 * The engine's certificate check is a licence check and stays in force: every certificate is
 * refused, unless a test's own call to allowCertificateForTest() lets one through.
 */
package com.evtatec.enginestandin;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class EngineStandIn
{
  private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong(1);
  private static volatile boolean certificateAllowed;

  private EngineStandIn() {}

  /** Lets the next engine contexts through the certificate check; only a test calls this. */
  public static void allowCertificateForTest()
  {
    certificateAllowed = true;
  }

  static boolean isCertificateAllowed()
  {
    return certificateAllowed;
  }

  /** Back to a fresh engine: certificate refused again, no objects. */
  public static void reset()
  {
    certificateAllowed = false;
    HANDLES.clear();
  }

  static long put(Object value)
  {
    final long handle = NEXT.getAndIncrement();
    HANDLES.put(handle, value);
    return handle;
  }

  @SuppressWarnings("unchecked")
  static <T> T get(long handle)
  {
    final Object value = HANDLES.get(handle);
    if (value == null)
      throw new IllegalStateException("No engine object behind handle " + handle);
    return (T) value;
  }

  static void free(long handle)
  {
    HANDLES.remove(handle);
  }

  static byte[] bytes(String s)
  {
    return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
  }

  static String str(byte[] b)
  {
    return b == null ? "" : new String(b, StandardCharsets.UTF_8);
  }
}
