/*
 * Engine stand-in (see EngineStandIn): the natives of ATKCoreJNI that the start and editing call:
 * the engine context (its certificate check refuses unless a test allowed it), pointer events,
 * string vectors, extents, and the renderer, which draws the page's strokes through the IPageView
 * set on it (each stroke as an android.graphics.Path handed to IPageView.draw(item, context)).
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.Context;
import com.evtatec.atk.core.CustomResource;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.HSLColorInversionPolicy;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.IdentityColorInversionPolicy;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.PointerInfoData;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.Settings;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.atk.core.SWIGVectorPointerInfo;
import com.evtatec.atk.core.SWIGVectorMimeType;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;

import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import static com.evtatec.enginestandin.EngineStandIn.bytes;
import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;
import static com.evtatec.enginestandin.EngineStandIn.put;
import static com.evtatec.enginestandin.EngineStandIn.str;

@Implements(className = "com.evtatec.atk.core.ATKCoreJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowATKCoreJNI
{
  // --- the engine context: the certificate check ----------------------------------------------

  private static long context(byte[] certificate)
  {
    // A licence check: every certificate is refused unless a test's own call allowed it.
    if (!EngineStandIn.isCertificateAllowed())
      return 0;
    return put(new Model.Fields("Context"));
  }

  @Implementation
  protected static long Context_getInstance__SWIG_0(byte[] certificate, long version, Object engine, boolean failIfInvalidVersion)
  {
    return context(certificate);
  }

  @Implementation
  protected static long Context_getInstance__SWIG_1(byte[] certificate, long version, Object engine)
  {
    return context(certificate);
  }

  @Implementation
  protected static long Context_getInstance__SWIG_2(byte[] certificate, long version)
  {
    return context(certificate);
  }

  @Implementation
  protected static void delete_Context(long h)
  {
    free(h);
  }

  // --- content types ---------------------------------------------------------------------------

  /** The content type of a page type (PageType order: text document, raw content, PDF; -1: container). */
  static byte[] contentType(int pageType)
  {
    switch (pageType)
    {
      case 0: return TEXT_DOCUMENT_get();
      case 1: return RAW_CONTENT_get();
      case 2: return PDF_get();
      default: return CONTAINER_get();
    }
  }

  @Implementation
  protected static byte[] DIAGRAM_get()
  {
    return bytes("Diagram");
  }

  @Implementation
  protected static byte[] DRAWING_get()
  {
    return bytes("Drawing");
  }

  @Implementation
  protected static byte[] GEOMETRY_get()
  {
    return bytes("Geometry");
  }

  @Implementation
  protected static byte[] MATH_get()
  {
    return bytes("Math");
  }

  @Implementation
  protected static byte[] TEXT_get()
  {
    return bytes("Text");
  }

  @Implementation
  protected static byte[] TEXT_DOCUMENT_get()
  {
    return bytes("Text Document");
  }

  @Implementation
  protected static byte[] RAW_CONTENT_get()
  {
    return bytes("Raw Content");
  }

  @Implementation
  protected static byte[] PDF_get()
  {
    return bytes("PDF");
  }

  @Implementation
  protected static byte[] CONTAINER_get()
  {
    return bytes("Container");
  }

  @Implementation
  protected static byte[] NODE_get()
  {
    return bytes("Node");
  }

  @Implementation
  protected static byte[] EDGE_get()
  {
    return bytes("Edge");
  }

  @Implementation
  protected static byte[] SHAPE_get()
  {
    return bytes("Shape");
  }

  @Implementation
  protected static byte[] IMAGE_get()
  {
    return bytes("Image");
  }

  @Implementation
  protected static byte[] UNKNOWN_get()
  {
    return bytes("Unknown");
  }

  @Implementation
  protected static byte[] NOTHING_get()
  {
    return bytes("");
  }

  @Implementation
  protected static byte[] ANALYTICS_get()
  {
    return bytes("analytics");
  }

  @Implementation
  protected static byte[] BANNER_get()
  {
    return bytes("banner");
  }

  @Implementation
  protected static byte[] DBG_get()
  {
    return bytes("dbg");
  }

  // --- pointer events --------------------------------------------------------------------------

  private static long pointer(float x, float y, long t)
  {
    final Model.Fields p = new Model.Fields("PointerInfo");
    p.put("x", x);
    p.put("y", y);
    p.put("t", t);
    return put(p);
  }

  @Implementation
  protected static long new_PointerInfo__SWIG_1(float x, float y)
  {
    return pointer(x, y, System.currentTimeMillis());
  }

  @Implementation
  protected static long new_PointerInfo__SWIG_2(float x, float y, long t, float f, int type, int button, int id, long flags)
  {
    return pointer(x, y, t);
  }

  @Implementation
  protected static long new_PointerInfo__SWIG_3(float x, float y, long t, float f, int type, int button, int id)
  {
    return pointer(x, y, t);
  }

  @Implementation
  protected static long new_PointerInfo__SWIG_4(float x, float y, long t, float f, int type, int button)
  {
    return pointer(x, y, t);
  }

  @Implementation
  protected static long new_PointerInfo__SWIG_5(float x, float y, long t, float f, int type)
  {
    return pointer(x, y, t);
  }

  @Implementation
  protected static long new_PointerInfo__SWIG_6(float x, float y, long t, float f)
  {
    return pointer(x, y, t);
  }

  @Implementation
  protected static long new_PointerInfo__SWIG_7(float x, float y, long t)
  {
    return pointer(x, y, t);
  }

  @Implementation
  protected static long new_PointerInfo__SWIG_0()
  {
    return pointer(0f, 0f, System.currentTimeMillis());
  }

  @Implementation
  protected static long PointerInfo_setPosition__SWIG_0(long h, PointerInfo p, float x, float y)
  {
    final Model.Fields f = get(h);
    f.put("x", x);
    f.put("y", y);
    return h;
  }

  @Implementation
  protected static long PointerInfo_setTimestamp(long h, PointerInfo p, long t)
  {
    EngineStandIn.<Model.Fields>get(h).put("t", t);
    return h;
  }

  /** Force, pointer and button type are not read by the stand-in's ink. */
  @Implementation
  protected static long PointerInfo_setPointerType(long h, PointerInfo p, int type)
  {
    return h;
  }

  @Implementation
  protected static long PointerInfo_setButtonType(long h, PointerInfo p, int type)
  {
    return h;
  }

  @Implementation
  protected static void PointerInfoData_x_set(long h, PointerInfoData p, float x)
  {
    EngineStandIn.<Model.Fields>get(h).put("x", x);
  }

  @Implementation
  protected static void PointerInfoData_y_set(long h, PointerInfoData p, float y)
  {
    EngineStandIn.<Model.Fields>get(h).put("y", y);
  }

  @Implementation
  protected static long PointerInfo_SWIGUpcast(long h)
  {
    return h;
  }

  @Implementation
  protected static float PointerInfoData_x_get(long h, PointerInfoData p)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("x");
  }

  @Implementation
  protected static float PointerInfoData_y_get(long h, PointerInfoData p)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("y");
  }

  @Implementation
  protected static void delete_PointerInfo(long h)
  {
    free(h);
  }

  @Implementation
  protected static void delete_PointerInfoData(long h)
  {
    free(h);
  }

  @Implementation
  protected static long new_SWIGVectorPointerInfo()
  {
    return put(new ArrayList<Object>());
  }

  @Implementation
  protected static void SWIGVectorPointerInfo_push_back(long h, SWIGVectorPointerInfo v, long p, PointerInfo pointer)
  {
    EngineStandIn.<List<Object>>get(h).add(get(p));
  }

  @Implementation
  protected static int SWIGVectorPointerInfo_size(long h, SWIGVectorPointerInfo v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static long SWIGVectorPointerInfo_at(long h, SWIGVectorPointerInfo v, int i)
  {
    return put(EngineStandIn.<List<?>>get(h).get(i));
  }

  @Implementation
  protected static void delete_SWIGVectorPointerInfo(long h)
  {
    free(h);
  }

  // --- vectors ---------------------------------------------------------------------------------

  @Implementation
  protected static long new_SWIGVectorString()
  {
    return put(new ArrayList<String>());
  }

  @Implementation
  protected static void SWIGVectorString_push_back(long h, SWIGVectorString v, byte[] s)
  {
    EngineStandIn.<List<String>>get(h).add(str(s));
  }

  @Implementation
  protected static int SWIGVectorString_size(long h, SWIGVectorString v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static byte[] SWIGVectorString_at(long h, SWIGVectorString v, int i)
  {
    return bytes(EngineStandIn.<List<String>>get(h).get(i));
  }

  @Implementation
  protected static void delete_SWIGVectorString(long h)
  {
    free(h);
  }

  @Implementation
  protected static long new_SWIGVectorCustomResource()
  {
    return put(new ArrayList<Object>());
  }

  @Implementation
  protected static void SWIGVectorCustomResource_push_back(long h, SWIGVectorCustomResource v, long r, CustomResource resource)
  {
    EngineStandIn.<List<Object>>get(h).add(get(r));
  }

  @Implementation
  protected static int SWIGVectorCustomResource_size(long h, SWIGVectorCustomResource v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static long SWIGVectorCustomResource_at(long h, SWIGVectorCustomResource v, int i)
  {
    return put(EngineStandIn.<List<?>>get(h).get(i));
  }

  @Implementation
  protected static void delete_SWIGVectorCustomResource(long h)
  {
    free(h);
  }

  @Implementation
  protected static long new_SWIGVectorMimeType()
  {
    return put(new ArrayList<Integer>());
  }

  @Implementation
  protected static void SWIGVectorMimeType_push_back(long h, SWIGVectorMimeType v, int mimeType)
  {
    EngineStandIn.<List<Integer>>get(h).add(mimeType);
  }

  @Implementation
  protected static int SWIGVectorMimeType_size(long h, SWIGVectorMimeType v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static int SWIGVectorMimeType_at(long h, SWIGVectorMimeType v, int i)
  {
    return EngineStandIn.<List<Integer>>get(h).get(i);
  }

  @Implementation
  protected static void delete_SWIGVectorMimeType(long h)
  {
    free(h);
  }

  // --- custom resources ----------------------------------------------------------------------

  @Implementation
  protected static long new_CustomResource__SWIG_0(byte[] path, int type)
  {
    final Model.Fields r = new Model.Fields("CustomResource");
    r.put("resourcePath", str(path));
    r.put("type", type);
    return put(r);
  }

  @Implementation
  protected static long new_CustomResource__SWIG_1(byte[] path)
  {
    return new_CustomResource__SWIG_0(path, 0);
  }

  @Implementation
  protected static byte[] CustomResource_resourcePath_get(long h, CustomResource r)
  {
    return bytes((String) EngineStandIn.<Model.Fields>get(h).get("resourcePath"));
  }

  @Implementation
  protected static int CustomResource_type_get(long h, CustomResource r)
  {
    return (Integer) EngineStandIn.<Model.Fields>get(h).get("type");
  }

  @Implementation
  protected static void delete_CustomResource(long h)
  {
    free(h);
  }

  // --- colour inversion policy ---------------------------------------------------------------

  @Implementation
  protected static long new_IdentityColorInversionPolicy()
  {
    return put(new Model.Fields("IdentityColorInversionPolicy"));
  }

  @Implementation
  protected static int IdentityColorInversionPolicy_invertColor2(long h, IdentityColorInversionPolicy p, int color)
  {
    return color;
  }

  @Implementation
  protected static void delete_IdentityColorInversionPolicy(long h)
  {
    free(h);
  }

  @Implementation
  protected static long new_HSLColorInversionPolicy()
  {
    return put(new Model.Fields("HSLColorInversionPolicy"));
  }

  /** Inverts the lightness, keeping hue, saturation and alpha: white turns black, pure colours stay. */
  @Implementation
  protected static int HSLColorInversionPolicy_invertColor2(long h, HSLColorInversionPolicy p, int color)
  {
    final float[] hsl = new float[3];
    ColorUtils.colorToHSL(color, hsl);
    hsl[2] = 1f - hsl[2];
    return (ColorUtils.HSLToColor(hsl) & 0x00FFFFFF) | (color & 0xFF000000);
  }

  @Implementation
  protected static void delete_HSLColorInversionPolicy(long h)
  {
    free(h);
  }

  // --- extents and transforms ------------------------------------------------------------------

  @Implementation
  protected static long new_Extent__SWIG_2(float xmin, float ymin, float xmax, float ymax)
  {
    final Model.Fields e = new Model.Fields("Extent");
    e.put("xmin", xmin);
    e.put("xmax", xmax);
    e.put("ymin", ymin);
    e.put("ymax", ymax);
    return put(e);
  }

  /** The empty extent: not valid until something is added to it. */
  @Implementation
  protected static long new_Extent__SWIG_0()
  {
    return new_Extent__SWIG_2(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
  }

  @Implementation
  protected static long Extent_inset(long h, Extent e, float dx, float dy)
  {
    return new_Extent__SWIG_2(bound(h, "xmin") + dx, bound(h, "ymin") + dy, bound(h, "xmax") - dx, bound(h, "ymax") - dy);
  }

  @Implementation
  protected static float Extent_getXMin(long h, Extent e)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("xmin");
  }

  @Implementation
  protected static float Extent_getYMin(long h, Extent e)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("ymin");
  }

  @Implementation
  protected static float Extent_getXMax(long h, Extent e)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("xmax");
  }

  @Implementation
  protected static float Extent_getYMax(long h, Extent e)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("ymax");
  }

  @Implementation
  protected static void delete_Extent(long h)
  {
    free(h);
  }

  private static float bound(long h, String name)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get(name);
  }

  /** An extent is valid when its minimums do not exceed its maximums. */
  @Implementation
  protected static boolean Extent_valid(long h, Extent e)
  {
    return bound(h, "xmin") <= bound(h, "xmax") && bound(h, "ymin") <= bound(h, "ymax");
  }

  @Implementation
  protected static boolean Extent_empty(long h, Extent e)
  {
    return bound(h, "xmin") >= bound(h, "xmax") || bound(h, "ymin") >= bound(h, "ymax");
  }

  @Implementation
  protected static float Extent_getWidth(long h, Extent e)
  {
    return bound(h, "xmax") - bound(h, "xmin");
  }

  @Implementation
  protected static float Extent_getHeight(long h, Extent e)
  {
    return bound(h, "ymax") - bound(h, "ymin");
  }

  private static Model.Fields copyExtent(Model.Fields e)
  {
    final Model.Fields copy = new Model.Fields("Extent");
    copy.putAll(e);
    return copy;
  }

  @Implementation
  protected static long new_SWIGVectorExtent()
  {
    return put(new ArrayList<Model.Fields>());
  }

  @Implementation
  protected static void delete_SWIGVectorExtent(long h)
  {
    free(h);
  }

  @Implementation
  protected static int SWIGVectorExtent_size(long h, SWIGVectorExtent v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  /** A copy, which the returned wrapper owns. */
  @Implementation
  protected static long SWIGVectorExtent_at(long h, SWIGVectorExtent v, int i)
  {
    return put(copyExtent(EngineStandIn.<List<Model.Fields>>get(h).get(i)));
  }

  @Implementation
  protected static void SWIGVectorExtent_push_back(long h, SWIGVectorExtent v, long e, Extent extent)
  {
    EngineStandIn.<List<Model.Fields>>get(h).add(copyExtent(get(e)));
  }

  // --- background patterns: the enum names, lower case --------------------------------------

  @Implementation
  protected static byte[] patternToString(int pattern)
  {
    return bytes(com.evtatec.atk.core.BackgroundPattern.swigToEnum(pattern).name().toLowerCase(java.util.Locale.ROOT));
  }

  @Implementation
  protected static int patternFromString(byte[] pattern)
  {
    for (com.evtatec.atk.core.BackgroundPattern p : com.evtatec.atk.core.BackgroundPattern.values())
      if (p.name().equalsIgnoreCase(str(pattern)))
        return p.swigValue();
    return com.evtatec.atk.core.BackgroundPattern.NONE.swigValue();
  }

  @Implementation
  protected static long new_ViewTransform(float dpiX, float dpiY)
  {
    final Model.Fields transform = new Model.Fields("ViewTransform");
    transform.put("dpiX", dpiX);
    transform.put("dpiY", dpiY);
    return put(transform);
  }

  @Implementation
  protected static void delete_ViewTransform(long h)
  {
    free(h);
  }

  // The stand-in's view units are the document's millimetres: a page controller's view transform
  // maps every point and extent to itself.

  @Implementation
  protected static long ViewTransform_map__SWIG_0(long h, ViewTransform t, float x, float y)
  {
    return new_Point__SWIG_1(x, y);
  }

  @Implementation
  protected static long ViewTransform_map__SWIG_1(long h, ViewTransform t, long p, Point point)
  {
    return new_Point__SWIG_1(Point_getX(p, point), Point_getY(p, point));
  }

  @Implementation
  protected static long ViewTransform_map__SWIG_3(long h, ViewTransform t, long e, Extent extent)
  {
    return put(copyExtent(get(e)));
  }

  // --- points ----------------------------------------------------------------------------------

  @Implementation
  protected static long new_Point__SWIG_0()
  {
    return new_Point__SWIG_1(0f, 0f);
  }

  @Implementation
  protected static long new_Point__SWIG_1(float x, float y)
  {
    final Model.Fields p = new Model.Fields("Point");
    p.put("x", x);
    p.put("y", y);
    return put(p);
  }

  @Implementation
  protected static void delete_Point(long h)
  {
    free(h);
  }

  @Implementation
  protected static float Point_getX(long h, Point p)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("x");
  }

  @Implementation
  protected static float Point_getY(long h, Point p)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("y");
  }

  @Implementation
  protected static void Point_setX(long h, Point p, float x)
  {
    EngineStandIn.<Model.Fields>get(h).put("x", x);
  }

  @Implementation
  protected static void Point_setY(long h, Point p, float y)
  {
    EngineStandIn.<Model.Fields>get(h).put("y", y);
  }

  // --- the renderer ----------------------------------------------------------------------------

  @Implementation
  @SuppressWarnings("unchecked")
  protected static void Renderer_setView(long h, Renderer r, IPageView view, long vt, ViewTransform t, byte[] undoStackName)
  {
    EngineStandIn.<Model.Renderer>get(h).editor.view = view;
  }

  @Implementation
  protected static void Renderer_draw__SWIG_0(long h, Renderer r, long e, Extent extent, int type, Object context)
  {
    final Model.Editor editor = EngineStandIn.<Model.Renderer>get(h).editor;
    final IPageView<Object, Object> view = editor.view;
    if (view == null)
      return;
    final List<float[]> strokes = new ArrayList<>(editor.page.strokes);
    if (editor.current != null && editor.current.size() >= 2)
    {
      final float[] current = new float[editor.current.size()];
      for (int i = 0; i < current.length; i++)
        current[i] = editor.current.get(i);
      strokes.add(current);
    }
    for (float[] stroke : strokes)
    {
      final Path path = new Path();
      path.moveTo(stroke[0], stroke[1]);
      for (int i = 2; i + 1 < stroke.length; i += 2)
        path.lineTo(stroke[i], stroke[i + 1]);
      view.draw(path, context);
    }
  }

  @Implementation
  protected static void Renderer_draw__SWIG_1(long h, Renderer r, long e, Extent extent, int type)
  {
    Renderer_draw__SWIG_0(h, r, e, extent, type, null);
  }

  @Implementation
  protected static void delete_Renderer(long h)
  {
    free(h);
  }

  // --- settings ----------------------------------------------------------------------------------

  @Implementation
  protected static long Settings_getInstance()
  {
    return put(SETTINGS);
  }

  private static final Model.Fields SETTINGS = new Model.Fields("Settings");

  @Implementation
  protected static void Settings_enableGestureNN(long h, Settings s, boolean enable)
  {
    SETTINGS.put("gestureNN", enable);
  }

  @Implementation
  protected static boolean Settings_isGestureNNEnabled(long h, Settings s)
  {
    return Boolean.TRUE.equals(SETTINGS.get("gestureNN"));
  }
}
