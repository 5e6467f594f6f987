/*
 * Turns a brush description string into a BrushData record of stroke type and on/off lengths, and
 * caches each result under its trimmed text. parseBrush looks for "dash" first, then "dotted". A
 * keyword followed by a period and numbers yields custom lengths, a keyword without readable
 * numbers yields that style's default, and no keyword yields the NONE record. The nested BrushData
 * class carries the result and the three shared default instances. The cache is an instance field,
 * so results are reused only between calls on the same parser.
 */
package com.evtatec.atk.core.rendering;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BrushDashParser
{
    private static final String DASH_STROKE_STYLE = "dash";
    private static final String DOTTED_STROKE_STYLE = "dotted";
    private static final float DEFAULT_DASH_ON = 2.0f;
    private static final float DEFAULT_DASH_OFF = 2.0f;
    /**
     * Keyed by the trimmed brush text; entries are never removed, so each distinct string stays
     * for the parser's lifetime. Strings that fail to parse are cached too, as their default
     * record.
     */
    private final Map<String, BrushData> Cache = new HashMap<>();

    public BrushData parseBrush(String brush)
    {
        // Trimming before the lookup makes " dash.3" and "dash.3" share one cache entry. A null
        // brush throws here.
        brush = brush.trim();

        BrushData brushData = Cache.get(brush);
        if (brushData != null)
        {
            return brushData;
        }

        int dashValuesIndex = -1;
        // The keyword may appear anywhere in the string, and because it is tested before "dotted",
        // a string holding both words is read as dash.
        int dashPos = brush.indexOf(DASH_STROKE_STYLE);
        if (dashPos != -1)
        {
            dashValuesIndex = dashPos + DASH_STROKE_STYLE.length();
            // The values need a period right after the keyword and at least one character after
            // that period: "dash." falls through to the default, while "dash.5" is parsed.
            if (brush.length() > (dashValuesIndex + 1) && brush.charAt(dashValuesIndex) == '.')
            {
                dashValuesIndex += 1;

                try
                {
                    String brushValues = brush.substring(dashValuesIndex);
                    // Only the text up to the first whitespace is read, so "dash.3,1 round" parses
                    // as "3,1".
                    String[] dashDef = brushValues.split("\\s");
                    if (dashDef.length > 0)
                    {
                        String[] dashValues = dashDef[0].split(",");
                        if (dashValues.length > 0)
                        {
                            float dashOn = Float.parseFloat(dashValues[0]);
                            // Example: "dash.3,1" gives on 3 and off 1; "dash.3" gives on 3 and
                            // off DEFAULT_DASH_OFF.
                            float dashOff = (dashValues.length > 1) ? Float.parseFloat(dashValues[1]) : DEFAULT_DASH_OFF;
                            brushData = new BrushData(BrushData.DASH_TYPE, dashOn, dashOff);
                            Cache.put(brush, brushData);
                            return brushData;
                        }
                    }
                }
                catch (Exception e)
                {
                    // Continue
                }
            }

            // Reached when no values follow or when parseFloat throws, e.g. "dash.x" gives the
            // default 2 on, 2 off.
            brushData = BrushData.DEFAULT_DASH;
            Cache.put(brush, brushData);
            return brushData;
        }

        int dottedValuesIndex = -1;
        int dottedPos = brush.indexOf(DOTTED_STROKE_STYLE);
        if (dottedPos != -1)
        {
            dottedValuesIndex = dottedPos + DOTTED_STROKE_STYLE.length();
            if (brush.length() > (dottedValuesIndex + 1) && brush.charAt(dottedValuesIndex) == '.')
            {
                dottedValuesIndex += 1;

                try
                {
                    String brushValues = brush.substring(dottedValuesIndex);
                    String[] dottedDef = brushValues.split("\\s");
                    if (dottedDef.length > 0)
                    {
                        // The single number is the dot pitch and is stored in dashOff with dashOn
                        // 0, so "dotted.4" gives dotted(0, 4).
                        float dotPitch = Float.parseFloat(dottedDef[0]);
                        brushData = new BrushData(BrushData.DOTTED_TYPE, 0f, dotPitch);
                        Cache.put(brush, brushData);
                        return brushData;
                    }
                }
                catch (Exception e)
                {
                    // Continue
                }
            }

            brushData = BrushData.DEFAULT_DOTTED;
            Cache.put(brush, brushData);
            return brushData;
        }

        // Strings with neither keyword map to the shared NONE record with the empty type.
        brushData = BrushData.NONE;
        Cache.put(brush, brushData);
        return brushData;
    }

    /**
     * Immutable result record whose type is one of the three type constants; the defaults are
     * shared instances returned by reference.
     */
    public static class BrushData
    {
        public static final String NONE_TYPE = "";
        public static final String DASH_TYPE = "dash";
        public static final String DOTTED_TYPE = "dotted";

        public final String type;
        public final float dashOn;
        public final float dashOff;

        public BrushData(String type, float dashOn, float dashOff)
        {
            this.type = type;
            this.dashOn = dashOn;
            this.dashOff = dashOff;
        }

        private static final BrushData DEFAULT_DASH = new BrushData(DASH_TYPE, DEFAULT_DASH_ON, DEFAULT_DASH_OFF);
        /**
         * The dotted default reuses DEFAULT_DASH_OFF as its pitch.
         */
        private static final BrushData DEFAULT_DOTTED = new BrushData(DOTTED_TYPE, 0f, DEFAULT_DASH_OFF);
        private static final BrushData NONE = new BrushData(NONE_TYPE, 0f, 0f);

        @Override
        public boolean equals(Object other)
        {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            final BrushData brushData = (BrushData) other;
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // matches the boxed values that hashCode uses.
            return Float.compare(brushData.dashOn, dashOn) == 0 &&
                    Float.compare(brushData.dashOff, dashOff) == 0 &&
                    type.equals(brushData.type);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(type, dashOn, dashOff);
        }

        @Override
        public String toString()
        {
            // "%2f" sets only a minimum width, so six decimals print, as in
            // dash(3.000000,1.000000).
            return String.format("%s(%2f,%2f)", type, dashOn, dashOff);
        }
    }

}
