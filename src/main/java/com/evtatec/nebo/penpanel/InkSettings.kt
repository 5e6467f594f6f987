/*
 * Stores pen-panel tool settings in one private SharedPreferences file. These settings are the
 * color palette as a JSON list, the selected color and thickness for each tool, and string-valued
 * tool properties. The companion factories build instances, and the constructor loads the palette,
 * moving any older semicolon-separated palette to JSON. Palette mutators copy the list, change the
 * copy, then store and return it through setColors, and an index out of range returns the current
 * list unchanged. Property setters validate input with require, so a value outside the allowed set
 * throws IllegalArgumentException and nothing is written.
 */
package com.evtatec.nebo.penpanel

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR_FALSE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR_TRUE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_DEFAULT
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_PRECISE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_STROKE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE_DEFAULT
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE_POLYGON
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_DEFAULT
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FELT
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN
import com.evtatec.snt.core.ToolType

/**
 * The constructor is private, so callers go through the companion. defaultColors is only shown
 * when nothing is stored, and it is not written back here.
 */
class InkSettings private constructor(context: Context, defaultColors: List<Int> = emptyList()) {
    companion object {
        /**
         * All instances open this same file name, so a value written by one instance is read by
         * the others.
         */
        val INK_SETTINGS_PREFS = "com.evtatec.nebo.InkSettingsPrefs"

        /**
         * Current palette key holding a JSON array; the legacy key below is read once during
         * construction and then deleted.
         */
        private const val COLORS_KEY = "INK_SETTINGS_COLORS_KEY_JSON"
        private const val COLORS_KEY_LEGACY = "INK_SETTINGS_COLORS_KEY"

        private const val LAST_USER_PEN_COLOR_KEY = "LAST_USER_PEN_COLOR_KEY"
        private const val LAST_USER_HIGHLIGHTER_COLOR_KEY = "LAST_USER_HIGHLIGHTER_COLOR_KEY"

        private const val LAST_USED_PEN_INK_WIDTH_KEY = "LAST_USED_PEN_INK_WIDTH_KEY"
        private const val LAST_USED_HIGHLIGHTER_INK_WIDTH_KEY =
            "LAST_USED_HIGHLIGHTER_INK_WIDTH_KEY"
        private const val LAST_USED_ERASER_WIDTH_KEY = "LAST_USED_ERASER_WIDTH_KEY"

        private const val LAST_USED_ERASER_POLICY_KEY = "LAST_USED_ERASER_POLICY_KEY"
        private const val LAST_USED_PEN_STROKER_KEY = "LAST_USED_PEN_STROKER_KEY"
        private const val LAST_USED_HIGHLIGHTER_POLICY_KEY = "LAST_USED_HIGHLIGHTER_POLICY_KEY"
        private const val LAST_USED_LASSO_SHAPE_KEY = "LAST_USED_LASSO_SHAPE_KEY"
        private const val LAST_USED_HIGHLIGHTER_CLEAR_MODE_KEY =
            "LAST_USED_HIGHLIGHTER_CLEAR_MODE_KEY"

        const val INK_SIZE_FACTOR = 2

        /**
         * Keeps the stored palette if one exists, otherwise exposes defaultColors.
         */
        fun loadFromPreferences(context: Context, defaultColors: List<Int>) =
            InkSettings(context, defaultColors)

        /**
         * Replaces whatever palette is stored with colors and persists it immediately.
         */
        fun loadFromColors(context: Context, colors: List<Int>) = InkSettings(context).apply {
            setColors(colors)
        }

        /**
         * Overwrites the palette, the selected pen and highlighter colors and the highlighter
         * clear mode with resource defaults; colors resolve against the current theme.
         */
        fun resetColors(
            context: Context,
            defaultColorsRes: Int,
            defaultPenColorRes: Int,
            defaultHighlighterColorRes: Int
        ) {
            val colors = context.resources.getIntArray(defaultColorsRes)
            val highlighterColor = ResourcesCompat.getColor(
                context.resources,
                defaultHighlighterColorRes,
                context.theme
            )
            val penColor = ResourcesCompat.getColor(
                context.resources,
                defaultPenColorRes,
                context.theme
            )
            loadFromColors(context, colors.toList()).apply {
                // A resolved color with zero alpha is skipped by setSelectedColor, leaving the
                // previous selection stored.
                setSelectedColor(ToolType.Highlighter, highlighterColor)
                setSelectedColor(ToolType.Pen, penColor)
                saveColors()
                setHighlighterClearMode(TOOL_PROPERTY_BRUSH_CLEAR_FALSE)
            }
        }

        /**
         * Runs resetColors only when no non-empty palette is stored in either format, since the
         * instance is built with no defaults.
         */
        fun bootstrapIfNeeded(
            application: Application,
            defaultColorsRes: Int,
            defaultPenColorRes: Int,
            defaultHighlighterColorRes: Int
        ) {
            val inkSettings = InkSettings(application)
            if (inkSettings.colors.isEmpty()) {
                resetColors(
                    application,
                    defaultColorsRes,
                    defaultPenColorRes,
                    defaultHighlighterColorRes
                )
            }
        }
    }

