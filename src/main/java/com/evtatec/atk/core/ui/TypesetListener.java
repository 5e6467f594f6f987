/*
 * Measures text in millimetres for the ITypesetListener interface, converting Android pixel
 * measurements with the screen's dpi. Each query first sets a shared TextPaint from an InkStyle,
 * then reads font metrics or glyph outlines from it. getCharacterBoundingBoxes lays the styled
 * text out as one StaticLayout line, applies Arabic shaping and bracket mirroring for
 * right-to-left characters, and returns one box per char, measured from the baseline. Glyph
 * metrics are handed to a FontMetricsProvider built from the same dpi values. Every call reuses
 * the paint, path and rectangle fields, so calls on one instance must not overlap.
 */
package com.evtatec.atk.core.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.SWIGRectangleList;
import com.evtatec.atk.core.SpanInterval;
import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.atk.core.ui.utils.InkStyleCacheData;
import com.evtatec.icu.text.ArabicShaping;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the typesetting callbacks with Android text APIs; every length it returns is pixels
 * multiplied by scaleX or scaleY, so the results are in millimetres.
 */
@Deprecated
public class TypesetListener implements ITypesetListener
{
	// Mirrored character pairs: an entry at an even index mirrors to the next one, at an odd index to the previous one
	private static final char MIRRORED_DB[] = {
		'(', ')', ')', '(', '<', '>', '>', '<', '[', ']', ']', '[', '{', '}',
		'}', '{', '\u00ab', '\u00bb', '\u00bb', '\u00ab', '\u0f3a', '\u0f3b', '\u0f3b', '\u0f3a', '\u0f3c',
		'\u0f3d', '\u0f3d', '\u0f3c', '\u169b', '\u169c', '\u169c', '\u169b', '\u2039', '\u203a', '\u203a',
		'\u2039', '\u2045', '\u2046', '\u2046', '\u2045', '\u207d', '\u207e', '\u207e', '\u207d', '\u208d',
		'\u208e', '\u208e', '\u208d', '\u2208', '\u220b', '\u2209', '\u220c', '\u220a', '\u220d', '\u220b',
		'\u2208', '\u220c', '\u2209', '\u220d', '\u220a', '\u2215', '\u29f5', '\u223c', '\u223d', '\u223d',
		'\u223c', '\u2243', '\u22cd', '\u2252', '\u2253', '\u2253', '\u2252', '\u2254', '\u2255', '\u2255',
		'\u2254', '\u2264', '\u2265', '\u2265', '\u2264', '\u2266', '\u2267', '\u2267', '\u2266', '\u2268',
		'\u2269', '\u2269', '\u2268', '\u226a', '\u226b', '\u226b', '\u226a', '\u226e', '\u226f', '\u226f',
		'\u226e', '\u2270', '\u2271', '\u2271', '\u2270', '\u2272', '\u2273', '\u2273', '\u2272', '\u2274',
		'\u2275', '\u2275', '\u2274', '\u2276', '\u2277', '\u2277', '\u2276', '\u2278', '\u2279', '\u2279',
		'\u2278', '\u227a', '\u227b', '\u227b', '\u227a', '\u227c', '\u227d', '\u227d', '\u227c', '\u227e',
		'\u227f', '\u227f', '\u227e', '\u2280', '\u2281', '\u2281', '\u2280', '\u2282', '\u2283', '\u2283',
		'\u2282', '\u2284', '\u2285', '\u2285', '\u2284', '\u2286', '\u2287', '\u2287', '\u2286', '\u2288',
		'\u2289', '\u2289', '\u2288', '\u228a', '\u228b', '\u228b', '\u228a', '\u228f', '\u2290', '\u2290',
		'\u228f', '\u2291', '\u2292', '\u2292', '\u2291', '\u2298', '\u29b8', '\u22a2', '\u22a3', '\u22a3',
		'\u22a2', '\u22a6', '\u2ade', '\u22a8', '\u2ae4', '\u22a9', '\u2ae3', '\u22ab', '\u2ae5', '\u22b0',
		'\u22b1', '\u22b1', '\u22b0', '\u22b2', '\u22b3', '\u22b3', '\u22b2', '\u22b4', '\u22b5', '\u22b5',
		'\u22b4', '\u22b6', '\u22b7', '\u22b7', '\u22b6', '\u22c9', '\u22ca', '\u22ca', '\u22c9', '\u22cb',
		'\u22cc', '\u22cc', '\u22cb', '\u22cd', '\u2243', '\u22d0', '\u22d1', '\u22d1', '\u22d0', '\u22d6',
		'\u22d7', '\u22d7', '\u22d6', '\u22d8', '\u22d9', '\u22d9', '\u22d8', '\u22da', '\u22db', '\u22db',
		'\u22da', '\u22dc', '\u22dd', '\u22dd', '\u22dc', '\u22de', '\u22df', '\u22df', '\u22de', '\u22e0',
		'\u22e1', '\u22e1', '\u22e0', '\u22e2', '\u22e3', '\u22e3', '\u22e2', '\u22e4', '\u22e5', '\u22e5',
		'\u22e4', '\u22e6', '\u22e7', '\u22e7', '\u22e6', '\u22e8', '\u22e9', '\u22e9', '\u22e8', '\u22ea',
		'\u22eb', '\u22eb', '\u22ea', '\u22ec', '\u22ed', '\u22ed', '\u22ec', '\u22f0', '\u22f1', '\u22f1',
		'\u22f0', '\u22f2', '\u22fa', '\u22f3', '\u22fb', '\u22f4', '\u22fc', '\u22f6', '\u22fd', '\u22f7',
		'\u22fe', '\u22fa', '\u22f2', '\u22fb', '\u22f3', '\u22fc', '\u22f4', '\u22fd', '\u22f6', '\u22fe',
		'\u22f7', '\u2308', '\u2309', '\u2309', '\u2308', '\u230a', '\u230b', '\u230b', '\u230a', '\u2329',
		'\u232a', '\u232a', '\u2329', '\u2768', '\u2769', '\u2769', '\u2768', '\u276a', '\u276b', '\u276b',
		'\u276a', '\u276c', '\u276d', '\u276d', '\u276c', '\u276e', '\u276f', '\u276f', '\u276e', '\u2770',
		'\u2771', '\u2771', '\u2770', '\u2772', '\u2773', '\u2773', '\u2772', '\u2774', '\u2775', '\u2775',
		'\u2774', '\u27c3', '\u27c4', '\u27c4', '\u27c3', '\u27c5', '\u27c6', '\u27c6', '\u27c5', '\u27c8',
		'\u27c9', '\u27c9', '\u27c8', '\u27cb', '\u27cd', '\u27cd', '\u27cb', '\u27d5', '\u27d6', '\u27d6',
		'\u27d5', '\u27dd', '\u27de', '\u27de', '\u27dd', '\u27e2', '\u27e3', '\u27e3', '\u27e2', '\u27e4',
		'\u27e5', '\u27e5', '\u27e4', '\u27e6', '\u27e7', '\u27e7', '\u27e6', '\u27e8', '\u27e9', '\u27e9',
		'\u27e8', '\u27ea', '\u27eb', '\u27eb', '\u27ea', '\u27ec', '\u27ed', '\u27ed', '\u27ec', '\u27ee',
		'\u27ef', '\u27ef', '\u27ee', '\u2983', '\u2984', '\u2984', '\u2983', '\u2985', '\u2986', '\u2986',
		'\u2985', '\u2987', '\u2988', '\u2988', '\u2987', '\u2989', '\u298a', '\u298a', '\u2989', '\u298b',
		'\u298c', '\u298c', '\u298b', '\u298d', '\u2990', '\u298e', '\u298f', '\u298f', '\u298e', '\u2990',
		'\u298d', '\u2991', '\u2992', '\u2992', '\u2991', '\u2993', '\u2994', '\u2994', '\u2993', '\u2995',
		'\u2996', '\u2996', '\u2995', '\u2997', '\u2998', '\u2998', '\u2997', '\u29b8', '\u2298', '\u29c0',
		'\u29c1', '\u29c1', '\u29c0', '\u29c4', '\u29c5', '\u29c5', '\u29c4', '\u29cf', '\u29d0', '\u29d0',
		'\u29cf', '\u29d1', '\u29d2', '\u29d2', '\u29d1', '\u29d4', '\u29d5', '\u29d5', '\u29d4', '\u29d8',
		'\u29d9', '\u29d9', '\u29d8', '\u29da', '\u29db', '\u29db', '\u29da', '\u29f5', '\u2215', '\u29f8',
		'\u29f9', '\u29f9', '\u29f8', '\u29fc', '\u29fd', '\u29fd', '\u29fc', '\u2a2b', '\u2a2c', '\u2a2c',
		'\u2a2b', '\u2a2d', '\u2a2e', '\u2a2e', '\u2a2d', '\u2a34', '\u2a35', '\u2a35', '\u2a34', '\u2a3c',
		'\u2a3d', '\u2a3d', '\u2a3c', '\u2a64', '\u2a65', '\u2a65', '\u2a64', '\u2a79', '\u2a7a', '\u2a7a',
		'\u2a79', '\u2a7d', '\u2a7e', '\u2a7e', '\u2a7d', '\u2a7f', '\u2a80', '\u2a80', '\u2a7f', '\u2a81',
		'\u2a82', '\u2a82', '\u2a81', '\u2a83', '\u2a84', '\u2a84', '\u2a83', '\u2a8b', '\u2a8c', '\u2a8c',
		'\u2a8b', '\u2a91', '\u2a92', '\u2a92', '\u2a91', '\u2a93', '\u2a94', '\u2a94', '\u2a93', '\u2a95',
		'\u2a96', '\u2a96', '\u2a95', '\u2a97', '\u2a98', '\u2a98', '\u2a97', '\u2a99', '\u2a9a', '\u2a9a',
		'\u2a99', '\u2a9b', '\u2a9c', '\u2a9c', '\u2a9b', '\u2aa1', '\u2aa2', '\u2aa2', '\u2aa1', '\u2aa6',
		'\u2aa7', '\u2aa7', '\u2aa6', '\u2aa8', '\u2aa9', '\u2aa9', '\u2aa8', '\u2aaa', '\u2aab', '\u2aab',
		'\u2aaa', '\u2aac', '\u2aad', '\u2aad', '\u2aac', '\u2aaf', '\u2ab0', '\u2ab0', '\u2aaf', '\u2ab3',
		'\u2ab4', '\u2ab4', '\u2ab3', '\u2abb', '\u2abc', '\u2abc', '\u2abb', '\u2abd', '\u2abe', '\u2abe',
		'\u2abd', '\u2abf', '\u2ac0', '\u2ac0', '\u2abf', '\u2ac1', '\u2ac2', '\u2ac2', '\u2ac1', '\u2ac3',
		'\u2ac4', '\u2ac4', '\u2ac3', '\u2ac5', '\u2ac6', '\u2ac6', '\u2ac5', '\u2acd', '\u2ace', '\u2ace',
		'\u2acd', '\u2acf', '\u2ad0', '\u2ad0', '\u2acf', '\u2ad1', '\u2ad2', '\u2ad2', '\u2ad1', '\u2ad3',
		'\u2ad4', '\u2ad4', '\u2ad3', '\u2ad5', '\u2ad6', '\u2ad6', '\u2ad5', '\u2ade', '\u22a6', '\u2ae3',
		'\u22a9', '\u2ae4', '\u22a8', '\u2ae5', '\u22ab', '\u2aec', '\u2aed', '\u2aed', '\u2aec', '\u2af7',
		'\u2af8', '\u2af8', '\u2af7', '\u2af9', '\u2afa', '\u2afa', '\u2af9', '\u2e02', '\u2e03', '\u2e03',
		'\u2e02', '\u2e04', '\u2e05', '\u2e05', '\u2e04', '\u2e09', '\u2e0a', '\u2e0a', '\u2e09', '\u2e0c',
		'\u2e0d', '\u2e0d', '\u2e0c', '\u2e1c', '\u2e1d', '\u2e1d', '\u2e1c', '\u2e20', '\u2e21', '\u2e21',
		'\u2e20', '\u2e22', '\u2e23', '\u2e23', '\u2e22', '\u2e24', '\u2e25', '\u2e25', '\u2e24', '\u2e26',
		'\u2e27', '\u2e27', '\u2e26', '\u2e28', '\u2e29', '\u2e29', '\u2e28', '\u3008', '\u3009', '\u3009',
		'\u3008', '\u300a', '\u300b', '\u300b', '\u300a', '\u300c', '\u300d', '\u300d', '\u300c', '\u300e',
		'\u300f', '\u300f', '\u300e', '\u3010', '\u3011', '\u3011', '\u3010', '\u3014', '\u3015', '\u3015',
		'\u3014', '\u3016', '\u3017', '\u3017', '\u3016', '\u3018', '\u3019', '\u3019', '\u3018', '\u301a',
		'\u301b', '\u301b', '\u301a', '\ufe5e', '\ufe5d', '\ufe64', '\ufe65', '\ufe65', '\ufe64', '\uff08',
		'\uff09', '\uff09', '\uff08', '\uff1c', '\uff1e', '\uff1e', '\uff1c', '\uff3b', '\uff3d', '\uff3d',
		'\uff3b', '\uff5b', '\uff5d', '\uff5d', '\uff5b', '\uff5f', '\uff60', '\uff60', '\uff5f', '\uff62',
		'\uff63', '\uff63', '\uff62'
	};

