/*
 * Checks the rating pre-filter's timing with a clock the test controls. After a LATER answer, the
 * prompt is held back at 19 days, allowed once 21 days have passed, and then given only once. A
 * session file and a network state repository are set up first so that the filter's other
 * conditions are met.
 */
package com.evtatec.nebo.rating

import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import com.evtatec.nebo.network.NeboNetworkStateRepositoryImpl
import com.evtatec.nebo.network.PlatformNetworkProviderInternal
import com.evtatec.nebo.utils.SharedPreferencesSaver
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rating prompt after closing a note follows the pre-filter's date rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreRatingFilterTest {

    @Test
    fun laterAnswerHoldsThePromptBackTwentyDaysAndOneVersionShowsItOnce() {
        val app = RuntimeEnvironment.getApplication()
        val day = TimeUnit.DAYS.toMillis(1)
        // The filter reads this variable through the lambda passed below, so adding to it advances
        // the filter's time.
        var now = 400 * day
        // Half an hour of use recorded in the main and editing screens
        File(app.filesDir, "sessions.json").writeText("""[{"start_timestamp_millis":${now - day},"duration_millis":${TimeUnit.MINUTES.toMillis(30)}}]""")
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        val network = NeboNetworkStateRepositoryImpl(PlatformNetworkProviderInternal(app), SharedPreferencesSaver(app, preferences))
        // The observer makes the LiveData active, and idling the main looper lets it publish its
        // current state before the filter is built.
        network.neboNetworkState.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        val filter = PreRatingFilter(app, { now }, network, coroutineScope = CoroutineScope(Dispatchers.Unconfined),
            ioDispatcher = Dispatchers.Unconfined, isRetailMode = false)

        filter.savePreFilterAction(PreRatingFilterAction.LATER)
        // 19 days is still inside the hold.
        now += 19 * day
        assertFalse(filter.requestPreRatingFilterAfterClosingANote())

        now += 2 * day
        assertTrue(filter.requestPreRatingFilterAfterClosingANote())
        // Shown once for this version
        assertFalse(filter.requestPreRatingFilterAfterClosingANote())
    }
}