    private val sharedPreferences = context.getSharedPreferences(
        INK_SETTINGS_PREFS, Context.MODE_PRIVATE
    )

    private val gson = Gson()

    /**
     * Always replaced by a new list through setColors, never changed in place, so a list handed
     * out earlier stays as it was.
     */
    var colors: List<Int> = emptyList()
        private set

    /**
     * Reads JSON first; only when the JSON key is absent does it look at the legacy key.
     */
    init {
        val jsonColors = sharedPreferences.getString(COLORS_KEY, null)
        val savedColors: List<Int>
        if (jsonColors == null) {
            // fallback to legacy format
            savedColors = sharedPreferences.getString(COLORS_KEY_LEGACY, null)?.let {
                // Entries that are not integers are dropped, for example "1;2;x" gives [1, 2].
                it.split(";").mapNotNull { color ->
                    color.toIntOrNull()
                }
            } ?: emptyList()

            // A converted non-empty list is written as JSON here, so later constructions take the
            // JSON path.
            if (savedColors.isNotEmpty()) {
                setColors(savedColors)
            }

            // remove legacy value
            sharedPreferences.edit().run {
                remove(COLORS_KEY_LEGACY)
                apply()
            }
        } else {
            // The TypeToken carries the List<Int> element type that Gson cannot recover from the
            // class alone.
            savedColors = gson.fromJson<List<Int>>(
                jsonColors,
                object : TypeToken<List<Int>>() {}.type
            )!!
        }

        // A stored but empty palette also falls back to defaultColors.
        colors = savedColors.ifEmpty { defaultColors }
    }

    /**
     * Only pen, eraser and highlighter have a thickness key.
     */
    private fun getInkWidthPrefKey(toolType: ToolType): String? {
        return when (toolType) {
            ToolType.Pen -> LAST_USED_PEN_INK_WIDTH_KEY
            ToolType.Eraser -> LAST_USED_ERASER_WIDTH_KEY
            ToolType.Highlighter -> LAST_USED_HIGHLIGHTER_INK_WIDTH_KEY
            else -> null
        }
    }

    /**
     * The fallback ratio is read from a dimension resource as a raw float, resolving references,
     * and is used until a ratio is saved for that tool.
     */
    fun getSelectedThicknessRatio(toolType: ToolType, context: Context): Float {
        val defaultThickness =
            intArrayOf(R.dimen.thickness_button_default_thickness_ratio).let {
                TypedValue().apply {
                    context.resources.getValue(
                        it[0],
                        this,
                        true
                    )
                }.float
            }
        return sharedPreferences.getFloat(getInkWidthPrefKey(toolType), defaultThickness)
    }

    /**
     * Each tool keeps its own ratio under its own key.
     */
    fun setSelectedThicknessRatio(toolType: ToolType, inkSizeValue: Float) {
        sharedPreferences.edit {
            putFloat(getInkWidthPrefKey(toolType), inkSizeValue)
        }
    }

    private fun getColorPrefKey(toolType: ToolType) = when (toolType) {
        ToolType.Pen -> LAST_USER_PEN_COLOR_KEY
        ToolType.Highlighter -> LAST_USER_HIGHLIGHTER_COLOR_KEY
        else -> null
    }

    /**
     * Only pen and highlighter have a color key; for other tools the call does nothing.
     */
    fun setSelectedColor(toolType: ToolType, color: Int) {
        getColorPrefKey(toolType)?.let { key ->
            if (Color.alpha(color) != 0) {
                sharedPreferences.edit {
                    putInt(key, color)
                }
            }
        }
    }

    fun getSelectedColor(toolType: ToolType, defaultColor: Int): Int {
        return sharedPreferences.getInt(getColorPrefKey(toolType), defaultColor)
    }

    /**
     * Copies the input so later changes by the caller do not reach the stored list, then persists
     * and returns the copy.
     */
    private fun setColors(colors: List<Int>): List<Int> {
        this.colors = colors.toList()
        saveColors()
        return this.colors
    }

    fun resetColors(colors: List<Int>) = setColors(colors)

    /**
     * Appends to the end of the palette.
     */
    fun addColor(color: Int) = setColors(colors + color)

    /**
     * Inserts a copy at the same index, for example [A, B] at 0 gives [A, A, B].
     */
    fun duplicateColorAt(position: Int): List<Int> {
        return if (position >= 0 && position < colors.size) {
            colors.toMutableList().apply {
                add(position, get(position))
            }.let(::setColors)
        } else {
            colors
        }
    }

    fun modifyColorAt(color: Int, position: Int): List<Int> {
        return if (position >= 0 && position < colors.size) {
            colors.toMutableList().apply {
                set(position, color)
            }.let(::setColors)
        } else {
            colors
        }
    }

