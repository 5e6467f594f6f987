/*
 * Hosts a running survey and shows one fragment per survey point, driven by the shared
 * DisplayEngine. onCreate finishes at once when there is no Talsano instance or no current survey.
 * Otherwise it registers itself with the engine under a random UUID, restores or creates the view
 * model, and lays out an edge-to-edge window. Between onResume and onPause it observes display
 * requests, and each request swaps in the point's fragment with a slide whose direction follows
 * forward or back navigation. The view model is handed across configuration changes through the
 * retained non-configuration instance and is cleared only on a final destroy.
 */
package com.talsano.surveys

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.helpers.Observable
import com.talsano.surveys.presentation.base.ActivityListener
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyViewModel
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.AndroidLayoutDirectionProvider

import java.util.UUID

import kotlin.ReplaceWith

internal class SurveyActivity : AppCompatActivity(), ActivityListener {

    /**
     * The observer is kept in a field so that onPause can remove the same instance it added in
     * onResume.
     */
    private val surveyPointObserver = Observable.Observer<SurveyPointDisplayRequest> { pointDisplayRequest ->
        attachToActivity(pointDisplayRequest)
    }
    /**
     * Identifies this activity instance to the engine's setActivityListener and
     * clearActivityListener calls.
     */
    private val activityUUID = UUID.randomUUID().toString()
    var displayEngine: DisplayEngine? = null
        private set
    var surveyViewModel: SurveyViewModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val talsanoInstance = Talsano.instance
        // These early returns skip setContentView, so later lifecycle methods rely on
        // displayEngine being null-safe.
        if (talsanoInstance == null) {
            finish()
            return
        }

        displayEngine = talsanoInstance.displayEngine
        if (displayEngine?.currentSurvey == null) {
            finish()
            return
        }

        // Registration happens before layout, making this activity the target of the engine's
        // setLayoutDirection and finishActivity callbacks.
        displayEngine?.setActivityListener(this, activityUUID)

        surveyViewModel = initializeViewModel(displayEngine!!)
        setupWindow()
        overrideStartAnimation()
        setContentView(R.layout.activity_survey)
        registerOnBackPressedCallback()

