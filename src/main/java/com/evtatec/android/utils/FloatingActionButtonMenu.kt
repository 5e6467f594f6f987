/*
 * A FrameLayout that inflates a floating action button, a full-size overlay and a column of item
 * views built from a menu resource, then animates them together. Initialization reads styled
 * attributes, inflates the menu into a Menu taken from a PopupMenu and adds one item view per menu
 * item, tagged with that item's id. Click listeners are attached when the view is attached to a
 * window and cleared when it is detached. toggleMenuVisibility runs a circular reveal of the
 * overlay, a rotation of the button, and staggered icon scaling and title fades, while isAnimating
 * makes toggles be ignored during the reveal. show and hide record lastRequestedVisibility, which
 * the reveal's end callback applies once the menu has closed.
 */
package com.evtatec.android.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.math.max

/**
 * View that displays a [FloatingActionButton] with a menu whose items are revealed over
 * a content overlay using a circular animation.
 */
class FloatingActionButtonMenu : FrameLayout {
    /**
     * Receives taps on enabled item views, called just after the closing animation has been
     * started.
     */
    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuItem)
    }

    /**
     * Flipped at the end of each accepted toggleMenuVisibility call, before its animations finish,
     * so it reflects the direction of the latest toggle.
     */
    private var menuOpened = false
    /**
     * Taken from the contextualMenu attribute; 0 means no menu, so menuRoot and menu stay null and
     * toggling does nothing.
     */
    private var menuResId = 0
    private var menuRoot: LinearLayout? = null
    /**
     * Item order here matches the child order of menuRoot, which toggleMenuVisibility relies on to
     * map a child index to a menu item.
     */
    private var menu: Menu? = null
    /**
     * Set by the reveal listener from start to end of the reveal; while true, toggles are ignored
     * and hide only records its request.
     */
    private var isAnimating = false
    /**
     * Pixel width and height that item icons scale to when the menu opens.
     */
    private var menuIconWidth = 0
    private lateinit var contentOverlayView: View

    private lateinit var fab: FloatingActionButton
    /**
     * Visibility requested through show or hide, applied to the button when a closing reveal ends;
     * its initial 0 equals View.VISIBLE.
     */
    private var lastRequestedVisibility: Int = 0
    var listener: OnMenuItemClickListener? = null

    /**
     * Every constructor goes through initialize, which must run first because fab and
     * contentOverlayView are lateinit and reading them earlier throws.
     */
    constructor(context: Context) : super(context, null) {
        initialize(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initialize(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        initialize(context, attrs, defStyleAttr)
    }

    private fun initialize(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        menuIconWidth = context.resources.getDimensionPixelSize(R.dimen.fab_menu_icon_width)
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FloatingActionButtonMenu,
            defStyleAttr,
            0
        ).apply {
            menuResId = getResourceId(R.styleable.FloatingActionButtonMenu_contextualMenu, 0)

            // The src and fabSize attributes are read from the AppCompat and Material styleables
            // so the inner button takes them from this view's own XML.
            val fabStyle = context.obtainStyledAttributes(
                attrs,
                androidx.appcompat.R.styleable.AppCompatImageView,
                defStyleAttr,
                0
            )
            val mdFabStyle = context.obtainStyledAttributes(
                attrs,
                com.google.android.material.R.styleable.FloatingActionButton,
                defStyleAttr,
                0
            )

            // Passing this view as root attaches the inflated layout as its children.
            val parent = View.inflate(context, R.layout.fab_menu, this@FloatingActionButtonMenu)
            fab = parent.findViewById<FloatingActionButton>(R.id.fab_menu_main_button).apply {
                size = mdFabStyle.getInt(com.google.android.material.R.styleable.FloatingActionButton_fabSize, FloatingActionButton.SIZE_AUTO)
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        fabStyle.getResourceId(
                            androidx.appcompat.R.styleable.AppCompatImageView_android_src,
                            0
                        ),
                        context.theme
                    )
                )
            }
            contentOverlayView = parent.findViewById(R.id.content_overlay_view)

            if (menuResId != 0) {
                menuRoot = parent.findViewById(R.id.fab_menu_container)

                menuRoot?.let {
                    // The PopupMenu only supplies a Menu for MenuInflater to fill; it is never
                    // shown.
                    menu = PopupMenu(context, this@FloatingActionButtonMenu).menu
                    MenuInflater(context).inflate(menuResId, menu!!)
                    menu?.forEach { item ->
                        FrameLayout.inflate(
                            context,
                            R.layout.fab_menu_item,
                            null
                        ).apply {
                            // The tag carries the item id so the click handler can look the item
                            // up with findItem.
                            tag = item.itemId
                            (findViewById<View>(R.id.fab_menu_item_title) as TextView).apply {
                                isEnabled = item.isEnabled
                                text = item.title
                            }
                            (findViewById<View>(R.id.fab_menu_item_icon) as ImageView).apply {
                                isEnabled = item.isEnabled
                                setImageDrawable(item.icon)
                            }

                            // Views are appended in menu order, so child i stands for menu item i.
                            it.addView(this)
                        }
                    }
                }
            }

            // Do not forget the recycling thing, unless not liking to
            // leak memory unnecessarily.
            mdFabStyle.recycle()
            fabStyle.recycle()
            recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        menuRoot?.apply {
            for (i in 0 until childCount) getChildAt(i).apply {
                setOnClickListener {
                    // The tag is the Int item id stored in initialize.
                    val menuItem = menu?.findItem(tag as Int)
                    // Taps on disabled items do nothing and leave the menu open; for enabled ones
                    // the toggle starts before the listener is told.
                    if (menuItem != null && menuItem.isEnabled) {
                        toggleMenuVisibility()
                        listener?.onMenuItemClick(menuItem)
                    }
                }
            }
        }
        // A tap on the overlay closes an open menu; a tap while closed does nothing.
        contentOverlayView.setOnClickListener {
            if (menuOpened) {
                toggleMenuVisibility()
            }
        }
    }

    override fun onDetachedFromWindow() {
        menuRoot?.apply { for (i in 0 until childCount) getChildAt(i).apply { setOnClickListener(null) } }
        contentOverlayView.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * Direction comes from menuOpened: with a 1080 by 1920 overlay the radius is 1920, so opening
     * reveals from 0 to 1920 and closing shrinks from 1920 to 0.
     */
    fun toggleMenuVisibility() {
        if (!isAnimating) {
            menuRoot?.apply {
                // The centre of the button in this layout's coordinates.
                val revealX = (fab.x + fab.width / 2).toInt()
                val revealY = (fab.y + fab.height / 2).toInt()
                val radius = max(contentOverlayView.width, contentOverlayView.height).toFloat()
                val startRadius = if (menuOpened) radius else 0f
                val endRadius = if (menuOpened) 0f else radius
                circularReveal(contentOverlayView, revealX, revealY, startRadius, endRadius)

                // Turns the button to 45 degrees when opening and back to 0 when closing, with the
                // long duration and no delay.
                fab.rotate(
                    if (!menuOpened) ANIMATION_FAB_ROTATION else 0f,
                    ANIMATION_LONG_DURATION,
                    0L,
                    OvershootInterpolator()
                )

                // Icons grow from 0 to menuIconWidth on open and shrink to 0 on close, while
                // titles fade to 1 or 0.
                val toSize = if (menuOpened) 0 else menuIconWidth
                val toOpacity = if (menuOpened) 0f else 1f

                // The loop index sets the stagger; opening walks from the last child up, closing
                // from the first down. With three items opening, i = 0 picks child 2 at 0 ms, i =
                // 1 child 1 at 100 ms, i = 2 child 0 at 200 ms.
                for (i in 0 until childCount) getChildAt(i).apply {
                    val realChildIdx = if (menuOpened) i else menuRoot!!.childCount - 1 - i
                    val innerChild = menuRoot!!.getChildAt(realChildIdx).apply {
                        isEnabled = !menuOpened
                    }
                    val delay = ANIMATION_BETWEEN_ITEMS_DELAY * i
                    // Items marked invisible in the menu are set GONE instead of animated.
                    if (menu?.getItem(realChildIdx)?.isVisible == true) {
                        // Morph animation for ImageViews.
                        val icon = innerChild.findViewById<ImageView>(R.id.fab_menu_item_icon)
                        // Closing starts from the icon's current width; opening starts from 0.
                        scaleToSquare(icon, if (menuOpened) icon.width else 0, toSize, delay)

                        fade((innerChild.findViewById<TextView>(R.id.fab_menu_item_title)),
                            toOpacity, delay
                        )
                    } else {
                        innerChild.visibility = View.GONE
                    }
                }

                // Flipped right away, so the reveal's end listener already sees the new state.
                menuOpened = !menuOpened
            }
        }
    }

    /**
     * Starts a scale animation with the supplied destination dimension, turning the target view
     * into a square with destinationDimension size for both width and height.
     *
     * @param targetView View that will be scaled to square
     * @param srcDimension Initial dimension of the view
     * @param destinationDimension Dimension for both width and height when final dimension has been reached
     * @param delay Animation delay
     */
    private fun scaleToSquare(
        targetView: View,
        srcDimension: Int,
        destinationDimension: Int,
        delay: Long
    ) {
        val anim = ValueAnimator.ofInt(srcDimension, destinationDimension).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                val dimension = max(0, valueAnimator.animatedValue as Int)
                targetView.layoutParams.width = dimension
                targetView.layoutParams.height = dimension
                // The layout params are changed in place, so a new layout pass must be requested.
                targetView.requestLayout()
            }

            interpolator = OvershootInterpolator()
            duration = ANIMATION_LONG_DURATION
            startDelay = delay
        }

        anim.start()
    }

    /**
     * Fades the specified target view.
     *
     * @param target the target view to fade.
     * @param targetOpacity the target alpha value to animate to.
     * @param delay the delay to use for the animation.
     */
    private fun fade(target: View, targetOpacity: Float, delay: Long) {
        // Animates from the current alpha to the target.
        ObjectAnimator.ofFloat(target, "alpha", targetOpacity).apply {
            this.duration = ANIMATION_SHORT_DURATION
            startDelay = delay
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // Made visible at the start so a fade-in can be seen; at the end a fully
                    // transparent title becomes GONE and takes no space.
                    target.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {
                    target.visibility = if (targetOpacity > 0f) View.VISIBLE else View.GONE
                    removeListener(this)
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }.start()
    }

    /**
     * Shows or hides the given view using a circular reveal effect.
     *
     * @param view View to reveal or hide
     * @param centerX The center X position of the animation
     * @param centerY The center Y position of the animation
     * @param startRadius The start radius for the circular animation
     * @param targetRadius The target radius for the circular animation
     */
    private fun circularReveal(
        view: View,
        centerX: Int,
        centerY: Int,
        startRadius: Float,
        targetRadius: Float
    ) {
        ViewAnimationUtils
            .createCircularReveal(view, centerX, centerY, startRadius, targetRadius)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = ANIMATION_LONG_DURATION
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // Blocks further toggles until the reveal ends.
                        isAnimating = true
                        contentOverlayView.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        isAnimating = false
                        // A reveal ending at radius 0 was a closing one, so the overlay is removed
                        // from view.
                        contentOverlayView.visibility = if (targetRadius == 0f) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        removeListener(this)

                        // After a close the recorded visibility is applied to the button; if still
                        // open and hide was called mid-animation, the menu is closed now. For
                        // example, hide during opening records INVISIBLE, this end callback closes
                        // the menu, and that close's end sets the button INVISIBLE.
                        if (!menuOpened) {
                            fab.visibility = lastRequestedVisibility
                        } else if (lastRequestedVisibility == View.INVISIBLE) {
                            toggleMenuVisibility()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }.start()
    }

    /**
     * Both the container and the record are set visible; the button's show is posted to run later
     * on the UI thread.
     */
    fun show() {
        visibility = View.VISIBLE
        lastRequestedVisibility = View.VISIBLE
        fab.post { fab.show() }
    }

    /**
     * An open menu is closed first and the button hidden when that close ends; during a reveal the
     * request is only recorded; otherwise the button hides directly.
     */
    fun hide() {
        if (menuOpened) {
            lastRequestedVisibility = View.INVISIBLE
            toggleMenuVisibility()
            return
        }
        if (isAnimating) {
            lastRequestedVisibility = View.INVISIBLE
            return
        }

        fab.post { fab.hide() }
    }

    /**
     * Clicks set on this view go to the inner button; overlay and item views keep their own
     * listeners.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        fab.setOnClickListener(listener)
    }

    companion object {
        /**
         * Durations and delays in milliseconds, rotation in degrees.
         */
        private const val ANIMATION_SHORT_DURATION = 150L
        private const val ANIMATION_LONG_DURATION = 300L
        private const val ANIMATION_BETWEEN_ITEMS_DELAY = 100L
        private const val ANIMATION_FAB_ROTATION = 45f
    }
}
