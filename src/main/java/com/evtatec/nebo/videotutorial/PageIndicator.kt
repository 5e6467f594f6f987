/*
 * Shows a horizontal, scrollable row of bullet ImageViews, one per ViewPager page. The bullet for
 * the current page is marked selected, and tapping a bullet moves the pager to that page. Setting
 * a pager registers this view as its page-change listener and builds the bullets from the
 * adapter's count. Each later page selection moves the selected state and is passed on, like every
 * other pager callback, to an optional outer listener. The bullet drawable and padding come from
 * XML attributes when present, otherwise from defaults.
 */
package com.evtatec.nebo.videotutorial

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

class PageIndicator : HorizontalScrollView, OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var indicatorList: LinearLayout
    private var listener: OnPageChangeListener? = null
    private var currentItem: Int = 0
    private var itemDrawable: Drawable? = null
    private var imagePadding: Int

    /**
     * In a class with only secondary constructors, this block runs after the super call and before
     * each constructor body. So indicatorList and the default padding already exist when
     * init(context, attrs) overrides them.
     */
    init {
        indicatorList = LinearLayout(context)
        indicatorList.orientation = LinearLayout.HORIZONTAL
        addView(indicatorList, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        ))
        imagePadding = context.resources.getDimension(R.dimen.pager_indicator_padding).toInt()
        currentItem = 0
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator)
            itemDrawable = typedArray.getDrawable(R.styleable.PageIndicator_bullet_drawable)
            // Keeps the dimension set in the init block when bullet_padding is absent.
            imagePadding = typedArray.getDimension(R.styleable.PageIndicator_bullet_padding, imagePadding.toFloat()).toInt()
            typedArray.recycle()
        } else {
            // The default tutorial bullet is used only when no attributes are given. With
            // attributes but no bullet_drawable, itemDrawable stays null and the bullets show no
            // image.
            itemDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pager_indicator_tutorial)!!
        }
    }

    /**
     * Unregisters from the previous pager first, so an old pager no longer drives this view.
     * Passing null only detaches and leaves the bullets as they are.
     */
    fun setViewPager(viewPager: ViewPager?) {
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager = viewPager
        viewPager?.addOnPageChangeListener(this)
        setStepCount()
    }

    private fun setStepCount() {
        this.viewPager?.also {
            currentItem = it.currentItem
            val pagerAdapter = it.adapter
            // The pager must have an adapter. Every page counts as unlocked, so every bullet is
            // enabled.
            val stepCount = pagerAdapter!!.count
            setStepCount(stepCount, stepCount)
        }
    }

    /**
     * Reuses existing bullets by index, creates any that are missing, then removes the extras. For
     * example, going from 5 children to 3 pages updates bullets 0 to 2 and removes 2 views
     * starting at index 3.
     */
    private fun setStepCount(actualTotal: Int, unlockedCount: Int) {
        for (i in 0 until actualTotal) {
            var imageView: ImageView? = indicatorList.getChildAt(i) as? ImageView
            if (imageView == null) {
                imageView = ImageView(context)
                // Each bullet gets its own drawable from the shared constant state, so selected
                // and enabled states stay per bullet.
                imageView.setImageDrawable(itemDrawable?.constantState?.newDrawable())
                imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
                // The tag holds the page index that the click listener reads back.
                imageView.tag = i
                imageView.setOnClickListener(OnClickListener { view -> viewPager?.setCurrentItem(view.tag as Int) })
                indicatorList.addView(imageView)
            }
            imageView.isSelected = i == currentItem
            imageView.isEnabled = i < unlockedCount
        }
        if (indicatorList.childCount > actualTotal) {
            indicatorList.removeViews(actualTotal, indicatorList.childCount - actualTotal)
        }
    }

    /**
     * Both currentItem and position must index existing bullets, so the bullets must be built for
     * the adapter's count before any page is selected.
     */
    private fun setCurrentItem(position: Int) {
        (indicatorList.getChildAt(currentItem) as ImageView).isSelected = false
        (indicatorList.getChildAt(position) as ImageView).isSelected = true
        currentItem = position
    }

    fun setPageChangeListener(listener: OnPageChangeListener?) {
        this.listener = listener
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /**
     * Moves the selection before forwarding, so the outer listener runs with the new page already
     * shown.
     */
    override fun onPageSelected(position: Int) {
        setCurrentItem(position)
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }
}
