/*
 * Defines the selectable options of four tool families as singleton states: pen brushes,
 * highlighter policies, lasso shapes and eraser policies. Each state wraps a ToolOption, and
 * within a family every option uses the same propertyKey, so only propertyValue tells them apart.
 * Selection and color are mutable fields on these singletons, so a change made through one
 * reference is seen everywhere that object is used. Only Brush takes color as a constructor
 * argument; the other families declare it in the body, starting at 0.
 */
package com.evtatec.nebo.penpanel

import com.evtatec.snt.core.ToolPropertyExt

sealed class ToolOptionState {
    /**
     * Every object in every family starts unselected.
     */
    abstract var isSelected: Boolean
    abstract val toolOption: ToolOption
    /**
     * Declared val here but overridden as var in each family, so code holding only the base type
     * cannot assign it.
     */
    abstract val color: Int

    /**
     * Every brush object passes 0 as its starting color.
     */
    sealed class Brush(
        override val toolOption: ToolOption,
        override var color: Int,
        override var isSelected: Boolean,
    ) : ToolOptionState() {
        /**
         * As a data object, Fountain's equals and hashCode depend only on its type, so changing
         * isSelected or color never makes two references to it unequal.
         */
        data object Fountain : Brush(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_fountain_pen,
                labelRes = R.string.pen_stroker_fountain,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN,
            ),
            color = 0,
            isSelected = false,
        )

        data object Calligraphic : Brush(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_calligraphic_brush,
                labelRes = R.string.pen_stroker_brush,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC,
            ),
            color = 0,
            isSelected = false,
        )

        data object Felt : Brush(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_felt_pen,
                labelRes = R.string.pen_stroker_felt,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FELT,
            ),
            color = 0,
            isSelected = false,
        )
    }

    sealed class HighLighterPolicy(
        override val toolOption: ToolOption,
        override var isSelected: Boolean,
    ) : ToolOptionState() {
        /**
         * Not a constructor parameter, so Smart and Sketch cannot be created with a different
         * starting color.
         */
        override var color: Int = 0

        data object Smart : HighLighterPolicy(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_highlighter_smart,
                labelRes = R.string.highlighter_policy_smart,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART,
            ),
            isSelected = false,
        )

        data object Sketch : HighLighterPolicy(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_highlighter_freehand,
                labelRes = R.string.highlighter_policy_freehand,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH,
            ),
            isSelected = false,
        )
    }

    /**
     * Polygon and Rectangle both write TOOL_PROPERTY_LASSO_SHAPE and differ only in the value they
     * set.
     */
    sealed class LassoShape(
        override val toolOption: ToolOption,
        override var isSelected: Boolean,
    ) : ToolOptionState() {
        override var color: Int = 0

        data object Polygon : LassoShape(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_lasso,
                labelRes = R.string.lasso_shape_polygon,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE_POLYGON,
            ),
            isSelected = false,
        )

        data object Rectangle : LassoShape(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_lasso_rectangle,
                labelRes = R.string.lasso_shape_rectangle,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE,
            ),
            isSelected = false,
        )
    }

    sealed class EraserPolicy(
        override val toolOption: ToolOption,
        override var isSelected: Boolean,
    ) : ToolOptionState() {
        /**
         * Starts at 0 for both eraser policies, as in the highlighter and lasso families.
         */
        override var color: Int = 0

        data object Stroke : EraserPolicy(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_eraser_stroke,
                labelRes = R.string.eraser_policy_stroke,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_STROKE,
            ),
            isSelected = false,
        )

        /**
         * Shares Stroke's propertyKey, so the two eraser options are distinguished only by
         * propertyValue.
         */
        data object Precise : EraserPolicy(
            toolOption = ToolOption(
                iconRes = R.drawable.ic_eraser_precise,
                labelRes = R.string.eraser_policy_precise,
                propertyKey = ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY,
                propertyValue = ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_PRECISE,
            ),
            isSelected = false,
        )
    }
}
