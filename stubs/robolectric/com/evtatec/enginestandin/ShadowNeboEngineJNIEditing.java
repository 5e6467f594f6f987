/*
 * Engine stand-in (see EngineStandIn), editing part of NeboEngineJNI: the tools of the pen toolbar
 * (their type, colour, thickness and properties), the toolbar configuration a content type starts
 * with, and the page controller's toolbar: the tool and colour chosen, the tools configured, the
 * toolbar listener told of each change. It extends ShadowNeboEngineJNI and is the engine shadow
 * robolectric.properties registers. It also holds what a page gets beyond ink: typed text, images,
 * copy and paste through the app's native clipboard, the page's content and selection extents.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.ContentTypes;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.ui.ActionMenuCallback;
import com.evtatec.atk.ui.ActionMenuEntry;
import com.evtatec.atk.ui.IActionMenuListener;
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

/**
 * Replaces the natives of NeboEngineJNI under Robolectric with Java code that keeps its state in
 * plain objects (Tool, Toolbar, lists of handles and Model.Fields) reached through the handles
 * that EngineStandIn's put, get and free hand out. Each editor's toolbar lives in a weak map and
 * is built on first use as the default toolbar with a black pen selected. After each
 * configureTool, setTool, setColor or setThicknessRatio call, and when a listener is set, that
 * listener gets a copy of the toolbar. When pen-up or paste adds strokes, the ink they were
 * written with goes into INK, which inkOf reads back. Typed text, images, copy and paste, extents,
 * the layout grid, the viewport and the action menu all work on the editor's page, selection and
 * settings. A copy writes the selected strokes to a clipboard file, each point taken from the
 * selection's top-left corner, and paste adds the point back to each one.
 */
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
    return (tool(h).state + " " + tool(h)).hashCode();
  }

  @Implementation
  protected static boolean ToolConfiguration_nativeEquals(long h, ToolConfiguration c, long o, ToolConfiguration other)
  {
    // The state counts too: a toolbar whose selected tool changed is another toolbar
    return tool(h).state == tool(o).state && tool(h).toString().equals(tool(o).toString());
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

  /** The thickness ratio of the selected tool (one that writes). */
  @Implementation
  protected static void PageController_setThicknessRatio(long h, PageController c, float ratio)
  {
    final Model.Editor e = get(h);
    final Toolbar b = pageToolbar(e);
    final Tool selected = b.tool(b.selectedType());
    if (selected != null && (selected.type == ToolType.Pen.swigValue() || selected.type == ToolType.Highlighter.swigValue()))
      selected.thickness = ratio;
    toolbarChanged(e);
  }

  @Implementation
  protected static void PageController_enableActivePen(long h, PageController c, boolean enable)
  {
    editor(h).settings.put("activePen", enable);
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

  // --- typed text, images, copy and paste --------------------------------------------------------

  /** Left and top margin of what is added below a page's content, in millimetres. */
  private static final float MARGIN_MM = 10f;

  private static Model.Fields extent(float xMin, float yMin, float xMax, float yMax)
  {
    final Model.Fields e = new Model.Fields("Extent");
    e.put("xmin", xMin);
    e.put("ymin", yMin);
    e.put("xmax", xMax);
    e.put("ymax", yMax);
    return e;
  }

  /** The bounds of some strokes, texts and images: minX, minY, maxX, maxY (min above max when none). */
  private static float[] bounds(List<?> items)
  {
    final float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
    for (Object o : items)
    {
      if (o instanceof float[])
      {
        final float[] stroke = (float[]) o;
        for (int i = 0; i + 1 < stroke.length; i += 2)
          include(b, stroke[i], stroke[i + 1], stroke[i], stroke[i + 1]);
      }
      else if (o instanceof Model.Text)
      {
        final Model.Text t = (Model.Text) o;
        include(b, t.x, t.y - Model.Text.LINE_MM, t.x + t.text.length() * Model.Text.CHAR_MM, t.y);
      }
      else if (o instanceof Model.Image)
      {
        final Model.Image image = (Model.Image) o;
        include(b, image.x, image.y, image.x + image.width, image.y + image.height);
      }
    }
    return b;
  }

  private static void include(float[] b, float xMin, float yMin, float xMax, float yMax)
  {
    b[0] = Math.min(b[0], xMin);
    b[1] = Math.min(b[1], yMin);
    b[2] = Math.max(b[2], xMax);
    b[3] = Math.max(b[3], yMax);
  }

  private static List<Object> content(Model.Page page)
  {
    final List<Object> all = new ArrayList<>(page.strokes);
    all.addAll(page.texts);
    all.addAll(page.images);
    return all;
  }

  /** Below the page's content (or at its top), at the left margin. */
  private static float nextLineY(Model.Page page)
  {
    final float[] b = bounds(content(page));
    return (b[3] < b[1] ? MARGIN_MM : b[3]) + Model.Text.LINE_MM;
  }

  @Implementation
  protected static long PageController_contentExtent__SWIG_0(long h, PageController c, int policy)
  {
    return PageController_contentExtent__SWIG_1(h, c);
  }

  @Implementation
  protected static long PageController_contentExtent__SWIG_1(long h, PageController c)
  {
    final float[] b = bounds(content(editor(h).page));
    return put(extent(b[0], b[1], b[2], b[3]));
  }

  @Implementation
  protected static long PageController_selectionExtent(long h, PageController c)
  {
    final float[] b = bounds(editor(h).selection);
    return put(extent(b[0], b[1], b[2], b[3]));
  }

  /** A page's layout grid: lines every LINE_MM from the top, the text's line height. */
  @Implementation
  protected static long PageController_getGrid(long h, PageController c)
  {
    final Model.Fields grid = new Model.Fields("LayoutGrid");
    grid.put("lineHeight", Model.Text.LINE_MM);
    return put(grid);
  }

  @Implementation
  protected static void delete_LayoutGrid(long h)
  {
    free(h);
  }

  @Implementation
  protected static float LayoutGrid_lineHeight(long h, com.evtatec.snt.core.LayoutGrid g)
  {
    return (Float) EngineStandIn.<Model.Fields>get(h).get("lineHeight");
  }

  @Implementation
  protected static float LayoutGrid_line(long h, com.evtatec.snt.core.LayoutGrid g, int index)
  {
    return index * LayoutGrid_lineHeight(h, g);
  }

  @Implementation
  protected static int LayoutGrid_lineIndexAt(long h, com.evtatec.snt.core.LayoutGrid g, float y)
  {
    return (int) Math.floor(y / LayoutGrid_lineHeight(h, g));
  }

  @Implementation
  protected static float LayoutGrid_lineAt(long h, com.evtatec.snt.core.LayoutGrid g, float y)
  {
    return LayoutGrid_line(h, g, LayoutGrid_lineIndexAt(h, g, y));
  }

  /** The whole page is in view. */
  @Implementation
  protected static long PageController_viewport(long h, PageController c)
  {
    final Model.Page page = editor(h).page;
    return put(extent(0f, 0f, page.width, page.height));
  }

  /**
   * Typed text goes on at the end of the line being typed, or starts a line below the content;
   * a new line in the text starts another. The offset and direction are not read.
   */
  private static void insertText(long h, byte[] text)
  {
    final Model.Editor e = editor(h);
    final String[] lines = str(text).split("\n", -1);
    final List<Model.Text> removed = new ArrayList<>();
    final List<Model.Text> added = new ArrayList<>();
    Model.Text line = e.typing != null && e.page.texts.contains(e.typing) ? e.typing : null;
    for (int i = 0; i < lines.length; i++)
    {
      if (line != null && i == 0)
      {
        removed.add(line);
        line = new Model.Text(line.text + lines[0], line.x, line.y);
      }
      else
      {
        final float y = line != null ? line.y + Model.Text.LINE_MM : nextLineY(e.page);
        line = new Model.Text(lines[i], MARGIN_MM, y);
      }
      added.add(line);
    }
    added.removeIf(t -> t.text.isEmpty() && t != added.get(added.size() - 1));
    edit(e, new Model.Edit(added, removed));
    e.typing = line;
  }

  @Implementation
  protected static void PageController_insertText__SWIG_0(long h, PageController c, byte[] text, int offset, int direction, boolean notify)
  {
    insertText(h, text);
  }

  @Implementation
  protected static void PageController_insertText__SWIG_1(long h, PageController c, byte[] text, int offset, int direction)
  {
    insertText(h, text);
  }

  @Implementation
  protected static void PageController_insertText__SWIG_2(long h, PageController c, byte[] text, int offset)
  {
    insertText(h, text);
  }

  @Implementation
  protected static void PageController_insertText__SWIG_3(long h, PageController c, byte[] text)
  {
    insertText(h, text);
  }

  /** Enter starts a new line; closing the keyboard ends the line being typed; other keys change nothing. */
  @Implementation
  protected static void PageController_keyboardAction(long h, PageController c, int action)
  {
    if (action == com.evtatec.atk.core.KeyboardAction.ENTER.swigValue())
      insertText(h, bytes("\n"));
    else if (action == com.evtatec.atk.core.KeyboardAction.CLOSE.swigValue())
      editor(h).typing = null;
  }

  /**
   * Adds an image: the file is copied into the page's folder and placed at the point given, or
   * below the content at the left margin; its size is its pixels at 96 dpi, narrowed to the page.
   * The app hands the path and the MIME type in either order, so the one that names an image type
   * is the type.
   */
  private static boolean addImage(Model.Editor e, String a, String b, Float x, Float y)
  {
    final Model.Image image = image(e, a, b, x, y);
    if (image != null)
      edit(e, new Model.Edit(List.of(image), List.of()));
    return image != null;
  }

  /** The image of the file (copied into the page's folder) as addImage places it, or null when it is none. */
  private static Model.Image image(Model.Editor e, String a, String b, Float x, Float y)
  {
    final String mimeType = a.startsWith("image/") ? a : b;
    final java.io.File source = new java.io.File(a.startsWith("image/") ? b : a);
    if (!source.isFile() || !(mimeType.equals("image/png") || mimeType.equals("image/jpeg")))
      return null;
    final int[] size = pixelSize(source);
    if (size == null)
      return null;
    float width = size[0] * 25.4f / 96f;
    float height = size[1] * 25.4f / 96f;
    final float maxWidth = e.page.width - 2 * MARGIN_MM;
    if (width > maxWidth)
    {
      height = height * maxWidth / width;
      width = maxWidth;
    }
    final java.io.File folder = new java.io.File(e.workingDir, "images");
    final java.io.File copy = new java.io.File(folder, java.util.UUID.randomUUID() + (mimeType.equals("image/png") ? ".png" : ".jpg"));
    try
    {
      folder.mkdirs();
      java.nio.file.Files.copy(source.toPath(), copy.toPath());
    }
    catch (java.io.IOException ex)
    {
      return null;
    }
    return new Model.Image(copy, mimeType, x != null ? x : MARGIN_MM, y != null ? y : nextLineY(e.page), width, height);
  }

  /** The selected picture, or null. */
  private static Model.Image selectedPicture(Model.Editor e)
  {
    return e.selection.size() == 1 && e.selection.get(0) instanceof Model.Image ? (Model.Image) e.selection.get(0) : null;
  }

  /** Writes the selected picture's file to the path given (the first argument); its type, or empty when none is selected. */
  @Implementation
  protected static byte[] PageController_getSelectedImage(long h, PageController c, byte[] path, long p, Point translation, long a, com.evtatec.snt.core.SWIGAngle angle)
  {
    final Model.Image image = selectedPicture(editor(h));
    if (image == null)
      return bytes("");
    try
    {
      java.nio.file.Files.copy(image.file.toPath(), java.nio.file.Paths.get(str(path)), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
    catch (java.io.IOException ex)
    {
      throw new java.io.UncheckedIOException(ex);
    }
    return bytes(image.mimeType);
  }

  /** An angle, which the stand-in's pictures never have (getSelectedImage leaves it as it is). */
  @Implementation
  protected static long new_SWIGAngle__SWIG_0()
  {
    return put(new Model.Fields("SWIGAngle"));
  }

  @Implementation
  protected static long SWIGAngle_SWIGUpcast(long h)
  {
    return h;
  }

  @Implementation
  protected static void delete_SWIGAngle(long h)
  {
    free(h);
  }

  /** The image of the file given takes the selected picture's place (path and type in either order, see addImage). */
  @Implementation
  protected static byte[] PageController_replaceSelectedImage(long h, PageController c, byte[] a, byte[] b)
  {
    final Model.Editor e = editor(h);
    final Model.Image old = selectedPicture(e);
    final Model.Image image = old != null ? image(e, str(a), str(b), old.x, old.y) : null;
    if (image == null)
      return bytes("");
    edit(e, new Model.Edit(List.of(image), List.of(old)));
    return bytes("image");
  }

  private static int[] pixelSize(java.io.File file)
  {
    try
    {
      final java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
      return image == null ? null : new int[] {image.getWidth(), image.getHeight()};
    }
    catch (java.io.IOException e)
    {
      return null;
    }
  }

  @Implementation
  protected static boolean PageController_addImage__SWIG_1(long h, PageController c, byte[] a, byte[] b)
  {
    return addImage(editor(h), str(a), str(b), null, null);
  }

  @Implementation
  protected static byte[] PageController_importObjectAt__SWIG_12(long h, PageController c, byte[] a, byte[] b, long p, com.evtatec.atk.core.Point point)
  {
    final Model.Fields at = get(p);
    return bytes(addImage(editor(h), str(a), str(b), (Float) at.get("x"), (Float) at.get("y")) ? "image" : "");
  }

  @Implementation
  protected static byte[] PageController_importObjectAt__SWIG_13(long h, PageController c, byte[] a, byte[] b)
  {
    return bytes(addImage(editor(h), str(a), str(b), null, null) ? "image" : "");
  }

  /**
   * Copies the selection: its strokes go into the clipboard file (the stand-in's own format, one
   * stroke a line, placed from the selection's top left corner) in the clipboard folder of the
   * working directory, and the app's native clipboard is handed that file (its NEBO entry,
   * "path;0") with an empty text, the ink not being recognized.
   */
  @Implementation
  protected static void PageController_copy__SWIG_0(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    final List<float[]> strokes = new ArrayList<>();
    for (Object o : e.selection)
      if (o instanceof float[])
        strokes.add((float[]) o);
    if (strokes.isEmpty() || e.clipboard == null)
      return;
    final float[] b = bounds(strokes);
    final StringBuilder out = new StringBuilder();
    for (float[] stroke : strokes)
    {
      for (int i = 0; i < stroke.length; i++)
        out.append(i == 0 ? "" : " ").append(stroke[i] - (i % 2 == 0 ? b[0] : b[1]));
      out.append('\n');
    }
    final String dir = e.library.workingDir != null ? e.library.workingDir : e.workingDir;
    final java.io.File file = new java.io.File(new java.io.File(dir, ShadowATKTextJNI.CLIPBOARD_BASE_DIR),
        ShadowATKTextJNI.clipboardFileName(com.evtatec.atk.core.MimeType.NEBO.swigValue()));
    try
    {
      file.getParentFile().mkdirs();
      java.nio.file.Files.write(file.toPath(), out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    catch (java.io.IOException ex)
    {
      throw new java.io.UncheckedIOException(ex);
    }
    final com.evtatec.atk.text.SWIGClipboard clip = new com.evtatec.atk.text.SWIGClipboard();
    clip.put(com.evtatec.atk.core.MimeType.TEXT, "");
    clip.put(com.evtatec.atk.core.MimeType.NEBO, file.getAbsolutePath() + ";0");
    e.clipboard.updateNativeClipboard(clip);
  }

  @Implementation
  protected static void PageController_cut(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    PageController_copy__SWIG_0(h, c);
    if (!e.selection.isEmpty())
      edit(e, new Model.Edit(List.of(), new ArrayList<>(e.selection)));
  }

  /**
   * Pastes what the app's native clipboard holds at a point: strokes of a NEBO clipboard file
   * (placed from the point, then selected), else its text (a line from the point).
   */
  private static void pasteAt(Model.Editor e, float x, float y)
  {
    if (e.clipboard == null)
      return;
    final com.evtatec.atk.text.SWIGClipboard clip = e.clipboard.getNativeClipboard();
    if (clip.hasKey(com.evtatec.atk.core.MimeType.NEBO))
    {
      final String value = clip.get(com.evtatec.atk.core.MimeType.NEBO);
      final java.io.File file = new java.io.File(value.contains(";") ? value.substring(0, value.lastIndexOf(';')) : value);
      final List<float[]> strokes = new ArrayList<>();
      try
      {
        for (String line : java.nio.file.Files.readAllLines(file.toPath(), java.nio.charset.StandardCharsets.UTF_8))
        {
          if (line.isEmpty())
            continue;
          final String[] numbers = line.split(" ");
          final float[] stroke = new float[numbers.length];
          for (int i = 0; i < numbers.length; i++)
            stroke[i] = Float.parseFloat(numbers[i]) + (i % 2 == 0 ? x : y);
          strokes.add(stroke);
        }
      }
      catch (java.io.IOException ex)
      {
        return;
      }
      if (strokes.isEmpty())
        return;
      // The pasted strokes are selected before the change is told, so no listener sees it without them
      e.selection.clear();
      e.selection.addAll(strokes);
      strokes.forEach(stroke -> INK.put(stroke, ink(e)));
      edit(e, new Model.Edit(strokes, List.of()));
      e.invalidate();
    }
    else if (clip.hasKey(com.evtatec.atk.core.MimeType.TEXT) && !clip.get(com.evtatec.atk.core.MimeType.TEXT).isEmpty())
    {
      final Model.Text text = new Model.Text(clip.get(com.evtatec.atk.core.MimeType.TEXT), x, y);
      edit(e, new Model.Edit(List.of(text), List.of()));
    }
  }

  @Implementation
  protected static void PageController_pasteAt2(long h, PageController c, float x, float y)
  {
    pasteAt(editor(h), x, y);
  }

  @Implementation
  protected static void PageController_paste(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    pasteAt(e, MARGIN_MM, nextLineY(e.page));
  }

  // --- text style and layout grid of the page screen ------------------------------------------

  @Implementation
  protected static long new_LayoutGrid_StyleProperties()
  {
    final Model.Fields style = new Model.Fields("StyleProperties");
    style.put("rem", 0f);
    style.put("fontSize", 0f);
    style.put("lineHeight", 0f);
    style.put("compact", false);
    return put(style);
  }

  @Implementation
  protected static void delete_LayoutGrid_StyleProperties(long h)
  {
    free(h);
  }

  private static Model.Fields fields(long h)
  {
    return get(h);
  }

  @Implementation
  protected static float LayoutGrid_StyleProperties_rem_get(long h, com.evtatec.snt.core.LayoutGrid.StyleProperties s)
  {
    return (Float) fields(h).get("rem");
  }

  @Implementation
  protected static void LayoutGrid_StyleProperties_rem_set(long h, com.evtatec.snt.core.LayoutGrid.StyleProperties s, float v)
  {
    fields(h).put("rem", v);
  }

  @Implementation
  protected static float LayoutGrid_StyleProperties_fontSize_get(long h, com.evtatec.snt.core.LayoutGrid.StyleProperties s)
  {
    return (Float) fields(h).get("fontSize");
  }

  @Implementation
  protected static void LayoutGrid_StyleProperties_fontSize_set(long h, com.evtatec.snt.core.LayoutGrid.StyleProperties s, float v)
  {
    fields(h).put("fontSize", v);
  }

  @Implementation
  protected static float LayoutGrid_StyleProperties_lineHeight_get(long h, com.evtatec.snt.core.LayoutGrid.StyleProperties s)
  {
    return (Float) fields(h).get("lineHeight");
  }

  @Implementation
  protected static void LayoutGrid_StyleProperties_lineHeight_set(long h, com.evtatec.snt.core.LayoutGrid.StyleProperties s, float v)
  {
    fields(h).put("lineHeight", v);
  }

  @Implementation
  protected static boolean LayoutGrid_StyleProperties_compact_get(long h, com.evtatec.snt.core.LayoutGrid.StyleProperties s)
  {
    return (Boolean) fields(h).get("compact");
  }

  @Implementation
  protected static void LayoutGrid_StyleProperties_compact_set(long h, com.evtatec.snt.core.LayoutGrid.StyleProperties s, boolean v)
  {
    fields(h).put("compact", v);
  }

  /** The one style type and property the stand-in knows: the handwriting's line gap. */
  @Implementation
  protected static int StyleUtils_TYPE_HANDWRITING_get()
  {
    return 0;
  }

  @Implementation
  protected static int StyleUtils_PROPERTY_LINEGAP_get()
  {
    return 0;
  }

  /** The handwriting's line gap: the text's (see StyleUtils_lineGapMM__SWIG_1). */
  @Implementation
  protected static float StyleUtils_getValue(int type, int property, long s, com.evtatec.snt.core.LayoutGrid.StyleProperties style)
  {
    return StyleUtils_lineGapMM__SWIG_1(0, null, null, s, style);
  }

  /** A text line's gap: the font size (CSS pixels, 96 to the inch) times the line height, in mm. */
  @Implementation
  protected static float StyleUtils_lineGapMM__SWIG_1(long vt, com.evtatec.atk.core.ViewTransform t, com.evtatec.atk.core.ITypesetListener l,
                                                       long s, com.evtatec.snt.core.LayoutGrid.StyleProperties style)
  {
    return LayoutGrid_StyleProperties_fontSize_get(s, style) * LayoutGrid_StyleProperties_lineHeight_get(s, style) * 25.4f / 96f;
  }

  @Implementation
  protected static long new_LayoutGrid()
  {
    final Model.Fields grid = new Model.Fields("LayoutGrid");
    grid.put("lineHeight", Model.Text.LINE_MM);
    grid.put("lineGap", Model.Text.LINE_MM);
    return put(grid);
  }

  /** Only the line gap is kept (the root em of the grid's text); the columns are not laid out. */
  @Implementation
  protected static boolean LayoutGrid_set__SWIG_0(long h, com.evtatec.snt.core.LayoutGrid g, float columnFirst, float columnGap, int columnCount,
                                                   float columnGutter, float lineFirst, float lineGap, float lineHeight, float fontSize,
                                                   boolean compact, byte[] guideLinesBig)
  {
    fields(h).put("lineGap", lineGap);
    return true;
  }

  @Implementation
  protected static float LayoutGrid_rem(long h, com.evtatec.snt.core.LayoutGrid g)
  {
    final Object gap = fields(h).get("lineGap");
    return gap != null ? (Float) gap : LayoutGrid_lineHeight(h, g);
  }

  // --- what the page screen sets on a page controller and asks of it ---------------------------

  private static boolean setting(long h, String name, boolean otherwise)
  {
    final Object v = editor(h).settings.get(name);
    return v != null ? (Boolean) v : otherwise;
  }

  /**
   * A setting of the blocks of a type (the key, e.g. the math blocks'): each setting (the value)
   * is kept on (cross) or off as the page's property "type.setting", which the blocks read.
   */
  @Implementation
  protected static void PageController_updateBlocksSettings(long h, PageController c, byte[] key, byte[] value, boolean cross)
  {
    editor(h).blockSettings.put(str(key) + "." + str(value), String.valueOf(cross));
  }

  /** Pictures are the one block the stand-in adds. */
  @Implementation
  protected static long PageController_getSupportedAddBlockTypes(long h, PageController c)
  {
    return put(new ArrayList<>(List.of(com.evtatec.atk.core.ContentTypes.IMAGE)));
  }

  @Implementation
  protected static void PageController_setCursorPlatformBehavior(long h, PageController c, long b, com.evtatec.atk.text.CursorPlatformBehavior behavior)
  {
  }

  @Implementation
  protected static void PageController_enableTapInteractionsToShowKeyboard(long h, PageController c, boolean enable)
  {
    editor(h).settings.put("tapToShowKeyboard", enable);
  }

  @Implementation
  protected static boolean PageController_isActivePenEnabled(long h, PageController c)
  {
    return setting(h, "activePen", false);
  }

  /** With the active pen on, a finger scrolls and only the pen writes. */
  @Implementation
  protected static boolean PageController_isFingerWritingAllowed(long h, PageController c)
  {
    return !PageController_isActivePenEnabled(h, c);
  }

  @Implementation
  protected static void PageController_setEraserStylusButton(long h, PageController c, boolean primary)
  {
    editor(h).settings.put("eraserStylusButton", primary);
  }

  @Implementation
  protected static boolean PageController_getFreeformAlignmentGuides(long h, PageController c)
  {
    return setting(h, "freeformAlignmentGuides", false);
  }

  @Implementation
  protected static void PageController_enableFreeformAligmentGuides(long h, PageController c, boolean enable)
  {
    editor(h).settings.put("freeformAlignmentGuides", enable);
  }

  /** No recognition: there is no converted text to preview. */
  @Implementation
  protected static boolean PageController_isConversionPreviewSupported__SWIG_0(byte[] type)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_isConversionPreviewSupported__SWIG_1(long h, PageController c)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_canConfigureBackgroundColor(byte[] type)
  {
    return true;
  }

  @Implementation
  protected static boolean PageController_isZoomIndicatorCompatible__SWIG_0(long h, PageController c)
  {
    return true;
  }

  @Implementation
  protected static boolean PageController_isZoomIndicatorCompatible__SWIG_1(byte[] type)
  {
    return true;
  }

  /** Child pages are a notebook's (a container's). */
  @Implementation
  protected static boolean PageController_isChildPageNavigationCompatible__SWIG_0(long h, PageController c)
  {
    return editor(h).page.container;
  }

  @Implementation
  protected static boolean PageController_isChildPageNavigationCompatible__SWIG_1(byte[] type)
  {
    return ContentTypes.CONTAINER.equals(str(type));
  }

  /** The stand-in's pages have no length limit. */
  @Implementation
  protected static void PageController_checkForLongPage(long h, PageController c)
  {
  }

  /** The stand-in draws no styled text: the theme is kept, not applied. */
  @Implementation
  protected static void PageController_setTheme(long h, PageController c, byte[] theme, boolean flag)
  {
    editor(h).settings.put("theme", str(theme));
  }

  /** A theme: the page's background and the ink's tint, as a style sheet. */
  @Implementation
  protected static byte[] NeboCustomTheme_getCustomTheme__SWIG_0(int colorScheme, int background, boolean lighterBackgroundColors)
  {
    return bytes(String.format("page { background-color: #%06x; } ink { color: #%06x; }", background & 0xFFFFFF, colorScheme & 0xFFFFFF));
  }

  @Implementation
  protected static byte[] NeboCustomTheme_getCustomTheme__SWIG_1(int colorScheme, int background)
  {
    return NeboCustomTheme_getCustomTheme__SWIG_0(colorScheme, background, false);
  }

  @Implementation
  protected static void PageController_setBackgroundColor(long h, PageController c, int color)
  {
    editor(h).page.backgroundColor = color;
    editor(h).invalidate();
  }

  @Implementation
  protected static void PageController_setBackgroundPattern__SWIG_0(long h, PageController c, int pattern)
  {
    editor(h).page.backgroundPattern = com.evtatec.atk.core.BackgroundPattern.swigToEnum(pattern).name();
    editor(h).invalidate();
  }

  @Implementation
  protected static void PageController_setBackgroundPattern__SWIG_1(long h, PageController c, int pattern, float[] spacing)
  {
    PageController_setBackgroundPattern__SWIG_0(h, c, pattern);
  }

  /** Every edit is done when its call returns. */
  @Implementation
  protected static void PageController_waitForIdle(long h, PageController c)
  {
  }

  @Implementation
  protected static boolean PageController_isSwipeToIndentSupported(long h, PageController c)
  {
    return false;
  }

  /** The page's own view transform, which keeps the zoom and offset that the app sets. */
  @Implementation
  protected static long PageController_getViewTransform(long h, PageController c)
  {
    return put(editor(h).viewTransform);
  }

  /**
   * The whole page is always in view (see PageController_viewport): the viewport asked for is not
   * kept, the zoom is: the given transform's scale and offset, or the zoom level given (its scale
   * is the inverse).
   */
  @Implementation
  protected static void PageController_setViewport__SWIG_0(long h, PageController c, long e, com.evtatec.atk.core.Extent extent,
                                                           long vt, com.evtatec.atk.core.ViewTransform t, boolean keepCenter)
  {
    editor(h).viewTransform.putAll(fields(vt));
  }

  @Implementation
  protected static void PageController_setViewport__SWIG_1(long h, PageController c, long e, com.evtatec.atk.core.Extent extent, float width, boolean keepCenter)
  {
    editor(h).viewTransform.put("zoom", 1f / width);
  }

  @Implementation
  protected static void PageController_setViewport__SWIG_2(long h, PageController c, long e, com.evtatec.atk.core.Extent extent, float width)
  {
    PageController_setViewport__SWIG_1(h, c, e, extent, width, false);
  }

  @Implementation
  protected static void PageController_setViewport__SWIG_3(long h, PageController c, long e, com.evtatec.atk.core.Extent extent)
  {
  }

  @Implementation
  protected static void PageController_setViewbox(long h, PageController c, float zoom, float x, float width, float height)
  {
  }

  @Implementation
  protected static void PageController_saveScrollPosition(long h, PageController c)
  {
  }

  /** The stand-in's pages neither reflow nor take a computed grid: nothing changes. */
  @Implementation
  protected static boolean PageController_reflow(long h, PageController c)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_computeGrid__SWIG_0(long h, PageController c, float width, float height, long o, com.evtatec.atk.core.Point origin,
                                                              long i, com.evtatec.atk.core.Point increment, float spec, float horizontalScaling,
                                                              boolean in, boolean bars, int compact, float density, boolean keepLocked)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_computeGrid__SWIG_1(long h, PageController c, float width, float height, long o, com.evtatec.atk.core.Point origin,
                                                              long i, com.evtatec.atk.core.Point increment, float spec, float horizontalScaling,
                                                              boolean in, boolean bars, int compact, float density)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_computeGrid__SWIG_2(long h, PageController c, float width, float height, long o, com.evtatec.atk.core.Point origin,
                                                              long i, com.evtatec.atk.core.Point increment, float spec, float horizontalScaling,
                                                              boolean in, boolean bars, int compact)
  {
    return false;
  }

  /** Pages scroll up and down, and zoom from half to four times their size. */
  @Implementation
  protected static long PageController_scrollBehavior(long h, PageController c)
  {
    final Model.Fields b = new Model.Fields("ScrollBarBehavior");
    b.put("isVerticalScrollAllowed", true);
    b.put("isHorizontalScrollAllowed", false);
    b.put("isZoomAllowed", true);
    b.put("minZoom", 0.5f);
    b.put("maxZoom", 4f);
    return put(b);
  }

  @Implementation
  protected static void delete_ScrollBarBehavior(long h)
  {
    free(h);
  }

  @Implementation
  protected static boolean ScrollBarBehavior_isVerticalScrollAllowed_get(long h, com.evtatec.snt.core.ScrollBarBehavior b)
  {
    return (Boolean) fields(h).get("isVerticalScrollAllowed");
  }

  @Implementation
  protected static boolean ScrollBarBehavior_isHorizontalScrollAllowed_get(long h, com.evtatec.snt.core.ScrollBarBehavior b)
  {
    return (Boolean) fields(h).get("isHorizontalScrollAllowed");
  }

  @Implementation
  protected static boolean ScrollBarBehavior_isZoomAllowed_get(long h, com.evtatec.snt.core.ScrollBarBehavior b)
  {
    return (Boolean) fields(h).get("isZoomAllowed");
  }

  @Implementation
  protected static float ScrollBarBehavior_minZoom_get(long h, com.evtatec.snt.core.ScrollBarBehavior b)
  {
    return (Float) fields(h).get("minZoom");
  }

  @Implementation
  protected static float ScrollBarBehavior_maxZoom_get(long h, com.evtatec.snt.core.ScrollBarBehavior b)
  {
    return (Float) fields(h).get("maxZoom");
  }

  // --- taps and the text state the page screen reads -------------------------------------------

  @Implementation
  protected static int PageController_currentInlineSelectionTextType(long h, PageController c)
  {
    return PageController.InlineSelectionTextType.NONE.swigValue();
  }

  @Implementation
  protected static boolean PageController_isBusy(long h, PageController c)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_isKeyboardCompatible(byte[] type)
  {
    return ContentTypes.TEXT_DOCUMENT.equals(str(type));
  }

  @Implementation
  protected static byte[] PageController_toString(long h, PageController c)
  {
    return bytes("PageController " + editor(h).page.key.uuid);
  }

  @Implementation
  protected static void PageController_updateKeyboardModifiers(long h, PageController c, boolean shift, boolean ctrl, boolean alt)
  {
  }

  @Implementation
  protected static void PageController_reloadUserDictionary(long h, PageController c, long d, com.evtatec.atk.text.UserDictionary dictionary)
  {
  }

  /** No checkable items and no gestures on the stand-in's pages: a tap is left to the app. */
  @Implementation
  protected static boolean PageController_isOverCheckableItem(long h, PageController c, long p, com.evtatec.atk.core.PointerInfo pointer)
  {
    return false;
  }

  /** A tap on a picture selects it, and its action menu offers to crop it. */
  @Implementation
  protected static boolean PageController_onTap(long h, PageController c, long p, com.evtatec.atk.core.PointerInfo pointer)
  {
    final Model.Editor e = editor(h);
    final Model.Fields point = get(p);
    final float x = (Float) point.get("x"), y = (Float) point.get("y");
    return selectPicture(e, x, y, x, y);
  }

  /** Selects the picture that the area holds (one point of it for a tap), alone; its action menu offers Crop. */
  private static boolean selectPicture(Model.Editor e, float xMin, float yMin, float xMax, float yMax)
  {
    for (Model.Image image : e.page.images)
      if (image.x <= xMin && xMax <= image.x + image.width && image.y <= yMin && yMax <= image.y + image.height
          || xMin <= image.x && image.x + image.width <= xMax && yMin <= image.y && image.y + image.height <= yMax)
      {
        e.selection.clear();
        e.selection.add(image);
        e.invalidate();
        showActionMenu(e, image.x + image.width, image.y, ActionMenuEntry.CROP);
        return true;
      }
    return false;
  }

  @Implementation
  protected static boolean PageController_onDoubleTap(long h, PageController c, long p, com.evtatec.atk.core.PointerInfo pointer)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_onTripleTap(long h, PageController c, long p, com.evtatec.atk.core.PointerInfo pointer)
  {
    return false;
  }

  /** A long press where the clipboard holds something offers to paste it there; one elsewhere writes nothing. */
  @Implementation
  protected static boolean PageController_onLongPress(long h, PageController c, long p, com.evtatec.atk.core.PointerInfo pointer)
  {
    final Model.Editor e = editor(h);
    final com.evtatec.atk.text.SWIGClipboard clip = e.clipboard != null ? e.clipboard.getNativeClipboard() : null;
    if (clip == null || !clip.hasKey(com.evtatec.atk.core.MimeType.NEBO)
        && !(clip.hasKey(com.evtatec.atk.core.MimeType.TEXT) && !clip.get(com.evtatec.atk.core.MimeType.TEXT).isEmpty()))
    {
      // A long press writes nothing: the stroke its press began is dropped
      e.current = null;
      return false;
    }
    final Model.Fields point = get(p);
    showActionMenu(e, (Float) point.get("x"), (Float) point.get("y"), ActionMenuEntry.PASTE);
    return true;
  }

  @Implementation
  protected static boolean PageController_onSwipe(long h, PageController c, long p, com.evtatec.atk.core.PointerInfo pointer, boolean right)
  {
    return false;
  }

  // --- the smart guide (no recognition: it is set up, and never has words to show) -------------

  @Implementation
  protected static long PageController_getSmartGuideManager(long h, PageController c)
  {
    final Model.Fields manager = new Model.Fields("SmartGuideManager");
    manager.put("editor", editor(h));
    return put(manager);
  }

  @Implementation
  protected static void delete_SmartGuideManager(long h)
  {
    free(h);
  }

  @Implementation
  protected static long SmartGuideManager_getSmartGuideComponent(long h, com.evtatec.snt.core.SmartGuideManager m)
  {
    return put(new Model.Fields("SmartGuideComponent"));
  }

  @Implementation
  protected static void SmartGuideManager_setSmartGuideComponentListener(long h, com.evtatec.snt.core.SmartGuideManager m, com.evtatec.atk.ui.ISmartGuideComponentListener l)
  {
    fields(h).put("listener", l);
  }

  @Implementation
  protected static void SmartGuideManager_setSettingsShowConversionPreview(long h, com.evtatec.snt.core.SmartGuideManager m, boolean show)
  {
    fields(h).put("showConversionPreview", show);
  }

  @Implementation
  protected static void SmartGuideManager_clearSmartGuide__SWIG_0(long h, com.evtatec.snt.core.SmartGuideManager m)
  {
  }

  @Implementation
  protected static void SmartGuideManager_clearSmartGuide__SWIG_1(long h, com.evtatec.snt.core.SmartGuideManager m, byte[] boxId)
  {
  }

  @Implementation
  protected static void PageController_removeListenersFromSmartGuide(long h, PageController c)
  {
  }

  @Implementation
  protected static boolean SmartGuideManager_isSmartGuideVisible(long h, com.evtatec.snt.core.SmartGuideManager m)
  {
    return false;
  }

  @Implementation
  protected static void SmartGuideManager_hide(long h, com.evtatec.snt.core.SmartGuideManager m, boolean animate)
  {
  }

  @Implementation
  protected static float LayoutGrid_lineGap(long h, com.evtatec.snt.core.LayoutGrid g)
  {
    return LayoutGrid_rem(h, g);
  }

  // --- the action menu: what a lasso selection and a long press offer ----------------------------

  private static final Map<Model.Editor, IActionMenuListener> ACTION_MENU_LISTENERS = new WeakHashMap<>();

  @Implementation
  protected static void PageController_setActionMenuListener(long h, PageController c, IActionMenuListener l)
  {
    synchronized (ACTION_MENU_LISTENERS)
    {
      ACTION_MENU_LISTENERS.put(editor(h), l);
    }
  }

  /** Tells the app's action menu listener the entries offered at a point; none closes the menu. */
  private static void showActionMenu(Model.Editor e, float x, float y, ActionMenuEntry... entries)
  {
    final IActionMenuListener l;
    synchronized (ACTION_MENU_LISTENERS)
    {
      l = ACTION_MENU_LISTENERS.get(e);
    }
    if (l != null)
      l.actionMenuChanged(entries, new Point(x, y), new Point(x, y), new ActionMenuCallback(put(e), true));
  }

  /**
   * A lasso that selects strokes offers to copy or cut them; one that selects none selects the
   * picture it is around or on. A stroke written keeps the colour and width of the tool that wrote it.
   */
  @Implementation
  protected static void PageController_penUp(long h, PageController c, long p, PointerInfo pointer)
  {
    final Model.Editor e = editor(h);
    final List<Float> path = e.current;
    final boolean lasso = e.tool == ToolType.Lasso.swigValue() && path != null;
    final Tool ink = ink(e);
    final int strokes = e.page.strokes.size();
    ShadowNeboEngineJNI.PageController_penUp(h, c, p, pointer);
    if (e.page.strokes.size() > strokes)
      INK.put(e.page.strokes.get(e.page.strokes.size() - 1), ink);
    if (lasso && !e.selection.isEmpty())
    {
      final float[] b = bounds(e.selection);
      showActionMenu(e, b[2], b[1], ActionMenuEntry.COPY, ActionMenuEntry.CUT);
    }
    else if (lasso)
    {
      final float[] area = new float[path.size()];
      for (int i = 0; i < area.length; i++)
        area[i] = path.get(i);
      final float[] b = bounds(List.of(area));
      selectPicture(e, b[0], b[1], b[2], b[3]);
    }
  }

  /** The colour and width each stroke was written with (see ink), which the renderer draws. */
  static final Map<float[], Tool> INK = java.util.Collections.synchronizedMap(new WeakHashMap<>());

  /** The ink a stroke was written (or pasted) with; the current tool's when none was kept. */
  static Tool inkOf(Model.Editor e, float[] stroke)
  {
    final Tool ink = INK.get(stroke);
    return ink != null ? ink : ink(e);
  }

  /** The tool the page writes with now: its colour, and its width in millimetres as its thickness. */
  static Tool ink(Model.Editor e)
  {
    final Tool selected = pageToolbar(e).tool(e.tool);
    final Tool ink = selected != null ? selected.copy() : new Tool();
    ink.thickness *= ink.type == ToolType.Highlighter.swigValue() ? 3 * PEN_MM : PEN_MM;
    return ink;
  }

  /** A pen's width at thickness 1, in millimetres (a view pixel each, see ShadowATKCoreJNI's view transform). */
  private static final float PEN_MM = 6f;

  /** The entry of the action menu the user chose (ActionMenuCallback's native): then the menu closes. */
  static void actionMenuEntryChosen(Model.Editor e, ActionMenuEntry entry, float x, float y)
  {
    final long h = put(e);
    try
    {
      if (entry == ActionMenuEntry.COPY)
        PageController_copy__SWIG_0(h, null);
      else if (entry == ActionMenuEntry.CUT)
        PageController_cut(h, null);
      else if (entry == ActionMenuEntry.PASTE)
        pasteAt(e, x, y);
    }
    finally
    {
      free(h);
    }
    showActionMenu(e, x, y);
  }

  /** The page's typed text, line after line from the top; the box (the whole page when null) and flat are not read. */
  @Implementation
  protected static byte[] PageController_exportRawText__SWIG_1(long h, PageController c, long box, com.evtatec.atk.core.Box b)
  {
    final List<Model.Text> lines = new ArrayList<>(editor(h).page.texts);
    lines.sort((x, y) -> x.y != y.y ? Float.compare(x.y, y.y) : Float.compare(x.x, y.x));
    return bytes(String.join("\n", lines.stream().map(t -> t.text).toArray(String[]::new)));
  }

  @Implementation
  protected static byte[] PageController_exportRawText__SWIG_0(long h, PageController c, long box, com.evtatec.atk.core.Box b, boolean flat)
  {
    return PageController_exportRawText__SWIG_1(h, c, box, b);
  }

  // --- standalone page (a page file outside the library, such as the text display preview) ------

  @Implementation
  protected static long new_StandalonePageControllerProvider(byte[] documentPath)
  {
    return put(new Model.Library(str(documentPath)));
  }

  /** Opens the first page of a file in the stand-in's own format, or null if it can't be read. */
  @Implementation
  protected static long StandalonePageControllerProvider_pageController__SWIG_2(long h, com.evtatec.snt.core.StandalonePageControllerProvider p, byte[] pageId, long dc, com.evtatec.snt.core.DisplayContext display, long rc, com.evtatec.snt.core.RecoContext reco)
  {
    final Model.Library lib = get(h);
    try
    {
      final List<Model.Key> read = Backups.read(lib, new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(str(pageId))), java.nio.charset.StandardCharsets.UTF_8));
      for (Model.Key key : read)
        if (lib.pages.containsKey(key))
          return put(new Model.Editor(lib, lib.pages.get(key), lib.rootPath));
    }
    catch (java.io.IOException | org.json.JSONException e)
    {
      // an unreadable file opens no page
    }
    return 0;
  }

  @Implementation
  protected static void delete_StandalonePageControllerProvider(long h)
  {
    free(h);
  }

  /** The preview's single column: the stand-in lays out no grid, its pages are drawn as they are. */
  @Implementation
  protected static long new_SingleColumnGridFactoryStrategy()
  {
    return put(new Model.Fields("SingleColumnGridFactoryStrategy"));
  }

  @Implementation
  protected static long SingleColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long h)
  {
    return h;
  }

  @Implementation
  protected static void delete_SingleColumnGridFactoryStrategy(long h)
  {
    free(h);
  }

  @Implementation
  protected static void delete_IGridFactoryStrategy(long h)
  {
    free(h);
  }

  @Implementation
  protected static void PageController_setGridStrategy(long h, PageController c, long s, com.evtatec.snt.core.IGridFactoryStrategy strategy)
  {
  }
}
