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

import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class EngineStandIn
{
  private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong(1);
  /** The application (one a test) whose test allowed the certificate. */
  private static volatile WeakReference<Object> certificateAllowedFor = new WeakReference<>(null);

  private EngineStandIn() {}

  /**
   * Lets the engine contexts of the running test through the certificate check; only a test calls
   * this, and it holds for that test alone (its application).
   */
  public static void allowCertificateForTest()
  {
    certificateAllowedFor = new WeakReference<>(RuntimeEnvironment.getApplication());
  }

  /**
   * A crash signal caught in the engine, as a test raises it: the engine calls the crash handler
   * class that the app registered (NeboEngine.setNativeCrashHandlerClass).
   */
  public static void raiseNativeCrashForTest(int signal) throws ReflectiveOperationException
  {
    ShadowNeboEngineJNI.crashHandlerClass.getMethod("handleDetectedCrash", int.class).invoke(null, signal);
  }

  static boolean isCertificateAllowed()
  {
    final Object app = certificateAllowedFor.get();
    return app != null && app == RuntimeEnvironment.getApplication();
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
