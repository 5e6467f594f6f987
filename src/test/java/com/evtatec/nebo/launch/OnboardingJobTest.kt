package com.evtatec.nebo.launch

import android.net.Uri
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.localservers.LanguageRepositoryServer
import com.evtatec.nebo.R
import com.evtatec.nebo.start.AppStartRunner
import com.evtatec.nebo.start.AppStarter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingJobTest {
    private val languages = LanguageRepositoryServer()

    @After
    fun stop() = languages.stop()

    @Test
    fun freshInstallGoesThroughSlidesAndLanguageToTheSampleNotebook() {
        EngineStandIn.allowCertificateForTest()
        val starter = AppStarter()
        languages.languages["en_US"] = mapOf("en_US-ak-cur.res" to "lexicon".toByteArray())
        languages.start(Uri.parse(starter.application.getString(R.string.rm_config_repo_remote_uri)).port)
        val app = starter.launch()
        println("A ${app.frontActivity} ${app.frontDialog} ${app.visibleTexts()}")
        app.click("Continue")
        println("B ${app.frontActivity} ${app.frontDialog} ${app.visibleTexts()}")
        app.settle()
        val a = starter.application
        println("NET ${(a as com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().neboNetworkState.value} RM ${(a as com.evtatec.atk.resourcemanager.ResourceManager.Provider).provideResourceManager().currentDownloads} LOG ${languages.log}")
        println("C ${app.frontActivity} ${app.frontDialog} ${app.visibleTexts()}")
        app.click(app.visibleTexts().first())
        println("D ${app.frontActivity} ${app.frontDialog} ${app.visibleTexts()}")
        app.click("Onboarding continue")
        println("E ${app.frontActivity} ${app.frontDialog} ${app.visibleTexts()}")

    }
}
