/*
 * Shows a live, non-clickable preview of a page loaded from an APK asset inside a settings screen,
 * and lets the hosting screen push font size, line height and a color inversion policy into it.
 * Binding the view creates an EditingController and waits for layout. It then runs a coroutine on
 * the main dispatcher that copies the asset into the cache, loads a page controller from it, binds
 * that controller and fades the preview in while the spinner fades out. The setters, the binding
 * and onDetached share the controller state, and each rebind or detach releases it through
 * unbindPageController first.
 */
package com.evtatec.nebo.settings

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.use
import androidx.core.view.doOnLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.evtatec.android.utils.copyAsset
import com.evtatec.android.utils.fadeIn
import com.evtatec.android.utils.fadeOut
import com.evtatec.atk.core.IColorInversionPolicy
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.getFixedDisplayMetrics
import com.evtatec.nebo.editing.EditingController
import com.evtatec.nebo.editing.PageControllerLoadingException
import com.evtatec.nebo.editing.PageControllerState
import com.evtatec.nebo.editing.PageLoader
import com.evtatec.nebo.editing.PageParam
import com.evtatec.nebo.editing.getConfPath
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.NeboPageView
import com.evtatec.snt.core.SingleColumnGridFactoryStrategy
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PagePreviewPreference : Preference, CoroutineScope {
    //region CoroutineScope implementation
    private val job = SupervisorJob()
    override val coroutineContext = job + Dispatchers.Main
    //endregion

    companion object {
        const val TAG = "PagePreviewPreference"
    }

    /**
     * Set only in onDetached and never reset; it is checked when a load finishes, so a controller
     * bound after detach is still released.
     */
    private var isDetached = false

    private var colorPolicy: IColorInversionPolicy? = null

    /**
     * This and editingCtrl stay null until a bind or load sets them, and unbindPageController
     * always clears both together.
     */
    private var pageControllerState: PageControllerState? = null
    private var editingCtrl: EditingController? = null

    private var loadingView: View? = null

    /**
     * Read as a path inside APK assets, and also reused as the relative file path under
     * cache/page_preview.
     */
    private var neboAssetPath: String = ""

    /**
     * Holds 0 until setFontSize runs, and applyDisplayPreferencesToPreview skips any call while
     * this or lineHeight is not positive.
     */
    private var fontSize = 0f

    private var lineHeight = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configure(context, attrs, defStyleAttr, 0)
    }

    constructor(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int,
            defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        configure(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * The value is stored even when no preview is bound yet, so the next load picks it up.
     */
    fun setFontSize(newFontSize: Float) {
        fontSize = newFontSize
        applyDisplayPreferencesToPreview(newFontSize, lineHeight)
    }

    fun setLineHeight(newLineHeight: Float) {
        lineHeight = newLineHeight
        applyDisplayPreferencesToPreview(fontSize, newLineHeight)
    }

    /**
     * Applied at once to a bound controller; if none is bound, the next load applies it when it
     * calls setColorInversionPolicy.
     */
    fun setColorPolicy(newColorPolicy: IColorInversionPolicy) {
        colorPolicy = newColorPolicy
        pageControllerState?.pageController?.let { it.setColorInversionPolicy(colorPolicy) }
    }

    /**
     * requireNotNull throws IllegalArgumentException when app:neboAssetPath is missing, so
     * inflating the preference fails.
     */
    private fun configure(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        layoutResource = R.layout.page_preview_preference
        context.obtainStyledAttributes(attrs, R.styleable.PagePreviewPreference, defStyleAttr, defStyleRes).use { typedArray ->
            neboAssetPath = requireNotNull(typedArray.getString(R.styleable.PagePreviewPreference_neboAssetPath)) {
                "app:neboAssetPath is mandatory and should denote a path within APK assets/"
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // this shall not be clickable
        holder.itemView.isClickable = false

        loadingView = holder.itemView.findViewById(R.id.page_preview_loading)
        val inkTestView: View = holder.itemView.findViewById(R.id.page_preview_ink_test_view)
        val testHereView: View = holder.itemView.findViewById(R.id.page_preview_ink_test_here_label)

        val editingLayout = holder.itemView.findViewById<ViewGroup>(R.id.page_preview)

        // without the preview layout there is nothing to render into
        if (editingLayout == null) return

        // Releases the controllers from any earlier bind, so a rebind never leaves two previews
        // attached.
        unbindPageController()
        editingCtrl = EditingController(editingLayout, ContextualMenuManager())

        loadingView?.visibility = View.VISIBLE
        editingLayout.visibility = View.INVISIBLE

        // load immediately if already laid out, otherwise on next layout
        editingLayout.doOnLayout {
            launch {
                val previewDir = File(context.cacheDir, "page_preview")
                val nebo = File(previewDir, neboAssetPath).also { file ->
                    // copy needed asset to cache directory
                    if (!file.exists()) withContext(Dispatchers.IO) {
                        context.assets.copyAsset(neboAssetPath, file)
                    }
                }

                // If the conf path can't be retrieved, the preview still loads with an empty list
                // instead of giving up.
                val configurationPaths = try {
                    context.applicationContext.getConfPath()
                } catch (e: Exception) {
                    Log.e(TAG, "Unable to retrieve conf path", e)
                    emptyList()
                }

                val displayMetrics = holder.itemView.context.getFixedDisplayMetrics()

                // load this page controller
                try {
                    PageLoader().load(
                        PageParam.Standalone(previewDir, nebo),
                        displayMetrics.xdpi,
                        displayMetrics.ydpi,
                        displayMetrics.scaledDensity,
                        configurationPaths
                    ).use { pageController ->
                        pageController.setColorInversionPolicy(colorPolicy)

                        pageController.setGridStrategy(SingleColumnGridFactoryStrategy())

                        // Applies the stored values as they are, which may still be 0 if neither
                        // setter has run.
                        editingCtrl?.setTextDisplaySettings(fontSize, lineHeight)

                        // bind controller to our page preview
                        pageControllerState = PageControllerState.bind(pageController, NeboPageView(editingLayout.context.getFixedDisplayMetrics(), false))
                        editingCtrl?.setPageController(pageControllerState, false, false, false, false)

                        // Posting delays the fade-in until the view queue has handled the new
                        // binding.
                        editingLayout.post {
                            // fade in everything
                            editingLayout.fadeIn()

                            inkTestView.fadeIn()
                            testHereView.fadeIn()
                        }
                    }
                } catch (e: PageControllerLoadingException) {
                    Log.e(TAG, "Error during page controller loading", e)
                } finally {
                    loadingView?.fadeOut()
                }
                // If the preference was detached during the load, onDetached ran its unbind before
                // this state existed, so it is released here.
                if (isDetached) {
                    unbindPageController()
                }
            }
        }
    }

    private fun applyDisplayPreferencesToPreview(textSizeAdjustment: Float, lineSpacingAdjustment: Float) {
        // For example, setFontSize(1.2f) before any setLineHeight call leaves lineHeight at 0, so
        // nothing is applied until both values are positive.
        if (textSizeAdjustment > 0f && lineSpacingAdjustment > 0f) {
            editingCtrl?.setTextDisplaySettings(textSizeAdjustment, lineSpacingAdjustment)
        }
    }

    override fun onDetached() {
        super.onDetached()
        onPreferenceClickListener = null
        isDetached = true
        unbindPageController()
    }

    /**
     * Both fields are nulled after release, so later setter calls do nothing until the next bind
     * creates new controllers.
     */
    private fun unbindPageController() {
        pageControllerState?.unbind()
        pageControllerState = null
        editingCtrl?.release()
        editingCtrl = null
    }
}
