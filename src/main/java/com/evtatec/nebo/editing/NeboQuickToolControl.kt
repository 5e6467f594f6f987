/*
 * Builds and drives a radial S Pen quick-tool panel over the editing layout, so that tool, color
 * and size can be changed without leaving the page. show() copies the view model's tool, colors
 * and thickness ratios into fields, mounts a full-screen overlay frame holding the SDK layout, and
 * wires each edge icon, the size slider, the color dial and the color picker back to
 * ToolbarViewModel. The sync* methods push model changes into the open panel, while hide()
 * animates it out and cleanup() drops every view reference and restores the window callback.
 * Touches outside the toolbox's circular hit area dismiss the panel, through either the overlay's
 * touch listener or a wrapped Window.Callback. The overlay can outlive cleanup while that
 * dismissing gesture continues, and show() will not reopen the panel until the overlay is
 * released.
 */
package com.evtatec.nebo.editing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.penpanel.ColorPill
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.nebo.penpanel.toolDrawableRes
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolPropertyExt
import com.evtatec.snt.core.getStroker
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.core.isWritingTool
import com.samsung.android.sdk.pen.setting.colorpicker.SpenColorPickerDataChangedListener
import com.samsung.android.sdk.pen.setting.quicktool.OnVisibilityAnimationListener
import com.samsung.android.sdk.pen.setting.quicktool.SpenSettingQTAttributesLayout
import com.samsung.android.sdk.pen.setting.quicktool.SpenSettingQTColorDialLayout
import com.samsung.android.sdk.pen.setting.quicktool.SpenSettingQTColorPickerLayout
import com.samsung.android.sdk.pen.setting.quicktool.SpenSettingQTLayout

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * S Pen quick-tool panel: a radial toolbox shown over [editingLayout] with tool, color,
 * size and undo/redo controls.
 */