	/**
	 * Scratch objects shared by all methods; each call overwrites them, and a result is only valid
	 * until the next call.
	 */
	private Path charPath = new Path();
	private Rect bounds = new Rect();
	private RectF boundsF = new RectF();
	/**
	 * Single paint reconfigured by configurePaint for every style, so its typeface, size and
	 * letter spacing are those of the last style passed in.
	 */
	private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
	/**
	 * Millimetres per physical pixel, 25.4 / dpi; for example, 254 dpi gives 0.1 mm per pixel.
	 */
	private float scaleX;
	private	float scaleY;
	/**
	 * Text size in pixels from the last configurePaint call; getCharacterBoundingBoxes also uses
	 * it for every span.
	 */
	private int fontSizeScaled;
	private final float scaledDensity;

	private FontMetricsProvider glyphMetricsProvider;

	public TypesetListener(DisplayMetrics screen)
	{
		// Takes the physical pixel densities, not the logical density, so that millimetre
		// conversion matches the real screen.
		this(screen.xdpi, screen.ydpi, screen.scaledDensity);
	}

	public TypesetListener(float xdpi, float ydpi, float scaledDensity)
	{
		// 25.4 mm per inch divided by pixels per inch gives mm per pixel; for example, xdpi 320
		// gives 0.079375.
		this.scaleX = 25.4f/xdpi;
		this.scaleY = 25.4f/ydpi;
		this.scaledDensity = scaledDensity;

		this.glyphMetricsProvider = new FontMetricsProvider(xdpi, ydpi, scaledDensity);
	}

