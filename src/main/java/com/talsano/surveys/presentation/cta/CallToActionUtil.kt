/*
 * Resolves the label for a call-to-action button and opens a link button's URL.
 * resolveCtaButtonText uses the point's own button text first, then the supplied next message,
 * then a string resource picked by the settings type. openCtaLink builds a view intent only for a
 * non-blank link and posts the launch to the main looper after a delay.
 */
package com.talsano.surveys.presentation.cta

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonNextCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint

object CallToActionUtil {

    /**
     * Added to the fragment animation duration resource to get the launch delay.
     */
    private const val OPEN_LINK_EXTRA_DELAY_MS = 100

    fun resolveCtaButtonText(
        context: Context,
        ctaSurveyPoint: SurveyCtaSurveyPoint?,
        nextMessage: String?
    ): String {
        // Next and close settings get their own strings; any other settings, and a null point or
        // null settings, get the link string.
        val defaultText = when (ctaSurveyPoint?.ctaSettings) {
            is ButtonNextCtaSettings -> context.getString(R.string.talsano_cta_button_next)
            is ButtonCloseCtaSettings -> context.getString(R.string.talsano_cta_button_close)
            else -> context.getString(R.string.talsano_cta_button_link)
        }
        // For example, button text " " with next message "Continue" gives "Continue"; if both are
        // null or blank, the default is used.
        return ctaSurveyPoint?.ctaSettings?.buttonText
            ?.takeIf { it.isNotBlank() }
            ?: nextMessage
                ?.takeIf { it.isNotBlank() }
            ?: defaultText
    }

    @JvmStatic
    fun openCtaLink(linkSettings: ButtonLinkCtaSettings, context: Context) {
        // A null or blank link does nothing and builds no intent.
        linkSettings.link
            ?.takeIf { it.isNotBlank() }
            ?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivityDelayed(context, intent)
            }
    }

    // Waits for the fragment animation to finish before leaving the app.
    private fun startActivityDelayed(context: Context, intent: Intent) {
        // Posting to the main looper runs the launch on the UI thread; if the animation resource
        // were 300, the delay would be 400 ms.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                startActivity(context, intent)
            },
            context.resources.getInteger(R.integer.talsano_fragment_anim_duration)
                .plus(OPEN_LINK_EXTRA_DELAY_MS).toLong()
        )
    }

    private fun startActivity(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
