/*
 * Shows one onboarding page whose content comes from an explanation screen restored from the
 * fragment arguments. For paywall and promotional paywall screens, it wires the action button to a
 * purchase, labels the button with prices fetched in a coroutine, and applies promotional text
 * styles. In onResume, those screens switch the button to a disabled paid state and log an
 * analytics event once unlimited pages access is held. onCreate must set the screen before
 * onCreateView reads it.
 */
package com.evtatec.nebo.onboarding

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evtatec.android.utils.setHtml
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.onboarding.databinding.OnboardingFragmentBinding
import kotlinx.coroutines.launch

class OnboardingFragment : Fragment() {

    /**
     * Scoped to the host activity, so every onboarding page shares the same view model instance.
     */
    private val viewModel: OnboardingViewModel by activityViewModels { OnboardingViewModelFactory() }
    /**
     * Non-null only between onCreateView and onDestroyView; onResume reaches it through safe
     * calls.
     */
    private var binding: OnboardingFragmentBinding? = null

    /**
     * Set in onCreate from the arguments bundle; reading it earlier throws.
     */
    private lateinit var screen: OnboardingScreen.ExplanationScreen

    companion object {
        /**
         * The screen travels in the arguments bundle, so a recreated fragment restores it in
         * onCreate rather than needing a constructor parameter.
         */
        fun newInstance(screen: OnboardingScreen.ExplanationScreen): OnboardingFragment {
            return OnboardingFragment().apply {
                arguments = screen.asBundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingFragmentBinding.inflate(LayoutInflater.from(requireActivity()), container, false).apply {
            onboardingIllustrationBg.setImageResource(screen.backgroundLayoutRes)
            onboardingIllustrationFg.setImageResource(screen.foregroundLayoutRes)

            onboardingHeadline.setText(screen.headingRes)
            onboardingSubhead.setHtml(screen.subheadRes)

            onboardingOptionalCaption.setText(R.string.onboarding_paywall_disclaimer)
            // Hidden by default; only the paywall branch below makes the disclaimer visible.
            onboardingOptionalCaption.isVisible = false

            onboardingStepAction.isVisible = screen.isCallToActionVisible
            // A zero resource id means the screen defines no action label, so the button keeps the
            // text from its layout.
            if (screen.actionLabelRes != 0) {
                if (screen is OnboardingScreen.Paywall || screen is OnboardingScreen.PromotionalPaywall) {
                    // The purchase runs in the fragment's lifecycle scope and is cancelled if the
                    // fragment is destroyed mid-call.
                    onboardingStepAction.setOnClickListener {
                        lifecycleScope.launch {
                            viewModel.purchase(requireActivity())
                        }
                    }

                    onboardingOptionalCaption.isVisible = true

                    // Prices load asynchronously, so the button shows its layout text until this
                    // coroutine sets the label.
                    lifecycleScope.launch {
                        val price = viewModel.getUnlimitedPagesFormattedPrice()
                        val referencePrice = viewModel.getFormattedReferencePrice()

                        // A blank price hides the button. With a reference price of 9.99 and a
                        // price of 4.99, the label becomes "9.99 4.99*", and characters 0 to 4 are
                        // coloured and struck through. Equal prices or a blank reference price
                        // fall back to the action label formatted with the price.
                        onboardingStepAction.text = when {
                            price.isBlank() -> {
                                onboardingStepAction.isVisible = false
                                ""
                            }
                            referencePrice.isNotBlank() && price != referencePrice -> {
                                SpannableString("$referencePrice $price*").apply {
                                    setSpan(
                                        ForegroundColorSpan(resources.getColor(R.color.promotional_onboarding_button_struck_text_color, context?.theme)),
                                        0,
                                        referencePrice.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                    setSpan(
                                        StrikethroughSpan(),
                                        0,
                                        referencePrice.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }
                            }
                            else -> getString(screen.actionLabelRes, price)
                        }
                    }

                    (screen as? OnboardingScreen.PromotionalPaywall)?.let { promotionalScreen ->
                        onboardingHeadline.setTextAppearance(promotionalScreen.titleStyle)
                        onboardingSubhead.setTextAppearance(promotionalScreen.descriptionStyle)
                        onboardingOptionalCaption.setTextAppearance(promotionalScreen.captionStyle)
                        onboardingStepAction.setTextAppearance(promotionalScreen.buttonStyle)

                        // White is used as the "no background defined" marker
                        requireContext().obtainStyledAttributes(promotionalScreen.buttonStyle, intArrayOf(android.R.attr.background)).run {
                            // A missing background attribute also yields white, so a style with a
                            // truly white background leaves the default button background in
                            // place.
                            getColor(0, Color.WHITE).takeIf { backgroundColor -> backgroundColor != Color.WHITE }?.let { backgroundColor ->
                                onboardingStepAction.setBackgroundColor(backgroundColor)
                            }
                            // The typed array must be recycled once the single attribute has been
                            // read.
                            recycle()
                        }
                    }
                } else {
                    // Non-paywall screens use their action label without any format arguments.
                    onboardingStepAction.text = getString(screen.actionLabelRes)
                }
            }
        }

        // Safe to force here because binding was assigned just above.
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the screen written by newInstance; requireArguments throws if no bundle was
        // set.
        screen = requireArguments().asOnboardingExplanationScreen()
    }

    override fun onResume() {
        super.onResume()

        // This is rechecked on every resume, so access gained while the page was paused updates
        // the button.
        if (screen is OnboardingScreen.Paywall ||
            screen is OnboardingScreen.PromotionalPaywall
        ) {
            if (viewModel.hasFeatureAccess(Feature.UnlimitedPages)) {
                binding?.onboardingStepAction?.apply {
                    setText(R.string.onboarding_paywall_paid_action)
                    isEnabled = false
                    // Clearing the listener stops a second purchase from being started once access
                    // is already held.
                    setOnClickListener(null)
                }
                viewModel.logAnalyticsUniqueEvent(NeboFirebaseEvent.PaymentComplete, bundleOf("origin" to "onboarding"))
            }
        }
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not hold a destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }
}
