/*
 * Caches InkStyle properties in static fields so that repeated lookups for an unchanged style skip
 * re-reading and re-parsing. getData compares the incoming style with the stored one and re-reads
 * only the requested properties whose cache bit is cleared. It returns a fresh instance holding
 * copies of the cached values, plus a bitmask of what was re-read. The static state is shared by
 * all callers and is touched only inside the synchronized getData. FontManager uses the returned
 * bitmask to decide whether to rebuild its own cached typeface and style.
 */
package com.evtatec.atk.core.ui.utils;

import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.InkStyle.InkStyleFlag;
import com.evtatec.atk.core.rendering.BrushDashParser;

public final class InkStyleCacheData
{
	private static final String ROUNDED_LINE_STYLE = "round";
	private static final String SHADOW_STROKE_STYLE = "shadow";
	private static final String NO_SMOOTHING = "None";
	private static final String SOLID_FILL_STYLE = "solid";

	/**
	 * Equal to the FONT_FAMILY flag. Callers pass it to request the whole font group, and getData
	 * widens it to weight, style, size and family.
	 */
	public static final int FONT_PROPERTIES = InkStyle.InkStyleFlag.FONT_FAMILY.swigValue();

	/**
	 * A single parser instance is reused. It is only called inside the synchronized getData.
	 */
	private static final BrushDashParser sBrushParser = new BrushDashParser();

	// Keep track of inkstyle
	private static InkStyle sCacheInkStyle = new InkStyle();
	private static int sCacheFlag = InkStyleFlag.NONE.swigValue(); // force the flags to be reevaluated for first entry

	// ---- cache data -----------

	// masks matching inkstyle flags
	private static final int FONT_FAMILY    = InkStyleFlag.FONT_FAMILY.swigValue();
	private static final int FONT_STYLE     = InkStyleFlag.FONT_STYLE.swigValue();
	private static final int FONT_WEIGHT    = InkStyleFlag.FONT_WEIGHT.swigValue();
	private static final int FONT_SIZE      = InkStyleFlag.FONT_SIZE.swigValue();
	/**
	 * These public masks let callers request the non-font groups individually or OR them together.
	 */
	public  static final int WIDTH          = InkStyleFlag.WIDTH.swigValue();
	public  static final int COLOR          = InkStyleFlag.COLOR.swigValue();
	public  static final int FILL_COLOR     = InkStyleFlag.FILL_COLOR.swigValue();
	public  static final int FILL_STYLE     = InkStyleFlag.FILL_STYLE.swigValue();
	public  static final int BRUSH          = InkStyleFlag.BRUSH.swigValue();
	public  static final int SMOOTHING      = InkStyleFlag.SMOOTHING.swigValue();

	// shared data
	private static boolean sIsDefaultFont                   = false;
	/**
	 * Static mirrors of the instance fields below. They persist between calls and are copied into
	 * each returned instance.
	 */
	private static boolean sIsSTIXFont                      = false;
	private static String   sFontFamily                     = "";
	private static boolean  sIsItalic                       = false;
	private static int      sFontWeight                     = 0;
	private static float    sWidth                          = 0.f;
	private static int      sColor                          = 0;
	private static int      sFillColor                      = 0;
	private static String   sFillStyle                      = "";
	private static boolean  sFillStyleIsSolid               = false;
	private static String   sBrush                          = "";
	private static boolean  sBrushIsDash                    = false;
	private static float    sBrushDashDimension             = 0;
	private static float    sBrushDashGapDimension          = 0;
	private static boolean  sBrushIsRounded                 = false;
	private static boolean  sBrushHasShadow                 = false;
	private static String   sSmoothing                      = "";
	private static boolean  sSmoothingIsEnabled             = false;
	private static float    sFontSize                       = 0.f;

	// flag indicating that data in the cache overrides any other InkStyle as long as no change to that InkStyle is detected
	public int updatedCacheFlag = InkStyleFlag.NONE.swigValue();

