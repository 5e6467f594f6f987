@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.evtatec.nebo.settings

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.main.clickNode
import com.evtatec.nebo.main.shownTexts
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
        com.evtatec.nebo.start.clearWorkManager(javaClass.classLoader)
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

/** The compose roots the activity's window shows. */
private fun AppCompatActivity.composeRoots(): List<RootForTest> {
    fun roots(view: android.view.View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    return roots(window.decorView)
}

/** Clicks the compose action whose accessible label is [label] (a top bar's icon button). */
internal fun AppCompatActivity.clickAction(label: String) {
    val node = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }.first { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }
    requireNotNull(node.config[SemanticsActions.OnClick].action).invoke()
    runFrames()
}

/**
 * Runs frames (and the other threads' work) until [condition] holds, about 10 s at most. The
 * compose roots are measured and laid out as their drawing does on a device (Robolectric draws
 * nothing), so the views they host take the size they ask for.
 */
internal fun AppCompatActivity.runFramesUntil(condition: () -> Boolean) {
    repeat(100) {
        if (condition()) return
        runFrames()
        composeRoots().forEach { it.measureAndLayoutForTest() }
        Thread.sleep(20)
    }
    check(condition()) { "Timed out" }
}

/** The main screen (a new one unless [main] is given) with the settings category [title] chosen from the side panel's settings tab, as the user opens it. */
internal fun openSettingsCategory(
    title: String,
    main: com.evtatec.nebo.main.ui.MainActivity = Robolectric.buildActivity(com.evtatec.nebo.main.ui.MainActivity::class.java).setup().get(),
): com.evtatec.nebo.main.ui.MainActivity {
    val app = main.application
    main.runFramesUntil { main.composeRoots().isNotEmpty() }
    main.clickAction(app.getString(com.evtatec.nebo.R.string.side_panel_settings_title))
    main.runFramesUntil { title in main.shownTexts() }
    // The first category's screen, which the tab shows, is added before the user picks another
    main.runFramesUntil { main.supportFragmentManager.fragments.any { it.isResumed } }
    main.window.decorView.clickNode(title)
    return main
}
