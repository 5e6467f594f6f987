package com.evtatec.atk.core.ui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.SpanInterval;
import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.atk.core.ui.utils.InkStyleCacheData;

import java.util.List;

/**
 * Glyph metrics of a label for the engine, in millimetres: for each glyph, its bounding box
 * (x, y, width, height, with y up from the baseline negative), its left and right side bearings and
 * the number of characters it spans, {@link #VALUES_PER_GLYPH} values a glyph. The font of a glyph
 * is that of the style whose span holds its first character (the first style when none does).
 */
class FontMetricsProvider
{
  static final int VALUES_PER_GLYPH = 7;

  private final float scaleX;
  private final float scaleY;
  private final float scaledDensity;
  private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
  private final Rect bounds = new Rect();

  FontMetricsProvider(float xdpi, float ydpi, float scaledDensity)
  {
    this.scaleX = 25.4f / xdpi;
    this.scaleY = 25.4f / ydpi;
    this.scaledDensity = scaledDensity;
  }

  synchronized float[] getGlyphMetrics(Text text, List<InkStyle> listStyle, List<SpanInterval> listSpan)
  {
    final int count = text.getGlyphCount();
    final float[] metrics = new float[count * VALUES_PER_GLYPH];
    if (listStyle.isEmpty())
      return metrics;
    final String label = text.getLabel();
    float x = 0f;
    for (int i = 0; i < count; i++)
    {
      final int begin = text.getGlyphBeginAt(i);
      final int end = text.getGlyphEndAt(i);
      configurePaint(styleAt(begin, listStyle, listSpan));
      final float advance = paint.measureText(label, begin, end);
      paint.getTextBounds(label, begin, end, bounds);
      final int o = i * VALUES_PER_GLYPH;
      metrics[o] = (x + bounds.left) * scaleX;
      metrics[o + 1] = bounds.top * scaleY;
      metrics[o + 2] = bounds.width() * scaleX;
      metrics[o + 3] = bounds.height() * scaleY;
      metrics[o + 4] = bounds.left * scaleX;
      metrics[o + 5] = (advance - bounds.right) * scaleX;
      metrics[o + 6] = end - begin;
      x += advance;
    }
    return metrics;
  }

  private static InkStyle styleAt(int index, List<InkStyle> listStyle, List<SpanInterval> listSpan)
  {
    final int n = Math.min(listStyle.size(), listSpan.size());
    for (int i = 0; i < n; i++)
    {
      final SpanInterval span = listSpan.get(i);
      if (index >= span.getBeginCharPosition() && index < span.getEndCharPosition())
        return listStyle.get(i);
    }
    return listStyle.get(0);
  }

  private void configurePaint(InkStyle style)
  {
    final InkStyleCacheData data = InkStyleCacheData.getData(style, InkStyleCacheData.FONT_PROPERTIES);
    Typeface typeface = FontManager.getTypeface(data);
    if (typeface == null)
      typeface = Typeface.create(style.getFontFamily(), FontManager.getFontStyle(data));
    paint.setTypeface(typeface);
    final int size = Math.round(style.getFontSize() / scaleY);
    paint.setTextSize(size);
    paint.setLetterSpacing(FontManager.computeLetterSpacing(data.isDefaultFont, size / scaledDensity));
  }
}
