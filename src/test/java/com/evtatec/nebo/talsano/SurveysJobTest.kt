package com.evtatec.nebo.talsano

import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.launch.returningInstall
import com.evtatec.nebo.start.AppStartRunner
import com.talsano.surveys.server.SurveysServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * An install behind the certificate check (this test's own call), whose surveys server (where
 * talsano_api_base_url points) holds a survey for free users on the session event.
 */
class SurveyedInstallApp : NeboApplication() {
    override fun onCreate() {
        EngineStandIn.allowCertificateForTest()
        server = SurveysServer(getString(com.talsano.surveys.R.string.talsano_api_base_url)).apply {
            putWorkspace(getString(R.string.talsano_workspace_key), """{
                "audiences": [{"id": 1, "filters": [{"type": "user", "key": "user_type", "values": ["free"]}]}],
                "surveys": [{"id": "sessions", "name": "Sessions", "audience_ids": [1], "events": [{"name": "session_notes"}],
                    "points": [{"id": 1, "answer_type": "text", "content": "What brings you here today?", "settings": {"mandatory": true}}]}]}""")
        }
        super.onCreate()
    }

    companion object {
        var server: SurveysServer? = null
    }
}

/** The app counts the user's session and tells the SDK the user is free; the survey for them shows. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = SurveyedInstallApp::class)
class SurveysJobTest {

    @After
    fun stop() {
        SurveyedInstallApp.server?.close()
    }

    @Test
    fun fromTheLauncherAFreeUsersSessionShowsItsSurvey() {
        val starter = returningInstall().launch()
        val server = requireNotNull(SurveyedInstallApp.server)
        val workspace = starter.application.getString(R.string.talsano_workspace_key)
        // The SDK tells the server each survey it shows, with the traits of the user it shows it to.
        val seen = { server.bodiesPostedTo(workspace, "/surveys/sessions/seen") }
        starter.settle { seen().isNotEmpty() }

        val visitor = JSONObject(seen().single()).getJSONObject("visitor")
        assertEquals("free", visitor.getJSONObject("user_traits").getString("user_type"))
    }
}
