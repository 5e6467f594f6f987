package com.evtatec.snt.core;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.ui.ISmartGuideComponentListener;
import com.evtatec.atk.ui.SmartGuideComponent;

/**
 * Each method binds to a native symbol of the same mangled name, so the native library must be
 * loaded before the first call, or that call throws UnsatisfiedLinkError. Renaming a method or
 * changing its parameter list breaks that binding. Instance calls take the native address as a
 * long, followed by the Java object that owns it. JNI holds that object as a local reference for
 * the whole call, so it cannot be collected or finalized while native code still uses the address.
 */
class NeboEngineJNI {

	/**
	 * These sizes come from native code on every call; nothing on the Java side holds them, so
	 * callers reading them often may want to keep their own copy.
	 */
	public final static native int SearchMatchParser_PDF_SEARCH_HIT_TOKENS_SIZE_get(long jarg1, SearchMatchParser jarg1_);
	public final static native int SearchMatchParser_TEXT_SEARCH_HIT_TOKENS_SIZE_get(long jarg1, SearchMatchParser jarg1_);
	/**
	 * Both the parser address and the Page address are passed with their owners, so the Page stays
	 * reachable until the native call returns.
	 */
	public final static native long SearchMatchParser_extent(long jarg1, SearchMatchParser jarg1_, long jarg2, Page jarg2_);
	public final static native boolean SearchMatchParser_hasExtent(long jarg1, SearchMatchParser jarg1_);
	/**
	 * Values typed byte[] arrive as raw bytes, unlike the TOOL_PROPERTY_ getters below, which
	 * return String. Callers do the conversion, and this class assumes no encoding.
	 */
	public final static native byte[] SearchMatchParser_identification(long jarg1, SearchMatchParser jarg1_);
	public final static native long SearchMatchParser_interval(long jarg1, SearchMatchParser jarg1_);

	/**
	 * Field accessors: a get reads the member of the native struct at jarg1, and a set writes into
	 * that same struct, not into a Java copy.
	 */
	public final static native long SearchMatch_extents_get(long jarg1, SearchMatch jarg1_);
	public final static native void SearchMatch_extents_set(long jarg1, SearchMatch jarg1_, long jarg2, SWIGVectorExtent jarg2_);
	public final static native byte[] SearchMatch_pageUUID_get(long jarg1, SearchMatch jarg1_);
	public final static native void SearchMatch_pageUUID_set(long jarg1, SearchMatch jarg1_, byte[] jarg2);

	/**
	 * Static entry point with no instance address, since it builds a new native query rather than
	 * acting on one.
	 */
	public final static native long SearchQuery_emptyQuery();
	public final static native long SearchQuery_pageKey(long jarg1, SearchQuery jarg1_);
	public final static native byte[] SearchQuery_pattern(long jarg1, SearchQuery jarg1_);
	public final static native int SearchQuery_type(long jarg1, SearchQuery jarg1_);

