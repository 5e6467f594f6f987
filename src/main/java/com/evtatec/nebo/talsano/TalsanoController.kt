/*
 * Wraps the survey SDK so that it starts at most once, and only after the user has given analytics
 * consent. initSDK sets the workspace key before init and then sets the shared initialized flag.
 * The trait and event calls do nothing until that flag is set, so anything sent earlier is dropped
 * rather than queued.
 */
package com.evtatec.nebo.talsano

import android.content.Context

import com.evtatec.nebo.analytics.AnalyticsController
import com.talsano.surveys.Talsano
import com.talsano.surveys.traits.UserTrait

object TalsanoController {
    private const val EVENT_SESSION = "session_notes"

    private const val ATTRIBUTE_OEM_TYPE = "oem_type"

    private const val ATTRIBUTE_USER_TYPE = "user_type"

    private const val USER_TYPE_PAYING = "paying"

    private const val USER_TYPE_FREE = "free"

    private var initialized: Boolean = false

    fun initSDK(context: Context, workspaceKey: String) {
        // Surveys are only started once the user has given consent
        if (!initialized && AnalyticsController.hasUserConsent()) {
            Talsano.setWorkspaceKey(workspaceKey)
            // The application context is passed so the SDK does not hold on to a shorter-lived
            // context, such as an Activity.
            Talsano.init(context.applicationContext)
            initialized = true
        }
    }

    fun setOemType(oemType: String) = ifInitialized {
        Talsano.setUserTrait(UserTrait(ATTRIBUTE_OEM_TYPE, oemType))
    }

    fun invokeEvent(event: SurveyEvent) = ifInitialized {
        Talsano.invokeEvent(event.key)
    }

    fun setUserType(isPaying: Boolean) = ifInitialized {
        Talsano.setUserTrait(
            UserTrait(
                ATTRIBUTE_USER_TYPE,
                if (isPaying) USER_TYPE_PAYING else USER_TYPE_FREE
            )
        )
    }

    private inline fun ifInitialized(block: () -> Unit) {
        if (initialized) {
            block()
        }
    }

    /**
     * Each event object carries the key the SDK receives; Session sends "session_notes".
     */
    sealed class SurveyEvent(val key: String) {
        object Session : SurveyEvent(EVENT_SESSION)
    }
}
