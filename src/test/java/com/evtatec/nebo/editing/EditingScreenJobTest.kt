package com.evtatec.nebo.editing

import androidx.work.Configuration
import androidx.work.WorkManager
import com.evtatec.atk.core.ContentTypes
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

class CertifiedEditingApp : NeboApplication() {
    override fun onCreate() {
        com.evtatec.nebo.start.clearWorkManager(javaClass.classLoader)
        EngineStandIn.allowCertificateForTest()
        // As the manifest's androidx.startup provider does on a device before the application starts
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedEditingApp::class)
class EditingScreenJobTest {
    @Test
    fun pageOpens() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Notes"))
        val folder = requireNotNull(repository.createFolder(collection, "Folder", 0))
        val pageKey = requireNotNull(repository.addDocument(folder, "Ink", "en_US", 0xFFFFFFFF.toInt()))
        // The AI button pulses for ever: frames run only as the test moves the clock on
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(EditingActivity::class.java,
            EditingActivity.getPageIntent(app, pageKey, ContentTypes.TEXT_DOCUMENT)).setup()
        val activity = controller.get()
        idleUntil(10000) { activity.supportFragmentManager.fragments.any { it is PageFragment } }
    }
}
