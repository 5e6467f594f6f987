/*
 * Holds string constants for tool property names and their accepted values. Each constant is read
 * once from a static getter when the class is initialized. Because these getters run during static
 * initialization, an exception from any one of them stops the class from initializing, and every
 * later use of the class then fails. The constants come in groups: a property name followed by its
 * value strings.
 */
package com.evtatec.snt.core;

public final class ToolPropertyExt {

    /**
     * Private and empty so that this holder of constants cannot be instantiated.
     */
    private ToolPropertyExt()
    {
    }

    // color of selected tool (pen ink, highlighter ink, ...)
    public static final String TOOL_PROPERTY_COLOR
            = NeboEngine.getTOOL_PROPERTY_COLOR();

    // value of ratio to apply on selected pen thickness(width)
    public static final String TOOL_PROPERTY_THICKNESS_RATIO
            = NeboEngine.getTOOL_PROPERTY_THICKNESS_RATIO();

    // is eraser visible
    public static final String TOOL_PROPERTY_ERASER_SHOW
             = NeboEngine.getTOOL_PROPERTY_ERASER_SHOW();
    /**
     * Value strings for the eraser visibility property: one for shown and one for hidden.
     */
    public static final String TOOL_PROPERTY_ERASER_SHOW_TRUE
              = NeboEngine.getTOOL_PROPERTY_ERASER_SHOW_TRUE();
    public static final String TOOL_PROPERTY_ERASER_SHOW_FALSE
              = NeboEngine.getTOOL_PROPERTY_ERASER_SHOW_FALSE();

    // eraser radius
    public static final String TOOL_PROPERTY_ERASER_RADIUS
            = NeboEngine.getTOOL_PROPERTY_ERASER_RADIUS();

    // eraser mode
    // (default, stroke, precise)
    public static final String TOOL_PROPERTY_ERASER_POLICY
             = NeboEngine.getTOOL_PROPERTY_ERASER_POLICY();
    /**
     * Value strings for the eraser policy property. Their text comes from the getters, so they
     * must be compared with equals rather than against literals.
     */
    public static final String TOOL_PROPERTY_ERASER_POLICY_DEFAULT
              = NeboEngine.getTOOL_PROPERTY_ERASER_POLICY_DEFAULT();
    public static final String TOOL_PROPERTY_ERASER_POLICY_STROKE
              = NeboEngine.getTOOL_PROPERTY_ERASER_POLICY_STROKE();
    public static final String TOOL_PROPERTY_ERASER_POLICY_PRECISE
              = NeboEngine.getTOOL_PROPERTY_ERASER_POLICY_PRECISE();

    // highlighter mode
    public static final String TOOL_PROPERTY_HIGHLIGHTER_POLICY
             = NeboEngine.getTOOL_PROPERTY_BRUSH_POLICY();
    /**
     * Sketch takes the drawings value, and smart takes the semantic value.
     */
    public static final String TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH
              = NeboEngine.getTOOL_PROPERTY_BRUSH_POLICY_DRAWINGS();
    public static final String TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART
              = NeboEngine.getTOOL_PROPERTY_BRUSH_POLICY_SEMANTIC();

    // pen stroker
    public static final String TOOL_PROPERTY_PEN_STROKER
             = NeboEngine.getTOOL_PROPERTY_PEN_STROKER();
    public static final String TOOL_PROPERTY_PEN_STROKER_DEFAULT
              = NeboEngine.getTOOL_PROPERTY_PEN_STROKER_DEFAULT();
    public static final String TOOL_PROPERTY_PEN_STROKER_FELT
              = NeboEngine.getTOOL_PROPERTY_PEN_STROKER_FELT();
    public static final String TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN
              = NeboEngine.getTOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN();
    /**
     * Calligraphic reads the calligraphic brush getter.
     */
    public static final String TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC
              = NeboEngine.getTOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_BRUSH();

    // smart highlighter clear strokes
    public static final String TOOL_PROPERTY_BRUSH_CLEAR
             = NeboEngine.getTOOL_PROPERTY_BRUSH_CLEAR();
    /**
     * Value strings for the brush clear property: false first, then true.
     */
    public static final String TOOL_PROPERTY_BRUSH_CLEAR_FALSE
              = NeboEngine.getTOOL_PROPERTY_BRUSH_CLEAR_FALSE();
    public static final String TOOL_PROPERTY_BRUSH_CLEAR_TRUE
              = NeboEngine.getTOOL_PROPERTY_BRUSH_CLEAR_TRUE();

    // smart highlighter feedback color
    public static final String TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR
            = NeboEngine.getTOOL_PROPERTY_BRUSH_FEEDBACK_COLOR();

    // lasso mode
    // (default, polygon, rectangle)
    public static final String TOOL_PROPERTY_LASSO_SHAPE
             = NeboEngine.getTOOL_PROPERTY_LASSO_SHAPE();
    /**
     * Value strings for the lasso shape property named just above.
     */
    public static final String TOOL_PROPERTY_LASSO_SHAPE_DEFAULT
              = NeboEngine.getTOOL_PROPERTY_LASSO_SHAPE_DEFAULT();
    public static final String TOOL_PROPERTY_LASSO_SHAPE_POLYGON
              = NeboEngine.getTOOL_PROPERTY_LASSO_SHAPE_POLYGON();
    public static final String TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE
              = NeboEngine.getTOOL_PROPERTY_LASSO_SHAPE_RECTANGLE();

}
