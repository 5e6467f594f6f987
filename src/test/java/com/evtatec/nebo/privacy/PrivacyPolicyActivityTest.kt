/*
 * Checks, under Robolectric, that the privacy policy screen stores acceptance only when its accept
 * button is pressed. Each answer builds a fresh activity, clicks one button, checks that the
 * activity is finishing and returns its result code. The static check then reads the stored state
 * from the application context, so the cancel case runs first to show that nothing was stored
 * before acceptance.
 */
package com.evtatec.nebo.privacy

import android.app.Activity
import android.app.Application
import android.widget.Button
import com.evtatec.nebo.privacy.activities.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyPolicyActivityTest {

    private fun answer(buttonId: Int): Int {
        val controller = Robolectric.buildActivity(PrivacyPolicyActivity::class.java)
        // The theme is set on the activity before setup creates its views, because AppCompat
        // widgets need an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        activity.findViewById<Button>(buttonId).performClick()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).resultCode
    }

    @Test
    fun acceptingStoresTheAcceptedVersionAndCancellingDoesNot() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(PrivacyPolicyActivity.isPrivacyPolicyValidated(context))

        assertEquals(Activity.RESULT_CANCELED, answer(R.id.activity_privacy_policy_cancel))
        assertFalse(PrivacyPolicyActivity.isPrivacyPolicyValidated(context))

        assertEquals(Activity.RESULT_OK, answer(R.id.activity_privacy_policy_accept))
        assertTrue(PrivacyPolicyActivity.isPrivacyPolicyValidated(context))
    }
}
