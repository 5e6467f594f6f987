package com.evtatec.nebo.account

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.sso.SignInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/**
 * The app's own application. Android installs the manifest's androidx.startup provider (which
 * starts WorkManager) before Application.onCreate; Robolectric installs no provider, so this does
 * that one step of the host first.
 */
class AccountTestApp : NeboApplication() {
    override fun onCreate() {
        com.evtatec.nebo.start.clearWorkManager(javaClass.classLoader)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        super.onCreate()
    }
}

/** Runs the main looper, and waits for other threads, until [condition] holds. */
fun runUntil(condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** The sign-in stand-in where the app's sso_url setting points. */
fun signInServer(app: NeboApplication) = SignInServer(
    app.getString(R.string.myscript_sso_client_id),
    app.getString(R.string.myscript_sso_client_secret),
    Uri.parse(app.getString(R.string.sso_url)).port,
)

/** Loads [url] as the browser does and returns where the page redirects. */
fun followRedirect(url: String): String {
    val response = OkHttpClient.Builder().followRedirects(false).build()
        .newCall(Request.Builder().url(url).build()).execute()
    return requireNotNull(response.header("Location"))
}

/** The Compose semantics nodes shown under [view] (an activity's or a dialog's decor view). */
fun composeNodes(view: View): List<SemanticsNode> = when {
    !view.isShown -> emptyList()
    view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    view is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
    else -> emptyList()
}

fun texts(view: View) = composeNodes(view).flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}

fun clickTag(view: View, tag: String) {
    val node = composeNodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
