/*
 * Engine stand-in (see EngineStandIn): the natives of ATKCoreJNI that the start and editing call:
 * the engine context (its certificate check refuses unless a test allowed it), pointer events,
 * string vectors, extents, and the renderer, which draws the page through the IPageView set on it
 * (strokes and typed text as android.graphics.Path items, each styled first; pictures as image
 * objects), with the ink styles, rectangles and transforms it hands the view.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.Context;
import com.evtatec.atk.core.CustomResource;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.HSLColorInversionPolicy;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.IdentityColorInversionPolicy;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.LayoutItemObject;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.PointerInfoData;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.Settings;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.atk.core.SWIGVectorPointerInfo;
import com.evtatec.atk.core.SWIGVectorMimeType;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.ViewTransform;

import android.graphics.Paint;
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

  /** The ink test area sets each field of its one pointer; its force and time are not read. */
  @Implementation
  protected static void PointerInfoData_f_set(long h, PointerInfoData p, float f)
  {
  }

  /**
   * Like the force setter above, this one ignores its value, so a time set here is never stored; a
   * SWIG-generated member setter, as the __SWIG and SWIGUpcast names here suggest the real class
   * uses, assigns the value to the struct's field.
   */
  @Implementation
  protected static void PointerInfoData_t_set(long h, PointerInfoData p, long t)
  {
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

  private static void bounds(long h, float xmin, float ymin, float xmax, float ymax)
  {
    final Model.Fields f = get(h);
    f.put("xmin", xmin);
    f.put("ymin", ymin);
    f.put("xmax", xmax);
    f.put("ymax", ymax);
  }

  @Implementation
  protected static void Extent_set__SWIG_0(long h, Extent e, long o)
  {
    bounds(h, bound(o, "xmin"), bound(o, "ymin"), bound(o, "xmax"), bound(o, "ymax"));
  }

  @Implementation
  protected static void Extent_set__SWIG_1(long h, Extent e, float xmin, float ymin, float xmax, float ymax)
  {
    bounds(h, xmin, ymin, xmax, ymax);
  }

  @Implementation
  protected static void Extent_add__SWIG_0(long h, Extent e, long o, Extent other)
  {
    if (bound(o, "xmin") > bound(o, "xmax"))
      return;
    bounds(h, Math.min(bound(h, "xmin"), bound(o, "xmin")), Math.min(bound(h, "ymin"), bound(o, "ymin")),
        Math.max(bound(h, "xmax"), bound(o, "xmax")), Math.max(bound(h, "ymax"), bound(o, "ymax")));
  }

  @Implementation
  protected static void Extent_add__SWIG_1(long h, Extent e, float x, float y)
  {
    bounds(h, Math.min(bound(h, "xmin"), x), Math.min(bound(h, "ymin"), y), Math.max(bound(h, "xmax"), x), Math.max(bound(h, "ymax"), y));
  }

  @Implementation
  protected static boolean Extent_contains__SWIG_1(long h, Extent e, float x, float y)
  {
    return bound(h, "xmin") <= x && x <= bound(h, "xmax") && bound(h, "ymin") <= y && y <= bound(h, "ymax");
  }

  @Implementation
  protected static boolean Extent_contains__SWIG_2(long h, Extent e, long p, Point point)
  {
    return Extent_contains__SWIG_1(h, e, Point_getX(p, point), Point_getY(p, point));
  }

  @Implementation
  protected static boolean Extent_contains__SWIG_0(long h, Extent e, long o, Extent other)
  {
    return Extent_contains__SWIG_1(h, e, bound(o, "xmin"), bound(o, "ymin")) && Extent_contains__SWIG_1(h, e, bound(o, "xmax"), bound(o, "ymax"));
  }

  @Implementation
  protected static boolean Extent_intersects(long h, Extent e, long o, Extent other)
  {
    return bound(h, "xmin") <= bound(o, "xmax") && bound(o, "xmin") <= bound(h, "xmax")
        && bound(h, "ymin") <= bound(o, "ymax") && bound(o, "ymin") <= bound(h, "ymax");
  }

  @Implementation
  protected static long Extent_translate(long h, Extent e, float dx, float dy)
  {
    return new_Extent__SWIG_2(bound(h, "xmin") + dx, bound(h, "ymin") + dy, bound(h, "xmax") + dx, bound(h, "ymax") + dy);
  }

  @Implementation
  protected static long Extent_centroid(long h, Extent e)
  {
    return new_Point__SWIG_1((bound(h, "xmin") + bound(h, "xmax")) / 2, (bound(h, "ymin") + bound(h, "ymax")) / 2);
  }

  @Implementation
  protected static long Extent_topLeft(long h, Extent e)
  {
    return new_Point__SWIG_1(bound(h, "xmin"), bound(h, "ymin"));
  }

  @Implementation
  protected static long Extent_bottomRight(long h, Extent e)
  {
    return new_Point__SWIG_1(bound(h, "xmax"), bound(h, "ymax"));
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

  /** The same bounds, each within the tolerance given (a thousandth by default). */
  @Implementation
  protected static boolean Extent_almostEquals__SWIG_0(long h, Extent e, long o, Extent other, float tolerance)
  {
    for (String name : new String[] {"xmin", "ymin", "xmax", "ymax"})
      if (Math.abs(bound(h, name) - bound(o, name)) > tolerance)
        return false;
    return true;
  }

  @Implementation
  protected static boolean Extent_almostEquals__SWIG_1(long h, Extent e, long o, Extent other)
  {
    return Extent_almostEquals__SWIG_0(h, e, o, other, 0.001f);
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
  protected static byte[] Point_toString(long h, Point p)
  {
    return bytes("(" + Point_getX(h, p) + ", " + Point_getY(h, p) + ")");
  }

  @Implementation
  protected static byte[] Extent_toString(long h, Extent e)
  {
    return bytes("[" + Extent_getXMin(h, e) + ", " + Extent_getYMin(h, e) + ", " + Extent_getXMax(h, e) + ", " + Extent_getYMax(h, e) + "]");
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

  private static Model.Fields transform(long h)
  {
    return get(h);
  }

  private static float number(long h, String name, float otherwise)
  {
    final Object v = transform(h).get(name);
    return v != null ? ((Number) v).floatValue() : otherwise;
  }

  @Implementation
  protected static long ViewTransform_newRef(long h, ViewTransform t)
  {
    return h == 0 ? 0 : put(transform(h));
  }

  /** One view pixel a millimetre, at any zoom: the scale the identity mapping above stands for. */
  @Implementation
  protected static float ViewTransform_scaleX(long h, ViewTransform t)
  {
    return 1f;
  }

  @Implementation
  protected static float ViewTransform_scaleY(long h, ViewTransform t)
  {
    return 1f;
  }

  @Implementation
  protected static float ViewTransform_dpiX(long h, ViewTransform t)
  {
    return number(h, "dpiX", 25.4f);
  }

  @Implementation
  protected static float ViewTransform_dpiY(long h, ViewTransform t)
  {
    return number(h, "dpiY", 25.4f);
  }

  @Implementation
  protected static float ViewTransform_zoomScale(long h, ViewTransform t)
  {
    return number(h, "zoom", 1f);
  }

  @Implementation
  protected static void ViewTransform_setZoomScale(long h, ViewTransform t, float zoom)
  {
    transform(h).put("zoom", zoom);
  }

  @Implementation
  protected static long ViewTransform_zoomOffset(long h, ViewTransform t)
  {
    return new_Point__SWIG_1(number(h, "offsetX", 0f), number(h, "offsetY", 0f));
  }

  @Implementation
  protected static void ViewTransform_setZoomOffset__SWIG_1(long h, ViewTransform t, float x, float y)
  {
    transform(h).put("offsetX", x);
    transform(h).put("offsetY", y);
  }

  @Implementation
  protected static void ViewTransform_setZoomOffset__SWIG_0(long h, ViewTransform t, long p, Point point)
  {
    ViewTransform_setZoomOffset__SWIG_1(h, t, Point_getX(p, point), Point_getY(p, point));
  }

  @Implementation
  protected static float ViewTransform_mapX(long h, ViewTransform t, float x)
  {
    return x;
  }

  @Implementation
  protected static float ViewTransform_mapY(long h, ViewTransform t, float y)
  {
    return y;
  }

  @Implementation
  protected static float ViewTransform_imapX(long h, ViewTransform t, float x)
  {
    return x;
  }

  @Implementation
  protected static float ViewTransform_imapY(long h, ViewTransform t, float y)
  {
    return y;
  }

  @Implementation
  protected static long ViewTransform_map__SWIG_2(long h, ViewTransform t, long p, PointerInfo pointer)
  {
    final Model.Fields copy = new Model.Fields("PointerInfo");
    copy.putAll(EngineStandIn.<Model.Fields>get(p));
    return put(copy);
  }

  // --- the renderer ----------------------------------------------------------------------------

  @Implementation
  @SuppressWarnings("unchecked")
  protected static void Renderer_setView(long h, Renderer r, IPageView view, long vt, ViewTransform t, byte[] undoStackName)
  {
    EngineStandIn.<Model.Renderer>get(h).editor.view = view;
  }

  /**
   * Draws the page through its view: each stroke in the colour and width it was written with (the
   * one being written in the current tool's), each line of typed text as its letters' outline in
   * black, each picture as the view draws a page's image object.
   */
  @Implementation
  protected static void Renderer_draw__SWIG_0(long h, Renderer r, long e, Extent extent, int type, Object context)
  {
    final Model.Editor editor = EngineStandIn.<Model.Renderer>get(h).editor;
    final IPageView<Object, Object> view = editor.view;
    if (view == null)
      return;
    final List<float[]> strokes = new ArrayList<>(editor.page.strokes);
    final List<ShadowNeboEngineJNIEditing.Tool> inks = new ArrayList<>();
    for (float[] stroke : strokes)
      inks.add(ShadowNeboEngineJNIEditing.inkOf(editor, stroke));
    if (editor.current != null && editor.current.size() >= 2)
    {
      final float[] current = new float[editor.current.size()];
      for (int i = 0; i < current.length; i++)
        current[i] = editor.current.get(i);
      strokes.add(current);
      inks.add(ShadowNeboEngineJNIEditing.ink(editor));
    }
    for (int s = 0; s < strokes.size(); s++)
    {
      final float[] stroke = strokes.get(s);
      final Path path = new Path();
      path.moveTo(stroke[0], stroke[1]);
      for (int i = 2; i + 1 < stroke.length; i += 2)
        path.lineTo(stroke[i], stroke[i + 1]);
      draw(view, path, inks.get(s).color, inks.get(s).thickness, 0, context);
    }
    final Paint letters = new Paint();
    letters.setTextSize(Model.Text.LINE_MM * 0.8f);
    for (Model.Text text : new ArrayList<>(editor.page.texts))
    {
      final Path path = new Path();
      letters.getTextPath(text.text, 0, text.text.length(), text.x, text.y, path);
      draw(view, path, 0xFF000000, 0.1f, 0xFF000000, context);
    }
    for (Model.Image image : new ArrayList<>(editor.page.images))
    {
      final long item = put(image);
      final Rectangle place = new Rectangle(image.x, image.y, image.width, image.height);
      final Transform identity = new Transform();
      view.draw(new LayoutItemObject(item, false), image.file.getPath(), image.mimeType, place, identity, context);
      free(item);
      place.delete();
      identity.delete();
    }
  }

  /** Styles the view's brush (colour, width in millimetres, fill colour or none) and draws the path with it. */
  private static void draw(IPageView<Object, Object> view, Path path, int color, float width, int fillColor, Object context)
  {
    final Model.Fields style = new Model.Fields("InkStyle");
    style.put("color", color);
    style.put("width", width);
    style.put("fillColor", fillColor);
    final InkStyle inkStyle = new InkStyle(put(style), true);
    view.styleChanged(inkStyle, context);
    view.draw(path, context);
    inkStyle.delete();
  }

  @Implementation
  protected static void Renderer_draw__SWIG_1(long h, Renderer r, long e, Extent extent, int type)
  {
    Renderer_draw__SWIG_0(h, r, e, extent, type, null);
  }

  @Implementation
  protected static long Renderer_newRef(long h, Renderer r)
  {
    return h == 0 ? 0 : put(EngineStandIn.<Model.Renderer>get(h));
  }

  /** The stroke being written is the capture. */
  @Implementation
  protected static boolean Renderer_hasCaptureStrokes__SWIG_1(long h, Renderer r)
  {
    return EngineStandIn.<Model.Renderer>get(h).editor.current != null;
  }

  @Implementation
  protected static boolean Renderer_hasCaptureStrokes__SWIG_0(long h, Renderer r, boolean flag)
  {
    return Renderer_hasCaptureStrokes__SWIG_1(h, r);
  }

  @Implementation
  protected static void Renderer_drawCapture__SWIG_0(long h, Renderer r, long e, Extent extent, Object context)
  {
    Renderer_draw__SWIG_0(h, r, e, extent, 0, context);
  }

  @Implementation
  protected static void Renderer_drawCapture__SWIG_1(long h, Renderer r, long e, Extent extent)
  {
    Renderer_draw__SWIG_0(h, r, e, extent, 0, null);
  }

  /** The whole page is drawn whatever the viewport. */
  @Implementation
  protected static void Renderer_setViewport(long h, Renderer r, long e, Extent extent, long vt, ViewTransform t, boolean flag)
  {
  }

  @Implementation
  protected static void delete_Renderer(long h)
  {
    free(h);
  }

  // --- ink styles, as the renderer hands them to the page view (see draw) -------------------------

  private static Model.Fields style(long h)
  {
    return get(h);
  }

  @Implementation
  protected static long new_InkStyle()
  {
    final Model.Fields style = new Model.Fields("InkStyle");
    style.put("color", 0);
    style.put("width", 0f);
    style.put("fillColor", 0);
    return put(style);
  }

  @Implementation
  protected static void delete_InkStyle(long h)
  {
    free(h);
  }

  /** Every part asked for counts as changed: the page view reads each style afresh. */
  @Implementation
  protected static int InkStyle_compare(long h, InkStyle s, long o, InkStyle other, int flags)
  {
    return flags;
  }

  @Implementation
  protected static int InkStyle_color_get(long h, InkStyle s)
  {
    return (Integer) style(h).get("color");
  }

  @Implementation
  protected static float InkStyle_width_get(long h, InkStyle s)
  {
    return (Float) style(h).get("width");
  }

  @Implementation
  protected static int InkStyle_fillColor_get(long h, InkStyle s)
  {
    return (Integer) style(h).get("fillColor");
  }

  /** Filled when it has a fill colour. */
  @Implementation
  protected static byte[] InkStyle_getFillStyle(long h, InkStyle s)
  {
    return bytes(InkStyle_fillColor_get(h, s) != 0 ? "solid" : "none");
  }

  /** Round ends, no dashes. */
  @Implementation
  protected static byte[] InkStyle_getBrush(long h, InkStyle s)
  {
    return bytes("round");
  }

  @Implementation
  protected static byte[] InkStyle_getSmoothing(long h, InkStyle s)
  {
    return bytes("");
  }

  // --- pictures: the object, place and transform that the renderer draws one with (see draw) ----

  @Implementation
  protected static long LayoutItemObject_SWIGUpcast(long h)
  {
    return h;
  }

  /** A rectangle: left, top, right, bottom. */
  @Implementation
  protected static long new_Rectangle__SWIG_1(float x, float y, float width, float height)
  {
    return put(new float[] {x, y, x + width, y + height});
  }

  @Implementation
  protected static float Rectangle_getLeft(long h, Rectangle r)
  {
    return EngineStandIn.<float[]>get(h)[0];
  }

  @Implementation
  protected static float Rectangle_getTop(long h, Rectangle r)
  {
    return EngineStandIn.<float[]>get(h)[1];
  }

  @Implementation
  protected static float Rectangle_getRight(long h, Rectangle r)
  {
    return EngineStandIn.<float[]>get(h)[2];
  }

  @Implementation
  protected static float Rectangle_getBottom(long h, Rectangle r)
  {
    return EngineStandIn.<float[]>get(h)[3];
  }

  @Implementation
  protected static void delete_Rectangle(long h)
  {
    free(h);
  }

  /** The stand-in's transforms are all the identity (its pictures are placed by their rectangle). */
  @Implementation
  protected static long new_Transform__SWIG_0()
  {
    return put(new Model.Fields("Transform"));
  }

  @Implementation
  protected static float Transform_getXScale(long h, Transform t)
  {
    return 1f;
  }

  @Implementation
  protected static float Transform_getYScale(long h, Transform t)
  {
    return 1f;
  }

  @Implementation
  protected static float Transform_getXShear(long h, Transform t)
  {
    return 0f;
  }

  @Implementation
  protected static float Transform_getYShear(long h, Transform t)
  {
    return 0f;
  }

  @Implementation
  protected static float Transform_getXTranslate(long h, Transform t)
  {
    return 0f;
  }

  @Implementation
  protected static float Transform_getYTranslate(long h, Transform t)
  {
    return 0f;
  }

  @Implementation
  protected static void delete_Transform(long h)
  {
    free(h);
  }

  /** A rectangle through the identity: a copy. */
  @Implementation
  protected static long mapped__SWIG_3(long r, Rectangle rectangle, long t, Transform transform)
  {
    return put(EngineStandIn.<float[]>get(r).clone());
  }

  // --- the ink previews (text display settings, pen detection): the stroke written, as points

  @Implementation
  protected static long new_Path__SWIG_0()
  {
    return put(new ArrayList<Object>());
  }

  @Implementation
  protected static boolean Path_empty(long h, com.evtatec.atk.core.Path p)
  {
    return EngineStandIn.<List<?>>get(h).isEmpty();
  }

  /** A point added to the stroke: a copy of the pointer's position, as the pointer is reused. */
  private static void addPoint(long h, long p)
  {
    final Model.Fields pointer = get(p);
    EngineStandIn.<List<float[]>>get(h).add(new float[] {(Float) pointer.get("x"), (Float) pointer.get("y")});
  }

  @Implementation
  protected static void Path_clear(long h, com.evtatec.atk.core.Path path)
  {
    EngineStandIn.<List<?>>get(h).clear();
  }

  @Implementation
  protected static void Path_startAt__SWIG_0(long h, com.evtatec.atk.core.Path path, long p, PointerInfo pointer)
  {
    addPoint(h, p);
  }

  @Implementation
  protected static void Path_lineTo__SWIG_0(long h, com.evtatec.atk.core.Path path, long p, PointerInfo pointer)
  {
    addPoint(h, p);
  }

  @Implementation
  protected static void Path_endTo__SWIG_0(long h, com.evtatec.atk.core.Path path, long p, PointerInfo pointer)
  {
    addPoint(h, p);
  }

  @Implementation
  protected static void delete_Path(long h)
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
