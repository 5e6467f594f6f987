/*
 * Wraps a native layout object in a Java class. Each instance holds a raw native pointer in
 * swigCPtr and a flag saying whether it must free that object, and every method forwards to a
 * static ATKCoreJNI native call with that pointer. String arguments are turned into byte arrays
 * before the call, while the three static layer-name getters decode native bytes as UTF-8. Results
 * that are native objects come back as raw pointers and are wrapped in new Java objects created
 * with the ownership flag set. The native object is released by delete(), called directly or from
 * finalize(), after which the pointer is 0.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;
import java.util.List;

@Deprecated
public class Layout {
  /**
   * True while this wrapper is responsible for freeing the native object. delete() clears it
   * before freeing, so a second call cannot free the object again. It is transient, so Java
   * serialization does not write it, and a deserialized instance would read false.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Raw address of the native object, or 0 once delete() has run. Every instance method passes it
   * as the first argument to ATKCoreJNI. It is transient, so a deserialized Layout would hold 0
   * here.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native pointer, and cMemoryOwn decides whether delete() frees it. With
   * false, delete() only zeroes the pointer and leaves the native object alone.
   */
  public Layout(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that it accepts null: a null wrapper maps to pointer 0. The Layout(Layout rhs)
   * constructor relies on this to pass an absent layout.
   */
  public static long getCPtr(Layout obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector release an owned native object when delete() was never called. An
   * earlier explicit delete() has already zeroed the pointer, so the call here then does nothing.
   */
  @Override protected void finalize() {
    delete();
  }

  // Frees the native object only if this wrapper owns it, then detaches the pointer.
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free. Because the method is synchronized, a
        // repeated or concurrent call then sees false and never frees twice.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Layout(swigCPtr);
      }
      // Zeroed even when the object was not owned, so a borrowing wrapper also lets go of the
      // address, and getCPtr returns 0 for it afterwards.
      swigCPtr = 0;
    }
  }

  /**
   * Each call fetches the name's bytes from native code and builds a fresh String decoded as
   * UTF-8. Nothing is cached, so repeated calls allocate again.
   */
  public static String getBACKGROUND_LAYER_NAME() { return new String(ATKCoreJNI.Layout_BACKGROUND_LAYER_NAME_get(), StandardCharsets.UTF_8); }

  public static String getBACKGROUND_OBJECT_LAYER_NAME() { return new String(ATKCoreJNI.Layout_BACKGROUND_OBJECT_LAYER_NAME_get(), StandardCharsets.UTF_8); }

  public static String getDOCUMENT_LAYER_NAME() { return new String(ATKCoreJNI.Layout_DOCUMENT_LAYER_NAME_get(), StandardCharsets.UTF_8); }

  /**
   * Creates a new native Layout and takes ownership of it, so delete() or finalization will free
   * it.
   */
  public Layout() {
    this(ATKCoreJNI.new_Layout__SWIG_0(), true);
  }

  /**
   * Passing this along with the pointer keeps the wrapper reachable while the native call runs, so
   * finalize() cannot free the object partway through. Every instance method below follows the
   * same pattern.
   */
  public boolean hasTag(long tag_id) {
    return ATKCoreJNI.Layout_hasTag(swigCPtr, this, tag_id);
  }

  /**
   * The name is encoded with String.getBytes(), which uses the platform default charset, not the
   * UTF-8 used by the static getters. A null name throws NullPointerException before the native
   * call. The returned native vector is wrapped with ownership set and handed back through its
   * List<Long> view.
   */
  public List<Long> tags(String name) {
    return new SWIGVectorTagId(ATKCoreJNI.Layout_tags(swigCPtr, this, name.getBytes()), true);
  }

  /**
   * Each of the three Selection arities reaches its own native entry point. The shorter forms do
   * not forward to the longer ones in Java, so nothing here supplies values for an omitted name or
   * json. The returned long comes straight from native code.
   */
  public long addTag(Selection sel, String name, Json json) {
    return ATKCoreJNI.Layout_addTag__SWIG_0(swigCPtr, this, Selection.getCPtr(sel),sel, name.getBytes(), Json.getCPtr(json), json);
  }

  public long addTag(Selection sel, String name) {
    return ATKCoreJNI.Layout_addTag__SWIG_1(swigCPtr, this, Selection.getCPtr(sel),sel, name.getBytes());
  }

  public long addTag(Selection sel) {
    return ATKCoreJNI.Layout_addTag__SWIG_2(swigCPtr, this, Selection.getCPtr(sel),sel);
  }

  /**
   * The ink-selection variants mirror the Selection ones: three arities map to three further
   * native entry points, and only the selection's pointer is passed.
   */
  public long addTag(SWIGTYPE_p_myscript__ink__InkSelection selection, String name, Json json) {
    return ATKCoreJNI.Layout_addTag__SWIG_3(swigCPtr, this, SWIGTYPE_p_myscript__ink__InkSelection.getCPtr(selection), name.getBytes(), Json.getCPtr(json), json);
  }

  public long addTag(SWIGTYPE_p_myscript__ink__InkSelection selection, String name) {
    return ATKCoreJNI.Layout_addTag__SWIG_4(swigCPtr, this, SWIGTYPE_p_myscript__ink__InkSelection.getCPtr(selection), name.getBytes());
  }

  public long addTag(SWIGTYPE_p_myscript__ink__InkSelection selection) {
    return ATKCoreJNI.Layout_addTag__SWIG_5(swigCPtr, this, SWIGTYPE_p_myscript__ink__InkSelection.getCPtr(selection));
  }

  /**
   * tag_id is not checked on the Java side; hasTag can be called first to test it. The four
   * overloads split on the selection type and on whether json is given.
   */
  public void updateTag(long tag_id, Selection sel, Json json) {
    ATKCoreJNI.Layout_updateTag__SWIG_0(swigCPtr, this, tag_id, Selection.getCPtr(sel),sel, Json.getCPtr(json), json);
  }

  public void updateTag(long tag_id, Selection sel) {
    ATKCoreJNI.Layout_updateTag__SWIG_1(swigCPtr, this, tag_id, Selection.getCPtr(sel),sel);
  }

  public void updateTag(long tag_id, SWIGTYPE_p_myscript__ink__InkSelection selection, Json json) {
    ATKCoreJNI.Layout_updateTag__SWIG_2(swigCPtr, this, tag_id, SWIGTYPE_p_myscript__ink__InkSelection.getCPtr(selection), Json.getCPtr(json), json);
  }

  public void updateTag(long tag_id, SWIGTYPE_p_myscript__ink__InkSelection selection) {
    ATKCoreJNI.Layout_updateTag__SWIG_3(swigCPtr, this, tag_id, SWIGTYPE_p_myscript__ink__InkSelection.getCPtr(selection));
  }

  public void removeTag(long tag_id) {
    ATKCoreJNI.Layout_removeTag(swigCPtr, this, tag_id);
  }

  /**
   * The Java list is first turned into a new SWIGVectorTagId so that native code receives a
   * vector. That temporary is passed both by pointer and as an object, so it stays reachable until
   * the call returns.
   */
  public void removeTags(List<Long> tags_ids) {
    SWIGVectorTagId tag_ids = new SWIGVectorTagId(tags_ids);
    ATKCoreJNI.Layout_removeTags(swigCPtr, this, SWIGVectorTagId.getCPtr(tag_ids), tag_ids);
  }

  /**
   * Each call wraps the returned native rectangle in a new Rectangle with the ownership flag set,
   * so two calls give two separate wrapper objects.
   */
  public Rectangle getViewPort() {
    return new Rectangle(ATKCoreJNI.Layout_getViewPort(swigCPtr, this), true);
  }

  public void setViewPort(Rectangle rect) {
    ATKCoreJNI.Layout_setViewPort(swigCPtr, this, Rectangle.getCPtr(rect), rect);
  }

  /**
   * tool is passed as a raw int with no range check here, and both strings are encoded with the
   * default charset. The shorter overload drops style and goes to a separate native entry.
   */
  public InkStyle resolveStyle(int tool, String type, String style) {
    return new InkStyle(ATKCoreJNI.Layout_resolveStyle__SWIG_0(swigCPtr, this, tool, type.getBytes(), style.getBytes()), true);
  }

  public InkStyle resolveStyle(int tool, String type) {
    return new InkStyle(ATKCoreJNI.Layout_resolveStyle__SWIG_1(swigCPtr, this, tool, type.getBytes()), true);
  }

  /**
   * The argument order is style then type, the reverse of resolveStyle, which takes type before
   * style. Swapping them still compiles, since both are Strings.
   */
  public void applyStyle(Selection sel, String style, String type) {
    ATKCoreJNI.Layout_applyStyle__SWIG_0(swigCPtr, this, Selection.getCPtr(sel),sel, style.getBytes(), type.getBytes());
  }

  public void applyStyle(Selection sel, String style) {
    ATKCoreJNI.Layout_applyStyle__SWIG_1(swigCPtr, this, Selection.getCPtr(sel),sel, style.getBytes());
  }

  /**
   * Has a single arity only: the selection and one style name.
   */
  public void removeStyle(Selection sel, String style) {
    ATKCoreJNI.Layout_removeStyle(swigCPtr, this, Selection.getCPtr(sel),sel, style.getBytes());
  }

  /**
   * The three font-space-width methods share the key pair (font_id, em_size). em_size passes
   * through unchanged as a float, so 12.0f and 12.000001f reach native code as different
   * arguments.
   */
  public boolean hasFontSpaceWidth(String font_id, float em_size) {
    return ATKCoreJNI.Layout_hasFontSpaceWidth(swigCPtr, this, font_id.getBytes(), em_size);
  }

  public float getFontSpaceWidth(String font_id, float em_size) {
    return ATKCoreJNI.Layout_getFontSpaceWidth(swigCPtr, this, font_id.getBytes(), em_size);
  }

  public void setFontSpaceWidth(String font_id, float em_size, float width) {
    ATKCoreJNI.Layout_setFontSpaceWidth(swigCPtr, this, font_id.getBytes(), em_size, width);
  }

  /**
   * Returns an opaque vector handle rather than a Java List, wrapped with ownership set. No method
   * in this class reads its elements.
   */
  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItemObject_t layoutItemObjectsFromMimeType(String mimeType) {
      return new SWIGTYPE_p_std__vectorT_myscript__document__LayoutItemObject_t(ATKCoreJNI.Layout_layoutItemObjectsFromMimeType(swigCPtr, this, mimeType.getBytes()), true);
  }

  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItemObject_t layoutItemObjectsFromUrl(String url) {
      return new SWIGTYPE_p_std__vectorT_myscript__document__LayoutItemObject_t(ATKCoreJNI.Layout_layoutItemObjectsFromUrl(swigCPtr, this, url.getBytes()), true);
  }

  /**
   * The selection is passed both by pointer and as an object, like every other Selection parameter
   * here, which keeps it reachable for the call.
   */
  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItemObject_t layoutItemObjectsFromCustomAttribute(String key, String attributeName, Selection selection) {
      return new SWIGTYPE_p_std__vectorT_myscript__document__LayoutItemObject_t(ATKCoreJNI.Layout_layoutItemObjectsFromCustomAttribute(swigCPtr, this, key.getBytes(), attributeName.getBytes(), Selection.getCPtr(selection), selection), true);
  }

  /**
   * filter is an opaque native function handle, and only its pointer is passed. The three-argument
   * overload calls a different native entry that takes no filter.
   */
  public LayoutItemObject layoutItemObjectFromCustomAttribute(String mimeType, String key, String attributeName, SWIGTYPE_p_std__functionT_bool_fstd__string_const_RF_t filter) {
      return new LayoutItemObject(ATKCoreJNI.Layout_layoutItemObjectFromCustomAttribute__SWIG_0(swigCPtr, this, mimeType.getBytes(), key.getBytes(), attributeName.getBytes(), SWIGTYPE_p_std__functionT_bool_fstd__string_const_RF_t.getCPtr(filter)), true);
  }

  public LayoutItemObject layoutItemObjectFromCustomAttribute(String mimeType, String key, String attributeName) {
      return new LayoutItemObject(ATKCoreJNI.Layout_layoutItemObjectFromCustomAttribute__SWIG_1(swigCPtr, this, mimeType.getBytes(), key.getBytes(), attributeName.getBytes()), true);
  }

  /**
   * The count comes back as a Java int. All three strings are encoded before the call, so a null
   * in any of them throws NullPointerException before native code runs.
   */
  public int countLayoutItemObjects(String type, String key, String value) {
      return ATKCoreJNI.Layout_countLayoutItemObjects(swigCPtr, this, type.getBytes(), key.getBytes(), value.getBytes());
  }

  /**
   * Returns the result as a new owning Selection. The overloads drop stroke_id and then layer,
   * each going to its own native entry.
   */
  public Selection addLayoutItem(LayoutItem item, String layer, SWIGTYPE_p_myscript__ink__InkStrokeId stroke_id) {
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item),item, layer.getBytes(), SWIGTYPE_p_myscript__ink__InkStrokeId.getCPtr(stroke_id)), true);
  }

  public Selection addLayoutItem(LayoutItem item, String layer) {
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item),item, layer.getBytes()), true);
  }

  public Selection addLayoutItem(LayoutItem item) {
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_2(swigCPtr, this, LayoutItem.getCPtr(item),item), true);
  }

  /**
   * Unlike addLayoutItem, even the shortest form needs a layer; there is no overload that takes
   * only the stroke.
   */
  public Selection addStroke(InkStroke stroke, String layer, String style) {
    return new Selection(ATKCoreJNI.Layout_addStroke__SWIG_0(swigCPtr, this, InkStroke.getCPtr(stroke),stroke, layer.getBytes(), style.getBytes()), true);
  }

  public Selection addStroke(InkStroke stroke, String layer) {
    return new Selection(ATKCoreJNI.Layout_addStroke__SWIG_1(swigCPtr, this, InkStroke.getCPtr(stroke),stroke, layer.getBytes()), true);
  }

  /**
   * The group, the stroke and the returned Selection all cross as pointers. The three overloads
   * drop style and then layer.
   */
  public Selection addStrokeToGroup(LayoutGroup group, InkStroke stroke, String layer, String style) {
    return new Selection(ATKCoreJNI.Layout_addStrokeToGroup__SWIG_0(swigCPtr, this, LayoutGroup.getCPtr(group),group, InkStroke.getCPtr(stroke),stroke, layer.getBytes(), style.getBytes()), true);
  }

  public Selection addStrokeToGroup(LayoutGroup group, InkStroke stroke, String layer) {
    return new Selection(ATKCoreJNI.Layout_addStrokeToGroup__SWIG_1(swigCPtr, this, LayoutGroup.getCPtr(group),group, InkStroke.getCPtr(stroke),stroke, layer.getBytes()), true);
  }

  public Selection addStrokeToGroup(LayoutGroup group, InkStroke stroke) {
    return new Selection(ATKCoreJNI.Layout_addStrokeToGroup__SWIG_2(swigCPtr, this, LayoutGroup.getCPtr(group),group, InkStroke.getCPtr(stroke),stroke), true);
  }

  /**
   * mime_type_in_attribute exists only in this six-argument form. The shorter forms drop it and
   * then mime_type, each calling a separate native entry.
   */
  public Selection addObject(String layer, String item_id, Rectangle region, String src, String mime_type, boolean mime_type_in_attribute) {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_0(swigCPtr, this, layer.getBytes(), item_id.getBytes(), Rectangle.getCPtr(region),region, src.getBytes(), mime_type.getBytes(), mime_type_in_attribute), true);
  }

  public Selection addObject(String layer, String item_id, Rectangle region, String src, String mime_type) {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_1(swigCPtr, this, layer.getBytes(), item_id.getBytes(), Rectangle.getCPtr(region),region, src.getBytes(), mime_type.getBytes()), true);
  }

  public Selection addObject(String layer, String item_id, Rectangle region, String src) {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_2(swigCPtr, this, layer.getBytes(), item_id.getBytes(), Rectangle.getCPtr(region),region, src.getBytes()), true);
  }

  /**
   * Takes one string, named layer, which is encoded and passed as the only argument besides this
   * layout.
   */
  public void removeObject(String layer) {
    ATKCoreJNI.Layout_removeObject(swigCPtr, this, layer.getBytes());
  }

  /**
   * guide_id can be left out by using the three-string form, which calls a separate native entry.
   * All strings must be non-null, since each is encoded first.
   */
  public Selection addGuide(String orientation, String layer, String guide_name, String guide_id) {
    return new Selection(ATKCoreJNI.Layout_addGuide__SWIG_0(swigCPtr, this, orientation.getBytes(), layer.getBytes(), guide_name.getBytes(), guide_id.getBytes()), true);
  }

  public Selection addGuide(String orientation, String layer, String guide_name) {
    return new Selection(ATKCoreJNI.Layout_addGuide__SWIG_1(swigCPtr, this, orientation.getBytes(), layer.getBytes(), guide_name.getBytes()), true);
  }

  public boolean hasMetadata(long metadata_id) {
    return ATKCoreJNI.Layout_hasMetadata(swigCPtr, this, metadata_id);
  }

  /**
   * Each call wraps the returned native Json in a new owning Json object. Use hasMetadata to test
   * an id before asking for it.
   */
  public Json metadata(long metadata_id) {
    return new Json(ATKCoreJNI.Layout_metadata(swigCPtr, this, metadata_id), true);
  }

  public void setMetadata(long metadata_id, Json json) {
    ATKCoreJNI.Layout_setMetadata(swigCPtr, this, metadata_id, Json.getCPtr(json), json);
  }

  /**
   * Layers are named by strings throughout this class: the add, make and move methods take the
   * same layer names created here.
   */
  public void addLayer(String layer) {
    ATKCoreJNI.Layout_addLayer(swigCPtr, this, layer.getBytes());
  }

  public void removeLayer(String layer) {
    ATKCoreJNI.Layout_removeLayer(swigCPtr, this, layer.getBytes());
  }

  /**
   * color travels as a single int with no conversion or unpacking on the Java side.
   */
  public void setLayerColor(String layer, int color) {
    ATKCoreJNI.Layout_setLayerColor(swigCPtr, this, layer.getBytes(), color);
  }

  /**
   * The selection and the layer name go to one native call, and nothing is returned to confirm the
   * move.
   */
  public void moveSelectionToLayer(Selection sel, String layer) {
    ATKCoreJNI.Layout_moveSelectionToLayer(swigCPtr, this, Selection.getCPtr(sel),sel, layer.getBytes());
  }

  public void bringToFront(Selection sel) {
    ATKCoreJNI.Layout_bringToFront(swigCPtr, this, Selection.getCPtr(sel),sel);
  }

  public void pushToBack(Selection sel) {
    ATKCoreJNI.Layout_pushToBack(swigCPtr, this, Selection.getCPtr(sel),sel);
  }

  /**
   * Argument order matters: sel is placed under target. Swapping the two Selection arguments still
   * compiles but asks for the opposite order.
   */
  public void stackUnder(Selection sel, Selection target) {
    ATKCoreJNI.Layout_stackUnder(swigCPtr, this, Selection.getCPtr(sel),sel, Selection.getCPtr(target),target);
  }

  public void stackAbove(Selection sel, Selection target) {
    ATKCoreJNI.Layout_stackAbove(swigCPtr, this, Selection.getCPtr(sel),sel, Selection.getCPtr(target),target);
  }

  /**
   * Compares sel with target in the same order as stackUnder and stackAbove, with sel first.
   */
  public boolean isAbove(Selection sel, Selection target) {
    return ATKCoreJNI.Layout_isAbove(swigCPtr, this, Selection.getCPtr(sel),sel, Selection.getCPtr(target),target);
  }

  public void clear() {
    ATKCoreJNI.Layout_clear(swigCPtr, this);
  }

  /**
   * Returns a new owning Selection wrapper on every call.
   */
  public Selection getAllSelection() {
    return new Selection(ATKCoreJNI.Layout_getAllSelection(swigCPtr, this), true);
  }

  public void erase(Selection sel) {
    ATKCoreJNI.Layout_erase(swigCPtr, this, Selection.getCPtr(sel),sel);
  }

  /**
   * Two overloads share this name but do different things: this one applies a Transform to a
   * selection and returns nothing, while transform(String) returns a Transform for a layer.
   */
  public void transform(Selection sel, Transform transform) {
    ATKCoreJNI.Layout_transform__SWIG_0(swigCPtr, this, Selection.getCPtr(sel),sel, Transform.getCPtr(transform), transform);
  }

  public Transform transform(String layer) {
    return new Transform(ATKCoreJNI.Layout_transform__SWIG_1(swigCPtr, this, layer.getBytes()), true);
  }

  /**
   * The list is turned into a native-backed vector first. label.getBytes() is evaluated after
   * that, so a null label throws only once the temporary vector already exists. The result vector
   * is returned through its List<Glyph> view.
   */
  public List<Glyph> createGlyphsFromLabel(List<Parallelogram> bounding_boxes, String label) {
    SWIGVectorParallelogram boxes = new SWIGVectorParallelogram(bounding_boxes);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_0(swigCPtr, this, SWIGVectorParallelogram.getCPtr(boxes), boxes, label.getBytes()), true);
  }

  /**
   * lines are converted before bounding_boxes, and both temporaries are passed along with their
   * pointers so they stay reachable during the call.
   */
  public List<Glyph> createGlyphsFromLabel(List<GlyphLines> lines, List<Parallelogram> bounding_boxes, String label) {
    SWIGVectorGlyphLines lines_swig = new SWIGVectorGlyphLines(lines);
    SWIGVectorParallelogram boxes = new SWIGVectorParallelogram(bounding_boxes);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_1(swigCPtr, this, SWIGVectorGlyphLines.getCPtr(lines_swig), lines_swig, SWIGVectorParallelogram.getCPtr(boxes), boxes, label.getBytes()), true);
  }

  /**
   * slices is an opaque native vector handle, and only its pointer is passed. The boxes are
   * converted from the Java list as in the other overloads.
   */
  public List<Glyph> createGlyphsFromLabel(List<Parallelogram> bounding_boxes, SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t slices, String label) {
    SWIGVectorParallelogram boxes = new SWIGVectorParallelogram(bounding_boxes);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_2(swigCPtr, this, SWIGVectorParallelogram.getCPtr(boxes), boxes, SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t.getCPtr(slices), label.getBytes()), true);
  }

  public List<Glyph> createGlyphsFromLabel(List<GlyphLines> lines, List<Parallelogram> bounding_boxes, SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t slices, String label) {
    SWIGVectorGlyphLines lines_swig = new SWIGVectorGlyphLines(lines);
    SWIGVectorParallelogram boxes = new SWIGVectorParallelogram(bounding_boxes);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_3(swigCPtr, this, SWIGVectorGlyphLines.getCPtr(lines_swig), lines_swig, SWIGVectorParallelogram.getCPtr(boxes), boxes, SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t.getCPtr(slices), label.getBytes()), true);
  }

  /**
   * The match is found in native code from three strings, and the result is wrapped as a new
   * owning LayoutGroup.
   */
  public LayoutGroup findGroupUsingCustomAttribute(String mimeType, String att, String value) {
    return new LayoutGroup(ATKCoreJNI.Layout_findGroupUsingCustomAttribute(swigCPtr, this, mimeType.getBytes(), att.getBytes(), value.getBytes()), true);
  }

  /**
   * Static because it needs no Layout pointer: only the item's pointer and object are passed.
   */
  public static boolean itemCanBeDetached(LayoutItem item) {
    return ATKCoreJNI.Layout_itemCanBeDetached(LayoutItem.getCPtr(item), item);
  }

  /**
   * The make methods return a typed item wrapper, here LayoutItemStroke, instead of a Selection.
   * The InkStroke and Path forms each come with and without style.
   */
  public LayoutItemStroke makeStroke(InkStroke stroke, String layer, String style) {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_0(swigCPtr, this, InkStroke.getCPtr(stroke),stroke, layer.getBytes(), style.getBytes()), true);
  }

  public LayoutItemStroke makeStroke(InkStroke stroke, String layer) {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_1(swigCPtr, this, InkStroke.getCPtr(stroke),stroke, layer.getBytes()), true);
  }

  public LayoutItemStroke makeStroke(Path path, String layer, String style) {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_2(swigCPtr, this, Path.getCPtr(path),path, layer.getBytes(), style.getBytes()), true);
  }

  public LayoutItemStroke makeStroke(Path path, String layer) {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_3(swigCPtr, this, Path.getCPtr(path),path, layer.getBytes()), true);
  }

  /**
   * The two booleans come last and are dropped from the right: the five-argument form omits
   * arrow_beginning, and the four-argument form also omits orientation.
   */
  public LayoutItemLine makeLine(Point start, Point stop, String layer, String style, boolean orientation, boolean arrow_beginning) {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_0(swigCPtr, this, Point.getCPtr(start),start, Point.getCPtr(stop),stop, layer.getBytes(), style.getBytes(), orientation, arrow_beginning), true);
  }

  public LayoutItemLine makeLine(Point start, Point stop, String layer, String style, boolean orientation) {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_1(swigCPtr, this, Point.getCPtr(start),start, Point.getCPtr(stop),stop, layer.getBytes(), style.getBytes(), orientation), true);
  }

  public LayoutItemLine makeLine(Point start, Point stop, String layer, String style) {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_2(swigCPtr, this, Point.getCPtr(start),start, Point.getCPtr(stop),stop, layer.getBytes(), style.getBytes()), true);
  }

  public LayoutItemLine makeLine(Point start, Point stop, String layer) {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_3(swigCPtr, this, Point.getCPtr(start),start, Point.getCPtr(stop),stop, layer.getBytes()), true);
  }

  public LayoutItemPoint makePoint(Point location, String layer, String style) {
    return new LayoutItemPoint(ATKCoreJNI.Layout_makePoint__SWIG_0(swigCPtr, this, Point.getCPtr(location),location, layer.getBytes(), style.getBytes()), true);
  }

  public LayoutItemPoint makePoint(Point location, String layer) {
    return new LayoutItemPoint(ATKCoreJNI.Layout_makePoint__SWIG_1(swigCPtr, this, Point.getCPtr(location),location, layer.getBytes()), true);
  }

  /**
   * The floats pass through unchanged in the order start_angle, stop_angle, xradius, yradius,
   * infl_angle, with no unit conversion on the Java side.
   */
  public LayoutItemArc makeArc(Point center, float start_angle, float stop_angle, float xradius, float yradius, float infl_angle, String layer, String style, boolean orientation, boolean arrow_beginning) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_0(swigCPtr, this, Point.getCPtr(center),center, start_angle, stop_angle, xradius, yradius, infl_angle, layer.getBytes(), style.getBytes(), orientation, arrow_beginning), true);
  }

  public LayoutItemArc makeArc(Point center, float start_angle, float stop_angle, float xradius, float yradius, float infl_angle, String layer, String style, boolean orientation) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_1(swigCPtr, this, Point.getCPtr(center),center, start_angle, stop_angle, xradius, yradius, infl_angle, layer.getBytes(), style.getBytes(), orientation), true);
  }

  public LayoutItemArc makeArc(Point center, float start_angle, float stop_angle, float xradius, float yradius, float infl_angle, String layer, String style) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_2(swigCPtr, this, Point.getCPtr(center),center, start_angle, stop_angle, xradius, yradius, infl_angle, layer.getBytes(), style.getBytes()), true);
  }

  public LayoutItemArc makeArc(Point center, float start_angle, float stop_angle, float xradius, float yradius, float infl_angle, String layer) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_3(swigCPtr, this, Point.getCPtr(center),center, start_angle, stop_angle, xradius, yradius, infl_angle, layer.getBytes()), true);
  }

  /**
   * The CenterEllipticArc forms take the arc as one object instead of loose floats, and drop the
   * trailing arguments in the same way as the Point forms.
   */
  public LayoutItemArc makeArc(CenterEllipticArc data, String layer, String style, boolean orientation, boolean arrow_beginning) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_4(swigCPtr, this, CenterEllipticArc.getCPtr(data),data, layer.getBytes(), style.getBytes(), orientation, arrow_beginning), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc data, String layer, String style, boolean orientation) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_5(swigCPtr, this, CenterEllipticArc.getCPtr(data),data, layer.getBytes(), style.getBytes(), orientation), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc data, String layer, String style) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_6(swigCPtr, this, CenterEllipticArc.getCPtr(data),data, layer.getBytes(), style.getBytes()), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc data, String layer) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_7(swigCPtr, this, CenterEllipticArc.getCPtr(data),data, layer.getBytes()), true);
  }

  /**
   * Builds from one Glyph. The shorter overload omits style and calls a separate native entry.
   */
  public LayoutItemString makeString(Glyph glyph, String layer, String style) {
    return new LayoutItemString(ATKCoreJNI.Layout_makeString__SWIG_0(swigCPtr, this, Glyph.getCPtr(glyph),glyph, layer.getBytes(), style.getBytes()), true);
  }

  public LayoutItemString makeString(Glyph glyph, String layer) {
    return new LayoutItemString(ATKCoreJNI.Layout_makeString__SWIG_1(swigCPtr, this, Glyph.getCPtr(glyph),glyph, layer.getBytes()), true);
  }

  /**
   * Four overloads cover every combination of with or without positioning and with or without
   * guide_id. Each one calls its own native entry.
   */
  public LayoutItemGuide makeGuide(String orientation, GuideData guide, String layer, String guide_id) {
    return new LayoutItemGuide(ATKCoreJNI.Layout_makeGuide__SWIG_0(swigCPtr, this, orientation.getBytes(), GuideData.getCPtr(guide),guide, layer.getBytes(), guide_id.getBytes()), true);
  }

  public LayoutItemGuide makeGuide(String orientation, GuideData guide, String layer) {
    return new LayoutItemGuide(ATKCoreJNI.Layout_makeGuide__SWIG_1(swigCPtr, this, orientation.getBytes(), GuideData.getCPtr(guide),guide, layer.getBytes()), true);
  }

  public LayoutItemGuide makeGuide(String orientation, GuideData guide, GuidePositioning positioning, String layer, String guide_id) {
    return new LayoutItemGuide(ATKCoreJNI.Layout_makeGuide__SWIG_2(swigCPtr, this, orientation.getBytes(), GuideData.getCPtr(guide),guide, GuidePositioning.getCPtr(positioning),positioning, layer.getBytes(), guide_id.getBytes()), true);
  }

  public LayoutItemGuide makeGuide(String orientation, GuideData guide, GuidePositioning positioning, String layer) {
    return new LayoutItemGuide(ATKCoreJNI.Layout_makeGuide__SWIG_3(swigCPtr, this, orientation.getBytes(), GuideData.getCPtr(guide),guide, GuidePositioning.getCPtr(positioning),positioning, layer.getBytes()), true);
  }

  /**
   * Passes rhs's pointer to a second native constructor; getCPtr turns a null rhs into 0. The new
   * wrapper always owns the result, whatever rhs's ownership flag is.
   */
  public Layout(Layout rhs) {
    this(ATKCoreJNI.new_Layout__SWIG_1(Layout.getCPtr(rhs), rhs), true);
  }

  /**
   * Returns a LayerIterator wrapper with ownership set, built from the layer name.
   */
  public LayerIterator getLayoutGroup(String layer) {
    return new LayerIterator(ATKCoreJNI.Layout_getLayoutGroup(swigCPtr, this, layer.getBytes()), true);
  }

  /**
   * Wraps the returned native Page in a new owning Page on every call.
   */
  public Page getPage() {
    return new Page(ATKCoreJNI.Layout_getPage(swigCPtr, this), true);
  }

  /**
   * The check runs entirely in native code, using the current pointer, which is 0 after delete().
   */
  public boolean valid() {
    return ATKCoreJNI.Layout_valid(swigCPtr, this);
  }

}
