package com.evtatec.nebo.launch

import android.os.Environment
import android.view.View
import androidx.preference.PreferenceManager
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.R
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.onboarding.setOnBoardingNeededAtStartup
import com.evtatec.nebo.start.AppStartRunner
import com.evtatec.nebo.start.AppStarter
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowStatFs

/** An install last run with version 4 migrates its storage at start, then goes on to the main screen. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorageMigrationJobTest {

    /** An install last run with version 4.3.1, onboarding done. */
    private fun olderInstall(): AppStarter {
        EngineStandIn.allowCertificateForTest()
        val starter = AppStarter()
        setOnBoardingNeededAtStartup(starter.application, false)
        (starter.application as IApplicationStateProvider).provideApplicationState().storedVersion = "4.3.1"
        // A device's data partition with 8 GB free (4 KB blocks).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 2_000_000, 2_000_000)
        return starter
    }

    @Test
    fun olderInstallMigratesItsStorageBeforeTheMainScreen() {
        val starter = olderInstall()
        val state = (starter.application as IApplicationStateProvider).provideApplicationState()

        val app = starter.launch()
        val done = app.application.getString(R.string.pls_migration_step2_no_sync_cta)
        app.settle { done in app.visibleTexts() }
        // Title and picture, then the text, then the button, none over another.
        val screen = requireNotNull(app.frontActivity)
        assertShownApart(listOf(R.id.pls_migration_title, R.id.pls_migration_illustration, R.id.pls_migration_text, R.id.pls_migration_cta)
            .map { screen.findViewById<View>(it) })
        app.click(done)

        assertTrue(state.isPLSMigrationDone)
        assertTrue(app.frontActivity.toString(), app.frontActivity is MainActivity)
    }

    /** The same install syncing with Dropbox ends the migration on the sync ending. */
    @Test
    fun olderInstallWithCloudSyncEndsOnTheSyncEnding() {
        val starter = olderInstall()
        PreferenceManager.getDefaultSharedPreferences(starter.application).edit()
            .putBoolean(starter.application.getString(R.string.pref_cloudsync_dropbox_key), true).apply()

        val app = starter.launch()
        val done = app.application.getString(R.string.pls_migration_step2_sync_cta)
        app.settle { done in app.visibleTexts() }
        assertTrue(app.visibleTexts().toString(), done in app.visibleTexts())
    }
}
