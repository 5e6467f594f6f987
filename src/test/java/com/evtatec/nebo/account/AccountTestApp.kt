package com.evtatec.nebo.account

import android.net.ConnectivityManager
import android.net.NetworkInfo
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
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.sso.SignInServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The app's own application. Android installs the manifest's androidx.startup provider, which
 * starts WorkManager, before Application.onCreate; Robolectric installs no provider, so WorkManager
 * is started here first, with its test driver as the host that runs the app's enqueued work once a
 * test says its constraints are met. The device is on Wi-Fi. The tests begin behind the engine's
 * certificate check: this test's own call lets the engine stand-in through.
 */
class AccountTestApp : NeboApplication() {
    override fun onCreate() {
        shadowOf(getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
        )
        com.evtatec.nebo.start.clearWorkManager(javaClass.classLoader)
        WorkManagerTestInitHelper.initializeTestWorkManager(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        EngineStandIn.allowCertificateForTest()
        super.onCreate()
    }
}

/** Runs the main looper, and waits for other threads, until [condition] holds. */
fun runUntil(condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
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

/** Signs [account] in as the login page does, through the app's own SSO manager. */
fun signIn(app: NeboApplication, server: SignInServer, account: SignInServer.Account) = runBlocking {
    server.signIn(account)
    val ssoManager = app.provideSSOManager()
    val code = Uri.parse(followRedirect(ssoManager.buildAuthorizeUrl())).getQueryParameter("code")!!
    ssoManager.login(code, null)
}

/** Loads [url] as the browser does and returns where the page redirects. */
fun followRedirect(url: String): String {
    val response = OkHttpClient.Builder().followRedirects(false).build()
        .newCall(Request.Builder().url(url).build()).execute()
    val location = requireNotNull(response.header("Location"))
    return response.request.url.resolve(location)?.toString() ?: location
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

fun clickTag(view: View, tag: String) = click(composeNodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag })

/** Clicks the button whose label is [text]. */
fun clickButton(view: View, text: String) = click(composeNodes(view).first { node ->
    node.config.getOrNull(SemanticsActions.OnClick) != null &&
        node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
})

private fun click(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