	private void configurePaint(final InkStyle style)
	{
		// Falls back to creating a typeface from the family name and derived style when
		// FontManager has none for this style.
		final InkStyleCacheData cacheData = InkStyleCacheData.getData(style, InkStyleCacheData.FONT_PROPERTIES);

		Typeface typeface = FontManager.getTypeface(cacheData);
		if (typeface == null)
		{
			int fontStyle = FontManager.getFontStyle(cacheData);
			typeface = Typeface.create(style.getFontFamily(), fontStyle);
		}
		paint.setTypeface(typeface);

		// Font size is stored in millimetres; dividing by mm per pixel gives pixels. For example,
		// 3 mm at scaleY 0.1 rounds to 30 px.
		fontSizeScaled = Math.round(style.getFontSize() / this.scaleY);
		paint.setTextSize(fontSizeScaled);

		// Letter spacing depends on the size in scaled-density units; for example, 30 px at
		// scaledDensity 2 passes 15.
		paint.setLetterSpacing(FontManager.computeLetterSpacing(cacheData.isDefaultFont, (fontSizeScaled / this.scaledDensity)));
	}

	@Override
	public List<Rectangle> getCharacterBoundingBoxes(String text, InkStyle style)
	{
		// Wraps the single style as one span covering the whole text, then uses the multi-span
		// version.
		List<InkStyle> listStyle = new ArrayList<>();
		listStyle.add(style);
		List<SpanInterval> listSpan = new ArrayList<>();
		listSpan.add(new SpanInterval(0, text.length()));
		return getCharacterBoundingBoxes(text, listStyle, listSpan);
	}