        // This must come after setContentView because it looks up survey_point_container.
        setSurveyBackground()
    }

    private fun initializeViewModel(displayEngine: DisplayEngine): SurveyViewModel {
        // After a configuration change this holds the view model returned by
        // onRetainCustomNonConfigurationInstance. On a fresh start it is null and a new view model
        // is built.
        @Suppress("Deprecation")
        val lastViewModel = lastCustomNonConfigurationInstance as SurveyViewModel?
        return lastViewModel ?: SurveyViewModel(
            displayEngine = displayEngine,
            layoutDirectionProvider = AndroidLayoutDirectionProvider()
        )
    }

    private fun setupWindow() {
        // Enable edge to edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Allow cutouts for full screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    private fun registerOnBackPressedCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back does not finish the activity directly; the engine is told the survey was
                // closed.
                displayEngine?.surveyClosed()
            }
        })
    }

    private fun setSurveyBackground() {
        displayEngine?.getSurveyTheme(this)?.colorScheme?.let {
            // When the scheme is not a ColorScheme, the container keeps its default background.
            val colorScheme = it as? ColorScheme
            if (colorScheme == null) return

            // The answer colour is combined with the survey-background dim opacity.
            val argbValue = ColorHelper.getArgbValue(
                colorScheme.answer,
                MicroColorControlOpacity.SurveyBackgroundDim.opacityValue
            )
            findViewById<View>(R.id.survey_point_container)
                .setBackgroundColor(argbValue)
        }
    }

    override fun onResume() {
        super.onResume()
        // Display requests are delivered here only while resumed.
        displayEngine?.surveyPointObservable?.addObserver(surveyPointObserver)
    }

    override fun onPause() {
        super.onPause()
        displayEngine?.surveyPointObservable?.removeObserver(surveyPointObserver)
    }

    private fun attachToActivity(pointDisplayRequest: SurveyPointDisplayRequest) {
        val surveyPoint = pointDisplayRequest.surveyPoint
        // The tag is built from the point id, so a point that was shown before reuses its existing
        // fragment.
        val fragmentTag = "" + surveyPoint.id
        val pointFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
            ?: createSurveyPointFragment(surveyPoint)
        // When the request is for the point already in the container, the replace and its
        // animation are skipped.
        if (pointFragment != supportFragmentManager.findFragmentById(R.id.survey_point_container)) {
            replaceFragment(pointFragment, pointDisplayRequest.isNavigatingBack, fragmentTag)
        }
    }

    private fun createSurveyPointFragment(surveyPoint: SurveyPoint): Fragment  {
        // Each lookup throws IllegalStateException when the answer type is unknown or the engine,
        // factory or theme is unavailable.
        val type = SurveyAnswerType.fromString(surveyPoint.answerType) ?: error("Required value was null.")
        val factory = displayEngine?.provideDesignFactory() ?: error("Required value was null.")
        val theme = displayEngine?.getSurveyTheme(this) ?: error("Required value was null.")
        val fragment = factory.createSurveyPointFragment(type, theme.type)

        val args = Bundle()
        // The fragment receives its point under SURVEY_POINT. Fragment arguments survive
        // recreation, unlike constructor state.
        args.putParcelable("SURVEY_POINT", surveyPoint)

        fragment.arguments = args
        return fragment
    }

    private fun replaceFragment(pointFragment: Fragment, isNavigatingBack: Boolean, tag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Slides are skipped while TalkBack is on. Going back slides in from the left and out to
        // the right, and going forward does the reverse. The same pair is used for pop
        // transitions.
        if (!AccessibilityUtils.isTalkbackEnabled(this)) {
            val enterAnim = if (isNavigatingBack) R.anim.talsano_slide_in_from_left else R.anim.talsano_slide_in_from_right
            val exitAnim = if (isNavigatingBack) R.anim.talsano_slide_out_to_right else R.anim.talsano_slide_out_to_left
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        }
        fragmentTransaction.replace(R.id.survey_point_container, pointFragment, tag)
        // commit is asynchronous, so the fragment is attached on a later frame.
        fragmentTransaction.commit()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("surveyViewModel"))
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        // The returned object is handed to the next instance and read back in initializeViewModel.
        return surveyViewModel
    }

    override fun onDestroy() {
        super.onDestroy()

        displayEngine?.clearActivityListener(activityUUID)

        // During a configuration change the view model lives on in the next instance, so it is
        // cleared only on a final destroy.
        if (!isChangingConfigurations) {
            surveyViewModel?.onCleared()
        }
    }

    override fun setLayoutDirection(layoutDirection: Int) {
        // Called by the engine to set the window's direction from the survey's layout direction.
        window?.decorView?.layoutDirection = layoutDirection
    }

    /**
     * [Activity.finish]
     */
    override fun finishActivity() {
        // The dim background is reset to transparent before finishing.
        clearSurveyBackground()
        finish()

        // If the current survey is using micro only override the activity transition if the survey is closed.
        if (isCurrentSurveyMicroThemed()) {
            // Only micro-themed surveys slide out to the bottom; other themes keep the default
            // close transition.
            overrideFinishAnimation()
        }
    }

    /**
     * Override the animation when the activity is started.
     */
    @SuppressLint("NewApi")
    private fun overrideStartAnimation() {
        // API 34 and later use overrideActivityTransition; older versions use the deprecated
        // overridePendingTransition. In both, 0 means no animation for that side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, 0)
        }
    }

    /**
     * Override the animation when the activity finishes.
     */
    @SuppressLint("NewApi")
    private fun overrideFinishAnimation() {
        val exitAnim = R.anim.talsano_slide_out_bottom
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, exitAnim)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, exitAnim)
        }
    }

    private fun clearSurveyBackground() {
        // The lookup allows a null view and skips the reset when the container is not found.
        val view = findViewById<View?>(R.id.survey_point_container)
        view?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun isCurrentSurveyMicroThemed() =
        displayEngine?.getSurveyTheme(this)?.type == ThemeType.MICRO
}
