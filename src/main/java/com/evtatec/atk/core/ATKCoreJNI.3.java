package com.evtatec.atk.core;

/**
 * Bridge to the native library. Each instance method takes the object's native address as a long,
 * followed by the Java wrapper that owns it. The wrapper argument keeps that object reachable for
 * the length of the call, so its native memory cannot be released while native code still uses the
 * address. Text crosses as byte arrays rather than String, so the callers on both sides handle the
 * encoding.
 */
class ATKCoreJNI {

  /**
   * JNI binds each of these methods by class, name and exact parameter types. Renaming one,
   * reordering its arguments or changing a type compiles fine but fails at the first call with
   * UnsatisfiedLinkError.
   */
  public final static native long Json_parse(byte[] jarg1);
  public final static native int Json_getType(long jarg1, Json jarg1_);
  public final static native double Json_getNumberValue(long jarg1, Json jarg1_);
  public final static native long Json_getIntegerValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  /**
   * The "2" variant has the same leading arguments as the method above plus one more of the
   * result's type at the end. Keep that extra argument last so the signature still matches the
   * native side.
   */
  public final static native long Json_getIntegerValueForPath2(long jarg1, Json jarg1_, byte[] jarg2, long jarg3);
  public final static native double Json_getNumberValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native double Json_getNumberValueForPath2(long jarg1, Json jarg1_, byte[] jarg2, double jarg3);
  public final static native byte[] Json_getStringValue(long jarg1, Json jarg1_);
  public final static native long Json_getStringValueAsTimestamp(long jarg1, Json jarg1_);
  public final static native byte[] Json_getStringValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native byte[] Json_getStringValueForPath2(long jarg1, Json jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long Json_getValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native long Json_getObjectEntries(long jarg1, Json jarg1_);
  public final static native long Json_getObjectEntryValue(long jarg1, Json jarg1_, byte[] jarg2);
  /**
   * Two objects cross here, each as an address followed by its wrapper, so the inserted value
   * stays reachable too until the call returns.
   */
  public final static native void Json_putObjectEntry(long jarg1, Json jarg1_, byte[] jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeObjectEntry(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native void Json_insertArrayValueAt(long jarg1, Json jarg1_, int jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeArrayValueAt(long jarg1, Json jarg1_, int jarg2);
  public final static native void Json_setNumberValueForPath(long jarg1, Json jarg1_, byte[] jarg2, double jarg3);
  public final static native void Json_setBooleanValueForPath(long jarg1, Json jarg1_, byte[] jarg2, boolean jarg3);
  public final static native void Json_setIntegerValueForPath(long jarg1, Json jarg1_, byte[] jarg2, long jarg3);
  public final static native void Json_setStringValueForPath(long jarg1, Json jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * As with putObjectEntry, the value is passed as an address plus its wrapper. Both must describe
   * the same object.
   */
  public final static native void Json_setValueForPath(long jarg1, Json jarg1_, byte[] jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  /**
   * These accessors take no instance address; they read values held by the library itself.
   */
  public final static native long KeyboardActionLabels_get();
  public final static native long KeyboardModifierLabels_get();
  public final static native byte[] LOCKED_GESTURE_get();
  public final static native int LanguageUpdater_updateLanguage(long jarg1, LanguageUpdater jarg1_, long jarg2, Page jarg2_, byte[] jarg3);
  public final static native long LayerIterator_getBackgroundColor(long jarg1, LayerIterator jarg1_);
  public final static native byte[] LayerIterator_getId(long jarg1, LayerIterator jarg1_);
  public final static native int LayerIterator_getItemCount(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getItems(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getExtent(long jarg1, LayerIterator jarg1_);
  /**
   * LayerIterator is advanced with isAtEnd and next, and next returns nothing. LayoutIterator
   * below uses hasNext, and its next returns a long.
   */
  public final static native boolean LayerIterator_isAtEnd(long jarg1, LayerIterator jarg1_);
  public final static native void LayerIterator_next(long jarg1, LayerIterator jarg1_);
  public final static native void LayerIterator_setBackgroundColor(long jarg1, LayerIterator jarg1_, int jarg2);
  /**
   * remove acts on the iterator's current position. Any follow-up isAtEnd check is a separate
   * native call.
   */
  public final static native void LayerIterator_remove(long jarg1, LayerIterator jarg1_);
  public final static native long LayoutGroup_getBox(long jarg1, LayoutGroup jarg1_);
  public final static native void LayoutGroup_setBox(long jarg1, LayoutGroup jarg1_, long jarg2);
  public final static native byte[] LayoutGroup_getId(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getExtent(long jarg1, LayoutGroup jarg1_);
  public final static native boolean LayoutGroup_isLayer(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getParentGroup(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getIndexInParentGroup(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getChildGroupCount(long jarg1, LayoutGroup jarg1_);
  /**
   * Child groups are addressed by an int position. getChildGroupCount gives the count for the same
   * group.
   */
  public final static native long LayoutGroup_getChildGroupAt(long jarg1, LayoutGroup jarg1_, int jarg2);
  public final static native void LayoutGroup_removeChildGroup(long jarg1, LayoutGroup jarg1_, long jarg2, LayoutGroup jarg2_);
  public final static native void LayoutGroup_removeChildGroupAt(long jarg1, LayoutGroup jarg1_, int jarg2);
  /**
   * Moves an existing child, passed as an address plus its wrapper, to the given int position.
   */
  public final static native void LayoutGroup_setChildGroupIndex(long jarg1, LayoutGroup jarg1_, long jarg2, LayoutGroup jarg2_, int jarg3);
  public final static native long LayoutGroup_appendChildGroup(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getCustomAttributeCount(long jarg1, LayoutGroup jarg1_);
  public final static native byte[] LayoutGroup_getCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2);
  /**
   * The typed custom attribute getters take a trailing argument of the same type as their result:
   * long here, float below.
   */
  public final static native long LayoutGroup_getCustomAttributeAsInt64(long jarg1, LayoutGroup jarg1_, byte[] jarg2, long jarg3);
  public final static native float LayoutGroup_getCustomAttributeAsFloat(long jarg1, LayoutGroup jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutGroup_setCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void LayoutGroup_setCustomAttributeAsInt64(long jarg1, LayoutGroup jarg1_, byte[] jarg2, long jarg3);
  public final static native void LayoutGroup_setCustomAttributeAsFloat(long jarg1, LayoutGroup jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutGroup_removeCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2);
  public final static native void LayoutGroup_addToGroup(long jarg1, LayoutGroup jarg1_, long jarg2, Selection jarg2_);
  public final static native void LayoutGroup_removeFromGroup(long jarg1, LayoutGroup jarg1_, long jarg2, Selection jarg2_);
  public final static native byte[] LayoutItem_getId(long jarg1, LayoutItem jarg1_);
  public final static native long LayoutItem_getRawExtent(long jarg1, LayoutItem jarg1_);
  public final static native long LayoutItem_getExtent(long jarg1, LayoutItem jarg1_);
  public final static native long LayoutItemArc_getEndPointParametrization(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getCenterParametrization(long jarg1, LayoutItemArc jarg1_);
  public final static native byte[] LayoutItemArc_getClasses(long jarg1, LayoutItemArc jarg1_);
  public final static native byte[] LayoutItemArc_getOverrideStyle(long jarg1, LayoutItemArc jarg1_);
  public final static native int LayoutItemArc_getFirstDecoration(long jarg1, LayoutItemArc jarg1_);
  public final static native int LayoutItemArc_getLastDecoration(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getStyle(long jarg1, LayoutItemArc jarg1_);
  public final static native boolean LayoutItemArc_renderWithNextItem(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getPath(long jarg1, LayoutItemArc jarg1_);
  /**
   * SWIGUpcast turns a derived-class address into the address of its base class. The two can
   * differ, so use the returned value wherever a base-class address is expected, not the original
   * one.
   */
  public final static native long LayoutItemArc_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemDecoration_getClasses(long jarg1, LayoutItemDecoration jarg1_);
  public final static native byte[] LayoutItemDecoration_getOverrideStyle(long jarg1, LayoutItemDecoration jarg1_);
  public final static native int LayoutItemDecoration_getDecorationType(long jarg1, LayoutItemDecoration jarg1_);
  public final static native int LayoutItemDecoration_getPointCount(long jarg1, LayoutItemDecoration jarg1_);
  public final static native long LayoutItemDecoration_getStyle(long jarg1, LayoutItemDecoration jarg1_);
  public final static native long LayoutItemDecoration_getPath(long jarg1, LayoutItemDecoration jarg1_);
  public final static native long LayoutItemDecoration_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemGuide_getClasses(long jarg1, LayoutItemGuide jarg1_);
  public final static native byte[] LayoutItemGuide_getOverrideStyle(long jarg1, LayoutItemGuide jarg1_);
  public final static native byte[] LayoutItemGuide_getContentGuideId(long jarg1, LayoutItemGuide jarg1_);
  public final static native long LayoutItemGuide_getData(long jarg1, LayoutItemGuide jarg1_);
  public final static native void LayoutItemGuide_setLineRange(long jarg1, LayoutItemGuide jarg1_, int jarg2, int jarg3);
  public final static native long LayoutItemGuide_getStyle(long jarg1, LayoutItemGuide jarg1_);
  public final static native long LayoutItemGuide_SWIGUpcast(long jarg1);
  public final static native long LayoutItemIterator_getExtent(long jarg1, LayoutItemIterator jarg1_);
  public final static native boolean LayoutItemIterator_isAtEnd(long jarg1, LayoutItemIterator jarg1_);
  public final static native void LayoutItemIterator_next(long jarg1, LayoutItemIterator jarg1_);
  public final static native byte[] LayoutItemLine_getClasses(long jarg1, LayoutItemLine jarg1_);
  public final static native byte[] LayoutItemLine_getOverrideStyle(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getFirstDecoration(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getLastDecoration(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getLineSegment(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getStyle(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isFirstPointIncluded(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isLastPointIncluded(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_renderWithNextItem(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isFirstPointPenDown(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isLastPointPenUp(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getSampleCount(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getPath(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getTimestamp(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_SWIGUpcast(long jarg1);
  /**
   * Glyph and style lookups take an int position. getGlyphCount and getStyleCount give the counts
   * for the same string item.
   */
  public final static native long LayoutItemString_getGlyphAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getGlyphCount(long jarg1, LayoutItemString jarg1_);
  public final static native byte[] LayoutItemString_getLabel(long jarg1, LayoutItemString jarg1_);
  public final static native byte[] LayoutItemString_getStyleClassesAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native byte[] LayoutItemString_getOverrideStyleAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native long LayoutItemString_getStyleAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getStyleCount(long jarg1, LayoutItemString jarg1_);
  public final static native boolean LayoutItemString_isGlyphSelected(long jarg1, LayoutItemString jarg1_, int jarg2);
  /**
   * The from and to ends of a style range come from two separate native calls that take the same
   * int argument.
   */
  public final static native int LayoutItemString_getStyleRangeAt_fromGlyph(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getStyleRangeAt_toGlyph(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native boolean LayoutItemString_containsStretchedGlyphs(long jarg1, LayoutItemString jarg1_);
  public final static native long LayoutItemString_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemStroke_getClasses(long jarg1, LayoutItemStroke jarg1_);
  public final static native byte[] LayoutItemStroke_getOverrideStyle(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getInkStroke(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getStyle(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isFirstPointIncluded(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isLastPointIncluded(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_renderWithNextItem(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isFirstPointPenDown(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isLastPointPenUp(long jarg1, LayoutItemStroke jarg1_);
  public final static native int LayoutItemStroke_getSampleCount(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getPath(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getTimestamp(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemObject_getUrl(long jarg1, LayoutItemObject jarg1_);
  public final static native long LayoutItemObject_getTransform(long jarg1, LayoutItemObject jarg1_);
  public final static native long LayoutItemObject_getData(long jarg1, LayoutItemObject jarg1_);
  public final static native int LayoutItemObject_getCustomAttributeCount(long jarg1, LayoutItemObject jarg1_);
  public final static native byte[] LayoutItemObject_getCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2);
  public final static native long LayoutItemObject_getCustomAttributeAsInt64(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, long jarg3);
  public final static native float LayoutItemObject_getCustomAttributeAsFloat(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutItemObject_setCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void LayoutItemObject_setCustomAttributeAsInt64(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, long jarg3);
  public final static native void LayoutItemObject_setCustomAttributeAsFloat(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutItemObject_removeCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2);
  public final static native long LayoutItemObject_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemPoint_getClasses(long jarg1, LayoutItemPoint jarg1_);
  public final static native byte[] LayoutItemPoint_getOverrideStyle(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getPoint(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getStyle(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isFirstPointIncluded(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isLastPointIncluded(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_renderWithNextItem(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isFirstPointPenDown(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isLastPointPenUp(long jarg1, LayoutItemPoint jarg1_);
  public final static native int LayoutItemPoint_getSampleCount(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getPath(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getTimestamp(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_SWIGUpcast(long jarg1);
  public final static native long LayoutIterator_getExtent(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_groupChanged(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_styleChanged(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_hasNext(long jarg1, LayoutIterator jarg1_);
  public final static native int LayoutIterator_getType(long jarg1, LayoutIterator jarg1_);
  /**
   * next returns a long; getType just above returns an int.
   */
  public final static native long LayoutIterator_next(long jarg1, LayoutIterator jarg1_);
  public final static native void LayoutIterator_remove(long jarg1, LayoutIterator jarg1_);
  /**
   * Unlike the rest of this class, these field accessors take and return String, so they skip the
   * byte-array conversion that callers handle elsewhere.
   */
  public final static native String LayoutObjectData_url_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_url_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_mimeType_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_mimeType_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_transformId_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_transformId_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native long LayoutObjectData_getRectangle(long jarg1, LayoutObjectData jarg1_);
  /**
   * The rectangle crosses as an address plus its wrapper, so it stays reachable until the call
   * returns.
   */
  public final static native void LayoutObjectData_setRectangle(long jarg1, LayoutObjectData jarg1_, long jarg2, Rectangle jarg2_);
  public final static native byte[] Layout_BACKGROUND_LAYER_NAME_get();
  public final static native byte[] Layout_DOCUMENT_LAYER_NAME_get();
  public final static native byte[] Layout_BACKGROUND_OBJECT_LAYER_NAME_get();
  /**
   * Native methods cannot share a name, so overloads carry a __SWIG_n suffix. Each higher suffix
   * drops one trailing argument, for example 4 text arguments for _0 and 3 for _1. Keep that order
   * when picking a variant.
   */
  public final static native long Layout_addGuide__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_addGuide__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void Layout_addLayer(long jarg1, Layout jarg1_, byte[] jarg2);
  /**
   * _0 takes the item, a text argument and a trailing long. _1 drops the long, and _2 also drops
   * the text.
   */
  public final static native long Layout_addLayoutItem__SWIG_0(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_, byte[] jarg3, long jarg4);
  public final static native long Layout_addLayoutItem__SWIG_1(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_, byte[] jarg3);
  public final static native long Layout_addLayoutItem__SWIG_2(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_);
  /**
   * addObject _0 to _2 differ only in the trailing arguments: _0 ends with a boolean, _1 with two
   * byte arrays, _2 with one.
   */
  public final static native long Layout_addObject__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5, byte[] jarg6, boolean jarg7);
  public final static native long Layout_addObject__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5, byte[] jarg6);
  public final static native long Layout_addObject__SWIG_2(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5);
  /**
   * Same overload pattern for adding to a group. The group and the stroke each cross as an address
   * plus its wrapper.
   */
  public final static native long Layout_addStrokeToGroup__SWIG_0(long jarg1, Layout jarg1_, long jarg2, LayoutGroup jarg2_, long jarg3, InkStroke jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_addStrokeToGroup__SWIG_1(long jarg1, Layout jarg1_, long jarg2, LayoutGroup jarg2_, long jarg3, InkStroke jarg3_, byte[] jarg4);
  public final static native long Layout_addStrokeToGroup__SWIG_2(long jarg1, Layout jarg1_, long jarg2, LayoutGroup jarg2_, long jarg3, InkStroke jarg3_);
  public final static native long Layout_addStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_addStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3);
  /**
   * _0 to _2 tag a Selection that travels with its wrapper. From _3 on, the second argument is a
   * bare long with no wrapper beside it. Each group again drops its trailing Json and text
   * arguments in turn.
   */
  public final static native long Layout_addTag__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, long jarg4, Json jarg4_);
  public final static native long Layout_addTag__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native long Layout_addTag__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native long Layout_addTag__SWIG_3(long jarg1, Layout jarg1_, long jarg2, byte[] jarg3, long jarg4, Json jarg4_);
  public final static native long Layout_addTag__SWIG_4(long jarg1, Layout jarg1_, long jarg2, byte[] jarg3);
  public final static native long Layout_addTag__SWIG_5(long jarg1, Layout jarg1_, long jarg2);
  public final static native void Layout_applyStyle__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native void Layout_applyStyle__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void Layout_bringToFront(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_clear(long jarg1, Layout jarg1_);
  public final static native int Layout_countLayoutItemObjects(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  /**
   * The parallelograms cross as an address plus their wrapper, so the vector stays reachable
   * during the call.
   */
  public final static native long Layout_createGlyphsFromLabel__SWIG_0(long jarg1, Layout jarg1_, long jarg2, SWIGVectorParallelogram jarg2_, byte[] jarg3);
}
