/*
 * Engine stand-in (see EngineStandIn): the natives of the strokers (NativeStroker) that the ink
 * test area calls. Every brush has one stroking, a line: a stroke is drawn along its points with
 * the pen's width, not filled.
 */
package com.evtatec.enginestandin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(className = "com.evtatec.atk.core.ui.NativeStroker", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowNativeStroker
{
  @Implementation
  protected static int getStroking(String brush)
  {
    return 0;
  }

  @Implementation
  protected static boolean isFill(int stroking)
  {
    return false;
  }

  /** Move to the first point, then a line to each point (to the first too, so a tap leaves a dot). */
  @Implementation
  protected static float[] strokeBufferedFromPath(long path, float width, boolean smooth, int stroking, float pixelSize)
  {
    final List<float[]> points = EngineStandIn.get(path);
    final float[] buffer = new float[3 * (points.size() + 1)];
    for (int i = 0; i <= points.size(); i++)
    {
      final float[] point = points.get(Math.max(0, i - 1));
      buffer[3 * i] = i == 0 ? 0 : 1;
      buffer[3 * i + 1] = point[0];
      buffer[3 * i + 2] = point[1];
    }
    return buffer;
  }
}