	/**
	 * Turns a handle typed as the derived strategy into a handle for its base type. The result is
	 * a separate value, so the input long must not be reused where the base handle is expected.
	 */
	public final static native long SingleColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);
	public final static native float SingleColumnGridFactoryStrategy_columnGutter(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native boolean SingleColumnGridFactoryStrategy_compact(long jarg1, SingleColumnGridFactoryStrategy jarg1_, int jarg2, float jarg3, float jarg4, float jarg5);
	public final static native int SingleColumnGridFactoryStrategy_getColumnCount(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_getLeftMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_getRightMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_getTopMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_left(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native float SingleColumnGridFactoryStrategy_width(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

	public final static native long SingleColumnWithoutTopMarginGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);
	/**
	 * Only the top margin is bound separately for this strategy. The other grid values go through
	 * the base handle obtained by its upcast.
	 */
	public final static native float SingleColumnWithoutTopMarginGridFactoryStrategy_getTopMargin(long jarg1, SingleColumnWithoutTopMarginGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

	public final static native void SmartGuideManager_clearSmartGuideIfCurrentBoxIsRemoved(long jarg1, SmartGuideManager jarg1_);
	/**
	 * The numbered suffixes tell apart overloads that share one native name. Here _0 takes no
	 * identifier and _1 takes one as raw bytes, so callers pick the variant by the arguments they
	 * pass.
	 */
	public final static native void SmartGuideManager_clearSmartGuide__SWIG_0(long jarg1, SmartGuideManager jarg1_);
	public final static native void SmartGuideManager_clearSmartGuide__SWIG_1(long jarg1, SmartGuideManager jarg1_, byte[] jarg2);
	public final static native void SmartGuideManager_enableFullBlock(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native long SmartGuideManager_getSmartGuideComponent(long jarg1, SmartGuideManager jarg1_);
	public final static native void SmartGuideManager_hide(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native boolean SmartGuideManager_isBoxExistForPrompterId(long jarg1, SmartGuideManager jarg1_, byte[] jarg2);
	public final static native boolean SmartGuideManager_isSmartGuideVisible(long jarg1, SmartGuideManager jarg1_);
	public final static native long SmartGuideManager_newRef(long jarg1, SmartGuideManager jarg1_);
	public final static native void SmartGuideManager_reflowGridChanged(long jarg1, SmartGuideManager jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native void SmartGuideManager_reflowRollback(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native void SmartGuideManager_setSearchController(long jarg1, SmartGuideManager jarg1_, long jarg2, SearchController jarg2_);
	public final static native void SmartGuideManager_setSettingsShowConversionPreview(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native void SmartGuideManager_setSmartGuideComponent(long jarg1, SmartGuideManager jarg1_, long jarg2, SmartGuideComponent jarg2_);
	public final static native void SmartGuideManager_setSmartGuideComponentListener(long jarg1, SmartGuideManager jarg1_, ISmartGuideComponentListener jarg2);
	public final static native void SmartGuideManager_setStartWritingOnPrompter(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
	public final static native boolean SmartGuideManager_settingsShowConversionPreview(long jarg1, SmartGuideManager jarg1_);
	public final static native boolean SmartGuideManager_startWritingOnPrompter(long jarg1, SmartGuideManager jarg1_);

	public final static native boolean StandalonePageControllerProvider_clear(long jarg1, StandalonePageControllerProvider jarg1_);
	/**
	 * The three variants differ only in how many trailing byte[] arguments they take, two, one or
	 * none. The shorter forms leave those values to the native side.
	 */
	public final static native long StandalonePageControllerProvider_pageController__SWIG_0(long jarg1, StandalonePageControllerProvider jarg1_, byte[] jarg2, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, byte[] jarg5, byte[] jarg6);
	public final static native long StandalonePageControllerProvider_pageController__SWIG_1(long jarg1, StandalonePageControllerProvider jarg1_, byte[] jarg2, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, byte[] jarg5);
	public final static native long StandalonePageControllerProvider_pageController__SWIG_2(long jarg1, StandalonePageControllerProvider jarg1_, byte[] jarg2, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_);
	public final static native boolean StandalonePageControllerProvider_save(long jarg1, StandalonePageControllerProvider jarg1_);

	/**
	 * Constants are read through native getters, so each value is exactly what the native side
	 * defines. Copying it into a Java literal would let the two drift apart.
	 */
	public final static native byte[] StyleUtils_BIG_TYPESET_STYLE_NAME_get();
	public final static native byte[] StyleUtils_BRUSH_ORIENTED_STYLE_NAME_get();
	public final static native byte[] StyleUtils_BRUSH_STYLE_NAME_get();
	public final static native byte[] StyleUtils_ERASER_PEN_STYLE_NAME_get();
	public final static native byte[] StyleUtils_GUIDE_COLOR_DARK_get();
	public final static native byte[] StyleUtils_GUIDE_COLOR_get();
	public final static native byte[] StyleUtils_GUIDE_DASH_STYLE_NAME_get();
	public final static native byte[] StyleUtils_GUIDE_STYLE_NAME_get();
	public final static native byte[] StyleUtils_INK_RUBBER_STYLE_NAME_get();
	public final static native int StyleUtils_PROPERTY_FONTSIZE_get();
	public final static native int StyleUtils_PROPERTY_LINEGAP_get();
	public final static native int StyleUtils_PROPERTY_MASKING_BOTTOM_get();
	public final static native int StyleUtils_PROPERTY_MASKING_TOP_get();
	public final static native int StyleUtils_PROPERTY_PADDING_BOTTOM_get();
	public final static native int StyleUtils_PROPERTY_PADDING_TOP_get();
	public final static native byte[] StyleUtils_SEARCH_STYLE_ACTIVE_get();
	public final static native byte[] StyleUtils_SEARCH_STYLE_INACTIVE_get();
	public final static native byte[] StyleUtils_SMALL_TYPESET_STYLE_NAME_get();
	public final static native byte[] StyleUtils_SPACE_MANAGEMENT_STYLE_LINE_get();
	public final static native byte[] StyleUtils_TRANSPARENT_INK_STYLE_NAME_get();
	public final static native int StyleUtils_TYPE_2D_get();
	public final static native int StyleUtils_TYPE_HANDWRITING_get();
	public final static native int StyleUtils_TYPE_TYPESET_BIG_get();
	public final static native int StyleUtils_TYPE_TYPESET_H1_get();
	public final static native int StyleUtils_TYPE_TYPESET_H2_get();
	public final static native int StyleUtils_TYPE_TYPESET_H3_get();
	public final static native int StyleUtils_TYPE_TYPESET_SMALL_get();
	public final static native float StyleUtils_defaultFontSize();
	/**
	 * _0 and _2 take a trailing float that _1 and _3 omit. _0 and _1 start from a ViewTransform
	 * handle, while _2 and _3 take a plain float in its place.
	 */
	public final static native float StyleUtils_defaultLineGapMM__SWIG_0(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2, float jarg3);
	public final static native float StyleUtils_defaultLineGapMM__SWIG_1(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2);
	public final static native float StyleUtils_defaultLineGapMM__SWIG_2(float jarg1, ITypesetListener jarg2, float jarg3);
	public final static native float StyleUtils_defaultLineGapMM__SWIG_3(float jarg1, ITypesetListener jarg2);
	public final static native float StyleUtils_defaultLineHeight();
	/**
	 * _1 omits the trailing boolean that _0 takes, so the native side supplies that value.
	 */
	public final static native byte[] StyleUtils_defaultStyle__SWIG_0(long jarg1, LayoutGrid.StyleProperties jarg1_, boolean jarg2);
	public final static native byte[] StyleUtils_defaultStyle__SWIG_1(long jarg1, LayoutGrid.StyleProperties jarg1_);
	public final static native float StyleUtils_diagramLineGapMM(long jarg1, LayoutGrid.StyleProperties jarg1_);
	public final static native byte[] StyleUtils_fontName();
	public final static native byte[] StyleUtils_getOverallStyleName(int jarg1);
	public final static native float StyleUtils_getValue(int jarg1, int jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_);
	public final static native float StyleUtils_lineGapMM__SWIG_0(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_, float jarg4);
	public final static native float StyleUtils_lineGapMM__SWIG_1(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_);
	public final static native float StyleUtils_lineGapMM__SWIG_2(float jarg1, ITypesetListener jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_, float jarg4);
	public final static native float StyleUtils_lineGapMM__SWIG_3(float jarg1, ITypesetListener jarg2, long jarg3, LayoutGrid.StyleProperties jarg3_);
	/**
	 * Both arguments are bare addresses with no owning objects, so nothing here keeps their owners
	 * reachable. The caller must hold them until the call returns.
	 */
	public final static native int StyleUtils_type(long jarg1, long jarg2);

	/**
	 * These property keys and values come back as String, unlike the StyleUtils and TextBox names,
	 * which come back as byte[].
	 */
	public final static native String TOOL_PROPERTY_BRUSH_CLEAR_DEFAULT_get();
	public final static native String TOOL_PROPERTY_BRUSH_CLEAR_FALSE_get();
	public final static native String TOOL_PROPERTY_BRUSH_CLEAR_TRUE_get();
	public final static native String TOOL_PROPERTY_BRUSH_CLEAR_get();
	public final static native String TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR_get();
	public final static native String TOOL_PROPERTY_BRUSH_POLICY_DRAWINGS_get();
	public final static native String TOOL_PROPERTY_BRUSH_POLICY_SEMANTIC_get();
	public final static native String TOOL_PROPERTY_BRUSH_POLICY_get();
	public final static native String TOOL_PROPERTY_COLOR_get();
	public final static native String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_DEFAULT_get();
	public final static native String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_FALSE_get();
	public final static native String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_TRUE_get();
	public final static native String TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_get();
	public final static native String TOOL_PROPERTY_ERASER_POLICY_DEFAULT_get();
	public final static native String TOOL_PROPERTY_ERASER_POLICY_PRECISE_get();
	public final static native String TOOL_PROPERTY_ERASER_POLICY_STROKE_get();
	public final static native String TOOL_PROPERTY_ERASER_POLICY_get();
	public final static native String TOOL_PROPERTY_ERASER_RADIUS_get();
	public final static native String TOOL_PROPERTY_ERASER_SHOW_DEFAULT_get();
	public final static native String TOOL_PROPERTY_ERASER_SHOW_FALSE_get();
	public final static native String TOOL_PROPERTY_ERASER_SHOW_TRUE_get();
	public final static native String TOOL_PROPERTY_ERASER_SHOW_get();
	public final static native String TOOL_PROPERTY_LASSO_SHAPE_DEFAULT_get();
	public final static native String TOOL_PROPERTY_LASSO_SHAPE_POLYGON_get();
	public final static native String TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE_get();
	public final static native String TOOL_PROPERTY_LASSO_SHAPE_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_BRUSH_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_QUILL_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_DEFAULT_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_FELT_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_QALAM_get();
	public final static native String TOOL_PROPERTY_PEN_STROKER_get();
	public final static native String TOOL_PROPERTY_PRESSURE_SENSITIVITY_get();
	public final static native String TOOL_PROPERTY_THICKNESS_RATIO_get();

	public final static native byte[] TextBox_ATTR_LIST_LINE_FROM_get();
	public final static native byte[] TextBox_ATTR_LIST_LINE_TO_get();
	public final static native byte[] TextBox_ATTR_SHOULD_REFLOW_PIVOT_STOP_get();
	public final static native byte[] TextBox_ATTR_SHOULD_REFLOW_PIVOT_get();
	public final static native byte[] TextBox_ATTR_TEXTBOX_STYLE_get();
	public final static native byte[] TextBox_ATTR_TEXTBOX_TYPE_get();
	public final static native byte[] TextBox_ATTR_TEXTBOX_USECACHE_get();
	public final static native byte[] TextBox_ATTR_TEXT_ALIGNMENT_get();
	/**
	 * Same upcast rule as the strategy upcasts: use the returned handle as the base, not the input
	 * long.
	 */
	public final static native long TextBox_SWIGSmartPtrUpcast(long jarg1);
	public final static native byte[] TextBox_TYPE_get();
	/**
	 * Takes a GridBox handle rather than a TextBox one. A returned value of zero is how a null
	 * native pointer reaches Java.
	 */
	public final static native long TextBox_asTextBox2(long jarg1, GridBox jarg1_);
	public final static native boolean TextBox_check(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native long TextBox_computeExtent__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native long TextBox_computeExtent__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
	/**
	 * No TextBox is involved: the first argument is a LayoutGrid handle, followed by a float and
	 * an int.
	 */
	public final static native long TextBox_computePaddingTopBottom(long jarg1, LayoutGrid jarg1_, float jarg2, int jarg3);
	public final static native String TextBox_contentField(long jarg1, TextBox jarg1_);
	public final static native byte[] TextBox_contentFieldId(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_empty(long jarg1, TextBox jarg1_);
	public final static native long TextBox_extentWithStrokes__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native long TextBox_extentWithStrokes__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
	public final static native float TextBox_firstLine(long jarg1, TextBox jarg1_);
	/**
	 * The trailing long has no owning object beside it. Whatever it points at must stay alive in
	 * the caller until the call returns.
	 */
	public final static native boolean TextBox_fitTo(long jarg1, TextBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4);
	public final static native float TextBox_fontDescender(long jarg1, TextBox jarg1_);
	public final static native float TextBox_fontSize(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native byte[] TextBox_getLabel__SWIG_0(long jarg1, TextBox jarg1_);
	public final static native byte[] TextBox_getType(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_hasValidContent(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_isProcessPending(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_isProcessPendingOrRequired(long jarg1, TextBox jarg1_);
	public final static native boolean TextBox_isProcessRequired(long jarg1, TextBox jarg1_);
	public final static native float TextBox_lastLine(long jarg1, TextBox jarg1_);
	public final static native float TextBox_lineGap(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native int TextBox_minWidthColumn(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native void TextBox_move(long jarg1, TextBox jarg1_, float jarg2, float jarg3);
	public final static native void TextBox_process(long jarg1, TextBox jarg1_);
	public final static native long TextBox_reflowContext(long jarg1, TextBox jarg1_);
	public final static native void TextBox_remove(long jarg1, TextBox jarg1_);
	public final static native int TextBox_removeEmptyLines(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native long TextBox_selection(long jarg1, TextBox jarg1_);
	public final static native void TextBox_setFontDescender(long jarg1, TextBox jarg1_, float jarg2);
	/**
	 * _0 takes two ints, _1 one and _2 none. Arguments left out fall back to native-side values.
	 */
	public final static native void TextBox_setShouldReflow__SWIG_0(long jarg1, TextBox jarg1_, int jarg2, int jarg3);
	public final static native void TextBox_setShouldReflow__SWIG_1(long jarg1, TextBox jarg1_, int jarg2);
	public final static native void TextBox_setShouldReflow__SWIG_2(long jarg1, TextBox jarg1_);
	/**
	 * The alignment, style and type setters take a bare long with no owner, so the same
	 * reachability rule as fitTo applies.
	 */
	public final static native void TextBox_setTextAlignment(long jarg1, TextBox jarg1_, long jarg2);
	public final static native void TextBox_setTextBoxStyle(long jarg1, TextBox jarg1_, long jarg2);
	public final static native void TextBox_setTextBoxType(long jarg1, TextBox jarg1_, long jarg2);
	public final static native long TextBox_textAlignment(long jarg1, TextBox jarg1_);
	public final static native long TextBox_textBoxStyle(long jarg1, TextBox jarg1_);
	public final static native int TextBox_textBoxStyleType(long jarg1, TextBox jarg1_);
	/**
	 * Argument order differs between these two: textBoxTag takes the box then the grid, while
	 * textBoxTagType takes the grid then the box. Both are longs, so a swap compiles but hands
	 * native code the wrong addresses.
	 */
	public final static native long TextBox_textBoxTag(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	/**
	 * The grid handle comes first here, the reverse of textBoxTag above.
	 */
	public final static native int TextBox_textBoxTagType(long jarg1, LayoutGrid jarg1_, long jarg2, TextBox jarg2_);
	public final static native long TextBox_textBoxType(long jarg1, TextBox jarg1_);
	public final static native byte[] TextBox_toString(long jarg1, TextBox jarg1_);
	public final static native void TextBox_transform(long jarg1, TextBox jarg1_, long jarg2, Transform jarg2_, long jarg3, LayoutGrid.StyleProperties jarg3_, boolean jarg4, float jarg5);
	public final static native long TextBox_typesetSettings(long jarg1, TextBox jarg1_, long jarg2);
	public final static native void TextBox_updateExtent__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
	public final static native void TextBox_updateExtent__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, float jarg3, float jarg4);
	public final static native void TextBox_updateSelection(long jarg1, TextBox jarg1_);
	public final static native void TextBox_updateTextStructureIndentations(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, boolean jarg3);

	public final static native byte[] TextSelectionWithContext_context_get(long jarg1, TextSelectionWithContext jarg1_);
	public final static native void TextSelectionWithContext_context_set(long jarg1, TextSelectionWithContext jarg1_, byte[] jarg2);
	public final static native byte[] TextSelectionWithContext_selectedText_get(long jarg1, TextSelectionWithContext jarg1_);
	public final static native void TextSelectionWithContext_selectedText_set(long jarg1, TextSelectionWithContext jarg1_, byte[] jarg2);

	/**
	 * The policy is moved as a bare long in both directions, with no owner attached on set.
	 */
	public final static native long ThumbnailConfiguration_colorInversionPolicy_get(long jarg1, ThumbnailConfiguration jarg1_);
	public final static native void ThumbnailConfiguration_colorInversionPolicy_set(long jarg1, ThumbnailConfiguration jarg1_, long jarg2);
	/**
	 * Read-only: no setter is bound for this member, unlike the inversion policy above.
	 */
	public final static native byte[] ThumbnailConfiguration_fileExtension_get(long jarg1, ThumbnailConfiguration jarg1_);

}