	// font
	public boolean  isDefaultFont = false;
	public boolean  isSTIXFont = false;
	private String  fontFamily = "";
	private boolean isItalic = false;
	public int      fontWeight = 0;
	public float    width = 0.f;
	public int      color = 0;
	public int      fillColor = 0;
	public String   fillStyle = "";
	public boolean  fillStyleIsSolid = false;
	public String   brush = "";
	public boolean  brushIsDash = false;
	public float    brushDashDimension = 0;
	public float    brushDashGapDimension = 0;
	public boolean  brushIsRounded = false;
	public boolean  brushHasShadow = false;
	public String   smoothing = "";
	public boolean  smoothingIsEnabled = false;

	public float    fontSize = 0.f;

	public boolean isItalic()
	{
		return isItalic;
	}
	public boolean isBold()
	{
		// A weight of 700 or more counts as bold, so 700 is bold and 600 is not.
		return fontWeight >= 700;
	}

	public String getFontFamily()
	{
		// The default sans-serif family maps to a fixed name chosen by weight, and a STIX family
		// maps to one chosen by italic. The raw family name is returned only when neither flag is
		// set.
		if (isDefaultFont) {
			return isBold() ? "MyScriptInter Bold" : "MyScriptInter Regular";
		}

		if (isSTIXFont) {
			return isItalic ? "STIXTwoText-Italic" : "STIXTwoMath-Regular";
		}

		return fontFamily;
	}

