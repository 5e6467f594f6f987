package com.evtatec.nebo.start

// The start launcher's machinery (not a stand-in): it boots the app under Robolectric as a
// launcher does, runs it to a screen (and the jobs it schedules, as a device's scheduler does), and
// reads and draws what that screen shows. The README's
// start command (StartApp) and the start tests use it.

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

class AppStarter {
    val application: Application = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val jobsSeen = mutableMapOf<JobInfo, Long>()

    init {
        // The device is on Wi-Fi (Robolectric's is on mobile data), so work that waits for an
        // unmetered network runs.
        shadowOf(application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
        )
    }

    /** The activity in front: the last one started that is not finishing. */
    val frontActivity: Activity?
        get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** The dialogs that show over it, the front one last. */
    val dialogs: List<Dialog>
        get() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The dialog in front of it, if one shows. */
    val frontDialog: Dialog?
        get() = dialogs.lastOrNull()

    /**
     * Starts the activity that the manifest's MAIN/LAUNCHER filter names, with the intent a
     * launcher sends, then runs the app until its screen stays the same.
     */
    fun launch(): AppStarter {
        // Frames come at the display's pace as the clock moves on (settle), as on a device, so an
        // endless animation doesn't hold the looper.
        ShadowChoreographer.setPaused(true)
        // A frame that an earlier test of this JVM left waiting on the main thread's Choreographer
        // (its vsync time was reset with the clock) is asked for again, or no frame ever comes.
        val receiver = Choreographer::class.java.getDeclaredField("mDisplayEventReceiver")
            .apply { isAccessible = true }.get(Choreographer.getInstance())
        receiver.javaClass.getMethod("scheduleVsync").invoke(receiver)
        // Compose's dispatchers of the main thread live as long as the JVM: one that an earlier
        // test left waiting for a frame that never came is handed its frame and its tasks again.
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
            val callback = field("dispatchCallback").get(dispatcher)
            if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
            if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as android.os.Handler).post(callback as Runnable)
        }
        val intent = requireNotNull(application.packageManager.getLaunchIntentForPackage(application.packageName)) {
            "The manifest names no MAIN/LAUNCHER activity"
        }
        start(intent)
        return settle()
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(requireNotNull(intent.component).className) as Class<Activity>
        controllers += Robolectric.buildActivity(activityClass, intent).setup()
    }

    /**
     * Runs the main looper, and the work the app hands to other threads, until nothing changes
     * for a while (or, given [until], until it holds); each activity the app starts on the way is
     * started in turn.
     */
    fun settle(timeoutMillis: Long = 30_000, until: (() -> Boolean)? = null): AppStarter {
        val end = System.currentTimeMillis() + timeoutMillis
        var quietRounds = 0
        var lastSignature = ""
        while (System.currentTimeMillis() < end && if (until != null) !until() else quietRounds < 20) {
            // The looper's clock follows the real one, so delayed posts (polls, timeouts) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runDueJobs()
            (listOfNotNull(frontActivity?.window?.decorView) + dialogs.mapNotNull { it.window?.decorView }).forEach(::layOutCompose)
            val next = shadowOf(application).nextStartedActivity
            if (next?.component?.packageName == application.packageName) {
                start(next)
                quietRounds = 0
                continue
            }
            val signature = "${frontActivity?.javaClass?.name}|${frontDialog}|${visibleTexts()}"
            quietRounds = if (signature == lastSignature) quietRounds + 1 else 0
            lastSignature = signature
            Thread.sleep(20)
        }
        return this
    }

    /**
     * Runs the jobs that the app scheduled with the system's JobScheduler (WorkManager's among
     * them) once they are due and their network constraint holds, as a device's scheduler does:
     * it starts the job's service and hands it the job.
     */
    private fun runDueJobs() {
        val scheduler = application.getSystemService(JobScheduler::class.java)
        val network = application.getSystemService(ConnectivityManager::class.java)
        val connected = network.activeNetworkInfo?.isConnected == true
        for (job in scheduler.allPendingJobs) {
            val due = jobsSeen.getOrPut(job) { System.currentTimeMillis() } + job.minLatencyMillis <= System.currentTimeMillis()
            @Suppress("DEPRECATION")
            val networkHolds = when (job.networkType) {
                JobInfo.NETWORK_TYPE_NONE -> true
                JobInfo.NETWORK_TYPE_UNMETERED -> connected && !network.isActiveNetworkMetered
                else -> connected
            }
            if (!due || !networkHolds) continue
            scheduler.cancel(job.id)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
            service.onStartJob(JobParameters(null, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, network.activeNetwork))
        }
    }

    /**
     * Lays out what a Compose root has pending (the views it hosts among it): a device does it in
     * the frame's draw pass, which Robolectric leaves out.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOutCompose(view: View) {
        if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOutCompose(view.getChildAt(i))
    }

    /** The texts the front screen shows, then those of the dialogs over it. */
    fun visibleTexts(): List<String> {
        val texts = mutableListOf<String>()
        frontActivity?.window?.decorView?.let { collectTexts(it, texts) }
        dialogs.forEach { dialog -> dialog.window?.decorView?.let { collectTexts(it, texts) } }
        return texts
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is RootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
        }
    }

    /**
     * Taps what shows [text] on the front screen (the dialog first when one shows): a Compose node
     * with a click action whose merged text holds it, or the clickable view that holds a TextView
     * with it; then runs the app until its screen stays the same.
     */
    fun click(text: String): AppStarter {
        val roots = dialogs.reversed().mapNotNull { it.window?.decorView } + listOfNotNull(frontActivity?.window?.decorView)
        check(roots.any { clickIn(it, text) }) { "Nothing shows \"$text\" to tap; the screen shows ${visibleTexts()}" }
        return settle()
    }

    private fun clickIn(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is RootForTest) {
            val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
            if (node != null) return node.config[SemanticsActions.OnClick].action?.invoke() == true
        }
        if (view is TextView && view.text.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return target?.performClick() == true
        }
        return view is ViewGroup && (0 until view.childCount).any { clickIn(view.getChildAt(it), text) }
    }

    /** Draws the front screen (and its dialogs, centred over it) into a PNG file. */
    fun writePng(file: File) {
        val decor = requireNotNull(frontActivity).window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        dialogs.mapNotNull { it.window?.decorView }.forEach { dialogView ->
            canvas.drawColor(0x80000000.toInt())
            canvas.save()
            canvas.translate((bitmap.width - dialogView.width) / 2f, (bitmap.height - dialogView.height) / 2f)
            dialogView.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
