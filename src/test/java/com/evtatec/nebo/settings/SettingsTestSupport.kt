package com.evtatec.nebo.settings

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app as it starts, behind the engine certificate check that this test's own call lets
 * through. Android installs the manifest's androidx.startup provider (which starts WorkManager)
 * before Application.onCreate; Robolectric installs none, so this does that step of the host first.
 */
open class TestNeboApp : NeboApplication() {
    override fun onCreate() {
        EngineStandIn.allowCertificateForTest()
        // A new process: the crash handler of an earlier test's app is not chained behind this one's
        Thread.setDefaultUncaughtExceptionHandler(null)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        super.onCreate()
    }
}

/** An activity of the app's theme showing the given composable, as the main screen hosts its panes. */
internal fun showInActivity(content: @Composable () -> Unit): AppCompatActivity {
    ShadowChoreographer.setPaused(false) // frames as a device draws them (an earlier test may have paused them)
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.setContent { content() }
    runFrames()
    return activity
}

/**
 * Runs the main looper for half a second of frames (layout, and the composition it measures). The
 * state changes are handed to the composition here: Compose's own sender of them started with the
 * first test's looper.
 */
internal fun runFrames() = repeat(10) {
    Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
