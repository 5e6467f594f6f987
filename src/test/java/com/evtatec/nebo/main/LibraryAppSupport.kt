package com.evtatec.nebo.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The application itself, started as the system starts it: the manifest's androidx.startup
 * provider first (WorkManager, process lifecycle), then onCreate, behind the engine's certificate
 * check, which this test's own call lets through.
 */
class CertifiedNeboApp : NeboApplication() {
    override fun onCreate() {
        com.evtatec.nebo.start.clearWorkManager(javaClass.classLoader)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        EngineStandIn.allowCertificateForTest()
        super.onCreate()
        // A popup (the discoverability tooltip) asks for a frame in every frame: frames run only
        // as the test advances the clock (runFrames), not in every idle.
        ShadowChoreographer.setPaused(true)
    }
}

/** Runs the main looper frame by frame for about the given time, and the work of other threads. */
fun runFrames(millis: Long = 1500) {
    repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The texts the activity's views and compose screens show. */
fun FragmentActivity.shownTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun collect(view: View) {
        if (!view.isShown) return
        if (view is android.widget.TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is RootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(window.decorView)
    return texts
}
