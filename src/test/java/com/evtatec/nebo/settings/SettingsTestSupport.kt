package com.evtatec.nebo.settings

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.work.Configuration
import androidx.work.WorkManager
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as it starts, behind the engine certificate check that this test's own call lets
 * through. WorkManager, which a device initialises through its start-up provider before the app,
 * is initialised here once for the test run.
 */
open class TestNeboApp : NeboApplication() {
    override fun onCreate() {
        EngineStandIn.allowCertificateForTest()
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}

/** An activity of the app's theme showing the given composable, as the main screen hosts its panes. */
internal fun showInActivity(content: @Composable () -> Unit): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.setContent { content() }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}
