package com.evtatec.nebo.whatsnew

import android.os.Environment
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.onboarding.setOnBoardingNeededAtStartup
import com.evtatec.nebo.start.AppStartRunner
import com.evtatec.nebo.start.AppStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowStatFs

/** Job 4: the announcements the app decides on at start. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnnouncementJobTest {

    /** An install that went through onboarding and is now updated to this version. */
    private fun updatedInstall(): AppStarter = AppStarter().apply {
        setOnBoardingNeededAtStartup(application, false)
        (application as IApplicationStateProvider).provideApplicationState().storedVersion = CommonUtils.getVersionName(application)
        listOf(Environment.getDataDirectory(), application.filesDir, application.cacheDir).forEach { ShadowStatFs.registerStats(it, 1_000_000, 1_000_000, 1_000_000) }
    }

    @Test
    fun anUpdateShowsWhatsNewOnTheMainScreenOnce() {
        EngineStandIn.allowCertificateForTest()
        val starter = updatedInstall()
        val state = (starter.application as IApplicationStateProvider).provideApplicationState()
        // The what's new that the version before showed.
        state.whatsNewNumber = 107
        starter.launch()
        val title = starter.application.getString(R.string.pdf_optim_whatsnew_title)
        starter.settle { title in starter.visibleTexts() }

        assertTrue(starter.frontActivity.toString(), starter.frontActivity is MainActivity)
        assertTrue(starter.visibleTexts().toString(), title in starter.visibleTexts())
        starter.click(starter.application.getString(R.string.whats_new_try_now_cta))
        assertTrue(title !in starter.visibleTexts())
        assertEquals(108, state.whatsNewNumber)
    }
}
