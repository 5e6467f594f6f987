/*
 * Runs a cold start of an install that the partner app's referral brought in and whose migration
 * is still pending, through to the migrated library on the main screen. PartnerInstallApp writes
 * the referral and migration-state preferences and sets up a synchronous WorkManager before the
 * application's own onCreate. The test then puts a zipped backup in PartnerBackupProvider's static
 * slot and registers that provider. It launches, accepts the migration offer, waits for the
 * controller's progress to reach Done and leaves through the start-using button. The @After hook
 * clears the static backup.
 */
package com.evtatec.nebo.migration

import android.content.Context
import android.content.pm.PackageInfo
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.launch.returningInstall
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.start.AppStartRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * An install that came from the partner app's referral, whose migration was offered and not
 * finished before the app stopped; behind the certificate check (this test's own call).
 */
class PartnerInstallApp : NeboApplication() {
    override fun onCreate() {
        // The order matters: the certificate is allowed, WorkManager replaced and the preferences
        // written, all before super.onCreate, so the application starts on this state.
        EngineStandIn.allowCertificateForTest()
        // WorkManager's test host runs the app's enqueued work (its subscription configuration) at once.
        com.evtatec.nebo.start.clearWorkManager(javaClass.classLoader)
        // SynchronousExecutor runs each enqueued worker on the thread that enqueues it, so the
        // work finishes inside the enqueue call.
        WorkManagerTestInitHelper.initializeTestWorkManager(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The referral source is stored with the referrer marked as already checked; commit()
        // writes synchronously, before super.onCreate runs.
        getSharedPreferences(InstallReferralRepository.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(InstallReferralRepository.PREF_REFERRAL_SOURCE, InstallReferralRepository.LENOVO_REFERRAL_SOURCE)
            .putBoolean(InstallReferralRepository.PREF_REFERRER_CHECKED, true).commit()
        // Pending stands for a migration that was offered and not finished.
        getSharedPreferences(LenovoMigrationController.MIGRATION_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(LenovoMigrationController.PREF_MIGRATION_STATE, MigrationState.Pending.name).commit()
        super.onCreate()
    }
}

/** The partner app's notes migrate in from its backup provider when the main screen offers it at start. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = PartnerInstallApp::class, qualifiers = "w1280dp-h800dp")
class PartnerMigrationJobTest {

    @After
    fun forget() {
        // backupFile is static on the provider and would outlive this test in the same JVM.
        PartnerBackupProvider.backupFile = null
    }

    @Test
    fun thePartnerAppsNotesMigrateIn() {
        val starter = returningInstall()
        val app = starter.application as NeboApplication
        // The partner app is installed, and its backup (in the engine's archive) holds a collection and a folder.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.evtatec.nebo.lenovo" })
        val backup = File(app.cacheDir, "partner.nebobackup")
        // The archive has one entry, library.json, with one collection, one notebook in it and an
        // empty pages list.
        ZipOutputStream(backup.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("library.json"))
            zip.write("""{"collections":[{"uuid":"partner-c","name":"Partner notes","trashed":false}],
                "notebooks":[{"uuid":"partner-n","name":"Lectures","trashed":false,"collection":"partner-c","rank":0,"coverColor":0}],
                "pages":[]}""".toByteArray())
        }
        PartnerBackupProvider.backupFile = backup
        // Registered under its authority, so the app's content resolver queries reach this
        // provider.
        Robolectric.setupContentProvider(PartnerBackupProvider::class.java, PartnerBackupProvider.AUTHORITY)

        starter.launch()
        val migrate = app.getString(R.string.lenovo_migration_continue)
        starter.settle { migrate in starter.visibleTexts() }
        starter.click(migrate)
        val controller = app.provideLenovoMigrationController()
        // Allowed up to 60 s instead of settle's default, since the migration must read and import
        // the archive first.
        starter.settle(60_000) { controller.progress.value.phase == Phase.Done }
        // The message carries the whole progress value, so a failure shows where the migration
        // stopped.
        assertEquals(controller.progress.value.toString(), Phase.Done, controller.progress.value.phase)
        val startUsing = app.getString(R.string.lenovo_migration_start_using)
        starter.settle { startUsing in starter.visibleTexts() }
        starter.click(startUsing)
        starter.settle { "Lectures" in starter.visibleTexts() }

        assertTrue(starter.frontActivity is MainActivity)
        assertTrue(starter.visibleTexts().toString(), starter.visibleTexts().containsAll(listOf("Partner notes", "Lectures")))
        // The stored state moves from Pending to Completed once the migration is done.
        assertEquals(MigrationState.Completed, controller.migrationState)
    }
}