class NeboQuickToolControl(
    private val context: Activity,
    private val editingLayout: ViewGroup,
    private val toolbarViewModel: ToolbarViewModel,
    private val trackButtonWhileOpen: (View, MotionEvent) -> Unit,
    private val forwardTouchToCanvas: (MotionEvent) -> Unit,
    private val onUndo: () -> Unit,
    private val onRedo: () -> Unit
) {
    /**
     * Root SDK layout, non-null only between buildQtLayout in show() and cleanup().
     * isWithinToolbox reads it to find the toolbox center and returns false while it is null.
     */
    private var qtLayout: SpenSettingQTLayout? = null
    /**
     * Scratch rect reused by isWithinToolbox. Each child view's bounds overwrite it, so the
     * toolbox center has to be read from it before the per-view loop starts.
     */
    private val hitRect = Rect()
    private var centerAreaRef: View? = null
    private var centerImageRef: ImageView? = null
    private var attrLayout: SpenSettingQTAttributesLayout? = null
    private var colorDial: SpenSettingQTColorDialLayout? = null
    /**
     * Full-screen frame added to editingLayout. Whether it is null is what isVisible reports.
     */
    private var overlayView: FrameLayout? = null
    /**
     * When cleanup runs while [overlayGestureActive] is true, the overlay is kept here instead
     * of being removed, so the in-flight gesture can finish on it. The overlay touch listener
     * removes it from [editingLayout] once the gesture ends.
     */
    private var overlayPendingRemoval: FrameLayout? = null
    /**
     * True while a gesture that started outside the toolbox (and dismissed the panel) is still
     * in progress. Cleared by the overlay touch listener when the gesture ends.
     */
    private var overlayGestureActive = false
    private var colorView: ImageView? = null
    private var sizeView: ImageView? = null
    private var eraserView: ImageView? = null
    private var highlighterView: ImageView? = null
    private var penView: ImageView? = null
    private var undoView: ImageView? = null
    private var redoView: ImageView? = null
    private var colorPickerLayout: SpenSettingQTColorPickerLayout? = null
    /**
     * Not reset by cleanup, so the colors last pushed through syncColors carry over to the next
     * show(). The view model is read only when this list is still empty.
     */
    private var lastKnownColors: List<ColorPill> = emptyList()
    /**
     * Colors used for the current session. The dial items, currentColorIndex and currentInkColor
     * all index into this list. It is replaced only by show() or by syncColors while the panel is
     * visible.
     */
    private var snapshotColors: List<ColorPill> = emptyList()
    /**
     * A position in snapshotColors, not ColorPill.index. onColorSelected translates it through
     * cp.index before calling the view model.
     */
    private var currentColorIndex: Int = 0
    private var currentNoColorSelected: Boolean = false
    /**
     * Slider level on a 0..100 scale. When ratios exist it is snapped to the values produced by
     * levelForIndex.
     */
    private var currentSizeLevel: Int = DEFAULT_SIZE_LEVEL
    private var currentToolType: ToolType = ToolType.Pen
    /**
     * Thickness ratios for currentToolType, in slider order. An index into this list maps to a
     * slider level through levelForIndex.
     */
    private var toolThicknessRatios: List<Float> = emptyList()
    /**
     * Last color chosen in the picker, always kept with full alpha. It is committed by a picker
     * tap, or by a drag outside the toolbox that began while the picker was open.
     */
    private var pendingPickerColor: Int = 0
    /**
     * Set around programmatic dial updates so that onDialButtonClick does not treat them as a
     * user's color choice.
     */
    private var suppressDialCallback = false
    /**
     * Set around programmatic setSizeLevel calls so that onSizeChanged does not snap the value
     * again or write a thickness back to the model.
     */
    private var suppressSizeCallback = false
    /**
     * Non-null exactly while the wrapping callback is installed, which stops
     * installWindowTouchDismiss from wrapping a second time.
     */
    private var originalWindowCallback: Window.Callback? = null

    // Guards against hide() running again while the dismiss animation plays.
    private var isDismissing = false

    /**
     * True from the moment show() mounts the overlay until cleanup(), which includes the time the
     * dismiss animation is playing.
     */
    val isVisible: Boolean get() = overlayView != null

    /**
     * Returns true if ([rawX],[rawY]) — in screen-absolute coordinates — lies within the
     * largest radius, around the toolbox center, covered by any visible panel element.
     */
    private fun isWithinToolbox(rawX: Int, rawY: Int): Boolean {
        // A toolbox that has not been built yet counts as having nothing inside it.
        val layout = qtLayout ?: return false
        layout.getGlobalVisibleRect(hitRect)
        val cx = hitRect.centerX()
        val cy = hitRect.centerY()
        // Stays 0 when no candidate view is visible on screen. The check below then treats every
        // point as outside.
        var maxRadiusSq = 0L
        // Each visible element contributes a radius around the toolbox center: the attr
        // slider and color dial use their round shape when it can be read, the color picker
        // its inscribed circle, everything else the farthest corner of its rect.
        candidateVisibleViews().forEach { view ->
            if (view.visibility != View.VISIBLE) return@forEach
            // getGlobalVisibleRect returns false when the view has no on-screen area, and such a
            // view adds no radius.
            if (!view.getGlobalVisibleRect(hitRect)) return@forEach
            val radiusSq = when (view) {
                attrLayout -> attrSliderRadiusSquared()
                    ?: cornerRadiusSquared(hitRect, cx, cy)
                colorDial -> colorDialMaskRadiusSquared()
                    ?: cornerRadiusSquared(hitRect, cx, cy)
                colorPickerLayout -> inscribedRadiusSquared(hitRect)
                else -> cornerRadiusSquared(hitRect, cx, cy)
            }
            // The hit area is one circle whose radius matches the farthest-reaching visible
            // element.
            maxRadiusSq = maxOf(maxRadiusSq, radiusSq)
        }
        if (maxRadiusSq == 0L) return false
        // Widened to Long so the squared distances cannot overflow Int. Example: center (500,500),
        // touch (560,580) gives dx=60 and dy=80, so 3600+6400=10000, which is within a radius of
        // 100 (10000).
        val dx = (rawX - cx).toLong()
        val dy = (rawY - cy).toLong()
        return dx * dx + dy * dy <= maxRadiusSq
    }

    /** Squared distance from ([cx],[cy]) to the farthest corner of [rect]. */
    private fun cornerRadiusSquared(rect: Rect, cx: Int, cy: Int): Long {
        // Example: rect 400..600 by 450..550 around center (500,500) gives halfW 100 and halfH 50,
        // so the result is 10000+2500=12500. Using the farther edge on each axis keeps the result
        // correct when the rect is not centered on the toolbox.
        val halfW = max(abs(rect.left - cx), abs(rect.right - cx)).toLong()
        val halfH = max(abs(rect.top - cy), abs(rect.bottom - cy)).toLong()
        return halfW * halfW + halfH * halfH
    }

    /** Squared radius of the largest inscribed circle in the rect — i.e. short-edge / 2. */
    private fun inscribedRadiusSquared(rect: Rect): Long {
        // Integer division: a 300 by 201 rect gives r=100 and returns 10000.
        val r = min(rect.width(), rect.height()) / 2L
        return r * r
    }

    /** Squared radius of the attribute slider's size view, read via reflection; null if unavailable. */
    private fun attrSliderRadiusSquared(): Long? {
        val layout = attrLayout ?: return null
        // Any missing field or access error turns into null through getOrNull, and the caller then
        // falls back to cornerRadiusSquared.
        return runCatching {
            val mSizeViewField = SpenSettingQTAttributesLayout::class.java
                .getDeclaredField("mSizeView").apply { isAccessible = true }
            // This return leaves attrSliderRadiusSquared itself with null, not just the lambda.
            val sizeView = mSizeViewField.get(layout) ?: return null
            val mRadiusField = sizeView.javaClass.getDeclaredField("mRadius")
                .apply { isAccessible = true }
            // Only a Float value is accepted. The squared radius is truncated toward zero when it
            // is converted to Long.
            val r = (mRadiusField.get(sizeView) as? Float) ?: return null
            (r * r).toLong()
        }.getOrNull()
    }

    /** Squared inscribed radius of the color dial's round layout, read via reflection; null if unavailable. */
    private fun colorDialMaskRadiusSquared(): Long? {
        val layout = colorDial ?: return null
        return runCatching {
            val field = SpenSettingQTColorDialLayout::class.java
                .getDeclaredField("mCircularRoundLayout").apply { isAccessible = true }
            val mask = (field.get(layout) as? View) ?: return null
            val r = Rect()
            // A mask with no on-screen area yields null, which makes the caller fall back to the
            // dial's corner radius.
            if (!mask.getGlobalVisibleRect(r)) return null
            inscribedRadiusSquared(r)
        }.getOrNull()
    }

    /**
     * Views that have not been built, or that were cleared by cleanup, are left out. Order does
     * not matter because isWithinToolbox keeps only the maximum radius.
     */
    private fun candidateVisibleViews(): List<View> = listOfNotNull(
        centerAreaRef,
        colorView,
        sizeView,
        eraserView,
        highlighterView,
        penView,
        undoView,
        redoView,
        attrLayout,
        colorDial,
        colorPickerLayout
    )

    fun show(x: Float, y: Float) {
        // Refuses to open while the panel is showing, or while an earlier overlay is still kept
        // alive by a dismissing gesture.
        if (isVisible || overlayPendingRemoval != null) return

        currentToolType = toolbarViewModel.getSelectedToolTypeValue()

        // QT is writing-only; redirect a lingering non-QT tool to Pen before opening.
        if (currentToolType == ToolType.Keyboard || currentToolType == ToolType.Lasso) {
            // Changes the model's tool too, so the model agrees with the Pen tool the panel is
            // about to show.
            toolbarViewModel.changeTool(ToolType.Pen)
            currentToolType = ToolType.Pen
        }

        // Any tool other than Pen, Highlighter or Eraser leaves the panel closed, and nothing is
        // logged.
        if (!isToolSupported(currentToolType)) return

        NeboFirebaseEvent.SpenQuickToolOpen.log()

        val toolConfiguration = toolbarViewModel.findToolConfigurationByType(currentToolType)
        // Only the first show(), or one after syncColors delivered an empty list, reads colors
        // from the view model. Later sessions reuse the stored list.
        if (lastKnownColors.isEmpty()) {
            lastKnownColors = toolbarViewModel.colors.value.orEmpty()
        }
        snapshotColors = lastKnownColors
        // Must come before thicknessToLevel on the next line, which maps the ratio through this
        // list.
        toolThicknessRatios = toolbarViewModel.availableThicknessRatios(currentToolType)
        currentSizeLevel = thicknessToLevel(toolConfiguration?.thicknessRatio ?: DEFAULT_THICKNESS_RATIO)
        val selectedIdx = snapshotColors.indexOfFirst { it.isSelected }
        // With no selected pill, the first color is treated as current.
        currentColorIndex = if (selectedIdx >= 0) selectedIdx else 0
        // Only the Highlighter offers no color, so for any other tool this is false even if the
        // model has the none color selected.
        currentNoColorSelected =
            currentToolType == ToolType.Highlighter && toolbarViewModel.colorNone.value?.isSelected == true

        // Every event that reaches the overlay is first handed to trackButtonWhileOpen, before the
        // child views or the background touch listener see it.
        val overlay = object : FrameLayout(context) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                trackButtonWhileOpen(this, ev)
                return super.dispatchTouchEvent(ev)
            }
        }.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clipChildren = false
            clipToPadding = false
            setOnTouchListener(buildBackgroundTouchListener())
        }
        // Mounted on editingLayout; the touch listener consumes events until the overlay is removed.
        editingLayout.addView(overlay)
        // From here on isVisible is true.
        overlayView = overlay
        // Also dismiss on touches that don't reach the overlay.
        installWindowTouchDismiss()

        // Must run after the fields above are set, because the builder reads the snapshot colors,
        // the color index, the size level and the no-color flag.
        qtLayout = buildQtLayout(toolConfiguration).also { layout ->
            overlay.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The layout has zero size until its first layout pass, so positioning waits for it.
            // The listener then removes itself so that it runs only once.
            layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Centers the panel on the requested point (x,y), clamped so it stays inside
                    // the overlay.
                    positionView(layout, x, y, overlay)
                }
            })
            layout.setVisibilityWithAnimation(View.VISIBLE, null)
        }
    }

    fun hide() {
        // Set until cleanup() clears it, so touches that arrive during the dismiss animation
        // cannot start a second animation.
        if (isDismissing) return
        isDismissing = true

        val panel = qtLayout
        if (panel == null) {
            // With no panel built there is nothing to animate, and teardown happens at once.
            cleanup()
            return
        }
        panel.setVisibilityWithAnimation(View.GONE, object : OnVisibilityAnimationListener {
            override fun onAnimationStart(visibility: Int) {}
            override fun onAnimationEnd(visibility: Int, animationWasPlaying: Boolean) {
                // Only the end of an animation to GONE tears down the panel.
                if (visibility == View.GONE) cleanup()
            }
        })
    }

    fun release() {
        // Tears down at once with no animation. An overlay held by an active gesture is still only
        // deferred for removal.
        cleanup()
    }

    fun syncToolType(toolType: ToolType, toolConfig: ToolConfiguration?) {
        // While the panel is closed, the next show() reads the tool from the model anyway.
        if (!isVisible) return

        if (!isToolSupported(toolType)) {
            // Switching to an unsupported tool closes the panel with its animation.
            hide()
            return
        }
        currentToolType = toolType
        // Ratios must be refreshed before applyAttrMaxDots and thicknessToLevel, which both depend
        // on the new tool's list.
        toolThicknessRatios = toolbarViewModel.availableThicknessRatios(toolType)
        applyAttrMaxDots()
        // Without a configuration the previous size level is kept.
        if (toolConfig != null) {
            currentSizeLevel = thicknessToLevel(toolConfig.thicknessRatio)
        }
        centerImageRef?.let { iv ->
            val resId = centerDrawableRes(toolType, toolConfig)
            // A resource id of 0 keeps the current icon, but the tint is still updated.
            if (resId != 0) iv.setImageResource(resId)
            applyCenterTint(iv)
        }
        updateActiveStates(toolType)
        updateColorCircleForTool()
        // Before the size view has been laid out its width is 0, so the default dp size is used
        // for the bitmap.
        updateSizeView(sizeView, sizeView?.width?.takeIf { it > 0 } ?: dpToPx(DEFAULT_SIZE_VIEW_DP))
        // Only an open slider is updated. A closed slider receives the level in onSizeViewClick
        // when it is opened.
        if (attrLayout?.visibility == View.VISIBLE) {
            suppressSizeCallback = true
            try { attrLayout?.setSizeLevel(currentSizeLevel) } finally { suppressSizeCallback = false }
        }
    }

    fun syncPageState(canUndo: Boolean, canRedo: Boolean) {
        // Calls made while the panel is closed change nothing, because these views are null then.
        // Disabled buttons are drawn at 40% alpha and ignore clicks.
        undoView?.apply {
            alpha = if (canUndo) 1f else 0.4f
            isEnabled = canUndo
        }
        redoView?.apply {
            alpha = if (canRedo) 1f else 0.4f
            isEnabled = canRedo
        }
    }

    fun syncNoColor(isSelected: Boolean) {
        if (!isVisible) return
        currentNoColorSelected = isSelected
        updateColorCircleForTool()
        // The dot color depends on hasEffectiveColor, so the size dot turns neutral while no color
        // is selected.
        updateSizeView(sizeView, sizeView?.width?.takeIf { it > 0 } ?: dpToPx(DEFAULT_SIZE_VIEW_DP))
        centerImageRef?.let { applyCenterTint(it) }
    }

    fun syncColors(colors: List<ColorPill>) {
        // Stored even while the panel is hidden, so the next show() starts from these colors.
        lastKnownColors = colors
        if (!isVisible) return
        snapshotColors = colors
        // When no pill is selected the index falls back to 0. With an empty list currentInkColor
        // is null and the views below are left unchanged.
        currentColorIndex = colors.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        currentInkColor()?.let { color ->
            if (hasEffectiveColor()) colorView?.let { setColorCircle(it, color) }
            attrLayout?.setColor(color)
            updateSizeView(sizeView, sizeView?.width?.takeIf { it > 0 } ?: dpToPx(DEFAULT_SIZE_VIEW_DP))
        }
        centerImageRef?.let { applyCenterTint(it) }
    }

    // ---- QT construction ----

    private fun buildQtLayout(toolConfig: ToolConfiguration?): SpenSettingQTLayout = SpenSettingQTLayout(context).apply layout@{
        clipChildren = false
        clipToPadding = false

        // Every edge icon is a square of this pixel size.
        val edgeIconSizePx = dpToPx(ICON_SIZE_DP)
        val edgeIconPadding = 2

        val layoutWidth = dpToPx(CENTER_SIZE_DP)
        // The same value is passed for both dimensions, so the center view is square.
        val centerView = addCenterView(com.evtatec.nebo.R.layout.spen_qt_center_view, layoutWidth, layoutWidth)
        val centerImageView = centerView.findViewById<ImageView>(com.evtatec.nebo.R.id.spen_qt_center_image)
        centerDrawableRes(currentToolType, toolConfig).takeIf { it != 0 }?.let { centerImageView.setImageResource(it) }
        // The listeners refer to this@NeboQuickToolControl because, inside this apply block, this
        // is the SDK layout.
        centerView.setOnClickListener { this@NeboQuickToolControl.onCenterTap() }
        centerAreaRef = centerView
        centerImageRef = centerImageView
        // Tints the center icon with the ink color only when hasEffectiveColor holds. Otherwise it
        // clears any tint.
        applyCenterTint(centerImageView)

        val colorImageView = buildColorView().apply { setOnClickListener { this@NeboQuickToolControl.onColorViewClick() } }
        addEdgeView(colorImageView, edgeIconSizePx, edgeIconSizePx, 0, edgeIconPadding)
        this@NeboQuickToolControl.colorView = colorImageView

        val eraserImageView = buildIconView(com.evtatec.nebo.penpanel.R.drawable.ic_eraser).apply {
            setOnClickListener {
                NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "eraser") }
                // Asks the model to switch the tool between Eraser and the tool used before it,
                // leaving that choice to the model.
                toolbarViewModel.switchBetweenEraserAndPreviousTool()
            }
        }
        addEdgeView(eraserImageView, edgeIconSizePx, edgeIconSizePx, 45, edgeIconPadding)
        this@NeboQuickToolControl.eraserView = eraserImageView

        val highlighterImageView = buildIconView(com.evtatec.nebo.penpanel.R.drawable.ic_highlighter).apply {
            setOnClickListener {
                NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "highlighter") }
                toolbarViewModel.changeTool(ToolType.Highlighter)
            }
        }
        addEdgeView(highlighterImageView, edgeIconSizePx, edgeIconSizePx, 90, edgeIconPadding)
        this@NeboQuickToolControl.highlighterView = highlighterImageView

        val penImageView = buildIconView(com.evtatec.nebo.penpanel.R.drawable.ic_pen).apply {
            setOnClickListener {
                NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "pen") }
                toolbarViewModel.changeTool(ToolType.Pen)
            }
        }
        addEdgeView(penImageView, edgeIconSizePx, edgeIconSizePx, 135, edgeIconPadding)
        this@NeboQuickToolControl.penView = penImageView

        val sizeImageView = buildSizeView(edgeIconSizePx).apply { setOnClickListener { this@NeboQuickToolControl.onSizeViewClick() } }
        addEdgeView(sizeImageView, edgeIconSizePx, edgeIconSizePx, 180, edgeIconPadding)
        this@NeboQuickToolControl.sizeView = sizeImageView

        val undoImageView = buildIconView(com.evtatec.nebo.common.R.drawable.ic_undo).apply {
            setOnClickListener {
                NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "undo") }
                onUndo()
            }
        }
        addEdgeView(undoImageView, edgeIconSizePx, edgeIconSizePx, 240, edgeIconPadding)
        this@NeboQuickToolControl.undoView = undoImageView

        val redoImageView = buildIconView(com.evtatec.nebo.common.R.drawable.ic_redo).apply {
            setOnClickListener {
                NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "redo") }
                onRedo()
            }
        }
        addEdgeView(redoImageView, edgeIconSizePx, edgeIconSizePx, 300, edgeIconPadding)
        this@NeboQuickToolControl.redoView = redoImageView

        // Size slider. It is built hidden and opened by the size icon.
        attrLayout = SpenSettingQTAttributesLayout(context, 1).apply {
            setSizeLevel(currentSizeLevel)
            currentInkColor()?.let { setColor(it) }
            setDataChangedListener(object : SpenSettingQTAttributesLayout.OnDataChangedListener {
                override fun onSizeChanged(sizeLevel: Int) {
                    // This listener only reacts to user drags. Programmatic updates set the flag
                    // first.
                    if (suppressSizeCallback) return
                    // Snaps to the nearest allowed level, for example 47 becomes 40 with six
                    // ratios.
                    val snapped = snapSizeLevel(sizeLevel)
                    currentSizeLevel = snapped
                    updateSizeView(this@NeboQuickToolControl.sizeView, edgeIconSizePx)
                    // With no ratios for this tool the level only changes the icon, and no
                    // thickness is applied.
                    if (toolThicknessRatios.isNotEmpty()) applyThickness(levelToThickness(snapped))
                    // Moves the slider onto the snapped value without running this callback again.
                    if (snapped != sizeLevel) {
                        suppressSizeCallback = true
                        try { attrLayout?.setSizeLevel(snapped) } finally { suppressSizeCallback = false }
                    }
                }
                override fun onAlphaChanged(alphaLevel: Int, fromUser: Boolean) {}
                override fun onFixedWidthChanged(isFixedWidth: Boolean) {}
            })
            setVisibility(View.GONE, false)
            this@layout.addView(this)
        }
        // Has to run after attrLayout is assigned, because it reaches into that slider.
        applyAttrMaxDots()

        colorDial = SpenSettingQTColorDialLayout(context).apply {
            setDialItems(buildDialItems())
            setFixedItems(buildFixedItems())
            // With an empty snapshot nothing is preselected.
            if (currentColorIndex >= 0 && currentColorIndex < snapshotColors.size) {
                setSelected(SpenSettingQTColorDialLayout.ButtonType.DIALED, currentColorIndex, true, false)
            }
            setActionListener(object : SpenSettingQTColorDialLayout.ActionListener {
                override fun onDialButtonClick(dialIndex: Int, fromUser: Boolean) {
                    if (suppressDialCallback) return
                    this@NeboQuickToolControl.onColorSelected(dialIndex)
                }
                override fun onFixedButtonClick(fixedIndex: Int, fromUser: Boolean) {
                    // The indices follow buildFixedItems: the Highlighter has [no color, picker],
                    // and every other tool has [picker] only.
                    if (currentToolType == ToolType.Highlighter) {
                        when (fixedIndex) {
                            0 -> this@NeboQuickToolControl.onNoColorClick()
                            1 -> this@NeboQuickToolControl.onColorPickerClick()
                        }
                    } else {
                        if (fixedIndex == 0) this@NeboQuickToolControl.onColorPickerClick()
                    }
                }
            })
            visibility = View.GONE
            this@layout.addView(this)
        }

        // Marks which of the Pen, Eraser or Highlighter icons is active, and shows or hides the
        // color circle for the current tool.
        updateActiveStates(currentToolType)
        updateColorCircleForTool()
    }

    // ---- Interaction handlers ----

    private fun onCenterTap() {
        // A center tap first closes an open dial or slider and returns to the edge icons. Only
        // when neither is open does it cycle the tool's mode.
        if (colorDial?.visibility == View.VISIBLE) {
            colorDial?.visibility = View.GONE
            setEdgeViewsVisible(true)
            return
        }
        if (attrLayout?.visibility == View.VISIBLE) {
            attrLayout?.visibility = View.GONE
            setEdgeViewsVisible(true)
            return
        }
        when (currentToolType) {
            ToolType.Pen -> {
                NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "pen_style_cycled") }
                cyclePenStroker()
            }
            ToolType.Highlighter -> {
                NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "highlighter_policy_cycled") }
                cycleHighlighterPolicy()
            }
            ToolType.Eraser -> {
                NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "eraser_policy_cycled") }
                cycleEraserPolicy()
            }
            else -> Unit
        }
    }

    private fun cycleHighlighterPolicy() {
        // Nothing happens if the model has no Highlighter configuration.
        val config = toolbarViewModel.findToolConfigurationByType(ToolType.Highlighter) ?: return
        val current = config.getProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY)
        // Toggles between SMART and SKETCH. Any other stored value, empty included, moves to
        // SMART.
        val next = if (current == ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART)
            ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH
        else
            ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART
        // The new configuration copies only color2 and the thickness ratio, and then the new
        // policy is added.
        val newConfig = ToolConfiguration(ToolType.Highlighter, config.color2, config.thicknessRatio)
        newConfig.setProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY, next)
        toolbarViewModel.applyToolConfiguration(newConfig)
    }

    private fun cycleEraserPolicy() {
        val config = toolbarViewModel.findToolConfigurationByType(ToolType.Eraser) ?: return
        val current = config.getProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY)
        // Toggles between PRECISE and STROKE. Any other value moves to PRECISE.
        val next = if (current == ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_PRECISE)
            ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_STROKE
        else
            ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_PRECISE
        val newConfig = ToolConfiguration(ToolType.Eraser, config.color2, config.thicknessRatio)
        newConfig.setProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY, next)
        toolbarViewModel.applyToolConfiguration(newConfig)
    }

    private fun cyclePenStroker() {
        val config = toolbarViewModel.findToolConfigurationByType(ToolType.Pen) ?: return
        val current = config.getProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER)
        // Cycles FELT to FOUNTAIN_PEN to CALLIGRAPHIC and back to FELT. An unknown or empty
        // stroker starts at FELT.
        val next = when (current) {
            ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FELT -> ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN
            ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN -> ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC
            else -> ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FELT
        }
        val newConfig = ToolConfiguration(ToolType.Pen, config.color2, config.thicknessRatio)
        newConfig.setProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER, next)
        toolbarViewModel.applyToolConfiguration(newConfig)
    }

    private fun onColorViewClick() {
        // The color circle does nothing for the Eraser, the one supported tool that is not a
        // writing tool.
        if (!currentToolType.isWritingTool()) return

        // A second tap on the color circle closes the dial again.
        if (colorDial?.visibility == View.VISIBLE) {
            colorDial?.visibility = View.GONE
            setEdgeViewsVisible(true)
            return
        }

        // With no colors there is nothing to show on the dial.
        if (snapshotColors.isEmpty()) return
        attrLayout?.visibility = View.GONE
        setEdgeViewsVisible(false)
        // Every other edge icon is hidden, but the color circle stays visible while the dial is
        // open.
        colorView?.visibility = View.VISIBLE
        suppressDialCallback = true
        try {
            // The fixed items are rebuilt because the tool, and with it the no-color slot, may
            // have changed since the dial was built.
            colorDial?.setFixedItems(buildFixedItems())
            colorDial?.setDialItems(buildDialItems())
            if (currentToolType == ToolType.Highlighter && currentNoColorSelected) {
                // Highlighter fixed index 0 is the no-color item.
                colorDial?.setSelected(SpenSettingQTColorDialLayout.ButtonType.FIXED, 0, true, false)
            } else if (currentColorIndex >= 0 && currentColorIndex < snapshotColors.size) {
                colorDial?.setSelected(SpenSettingQTColorDialLayout.ButtonType.DIALED, currentColorIndex, true, false)
            }
        } finally {
            suppressDialCallback = false
        }
        // The second argument is true, as in the other SDK calls that open a sub-panel.
        colorDial?.setVisibility(View.VISIBLE, true)
        // Keep the center view above the dial.
        centerAreaRef?.bringToFront()
    }

    private fun onSizeViewClick() {
        if (attrLayout?.visibility == View.VISIBLE) {
            // Logged when the slider is closed, after any adjustment has been made.
            NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "size_changed") }
            attrLayout?.visibility = View.GONE
            setEdgeViewsVisible(true)
            return
        }

        colorDial?.visibility = View.GONE
        setEdgeViewsVisible(false)
        sizeView?.visibility = View.VISIBLE
        // Brings the slider up to date with any level or color that syncToolType or syncColors
        // changed while it was closed.
        attrLayout?.setSizeLevel(currentSizeLevel)
        currentInkColor()?.let { attrLayout?.setColor(it) }

        attrLayout?.setVisibility(View.VISIBLE, true)
    }

    private fun onNoColorClick() {
        currentNoColorSelected = true
        NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "no_color_selected") }
        // The model applies the none color itself. The color circle changes only when syncNoColor
        // or syncToolType calls back.
        toolbarViewModel.activateNoneColor()
        colorDial?.visibility = View.GONE
        setEdgeViewsVisible(true)
    }

    private fun onColorSelected(dialIndex: Int) {
        // Ignores dial indices outside the snapshot, such as ones left from an older list.
        if (dialIndex < 0 || dialIndex >= snapshotColors.size) return
        val cp = snapshotColors[dialIndex]
        currentColorIndex = dialIndex
        currentNoColorSelected = false
        colorView?.let { setColorCircle(it, cp.displayedColor) }
        attrLayout?.setColor(cp.displayedColor)
        colorDial?.setSelected(SpenSettingQTColorDialLayout.ButtonType.DIALED, dialIndex, true, false)

        NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "color_selected") }
        // Passes the pill's own index, which can differ from its position on the dial.
        toolbarViewModel.selectColorAt(cp.index)
        colorDial?.visibility = View.GONE
        setEdgeViewsVisible(true)
    }

    private fun onColorPickerClick() {
        colorDial?.visibility = View.GONE
        setEdgeViewsVisible(false)

        val currentColor = currentInkColor() ?: DEFAULT_INK_COLOR
        // ORing with the alpha mask makes the starting color fully opaque before it is converted
        // to HSV for the picker.
        pendingPickerColor = currentColor or ALPHA_OPAQUE
        val hsv = FloatArray(3).also { Color.colorToHSV(pendingPickerColor, it) }

        val layout = colorPickerLayout
        // The picker is created at most once per session. cleanup() closes it and sets it to null,
        // so a new session builds a fresh one.
        if (layout == null) {
            colorPickerLayout = SpenSettingQTColorPickerLayout(context, hsv).apply {
                setColorTheme(0)
                setCurrentColor(hsv)
                setOnActionListener(object : SpenSettingQTColorPickerLayout.ActionListener {
                    override fun onColorTap() {
                        // Tapping the picked color commits pendingPickerColor as a new color
                        // through the model.
                        addPickedColor(pendingPickerColor)
                        this@apply.setVisibility(View.GONE, true)
                        setEdgeViewsVisible(true)
                    }
                })
                setOnColorChangedListener(object : SpenColorPickerDataChangedListener {
                    override fun onColorChanged(color: Int, hsvColor: FloatArray) {
                        // Colors are only previewed here: the color circle and the slider change,
                        // but the model stays the same until a commit.
                        pendingPickerColor = Color.HSVToColor(hsvColor) or ALPHA_OPAQUE
                        colorView?.let { setColorCircle(it, pendingPickerColor) }
                        attrLayout?.setColor(pendingPickerColor)
                    }
                })
                visibility = View.GONE
                // The picker is added to the SDK layout, so it is closed and removed along with
                // the panel.
                qtLayout?.addView(this)
            }
            colorPickerLayout?.setVisibility(View.VISIBLE, true)
        } else {
            layout.setCurrentColor(hsv)
            layout.setVisibility(View.VISIBLE, true)
        }
    }

    private fun addPickedColor(color: Int, onApplied: (() -> Unit)? = null) {
        NeboFirebaseEvent.SpenQuickToolAction.log { putString("action", "custom_color_picked") }
        // onApplied is passed straight to the model. The background touch listener uses it to
        // replay the touch events it held back.
        toolbarViewModel.addColorIfAbsent(color, onApplied)
    }

    // ---- Thickness ----

    private fun applyThickness(ratio: Float) {
        // Nothing happens without a configuration for the current tool.
        val base = toolbarViewModel.findToolConfigurationByType(currentToolType) ?: return
        val config = ToolConfiguration(currentToolType, base.color2, ratio)
        // The stroker and policies are copied only when non-empty, so changing the size keeps the
        // pen style and the highlighter and eraser modes.
        base.getProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER).takeIf { it.isNotEmpty() }
            ?.let { config.setProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER, it) }
        base.getProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY).takeIf { it.isNotEmpty() }
            ?.let { config.setProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY, it) }
        base.getProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY).takeIf { it.isNotEmpty() }
            ?.let { config.setProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY, it) }
        toolbarViewModel.applyToolConfiguration(config)
    }

    // ---- View builders ----

    private fun buildIconView(drawableRes: Int): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        val p = dpToPx(ICON_PADDING_DP)
        setPadding(p, p, p, p)
        setImageResource(drawableRes)
    }

    private fun buildColorView(): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        val p = dpToPx(COLOR_PADDING_DP)
        setPadding(p, p, p, p)
        if (currentNoColorSelected) {
            setImageResource(com.evtatec.nebo.penpanel.R.drawable.ic_none_color)
        } else {
            setImageDrawable(makeColorCircle(currentInkColor() ?: DEFAULT_INK_COLOR))
        }
    }

    private fun buildSizeView(sizePx: Int): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
        // The dot image is drawn at build time with the edge icon's pixel size.
        updateSizeView(this, sizePx)
    }

    private fun setColorCircle(view: ImageView, color: Int) {
        view.setImageDrawable(makeColorCircle(color))
    }

    private fun updateSizeView(view: ImageView?, sizePx: Int) {
        view ?: return
        // The ink color is used only when hasEffectiveColor holds. In every other case the theme's
        // neutral control color is used.
        val dotColor = if (hasEffectiveColor()) currentInkColor() ?: neutralIconColor() else neutralIconColor()
        // A new bitmap is created on every call and replaces the previous image.
        val bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val cx = sizePx / 2f
        val maxR = cx * SIZE_DOT_MAX_RADIUS_FRACTION
        // Example: level 50 with sizePx 120 gives cx=60, maxR=42 and fraction 0.5, so the radius
        // is 21. Level 0 is raised to the 0.1 minimum, which gives 4.2.
        val fraction = (currentSizeLevel * 0.01f).coerceIn(SIZE_DOT_MIN_SCALE, 1f)
        canvas.drawCircle(cx, cx, maxR * fraction, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dotColor })
        view.setImageBitmap(bmp)
    }

    private fun makeColorCircle(color: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // Drops any alpha so that translucent palette colors still draw as solid circles.
            setColor(color or ALPHA_OPAQUE)
        }

    // ---- Model-to-view mapping ----

    private fun buildDialItems(): List<SpenSettingQTColorDialLayout.ColorDialItem> =
        snapshotColors.map { cp ->
            SpenSettingQTColorDialLayout.ColorDialItem(
                SpenSettingQTColorDialLayout.DialItemType.COLOR,
                cp.displayedColor,
                cp.index.toString()
            )
        }

    /**
     * The order of the fixed items defines the indices that onFixedButtonClick handles.
     */
    private fun buildFixedItems(): List<SpenSettingQTColorDialLayout.FixedItem> {
        val items = mutableListOf<SpenSettingQTColorDialLayout.FixedItem>()
        if (currentToolType == ToolType.Highlighter) {
            items += SpenSettingQTColorDialLayout.FixedItem(com.evtatec.nebo.penpanel.R.drawable.ic_none_color, 0, NO_COLOR_TAG)
        }
        items += SpenSettingQTColorDialLayout.FixedItem(com.evtatec.nebo.penpanel.R.drawable.ic_color_add_w28, 0, "colorPicker")
        return items
    }

    // ---- Edge views visibility ----

    private fun setEdgeViewsVisible(visible: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        // The color circle stays hidden for the Eraser even when the other edge icons are shown.
        colorView?.visibility = if (visible && currentToolType.isWritingTool()) View.VISIBLE else View.GONE
        sizeView?.visibility = vis
        eraserView?.visibility = vis
        highlighterView?.visibility = vis
        penView?.visibility = vis
        undoView?.visibility = vis
        redoView?.visibility = vis
    }

    // ---- Private setup ----

    /**
     * With six thickness levels, zeroes the SDK size slider's dot sizes at indices
     * 1, 3, 5, 7 and 9, reaching the SDK's private fields via reflection. A failure is
     * logged and leaves the slider as it is.
     */
    private fun applyAttrMaxDots() {
        if (toolThicknessRatios.size != 6) return
        val attr = attrLayout ?: return
        runCatching {
            val mSizeViewField = SpenSettingQTAttributesLayout::class.java
                .getDeclaredField("mSizeView").apply { isAccessible = true }
            val sizeView = mSizeViewField.get(attr) ?: return
            val mCircularDotDrawableField = sizeView.javaClass
                .getDeclaredField("mCircularDotDrawable").apply { isAccessible = true }
            val dotDrawable = mCircularDotDrawableField.get(sizeView) ?: return
            val mItemSizesField = dotDrawable.javaClass
                .getDeclaredField("mItemSizes").apply { isAccessible = true }
            val sizes = mItemSizesField.get(dotDrawable) as? FloatArray ?: return
            // The slots are zeroed only when the array has at least 10 entries. A shorter array is
            // left unchanged but is still redrawn.
            if (sizes.size >= 10) {
                sizes[1] = 0f; sizes[3] = 0f; sizes[5] = 0f; sizes[7] = 0f; sizes[9] = 0f
            }
            (dotDrawable as? Drawable)?.invalidateSelf()
        }.onFailure {
            Log.w(TAG, "applyAttrMaxDots: reflection failed — SDK structure may have changed", it)
        }
    }

    // ---- Color helpers ----

    private fun themeColor(attrRes: Int, fallback: Int): Int {
        val resolved = TypedValue()
        context.theme.resolveAttribute(attrRes, resolved, true)
        // Only direct color values are accepted. Any other resolved type, or an attribute that
        // does not resolve, gives the fallback.
        return if (resolved.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) resolved.data else fallback
    }

    /** Theme's control color, used where no ink color applies. */
    private fun neutralIconColor(): Int =
        themeColor(android.R.attr.colorControlNormal, NEUTRAL_ICON_COLOR_FALLBACK)

    private fun centerDrawableRes(toolType: ToolType, toolConfig: ToolConfiguration?): Int {
        when (toolType) {
            ToolType.Highlighter -> {
                val policy = toolConfig?.getProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY)
                return if (policy == ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART)
                    com.evtatec.nebo.penpanel.R.drawable.ic_highlighter_smart
                else
                    com.evtatec.nebo.penpanel.R.drawable.ic_highlighter_freehand
            }
            ToolType.Eraser -> {
                val policy = toolConfig?.getProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY)
                return if (policy == ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_PRECISE)
                    com.evtatec.nebo.penpanel.R.drawable.ic_eraser_precise
                else
                    com.evtatec.nebo.penpanel.R.drawable.ic_eraser_stroke
            }
            else -> {
                // With no configuration, stroker 0 and an empty lasso shape are passed to
                // toolDrawableRes.
                val stroker = toolConfig?.getStroker() ?: 0
                val lassoShape = toolConfig?.getProperty(ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE).orEmpty()
                return toolDrawableRes(toolType, stroker, lassoShape)
            }
        }
    }

    private fun hasEffectiveColor(): Boolean =
        currentToolType.isWritingTool() && !currentNoColorSelected

    private fun updateColorCircleForTool() {
        val cv = colorView ?: return
        if (!currentToolType.isWritingTool()) {
            cv.visibility = View.GONE
            return
        }
        cv.visibility = View.VISIBLE
        if (currentNoColorSelected) {
            cv.setImageResource(com.evtatec.nebo.penpanel.R.drawable.ic_none_color)
        } else {
            setColorCircle(cv, currentInkColor() ?: neutralIconColor())
        }
        // Sets the circle back to enabled and fully opaque every time it is refreshed.
        cv.isEnabled = true
        cv.alpha = 1f
    }

    private fun applyCenterTint(iv: ImageView) {
        val color = currentInkColor()
        if (color != null && hasEffectiveColor()) {
            // SRC_IN replaces the icon's colors with the opaque ink color, keeping the icon's
            // shape.
            iv.setColorFilter(color or ALPHA_OPAQUE, PorterDuff.Mode.SRC_IN)
        } else {
            // The icon keeps its own colors for the Eraser, while no color is selected, or when
            // there is no ink color.
            iv.clearColorFilter()
        }
    }

    private fun updateActiveStates(toolType: ToolType) {
        updateToolActiveState(penView, toolType == ToolType.Pen)
        updateToolActiveState(eraserView, toolType == ToolType.Eraser)
        updateToolActiveState(highlighterView, toolType == ToolType.Highlighter)
    }

    private fun updateToolActiveState(view: ImageView?, active: Boolean) {
        view ?: return
        view.background = if (active) makeActiveBackground() else null
        // The active icon is lifted by the same dp amount as the background's inset.
        view.elevation = if (active) dpToPx(ACTIVE_BACKGROUND_INSET_DP).toFloat() else 0f
    }

    private fun makeActiveBackground(): InsetDrawable {
        val circle = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(themeColor(com.google.android.material.R.attr.colorSurface, -0x1))
        }
        return InsetDrawable(circle, dpToPx(ACTIVE_BACKGROUND_INSET_DP))
    }

    private fun currentInkColor(): Int? =
        snapshotColors.getOrNull(currentColorIndex)?.displayedColor?.or(ALPHA_OPAQUE)

    /** Positions [view] so its center lands at ([x],[y]), keeping the view fully within [parent]. */
    private fun positionView(view: View, x: Float, y: Float, parent: View) {
        val halfW = view.width / 2f
        val halfH = view.height / 2f
        // Example: parent 1080 wide, view 300 wide, x=1000 gives 850, which is clamped to 780. The
        // inner coerceAtLeast keeps the bound at 0 when the view is larger than the parent,
        // because coerceIn would throw if its maximum were below its minimum.
        val clampedX = (x - halfW).coerceIn(0f, (parent.width - view.width).toFloat().coerceAtLeast(0f))
        val clampedY = (y - halfH).coerceIn(0f, (parent.height - view.height).toFloat().coerceAtLeast(0f))
        view.x = clampedX
        view.y = clampedY
    }

    // ---- Outside-toolbox dismissal ----

    private fun buildBackgroundTouchListener(): View.OnTouchListener {
        // Distance a finger may move before the gesture counts as a drag.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // The variables below are captured by this one listener, so every show() starts with fresh
        // gesture state.
        var downEvent: MotionEvent? = null
        var forwarding = false
        var wasInsideToolbox = false
        var pickerColorAtDown: Int? = null
        // Non-null only while a picked color is being added. forward() appends copies here instead
        // of sending them to the canvas.
        var bufferedEvents: MutableList<MotionEvent>? = null

        // Events are buffered while a picked color is being applied, then replayed.
        fun forward(ev: MotionEvent) {
            val buf = bufferedEvents
            if (buf != null) {
                // The event is copied because the framework may reuse it once dispatch ends. The
                // replay loop later recycles the copies.
                buf.add(MotionEvent.obtain(ev))
            } else {
                forwardTouchToCanvas(ev)
            }
        }

        fun reset() {
            // Recycles the copy of the previous down event before the state is cleared.
            downEvent?.recycle()
            downEvent = null
            forwarding = false
            wasInsideToolbox = false
            pickerColorAtDown = null
        }

        return View.OnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Each new gesture starts with cleared state.
                    reset()
                    val insidePanel = isWithinToolbox(event.rawX.toInt(), event.rawY.toInt())
                    wasInsideToolbox = insidePanel
                    // Touches within the hit radius that no child consumed are swallowed, and the
                    // panel stays open.
                    if (insidePanel) return@OnTouchListener true
                    downEvent = MotionEvent.obtain(event)
                    if (colorPickerLayout?.visibility == View.VISIBLE) {
                        // If the picker was open, its color is remembered so that a drag outside
                        // can commit it.
                        pickerColorAtDown = pendingPickerColor
                    }
                    // Must be set before hide(), so that cleanup() keeps this overlay alive while
                    // the gesture continues.
                    overlayGestureActive = true
                    hide()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // A gesture that started inside the toolbox never reaches the canvas.
                    if (wasInsideToolbox) return@OnTouchListener true
                    val down = downEvent
                    if (forwarding) {
                        forward(event)
                        return@OnTouchListener true
                    }
                    if (down != null) {
                        val dx = event.x - down.x
                        val dy = event.y - down.y
                        // The squared values are compared. Example: slop 16 gives 256, and a move
                        // of dx=10, dy=13 gives 269, so forwarding starts. A tap that never passes
                        // slop forwards nothing and does not commit the picker color.
                        if (dx * dx + dy * dy > touchSlop * touchSlop) {
                            forwarding = true
                            pickerColorAtDown?.let { pickedColor ->
                                val buffer = ArrayList<MotionEvent>()
                                bufferedEvents = buffer
                                // The canvas receives nothing until the model has added the color.
                                // Then the buffer is cleared and the held events are replayed in
                                // order.
                                addPickedColor(pickedColor) {
                                    bufferedEvents = null
                                    for (buffered in buffer) {
                                        forwardTouchToCanvas(buffered)
                                        buffered.recycle()
                                    }
                                }
                            }
                            // The stored down event is sent first, so the canvas sees the whole
                            // gesture from its start.
                            forward(down)
                            forward(event)
                        }
                    }
                    true
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    if (forwarding) forward(event)
                    // A gesture that started inside the toolbox only clears its state and keeps
                    // the listener.
                    if (wasInsideToolbox) {
                        reset()
                    } else {
                        // The gesture that dismissed the panel is over: release the overlay.
                        overlayGestureActive = false
                        // The listener is detached, so the overlay stops taking touches while it
                        // waits to be removed.
                        v.setOnTouchListener(null)
                        // Removed only if it is still attached to editingLayout. If cleanup has
                        // not run yet, the overlay stays and cleanup removes it, because
                        // overlayGestureActive is now false.
                        overlayPendingRemoval?.takeIf { it.parent === editingLayout }
                            ?.let { editingLayout.removeView(it) }
                        overlayPendingRemoval = null
                        reset()
                    }
                    true
                }
                else -> true
            }
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 40dp at density 2.75 gives 110.5, which becomes 110.
     */
    private fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    // ---- Size levels ----

    private fun levelForIndex(index: Int, count: Int): Int =
        if (count <= 1) DEFAULT_SIZE_LEVEL
        else (index.toFloat() / (count - 1) * 100).roundToInt()

    private fun snapSizeLevel(level: Int): Int {
        val count = toolThicknessRatios.size
        // Without ratios the slider moves freely.
        if (count == 0) return level
        val allowedLevels = (0 until count).map { levelForIndex(it, count) }
        // minByOrNull keeps the first minimum, so a level exactly between two allowed levels snaps
        // to the lower one.
        return allowedLevels.minByOrNull { abs(it - level) } ?: level
    }

    private fun levelToThickness(level: Int): Float {
        if (toolThicknessRatios.isEmpty()) return DEFAULT_THICKNESS_RATIO
        // Picks the ratio whose slider level is nearest: level 47 with six ratios maps to index 2,
        // which has level 40.
        val bestIdx = toolThicknessRatios.indices.minByOrNull { abs(levelForIndex(it, toolThicknessRatios.size) - level) } ?: 0
        return toolThicknessRatios[bestIdx]
    }

    private fun thicknessToLevel(ratio: Float): Int {
        if (toolThicknessRatios.isEmpty()) return DEFAULT_SIZE_LEVEL
        // A tolerance of 0.001 absorbs float rounding. When nothing matches, the nearest ratio is
        // used instead.
        val exactIdx = toolThicknessRatios.indexOfFirst { abs(it - ratio) < 0.001f }
        if (exactIdx >= 0) return levelForIndex(exactIdx, toolThicknessRatios.size)
        val bestIdx = toolThicknessRatios.indices.minByOrNull { abs(toolThicknessRatios[it] - ratio) } ?: 0
        return levelForIndex(bestIdx, toolThicknessRatios.size)
    }

    // ---- Window touch dismissal ----

    private fun installWindowTouchDismiss() {
        val window = context.window
        val callback = window.callback
        // The callback is not wrapped if the window has none, or if the wrapper is already in
        // place.
        if (callback == null || originalWindowCallback != null) return
        originalWindowCallback = callback
        // Delegation forwards every other Window.Callback method unchanged to the original
        // callback.
        window.callback = object : Window.Callback by callback {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                if (event.actionMasked == MotionEvent.ACTION_DOWN &&
                    !isWithinToolbox(event.rawX.toInt(), event.rawY.toInt())
                ) {
                    // Catches outside touches that never reach the overlay. The event is still
                    // passed on, and the isDismissing guard in hide() prevents a second animation.
                    hide()
                }
                return callback.dispatchTouchEvent(event)
            }
        }
    }

    private fun restoreWindowCallback() {
        // Puts the saved callback back, even if another component has replaced the wrapper in the
        // meantime.
        originalWindowCallback?.let { context.window.callback = it }
        originalWindowCallback = null
    }

    private fun cleanup() {
        // Clears the dismiss guard, so hide() works again after the next show().
        isDismissing = false
        restoreWindowCallback()
        attrLayout?.close()
        attrLayout = null
        colorDial?.close()
        colorDial = null
        colorPickerLayout?.close()
        colorPickerLayout = null
        qtLayout?.close()
        qtLayout = null
        if (overlayGestureActive) {
            // Only the reference is kept here. The overlay stays attached until the gesture ends
            // in the background touch listener.
            overlayPendingRemoval = overlayView
        } else {
            overlayView?.takeIf { it.parent === editingLayout }
                ?.let { editingLayout.removeView(it) }
        }
        // From here on isVisible is false, even when the overlay is still attached and waiting for
        // removal.
        overlayView = null
        centerAreaRef = null
        centerImageRef = null
        colorView = null
        sizeView = null
        eraserView = null
        highlighterView = null
        penView = null
        undoView = null
        redoView = null
        // lastKnownColors, currentColorIndex, currentSizeLevel and currentToolType are not reset
        // here. show() sets them again or reuses them.
        snapshotColors = emptyList()
        toolThicknessRatios = emptyList()
        pendingPickerColor = 0
        suppressDialCallback = false
        suppressSizeCallback = false
        currentNoColorSelected = false
    }

    companion object {
        private const val TAG = "NeboQuickToolControl"
        /**
         * Middle of the 0..100 slider scale. It is used when there are no ratios or just one.
         */
        private const val DEFAULT_SIZE_LEVEL = 50
        private const val DEFAULT_SIZE_VIEW_DP = 48
        /**
         * ORed into colors to force full alpha, leaving the RGB bits as they are.
         */
        private const val ALPHA_OPAQUE = 0xFF000000.toInt()
        private const val CENTER_SIZE_DP = 100
        private const val ICON_SIZE_DP = 40
        private const val ICON_PADDING_DP = 8
        private const val COLOR_PADDING_DP = 10
        /**
         * The largest dot fills 70% of half the size icon's width.
         */
        private const val SIZE_DOT_MAX_RADIUS_FRACTION = 0.7f
        private const val SIZE_DOT_MIN_SCALE = 0.1f
        private const val ACTIVE_BACKGROUND_INSET_DP = 4
        private const val DEFAULT_THICKNESS_RATIO = 0.35f
        private val NEUTRAL_ICON_COLOR_FALLBACK = -0x616162
        private val DEFAULT_INK_COLOR = -0x1000000

        /**
         * Tag of the Highlighter's no-color fixed item on the dial.
         */
        private const val NO_COLOR_TAG = "noColor"

        /**
         * Only these three tools can open or keep the panel. Keyboard and Lasso are redirected to
         * Pen in show().
         */
        private fun isToolSupported(type: ToolType): Boolean =
            type == ToolType.Pen ||
                type == ToolType.Highlighter ||
                type == ToolType.Eraser
    }
}