	/**
	 * requiredFlags is a bitmask of InkStyleFlag values. Only the requested groups are filled in,
	 * and all other fields keep their defaults. A property is re-read when its bit is missing from
	 * the static cache flags, and each re-read sets a bit in updatedCacheFlag.
	 */
	public static synchronized InkStyleCacheData getData(InkStyle inkStyle, int requiredFlags)
	{
		// evaluate scheme for the requested flags

		// inkstyle-based cache containing shared flags
		if ((requiredFlags & FONT_PROPERTIES) != 0) {
			// inkstyle-based cache involved when requesting some of the font properties
			requiredFlags = requiredFlags | FONT_WEIGHT | FONT_STYLE | FONT_SIZE | FONT_FAMILY;
		}

		// Evaluate the inkstyle
		sCacheFlag = sCacheFlag - sCacheInkStyle.compare(inkStyle, sCacheFlag); // inkstyle-based cache + data cache

		// After the subtraction above, a bit still set in sCacheFlag means that property is served
		// from the static cache. A cleared bit forces a re-read from inkStyle below.
		InkStyleCacheData data = new InkStyleCacheData();

		// font data
		if ((requiredFlags & FONT_PROPERTIES) != 0) {
			if ((sCacheFlag & FONT_WEIGHT) == 0) {
				sFontWeight = inkStyle.getFontWeight();
				// Each font sub-property that is re-read records FONT_PROPERTIES, the FONT_FAMILY
				// bit, rather than its own flag, so font changes are reported as one group.
				data.updatedCacheFlag |= FONT_PROPERTIES;
			}
			data.fontWeight = sFontWeight;

			if ((sCacheFlag & FONT_STYLE) == 0) {
				sIsItalic = "italic".equals(inkStyle.getFontStyle());
				data.updatedCacheFlag = FONT_PROPERTIES | data.updatedCacheFlag;
			}
			data.isItalic = sIsItalic;

			// font data associated with atk inkstyle
			if ((sCacheFlag & FONT_SIZE) == 0) {
				sFontSize = inkStyle.getFontSize();
				data.updatedCacheFlag |= FONT_PROPERTIES;
			}
			data.fontSize = sFontSize;

			if ((sCacheFlag & FONT_FAMILY) == 0) {
				// The assignment stores the raw family. "sans-serif" marks the default font;
				// otherwise any name containing "STIX" marks a STIX font. Because of this order,
				// the two flags are never both true.
				sIsDefaultFont  = "sans-serif".equals(sFontFamily = inkStyle.getFontFamily());
				sIsSTIXFont = !sIsDefaultFont && sFontFamily.contains("STIX");
				data.updatedCacheFlag = FONT_PROPERTIES | data.updatedCacheFlag;
			}
			data.fontFamily = sFontFamily;
			data.isDefaultFont = sIsDefaultFont;
			data.isSTIXFont = sIsSTIXFont;
		}

		// other properties
		if ((requiredFlags & WIDTH) != 0) {
			if ((sCacheFlag & WIDTH) == 0) {
				sWidth = inkStyle.getWidth();
				data.updatedCacheFlag = WIDTH | data.updatedCacheFlag;
			}
			data.width = sWidth;
		}

		if ((requiredFlags & COLOR) != 0) {
			if ((sCacheFlag & COLOR) == 0) {
				sColor = inkStyle.getColor();
				data.updatedCacheFlag = COLOR | data.updatedCacheFlag;
			}
			data.color = sColor;
		}

		if ((requiredFlags & FILL_COLOR) != 0) {
			if ((sCacheFlag & FILL_COLOR) == 0) {
				sFillColor = inkStyle.getFillColor();
				data.updatedCacheFlag = FILL_COLOR | data.updatedCacheFlag;
			}
			data.fillColor = sFillColor;
		}

		if ((requiredFlags & FILL_STYLE) != 0) {
			if ((sCacheFlag & FILL_STYLE) == 0) {
				// equals is case-sensitive, so only the exact string "solid" counts as solid fill.
				sFillStyleIsSolid = SOLID_FILL_STYLE.equals(sFillStyle = inkStyle.getFillStyle());
				data.updatedCacheFlag = FILL_STYLE | data.updatedCacheFlag;
			}
			data.fillStyle = sFillStyle;
			data.fillStyleIsSolid = sFillStyleIsSolid;
		}

		if ((requiredFlags & BRUSH) != 0) {
			if ((sCacheFlag & BRUSH) == 0) {
				sBrush = inkStyle.getBrush();
				BrushDashParser.BrushData brushData = sBrushParser.parseBrush(sBrush);
				sBrushDashDimension = brushData.dashOn;
				sBrushDashGapDimension = brushData.dashOff;
				// A non-empty parsed dash type makes the brush dashed. A "dotted" type also counts
				// as rounded, even without "round" in the brush string.
				sBrushIsDash = !brushData.type.equals("");
				sBrushIsRounded = sBrush.contains(ROUNDED_LINE_STYLE) || brushData.type.equals("dotted");
				sBrushHasShadow = sBrush.contains(SHADOW_STROKE_STYLE);
				data.updatedCacheFlag = BRUSH | data.updatedCacheFlag;
			}
			data.brush = sBrush;
			data.brushIsDash = sBrushIsDash;
			data.brushDashDimension = sBrushDashDimension;
			data.brushDashGapDimension = sBrushDashGapDimension;
			data.brushIsRounded = sBrushIsRounded;
			data.brushHasShadow = sBrushHasShadow;
		}

		if ((requiredFlags & SMOOTHING) != 0) {
			if ((sCacheFlag & SMOOTHING) == 0) {
				// Smoothing is enabled unless the value equals "None" ignoring case. So "none"
				// disables it, while a null value leaves it enabled.
				sSmoothingIsEnabled = !NO_SMOOTHING.equalsIgnoreCase(sSmoothing = inkStyle.getSmoothing());
				data.updatedCacheFlag |= SMOOTHING;
			}
			data.smoothing = sSmoothing;
			data.smoothingIsEnabled = sSmoothingIsEnabled;
		}

		if (data.updatedCacheFlag != InkStyleFlag.NONE.swigValue()) {
			// setting data cache flag if desired resulting data was updated other than force re-evaluation for next entry
			sCacheInkStyle = inkStyle;
			// The incoming style becomes the comparison reference for the next call. Its re-read
			// bits then mark those properties as cached.
			sCacheFlag |= data.updatedCacheFlag;
		}

		return data;
	}

}