	@Override
	public List<Rectangle> getCharacterBoundingBoxes(String text, List<InkStyle> listStyle, List<SpanInterval> listSpan)
	{
		// Result list; it is returned empty when the text is null or empty, or when either list is
		// empty.
		SWIGRectangleList rectangles = new SWIGRectangleList();

		// Only pairs present in both lists are used, and extra entries in the longer list are
		// ignored.
		int nbStyles = Math.min(listSpan.size(), listStyle.size());
		if (text == null || text.isEmpty() || nbStyles <= 0)
			return rectangles;

		SpannableString charSequence = new SpannableString(text);
		ColorStateList.valueOf(Color.BLACK);

		InkStyle style;
		InkStyleCacheData cacheData;
		SpanInterval span;

		float letterSpacing;

		// The first style sets the paint used for measuring and for glyph outlines, and it also
		// fixes fontSizeScaled for all spans below.
		configurePaint(listStyle.get(0));
		// The top of a lowercase x outline, negated, gives originY, the height above the baseline
		// used for a space-only text box.
		getLabelBounds(new char[] {'x'}, 0, 1, boundsF);
		float originY = -boundsF.top;

		int start;
		int end;
		Typeface typeface;
		int fontStyle;
		letterSpacing = 0f;
		for (int i = 0; i < nbStyles; i++)
		{
			style = listStyle.get(i);
			span = listSpan.get(i);
			start = span.getBeginCharPosition();
			end = span.getEndCharPosition();

			cacheData = InkStyleCacheData.getData(style, InkStyleCacheData.FONT_PROPERTIES);
			typeface = FontManager.getTypeface(cacheData);
			fontStyle = FontManager.getFontStyle(cacheData);

			if (typeface == null)
			{
				typeface = Typeface.create(cacheData.getFontFamily(), fontStyle);
			}

			letterSpacing = FontManager.computeLetterSpacing(cacheData.isDefaultFont, (fontSizeScaled / this.scaledDensity));
			// start and end must lie within 0..text.length(), or SpannableString rejects the span.
			charSequence.setSpan(new CustomTextSpan(typeface, fontStyle, fontSizeScaled, letterSpacing), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// After the loop this holds the last span's value, so the paint measures with that
		// spacing.
		paint.setLetterSpacing(letterSpacing);
		int charWidth = (int) Math.ceil(paint.measureText(text));
		// The layout width is twice the measured width of the base paint, so spans that measure
		// wider still fit; the code needs exactly one line and throws if the text wraps.
		Layout layout = new StaticLayout(charSequence, paint, 2 * charWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		if (layout.getLineCount() != 1)
			throw new RuntimeException();

		int textLength = text.length();
		// Glyph outlines are taken from the shaped and mirrored chars, while positions still come
		// from the layout of the original text.
		char[] txt = reshapeText(text, layout);

		float startOffset = 0f;
		float x, leftX, rightX, topY, bottomY;
		float width;
		// i and j always advance together; exactly one rectangle is added per UTF-16 char, so the
		// list size equals text.length().
		for (int i = 0, j = 0; i < textLength; i++, j++)
		{
			// The secondary horizontal is used when a char's direction differs from the paragraph
			// direction, for example an RTL letter in an LTR paragraph; the two edges can come out
			// in either order, so min and max sort them below.
			if (layout.getParagraphDirection(0) == Layout.DIR_RIGHT_TO_LEFT ^ layout.isRtlCharAt(j))
			{
				x = layout.getSecondaryHorizontal(j);
				width = layout.getSecondaryHorizontal(j + 1);
			}
			else
			{
				x = layout.getPrimaryHorizontal(j);
				width = layout.getPrimaryHorizontal(j + 1);
			}

			getLabelBounds(txt, j, 1, boundsF);
			leftX = Math.min(x, width);
			rightX = Math.max(x, width);

			// An empty outline, such as whitespace, in text other than a single space takes its
			// top from the outline of "X", computed once and cached in startOffset.
			if (boundsF.isEmpty() && ! text.equals(" "))
			{
				if (startOffset == 0f)
				{
					paint.getTextPath("X", 0, 1, 0f, 0f, charPath);
					charPath.computeBounds(boundsF, true);
					startOffset = boundsF.top;
				}
				rightX -= leftX;
				leftX += boundsF.left;
				topY = startOffset;
				bottomY = boundsF.bottom;
			}
			else if (boundsF.isEmpty())
			{
				// For text that is exactly one space, the box reaches from the top of the x glyph
				// down to the baseline, across the layout advance.
				topY = -originY;
				bottomY = 0;
			}
			else
			{
				// A visible glyph gets its exact ink bounds, shifted by the pen position leftX; y
				// stays relative to the baseline, so topY is negative above it.
				bottomY = boundsF.bottom;
				topY = boundsF.top;
				rightX = leftX + boundsF.right;
				leftX = leftX + boundsF.left;
			}
			// Converts pixels to millimetres as x, y, width, height.
			rectangles.push_back(new Rectangle(leftX * this.scaleX, topY * this.scaleY, (rightX - leftX) * this.scaleX, (bottomY - topY) * this.scaleY));
		}
		return rectangles;
	}

	@Override
	public float[] getGlyphMetrics(String text, int[] codePointsLabel, List<InkStyle> listStyle, List<SpanInterval> listSpan) {
		// Pairs the string with its code points before handing off to the provider built in the
		// constructor.
		Text labelItem = new Text(text, codePointsLabel);

		return glyphMetricsProvider.getGlyphMetrics(labelItem, listStyle, listSpan);
	}

	@Override
	public boolean supportsGlyphMetrics() {
		return true;
	}

	private void getLabelBounds(char[] txt, int start, int length, RectF bounds)
	{
		// The outline is built with its origin at the baseline (0, 0), so bounds.top is negative
		// for ink above the baseline; the exact flag measures the true curve extents.
		paint.getTextPath(txt, start, length, 0f, 0f, charPath);
		charPath.computeBounds(bounds, true);
	}

	@Override
	public String getCustomFontPath(InkStyle style)
	{
		// Never returns null: the result is an empty string when the style is null or FontManager
		// has no path.
		String path = style != null ? FontManager.getFontPath(style) : null;

		return path != null ? path : "";
	}

	@Override
	public float getCharacterDefaultHeight(InkStyle style, char charValue)
	{
		configurePaint(style);

		// Ink bounds of the single char in pixels, not the font's line height.
		paint.getTextBounds(String.valueOf(charValue), 0, 1, bounds);

		return bounds.height() * this.scaleY;

	}

	@Override
	public float getAscent(InkStyle style)
	{
		configurePaint(style);
		// Android reports ascent as negative, above the baseline; abs returns it as a positive
		// height in millimetres.
		return Math.abs(paint.ascent() * this.scaleY);
	}

	@Override
	public float getDescender(InkStyle style)
	{
		configurePaint(style);
		// Descent is positive below the baseline, so no sign change is needed.
		return paint.descent() * this.scaleY;
	}

	private static int getMirroredCharIndex(char ch) {
		// Linear scan that returns the first index holding ch, or -1 if the table does not contain
		// it.
		int i = 0;
		while(i < MIRRORED_DB.length) {
			if (ch == MIRRORED_DB[i])
				return i;
			i++;
		}
		return -1;
	}

	private static char mirrorChar(int index) {
		// Even index maps to the next entry, odd to the previous one. For example, '(' is found at
		// 0 and gives ')'; ')' is first found at 1 and gives '('.
		if ((index & 1) == 0)
			return MIRRORED_DB[index + 1];
		else
			return MIRRORED_DB[index - 1];
	}

	private static char[] reshapeText(final String leadingGlyph, final Layout lb)
	{
		final int length = leadingGlyph.length();
		char[] myChars_1 = new char[length];

		for (int i = 0; i < length; i++)
		{
			myChars_1[i] = leadingGlyph.charAt(i);
		}

		// Shapes the copied chars in place over the whole length, before mirroring.
		ArabicShaping.SHAPER.shape(myChars_1, 0, length);

		int mirror_idx;
		for (int i = 0; i < length; i++)
		{
			mirror_idx = getMirroredCharIndex(myChars_1[i]);
			// Only chars the layout marks as RTL are mirrored, so a '(' inside Arabic text takes
			// the glyph of ')' while Latin brackets keep their own.
			if (mirror_idx >= 0 && lb.isRtlCharAt(i))
				myChars_1[i] = mirrorChar(mirror_idx);
		}
		return myChars_1;
	}
}