    fun removeColorAt(position: Int): List<Int> {
        return if (position >= 0 && position < colors.size) {
            colors.toMutableList().apply {
                removeAt(position)
            }.let(::setColors)
        } else {
            colors
        }
    }

    /**
     * Both indices are checked against the original size. For example, moving 0 to 2 in [A, B, C]
     * removes A, leaving [B, C], then inserts it at 2 to give [B, C, A].
     */
    fun moveColors(fromPosition: Int, toPosition: Int): List<Int> {
        return if (fromPosition >= 0 && fromPosition < colors.size &&
            toPosition >= 0 && toPosition < colors.size
        ) {
            colors.toMutableList().apply {
                add(toPosition, removeAt(fromPosition))
            }.let(::setColors)
        } else {
            colors
        }
    }

    /**
     * Writes only the JSON key; the legacy format is never written.
     */
    fun saveColors() {
        sharedPreferences.edit {
            putString(COLORS_KEY, gson.toJson(colors))
        }
    }

    /**
     * The default is returned until a value is stored, and setEraserPolicy accepts only stroke or
     * precise.
     */
    fun getEraserPolicy(): String {
        return sharedPreferences.getString(
            LAST_USED_ERASER_POLICY_KEY,
            TOOL_PROPERTY_ERASER_POLICY_DEFAULT
        )!!
    }

    /**
     * Each setter below writes asynchronously through apply.
     */
    fun setEraserPolicy(eraserPolicy: String) {
        require(
            (eraserPolicy == TOOL_PROPERTY_ERASER_POLICY_STROKE) || (eraserPolicy == TOOL_PROPERTY_ERASER_POLICY_PRECISE)
        ) { "Eraser policy must either be $TOOL_PROPERTY_ERASER_POLICY_STROKE or $TOOL_PROPERTY_ERASER_POLICY_PRECISE" }
        sharedPreferences.edit {
            putString(LAST_USED_ERASER_POLICY_KEY, eraserPolicy)
        }
    }

    /**
     * The default stroker is returned until one of the three accepted strokers is stored.
     */
    fun getPenStroker(): String {
        return sharedPreferences.getString(
            LAST_USED_PEN_STROKER_KEY,
            TOOL_PROPERTY_PEN_STROKER_DEFAULT
        )!!
    }

    fun setPenStroker(penStroker: String) {
        require(
            (penStroker == TOOL_PROPERTY_PEN_STROKER_FELT) ||
                (penStroker == TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN) ||
                (penStroker == TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC)
        ) { "Pen stroker must either be $TOOL_PROPERTY_PEN_STROKER_FELT or $TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN or $TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC" }
        sharedPreferences.edit {
            putString(LAST_USED_PEN_STROKER_KEY, penStroker)
        }
    }

    /**
     * The default is sketch, which the setter also accepts.
     */
    fun getHighlighterPolicy(): String {
        return sharedPreferences.getString(
            LAST_USED_HIGHLIGHTER_POLICY_KEY,
            TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH
        )!!
    }

    fun setHighlighterPolicy(highlighterPolicy: String) {
        require(
            (highlighterPolicy == TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH) || (highlighterPolicy == TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART)
        ) { "Highlighter policy must either be $TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH or $TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART" }
        sharedPreferences.edit().putString(LAST_USED_HIGHLIGHTER_POLICY_KEY, highlighterPolicy)
            .apply()
    }

    /**
     * Defaults to the brush-clear false value, which resetColors also writes.
     */
    fun getHighlighterClearMode(): String {
        return sharedPreferences.getString(
            LAST_USED_HIGHLIGHTER_CLEAR_MODE_KEY,
            TOOL_PROPERTY_BRUSH_CLEAR_FALSE
        )!!
    }

    fun setHighlighterClearMode(clearMode: String) {
        require(
            (clearMode == TOOL_PROPERTY_BRUSH_CLEAR_TRUE) || (clearMode == TOOL_PROPERTY_BRUSH_CLEAR_FALSE)
        ) { "Highlighter clear mode must either be $TOOL_PROPERTY_BRUSH_CLEAR_TRUE or $TOOL_PROPERTY_BRUSH_CLEAR_FALSE" }
        sharedPreferences.edit().putString(LAST_USED_HIGHLIGHTER_CLEAR_MODE_KEY, clearMode).apply()
    }

    /**
     * The default shape is returned until polygon or rectangle is stored.
     */
    fun getLassoShape(): String {
        return sharedPreferences.getString(
            LAST_USED_LASSO_SHAPE_KEY,
            TOOL_PROPERTY_LASSO_SHAPE_DEFAULT
        )!!
    }

    fun setLassoShape(lassoShape: String) {
        require(
            (lassoShape == TOOL_PROPERTY_LASSO_SHAPE_POLYGON) ||
                (TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE == lassoShape)
        ) { "Lasso shape must either be $TOOL_PROPERTY_LASSO_SHAPE_POLYGON or $TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE" }
        sharedPreferences.edit().putString(LAST_USED_LASSO_SHAPE_KEY, lassoShape).apply()
    }
}
