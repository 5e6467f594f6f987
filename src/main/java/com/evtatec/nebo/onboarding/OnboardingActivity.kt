/*
 * Runs the onboarding flow: a ViewPager of screens driven by OnboardingViewModel's state LiveData,
 * plus privacy and analytics consent dialogs driven by its legalRequirementsState. Child fragments
 * report back through two fragment result listeners, for language selection and move-forward
 * requests, which call into the view model, and the view model's new state is rendered by the
 * observer. The activity finishes with RESULT_OK, optionally carrying the selected language key,
 * with RESULT_BACK on back press or privacy refusal, or with RESULT_CANCELED when asked to advance
 * in a state that cannot. Next-button and page-change listeners live only between onStart and
 * onStop.
 */
package com.evtatec.nebo.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.analytics.R as AnalyticsR
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.onboarding.databinding.OnboardingActivityBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OnboardingActivity : AppCompatActivity() {
    /**
     * Resolved on first use and requires the Application to implement TechnicalLoggerProvider,
     * otherwise the cast throws.
     */
    private val logger: TechnicalLogger by lazy {
        (application as TechnicalLoggerProvider).provideTechnicalLogger()
    }
    private lateinit var binding: OnboardingActivityBinding
    /**
     * Stays null until the first state emission, so the count check below is then always unequal
     * and forces creation.
     */
    private var pagerAdapter: OnboardingPagerAdapter? = null
    private val viewModel: OnboardingViewModel by viewModels {
        OnboardingViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)
        viewModel.state.observe(this) { state ->
            logger.logTrace("[Onboarding] state update $state")

            if (state.isFinished) {
                setResult(RESULT_OK, Intent(this, OnboardingActivity::class.java).apply {
                    putExtra(SELECTED_LANGUAGE_KEY, state.selectedLanguageKey)
                })
                finish()
                return@observe
            }

            // The adapter is rebuilt only when the unlocked count changes; for example, going from
            // 2 to 3 unlocked screens replaces it with one over screens.take(3), while plain index
            // changes reuse it.
            if (pagerAdapter?.count != state.unlockedScreenCount) {
                val visibleScreens = state.screens.take(state.unlockedScreenCount)
                pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, visibleScreens)
                // The limit is set from state.screenCount, not the visible count, so unlocked
                // pages stay attached instead of being recreated on swipe.
                binding.onboardingPager.offscreenPageLimit = state.screenCount
                binding.onboardingPager.adapter = pagerAdapter
            }

            // This runs after any adapter swap so the index applies to the current page list.
            binding.onboardingPager.currentItem = state.currentIndex
            binding.onboardingPagerIndicator.apply {
                // The indicator is hidden when there are zero or one screens.
                visibility = if (state.screens.size > 1) View.VISIBLE else View.GONE
                isClickable = true
                setViewPager(binding.onboardingPager)
                setStepCount(state.screenCount, state.unlockedScreenCount)
            }
            binding.onboardingNextButton.apply {
                visibility = if (state.isNextArrowVisible) View.VISIBLE else View.GONE
                isEnabled = state.canGoForward
            }
        }

        // A result without a language key is logged and otherwise ignored.
        supportFragmentManager.setFragmentResultListener(
            "OnboardingLanguageSelectionFragment_REQUEST_KEY",
            this
        ) { _, result ->
            val selectedLanguageKey = result.getString(
                SELECTED_LANGUAGE_KEY,
                null
            )
            logger.logTrace("[Onboarding] selected language key $selectedLanguageKey")

            selectedLanguageKey?.let(viewModel::languageSelected)
        }

        // getBoolean returns false when the flag is absent, so a result without it has no effect.
        supportFragmentManager.setFragmentResultListener(
            "MOVE_FORWARD_REQUEST_KEY",
            this
        ) { _, result ->
            val shouldConfirmLanguageSelection = result
                .getBoolean("CONFIRM_LANGUAGE_SELECTION_KEY")

            if (shouldConfirmLanguageSelection) {
                // This throws if the state LiveData has not emitted yet.
                val currentState = requireNotNull(viewModel.state.value)

                if (currentState.isFinished) {
                    logger.logTrace("[Onboarding] Finish onboarding after language selection confirmation.")
                    // Unlike the state observer's finish path, this result carries no language-key
                    // intent.
                    setResult(RESULT_OK)
                    finish()
                    return@setFragmentResultListener
                }

                // Advancing when the state forbids it is logged as an error and ends onboarding
                // with RESULT_CANCELED rather than moving.
                if (!currentState.canGoForward) {
                    logger.logError(
                        IllegalStateException(
                            "Requested to move forward while not being able to do it state=$currentState"
                        )
                    )
                    setResult(RESULT_CANCELED)
                    finish()
                    return@setFragmentResultListener
                }
                viewModel.goToNextScreen()
            }
        }

        // Privacy is checked first; the analytics dialog can only appear once privacy is accepted,
        // because of the else-if.
        viewModel.legalRequirementsState.observe(this) { onboardingLegalRequirementsState ->
            if (!onboardingLegalRequirementsState.isPrivacyPolicyAccepted) {
                // The privacy dialog is not cancelable, so the user must either accept or leave
                // with RESULT_BACK.
                val customView = inflateCustomDialogView(
                    messageRes = AnalyticsR.string.privacy_policy_subtitle,
                    illustrationRes = R.drawable.ic_verified_outlined
                )
                MaterialAlertDialogBuilder(
                    this,
                    R.style.OnBoardingTheme_AlertDialogLegal
                ).setTitle(AnalyticsR.string.privacy_policy_title)
                    .setView(customView)
                    .setPositiveButton(AnalyticsR.string.privacy_policy_accept) { _, _ ->
                        viewModel.acceptPrivacyPolicy()
                    }
                    .setNegativeButton(AnalyticsR.string.privacy_policy_do_not_accept) { _, _ ->
                        setResult(RESULT_BACK)
                        finish()
                    }
                    .setCancelable(false) // prevent cancelling dialog by clicking outside
                    .show()
            } else if (!onboardingLegalRequirementsState.isAnalyticsAcceptanceRequested) {
                lifecycleScope.launch {
                    // The coroutine is tied to lifecycleScope, so the 300 ms wait is abandoned if
                    // the activity is destroyed; isActive is rechecked before building the dialog.
                    delay(300)
                    if (isActive) {
                        val customView = inflateCustomDialogView(
                            messageRes = AnalyticsR.string.analytics_subtitle1,
                            illustrationRes = R.drawable.ic_insights
                        )
                        MaterialAlertDialogBuilder(
                            this@OnboardingActivity,
                            R.style.OnBoardingTheme_AlertDialogLegal
                        )
                            .setTitle(AnalyticsR.string.analytics_title)
                            .setView(customView)
                            .setPositiveButton(AnalyticsR.string.analytics_accept) { _, _ ->
                                viewModel.setAnalyticsAcceptance(true)
                            }
                            .setNegativeButton(AnalyticsR.string.analytics_deny) { _, _ ->
                                viewModel.setAnalyticsAcceptance(false)
                            }
                            .setCancelable(false)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog body from an illustration and a message. With clickableLinks, which both
     * callers leave at its default of true, link spans in the message respond to taps.
     */
    private fun inflateCustomDialogView(
        @StringRes messageRes: Int,
        @DrawableRes illustrationRes: Int,
        clickableLinks: Boolean = true
    ): View {
        // A null parent is passed because the dialog, not this activity, attaches the view.
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_illustration_layout, null)
        val ivIllustration = dialogLayout.findViewById<ImageView>(R.id.dialog_illustration)
        ivIllustration.setImageResource(illustrationRes)

        val tvMessage = dialogLayout.findViewById<TextView>(R.id.dialog_message)

        if (clickableLinks) {
            // Without LinkMovementMethod, link spans in the TextView render but ignore taps.
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
            tvMessage.setLinksClickable(true)
        }

        tvMessage.setText(messageRes)

        return dialogLayout
    }


    override fun onStart() {
        super.onStart()
        // Listeners attached here are cleared in onStop, so clicks and page changes reach the view
        // model only while the activity is visible.
        binding.onboardingNextButton.setOnClickListener {
            viewModel.goToNextScreen()
        }
        binding.onboardingPagerIndicator.setPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.goToScreen(position)
            }
        })
    }

    override fun onStop() {
        binding.onboardingNextButton.setOnClickListener(null)
        binding.onboardingPagerIndicator.setPageChangeListener(null)
        super.onStop()
    }

    /**
     * Switches to active pen mode when a stylus touch is detected.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // actionIndex selects the pointer that caused this action, so a stylus joining a finger
        // gesture is still detected.
        val toolType = event.getToolType(event.actionIndex)
        when (toolType) {
            MotionEvent.TOOL_TYPE_STYLUS -> {
                // The setting is written only when it is not already on, and it is never switched
                // back off here.
                if (!CommonUtils.isActivePenMode(this)) {
                    CommonUtils.saveActivePenMode(this, true)
                }
            }
            else -> {
                // nothing to do for other tool types
            }
        }
        // The event always continues to normal dispatch whatever the tool type.
        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        // Back is reported the same way as refusing the privacy policy.
        setResult(RESULT_BACK)
        finish()
    }

    companion object {
        /**
         * This is a custom result code distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so
         * callers can tell a back exit from a cancellation.
         */
        const val RESULT_BACK: Int = 21
        const val SELECTED_LANGUAGE_KEY: String = "SELECTED_LANGUAGE_KEY"

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, OnboardingActivity::class.java)
        }
    }
}
