/*
 * Engine stand-in (see EngineStandIn), editing part of NeboEngineJNI: the tools of the pen toolbar
 * (their type, colour, thickness and properties), the toolbar configuration a content type starts
 * with, and the page controller's toolbar: the tool and colour chosen, the tools configured, the
 * toolbar listener told of each change. It extends ShadowNeboEngineJNI and is the engine shadow
 * robolectric.properties registers.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.ContentTypes;
import com.evtatec.snt.core.IToolbarConfigurationListener;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.SWIGVectorToolConfiguration;
import com.evtatec.snt.core.ToolConfiguration;
import com.evtatec.snt.core.ToolProperty;
import com.evtatec.snt.core.ToolState;
import com.evtatec.snt.core.ToolType;
import com.evtatec.snt.core.ToolbarConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.evtatec.enginestandin.EngineStandIn.bytes;
import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;
import static com.evtatec.enginestandin.EngineStandIn.put;
import static com.evtatec.enginestandin.EngineStandIn.str;

@Implements(className = "com.evtatec.snt.core.NeboEngineJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowNeboEngineJNIEditing extends ShadowNeboEngineJNI
{
  /** A tool: its type and state, colour, thickness ratio, pressure sensitivity and properties. */
  static final class Tool
  {
    int type = ToolType.None.swigValue();
    int state = ToolState.Unselected.swigValue();
    int color;
    float thickness = 1f;
    float pressure = 1f;
    final Map<String, String> properties = new LinkedHashMap<>();

    Tool copy()
    {
      final Tool t = new Tool();
      t.type = type;
      t.state = state;
      t.color = color;
      t.thickness = thickness;
      t.pressure = pressure;
      t.properties.putAll(properties);
      return t;
    }

    @Override
    public String toString()
    {
      return ToolType.swigToEnum(type) + " #" + Integer.toHexString(color) + " x" + thickness + " " + properties;
    }
  }

  /** A toolbar: its tools, the selected one and colour. */
  static final class Toolbar
  {
    String name = "";
    String contentType = "";
    final List<Tool> tools = new ArrayList<>();
    int selectedColor;
    IToolbarConfigurationListener listener;

    Tool tool(int type)
    {
      for (Tool t : tools)
        if (t.type == type)
          return t;
      return null;
    }

    int selectedType()
    {
      for (Tool t : tools)
        if (t.state == ToolState.Selected.swigValue())
          return t.type;
      return ToolType.None.swigValue();
    }

    Toolbar copy()
    {
      final Toolbar b = new Toolbar();
      b.name = name;
      b.contentType = contentType;
      b.selectedColor = selectedColor;
      for (Tool t : tools)
        b.tools.add(t.copy());
      return b;
    }
  }

  private static final Map<Model.Editor, Toolbar> TOOLBARS = new WeakHashMap<>();

  private static Tool tool(long h)
  {
    return get(h);
  }

  private static Toolbar toolbar(long h)
  {
    return get(h);
  }

  // --- tools -------------------------------------------------------------------------------------

  private static long newTool(int type, int color, float thickness)
  {
    final Tool t = new Tool();
    t.type = type;
    t.color = color;
    t.thickness = thickness;
    return put(t);
  }

  @Implementation
  protected static long new_ToolProperty__SWIG_0()
  {
    return newTool(ToolType.None.swigValue(), 0, 1f);
  }

  @Implementation
  protected static long new_ToolProperty__SWIG_1(int color)
  {
    return newTool(ToolType.None.swigValue(), color, 1f);
  }

  @Implementation
  protected static long new_ToolProperty__SWIG_3(int color, float thickness)
  {
    return newTool(ToolType.None.swigValue(), color, thickness);
  }

  @Implementation
  protected static long new_ToolConfiguration__SWIG_0()
  {
    return newTool(ToolType.None.swigValue(), 0, 1f);
  }

  @Implementation
  protected static long new_ToolConfiguration__SWIG_1(int type)
  {
    return newTool(type, 0, 1f);
  }

  @Implementation
  protected static long new_ToolConfiguration__SWIG_2(int type, int color)
  {
    return newTool(type, color, 1f);
  }

  @Implementation
  protected static long new_ToolConfiguration__SWIG_4(int type, int color, float thickness)
  {
    return newTool(type, color, thickness);
  }

  @Implementation
  protected static long ToolConfiguration_SWIGUpcast(long h)
  {
    return h;
  }

  @Implementation
  protected static void delete_ToolConfiguration(long h)
  {
    free(h);
  }

  @Implementation
  protected static void delete_ToolProperty(long h)
  {
    free(h);
  }

  @Implementation
  protected static int ToolConfiguration_type_get(long h, ToolConfiguration c)
  {
    return tool(h).type;
  }

  @Implementation
  protected static void ToolConfiguration_type_set(long h, ToolConfiguration c, int type)
  {
    tool(h).type = type;
  }

  @Implementation
  protected static int ToolConfiguration_state_get(long h, ToolConfiguration c)
  {
    return tool(h).state;
  }

  @Implementation
  protected static void ToolConfiguration_state_set(long h, ToolConfiguration c, int state)
  {
    tool(h).state = state;
  }

  @Implementation
  protected static int ToolConfiguration_hashCode(long h, ToolConfiguration c)
  {
    return tool(h).toString().hashCode();
  }

  @Implementation
  protected static boolean ToolConfiguration_nativeEquals(long h, ToolConfiguration c, long o, ToolConfiguration other)
  {
    return tool(h).toString().equals(tool(o).toString());
  }

  @Implementation
  protected static byte[] ToolConfiguration_toString(long h, ToolConfiguration c)
  {
    return bytes(tool(h).toString());
  }

  @Implementation
  protected static byte[] ToolConfiguration_to_string(long h, ToolConfiguration c)
  {
    return bytes(tool(h).toString());
  }

  @Implementation
  protected static int ToolProperty_getColor2(long h, ToolProperty p)
  {
    return tool(h).color;
  }

  @Implementation
  protected static void ToolProperty_setColor(long h, ToolProperty p, int color)
  {
    tool(h).color = color;
  }

  @Implementation
  protected static float ToolProperty_getThicknessRatio(long h, ToolProperty p)
  {
    return tool(h).thickness;
  }

  @Implementation
  protected static void ToolProperty_setThicknessRatio(long h, ToolProperty p, float thickness)
  {
    tool(h).thickness = thickness;
  }

  @Implementation
  protected static float ToolProperty_getPressureSensitivity(long h, ToolProperty p)
  {
    return tool(h).pressure;
  }

  @Implementation
  protected static void ToolProperty_setPressureSensitivity(long h, ToolProperty p, float pressure)
  {
    tool(h).pressure = pressure;
  }

  @Implementation
  protected static byte[] ToolProperty_getProperty(long h, ToolProperty p, byte[] key)
  {
    return bytes(tool(h).properties.get(str(key)));
  }

  @Implementation
  protected static void ToolProperty_setProperty(long h, ToolProperty p, byte[] key, byte[] value)
  {
    tool(h).properties.put(str(key), str(value));
  }

  // --- toolbar configurations --------------------------------------------------------------------

  @Implementation
  protected static long new_ToolbarConfiguration__SWIG_0()
  {
    return put(new Toolbar());
  }

  @Implementation
  protected static long new_ToolbarConfiguration__SWIG_1(byte[] name)
  {
    final Toolbar b = new Toolbar();
    b.name = str(name);
    return put(b);
  }

  @Implementation
  protected static long new_ToolbarConfiguration__SWIG_2(byte[] name, int permission)
  {
    return new_ToolbarConfiguration__SWIG_1(name);
  }

  @Implementation
  protected static void delete_ToolbarConfiguration(long h)
  {
    free(h);
  }

  @Implementation
  protected static boolean ToolbarConfiguration_isPaused(long h, ToolbarConfiguration c)
  {
    return false;
  }

  @Implementation
  protected static int ToolbarConfiguration_getSelectedToolType(long h, ToolbarConfiguration c)
  {
    return toolbar(h).selectedType();
  }

  @Implementation
  protected static int ToolbarConfiguration_selectedColor_get(long h, ToolbarConfiguration c)
  {
    return toolbar(h).selectedColor;
  }

  @Implementation
  protected static void ToolbarConfiguration_selectedColor_set(long h, ToolbarConfiguration c, int color)
  {
    toolbar(h).selectedColor = color;
  }

  @Implementation
  protected static byte[] ToolbarConfiguration_contentType_get(long h, ToolbarConfiguration c)
  {
    return bytes(toolbar(h).contentType);
  }

  @Implementation
  protected static void ToolbarConfiguration_contentType_set(long h, ToolbarConfiguration c, byte[] type)
  {
    toolbar(h).contentType = str(type);
  }

  @Implementation
  protected static long ToolbarConfiguration_availableTools_get(long h, ToolbarConfiguration c)
  {
    final List<Long> tools = new ArrayList<>();
    for (Tool t : toolbar(h).tools)
      tools.add(put(t));
    return put(tools);
  }

  @Implementation
  protected static void ToolbarConfiguration_availableTools_set(long h, ToolbarConfiguration c, long v, SWIGVectorToolConfiguration tools)
  {
    final Toolbar b = toolbar(h);
    b.tools.clear();
    for (Long t : EngineStandIn.<List<Long>>get(v))
      b.tools.add(tool(t));
  }

  @Implementation
  protected static int ToolbarConfiguration_hashCode(long h, ToolbarConfiguration c)
  {
    return describe(toolbar(h)).hashCode();
  }

  @Implementation
  protected static boolean ToolbarConfiguration_nativeEquals(long h, ToolbarConfiguration c, long o, ToolbarConfiguration other)
  {
    return describe(toolbar(h)).equals(describe(toolbar(o)));
  }

  @Implementation
  protected static byte[] ToolbarConfiguration_toString(long h, ToolbarConfiguration c)
  {
    return bytes(describe(toolbar(h)));
  }

  @Implementation
  protected static byte[] ToolbarConfiguration_to_string(long h, ToolbarConfiguration c)
  {
    return bytes(describe(toolbar(h)));
  }

  private static String describe(Toolbar b)
  {
    return b.contentType + " " + ToolType.swigToEnum(b.selectedType()) + " #" + Integer.toHexString(b.selectedColor) + " " + b.tools;
  }

  @Implementation
  protected static long new_SWIGVectorToolConfiguration()
  {
    return put(new ArrayList<Long>());
  }

  @Implementation
  protected static void delete_SWIGVectorToolConfiguration(long h)
  {
    free(h);
  }

  @Implementation
  protected static int SWIGVectorToolConfiguration_size(long h, SWIGVectorToolConfiguration v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static long SWIGVectorToolConfiguration_at(long h, SWIGVectorToolConfiguration v, int i)
  {
    return EngineStandIn.<List<Long>>get(h).get(i);
  }

  @Implementation
  protected static void SWIGVectorToolConfiguration_push_back(long h, SWIGVectorToolConfiguration v, long t, ToolConfiguration tool)
  {
    EngineStandIn.<List<Long>>get(h).add(t);
  }

  /**
   * A content type's toolbar: the given pen (selected), a highlighter, the eraser and the lasso,
   * and the keyboard for text documents.
   */
  private static Toolbar defaultToolbar(String contentType, Tool pen)
  {
    final Toolbar b = new Toolbar();
    b.contentType = contentType;
    final Tool p = pen.copy();
    p.state = ToolState.Selected.swigValue();
    b.tools.add(p);
    final Tool highlighter = new Tool();
    highlighter.type = ToolType.Highlighter.swigValue();
    highlighter.color = 0xFFFFEB3B;
    b.tools.add(highlighter);
    for (ToolType type : new ToolType[] {ToolType.Eraser, ToolType.Lasso})
    {
      final Tool t = new Tool();
      t.type = type.swigValue();
      b.tools.add(t);
    }
    if (ContentTypes.TEXT_DOCUMENT.equals(contentType))
    {
      final Tool keyboard = new Tool();
      keyboard.type = ToolType.Keyboard.swigValue();
      b.tools.add(keyboard);
    }
    b.selectedColor = p.color;
    return b;
  }

  @Implementation
  protected static long ToolbarController_getDefaultToolbarConfiguration__SWIG_0(byte[] type, boolean activePen, long pen, ToolConfiguration c, boolean zeroable, boolean custom)
  {
    return put(defaultToolbar(str(type), tool(pen)));
  }

  @Implementation
  protected static long ToolbarController_getDefaultToolbarConfiguration__SWIG_1(byte[] type, boolean activePen, long pen, ToolConfiguration c, boolean zeroable)
  {
    return put(defaultToolbar(str(type), tool(pen)));
  }

  @Implementation
  protected static long ToolbarController_getDefaultToolbarConfiguration__SWIG_2(byte[] type, boolean activePen, long pen, ToolConfiguration c)
  {
    return put(defaultToolbar(str(type), tool(pen)));
  }

  // --- the page controller's toolbar --------------------------------------------------------------

  private static Toolbar pageToolbar(Model.Editor e)
  {
    synchronized (TOOLBARS)
    {
      return TOOLBARS.computeIfAbsent(e, editor -> {
        final Tool pen = new Tool();
        pen.type = ToolType.Pen.swigValue();
        pen.color = 0xFF000000;
        return defaultToolbar(str(ShadowATKCoreJNI.contentType(editor.page.container ? -1 : editor.page.type)), pen);
      });
    }
  }

  private static void toolbarChanged(Model.Editor e)
  {
    final Toolbar b = pageToolbar(e);
    final IToolbarConfigurationListener l = b.listener;
    if (l != null)
      l.toolbarChanged(new ToolbarConfiguration(put(b.copy()), true));
  }

  @Implementation
  protected static void PageController_setToolbarConfigurationListener(long h, PageController c, IToolbarConfigurationListener l)
  {
    final Model.Editor e = get(h);
    pageToolbar(e).listener = l;
    if (l != null)
      toolbarChanged(e);
  }

  /** The tool's configuration replaces the one of its type. */
  @Implementation
  protected static void PageController_configureTool(long h, PageController c, long t, ToolConfiguration configuration)
  {
    final Model.Editor e = get(h);
    final Toolbar b = pageToolbar(e);
    final Tool given = tool(t).copy();
    final Tool current = b.tool(given.type);
    if (current != null)
    {
      given.state = current.state;
      b.tools.set(b.tools.indexOf(current), given);
      if (given.state == ToolState.Selected.swigValue() && given.color != 0)
        b.selectedColor = given.color;
    }
    else
      b.tools.add(given);
    toolbarChanged(e);
  }

  @Implementation
  protected static void PageController_setTool(long h, PageController c, int type)
  {
    ShadowNeboEngineJNI.PageController_setTool(h, c, type);
    final Model.Editor e = get(h);
    final Toolbar b = pageToolbar(e);
    for (Tool t : b.tools)
      t.state = (t.type == type ? ToolState.Selected : ToolState.Unselected).swigValue();
    final Tool selected = b.tool(type);
    b.selectedColor = selected != null ? selected.color : 0;
    toolbarChanged(e);
  }

  /** The colour of the selected tool (one that has a colour). */
  @Implementation
  protected static void PageController_setColor(long h, PageController c, int color)
  {
    final Model.Editor e = get(h);
    final Toolbar b = pageToolbar(e);
    final Tool selected = b.tool(b.selectedType());
    if (selected != null && (selected.type == ToolType.Pen.swigValue() || selected.type == ToolType.Highlighter.swigValue()))
    {
      selected.color = color;
      b.selectedColor = color;
    }
    toolbarChanged(e);
  }

  @Implementation
  protected static void PageController_enableActivePen(long h, PageController c, boolean enable)
  {
  }

  @Implementation
  protected static void PageController_callKeyboardCallbacksAgain(long h, PageController c)
  {
  }

  // --- tool property names and values ------------------------------------------------------------

  @Implementation
  protected static String TOOL_PROPERTY_BRUSH_CLEAR_DEFAULT_get()
  {
    return "false";
  }

  @Implementation
  protected static String TOOL_PROPERTY_BRUSH_CLEAR_FALSE_get()
  {
    return "false";
  }

  @Implementation
  protected static String TOOL_PROPERTY_BRUSH_CLEAR_TRUE_get()
  {
    return "true";
  }

  @Implementation
  protected static String TOOL_PROPERTY_BRUSH_CLEAR_get()
  {
    return "brush-clear";
  }

  @Implementation
  protected static String TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR_get()
  {
    return "brush-feedback-color";
  }

  @Implementation
  protected static String TOOL_PROPERTY_BRUSH_POLICY_DRAWINGS_get()
  {
    return "drawings";
  }

  @Implementation
  protected static String TOOL_PROPERTY_BRUSH_POLICY_SEMANTIC_get()
  {
    return "semantic";
  }

  @Implementation
  protected static String TOOL_PROPERTY_BRUSH_POLICY_get()
  {
    return "brush-policy";
  }

  @Implementation
  protected static String TOOL_PROPERTY_COLOR_get()
  {
    return "color";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_DEFAULT_get()
  {
    return "false";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_FALSE_get()
  {
    return "false";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_TRUE_get()
  {
    return "true";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_get()
  {
    return "eraser-dynamic-radius";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_POLICY_DEFAULT_get()
  {
    return "stroke";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_POLICY_PRECISE_get()
  {
    return "precise";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_POLICY_STROKE_get()
  {
    return "stroke";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_POLICY_get()
  {
    return "eraser-policy";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_RADIUS_get()
  {
    return "eraser-radius";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_SHOW_DEFAULT_get()
  {
    return "false";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_SHOW_FALSE_get()
  {
    return "false";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_SHOW_TRUE_get()
  {
    return "true";
  }

  @Implementation
  protected static String TOOL_PROPERTY_ERASER_SHOW_get()
  {
    return "eraser-show";
  }

  @Implementation
  protected static String TOOL_PROPERTY_LASSO_SHAPE_DEFAULT_get()
  {
    return "polygon";
  }

  @Implementation
  protected static String TOOL_PROPERTY_LASSO_SHAPE_POLYGON_get()
  {
    return "polygon";
  }

  @Implementation
  protected static String TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE_get()
  {
    return "rectangle";
  }

  @Implementation
  protected static String TOOL_PROPERTY_LASSO_SHAPE_get()
  {
    return "lasso-shape";
  }

  @Implementation
  protected static String TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_BRUSH_get()
  {
    return "calligraphic-brush";
  }

  @Implementation
  protected static String TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_QUILL_get()
  {
    return "calligraphic-quill";
  }

  @Implementation
  protected static String TOOL_PROPERTY_PEN_STROKER_DEFAULT_get()
  {
    return "felt";
  }

  @Implementation
  protected static String TOOL_PROPERTY_PEN_STROKER_FELT_get()
  {
    return "felt";
  }

  @Implementation
  protected static String TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN_get()
  {
    return "fountain-pen";
  }

  @Implementation
  protected static String TOOL_PROPERTY_PEN_STROKER_QALAM_get()
  {
    return "qalam";
  }

  @Implementation
  protected static String TOOL_PROPERTY_PEN_STROKER_get()
  {
    return "pen-stroker";
  }

  @Implementation
  protected static String TOOL_PROPERTY_PRESSURE_SENSITIVITY_get()
  {
    return "pressure-sensitivity";
  }

  @Implementation
  protected static String TOOL_PROPERTY_THICKNESS_RATIO_get()
  {
    return "thickness-ratio";
  }
}
