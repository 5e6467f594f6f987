@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.evtatec.nebo.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowStatFs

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
        // The device's free space (Robolectric's file systems report none).
        listOf(android.os.Environment.getDataDirectory(), filesDir, cacheDir).forEach { ShadowStatFs.registerStats(it, 1_000_000, 1_000_000, 1_000_000) }
        super.onCreate()
        // A popup (the discoverability tooltip) asks for a frame in every frame: frames run only
        // as the test advances the clock (runFrames), not in every idle.
        ShadowChoreographer.setPaused(true)
        // Compose keeps the main thread's dispatcher and Choreographer of the first test of the
        // JVM. Each test starts its clock and looper again: the dispatches and the frame they had
        // asked for (gone with the old looper's messages) and the last frame time are reset too,
        // or compose runs no more.
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(compose, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(compose, "scheduledFrameDispatch", false)
        val choreographer = compose.choreographer
        ReflectionHelpers.setField(choreographer, "mLastFrameTimeNanos", 0L)
        ReflectionHelpers.setField(choreographer, "mFrameScheduled", false)
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(choreographer, "mDisplayEventReceiver"), "mHavePendingVsync", false)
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
fun FragmentActivity.shownTexts(): List<String> = window.decorView.shownTexts()

/** The texts a window's views and compose screens show. */
fun View.shownTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun collect(view: View) {
        if (!view.isShown) return
        if (view is android.widget.TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is RootForTest) {
            view.measureAndLayoutForTest()
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(this)
    return texts
}

/** The compose nodes that a window shows. */
internal fun View.composeNodes(): List<SemanticsNode> = when {
    this is RootForTest -> measureAndLayoutForTest().let { semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeNodes() }
    else -> emptyList()
}

/** Clicks the compose node that shows [text] or has the test tag or description [text] (or its clickable parent). */
fun View.clickNode(text: String) {
    var node: SemanticsNode? = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.TestTag) == text ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
    }
    requireNotNull(node) { "No node shows $text among ${shownTexts()}" }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    requireNotNull(requireNotNull(node) { "$text can't be clicked" }.config[SemanticsActions.OnClick].action).invoke()
}

/** The root views of the windows the app shows (activities, dialogs, popup menus), the last opened last. */
fun windowRoots(): List<View> {
    val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    return ReflectionHelpers.getField<List<View>>(windows, "mViews").toList()
}

/** Types [text] into the first compose text field that a window shows, as the keyboard does. */
fun View.typeText(text: String) {
    val field = requireNotNull(composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }) { "No text field among ${shownTexts()}" }
    requireNotNull(field.config[SemanticsActions.SetText].action).invoke(androidx.compose.ui.text.AnnotatedString(text))
}

/** Runs frames (and the other threads' work, about 5 s at most) until [condition] holds. */
fun awaitFrames(condition: () -> Boolean): Boolean {
    repeat(100) {
        if (condition()) return true
        runFrames(100)
        Thread.sleep(30)
    }
    return condition()
}

/** Runs frames until the window shows all [texts]; returns whether it does. */
fun View.showsAfterFrames(vararg texts: String): Boolean = awaitFrames { shownTexts().containsAll(texts.toList()) }

fun FragmentActivity.showsAfterFrames(vararg texts: String): Boolean = window.decorView.showsAfterFrames(*texts)

/**
 * Holds a finger on the compose node that has the test tag or description [text] until
 * [pressed] holds (the long press answered), then lifts it, as the user does.
 */
fun View.longPressNode(text: String, pressed: () -> Boolean) {
    val node = requireNotNull(composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.TestTag) == text ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }) { "No node has $text" }
    val center = node.boundsInWindow.center
    val down = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int) = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, center.x, center.y, 0)
        .also { dispatchTouchEvent(it) }.recycle()
    touch(android.view.MotionEvent.ACTION_DOWN)
    check(awaitFrames(pressed)) { "The long press on $text was not answered" }
    touch(android.view.MotionEvent.ACTION_UP)
    runFrames(300)
}
