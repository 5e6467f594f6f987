/*
 * Backs up a library holding the collection "Work", the folder "Meetings" and the note "Agenda",
 * empties it through the trash, and checks that a restore brings back exactly that folder and
 * note. There are three restore paths: the view model reading the archive through
 * BackupContentProvider, MainActivity opening a shared archive and the user confirming a dialog,
 * and RestoreRunnable run directly and canceled once the archive is copied. The view model works
 * asynchronously and reports through state values, which the tests poll with awaitFrames before
 * reading them. backedUpThenEmptiedLibrary builds the starting point for the last two tests.
 */
package com.evtatec.nebo.backup

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.FileUtils
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.awaitFrames
import com.evtatec.nebo.main.runFrames
import com.evtatec.nebo.main.showsAfterFrames
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.dms.DMSFilter
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The library backed up to a zip, then restored from it through BackupContentProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class)
class BackupJobTest {

    @Test
    fun libraryBackedUpToAZipAndRestoredFromIt() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val collection = requireNotNull(repository.createCollection("Work"))
        val folder = requireNotNull(repository.createFolder(collection, "Meetings", 0))
        repository.addDocument(folder, "Agenda", "en_US", 0)
        // The view model is built through its own factory, with the application given under
        // APPLICATION_KEY as a ViewModelProvider would supply it.
        val backup = BackupRestoreViewModel.factory.create(
            BackupRestoreViewModel::class.java, MutableCreationExtras().apply { set(APPLICATION_KEY, app) })

        backup.backupNotebooks(false)
        // The Boolean from awaitFrames is ignored here, so if the wait ends without Done, the next
        // line fails and prints the actual state.
        awaitFrames { backup.backupState.value is BackupState.Done }
        // The safe cast gives null for any state other than Done, so requireNotNull fails with
        // that state in its message.
        val archive = requireNotNull(backup.backupState.value as? BackupState.Done) { "backup state: ${backup.backupState.value}" }.backupFile
        // Opening the archive as a ZipFile shows it is a readable zip, and the entry check shows
        // it is not empty.
        ZipFile(archive).use { assertTrue(it.entries().hasMoreElements()) }

        // Moving the folder to the trash and then emptying the trash removes it for good, so only
        // the restore can bring it back.
        repository.moveToTrash(folder)
        repository.emptyTrash()
        assertTrue(repository.getCollectionModels(DMSFilter.ACTIVE).flatMap { it.folders }.isEmpty())

        // The archive as another app reads it through the provider the manifest registers.
        Robolectric.buildContentProvider(BackupContentProvider::class.java).create()
        // The provider has to be created before this call, because the stream is opened from a
        // content URI built from the archive path, as another app would open it.
        val stream = FileUtils.getFileInputStream(app, requireNotNull(BackupContentProvider.getURIForParameters(archive.absolutePath)))
        // The cast fails with a ClassCastException if the provider hands back any other kind of
        // stream.
        backup.prepareRestoreNotebooks(stream as FileInputStream)
        // The restore must be prepared with the stream before it is started.
        backup.startRestoreArchive()
        awaitFrames { backup.restoreState.value is RestoreState.RestoreArchiveDone }
        assertTrue("restore state: ${backup.restoreState.value}", backup.restoreState.value is RestoreState.RestoreArchiveDone)

        // single() fails if the restore brought back no folder or more than one, so this also
        // rules out duplicates.
        val restored = repository.getCollectionModels(DMSFilter.ACTIVE).flatMap { it.folders }.single()
        assertEquals("Meetings", restored.name)
        assertEquals(listOf("Agenda"), repository.getPages(restored.notebookKey, DMSFilter.ACTIVE).map { it.title })
    }

    /** A backup file shared to the main screen opens the backup settings, which restore its notes once confirmed. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun sharedBackupFileRestoredFromTheBackupSettings() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        // The archive is copied under the cache directory so that FileProvider can serve it as a
        // content URI.
        val archive = backedUpThenEmptiedLibrary(app).copyTo(File(app.cacheDir, "shared/Library.nebobackup"))

        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val shared = Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, "com.evtatec.nebo.file", archive))
        // setup() takes the activity through create, start and resume with the ACTION_VIEW intent,
        // which is how a shared file reaches the main screen.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shared).setup()
        val main = controller.get()
        assertTrue(main.showsAfterFrames(app.getString(R.string.side_panel_settings_backup_title)))
        val confirm = app.getString(R.string.restore_confirm_restoration_alert_title)
        // takeIf drops a dialog that has been dismissed, and a null anywhere in the chain compares
        // as false, so the wait ends only when the confirmation is on screen.
        assertTrue(awaitFrames { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.shownTexts()?.contains(confirm) == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The restore finishes asynchronously after the positive button is clicked, so the folder
        // names are polled until they are exactly one "Meetings".
        assertTrue(awaitFrames { repository.getCollectionModels(DMSFilter.ACTIVE).flatMap { it.folders }.map { it.name } == listOf("Meetings") })
        val restored = repository.getCollectionModels(DMSFilter.ACTIVE).flatMap { it.folders }.single()
        assertEquals(listOf("Agenda"), repository.getPages(restored.notebookKey, DMSFilter.ACTIVE).map { it.title })
        // Back on the screen later, the shared file is not offered again
        controller.pause().resume()
        runFrames(600)
        assertFalse(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.shownTexts()?.contains(confirm) == true)
    }

    /** A restore the user cancels once the archive is copied stops there and leaves the library as it is. */
    @Test
    fun restoreCanceledAfterTheCopyLeavesTheLibraryAsItIs() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        val repository = app.provideLibraryRepository()
        val archive = backedUpThenEmptiedLibrary(app)

        // Holds the callbacks in the order they arrive, so the assertion below checks both which
        // callbacks fired and their sequence.
        val events = mutableListOf<String>()
        val restore = RestoreRunnable(app, repository.backupController, FileInputStream(archive), repository.rootDir, "backup")
        restore.addProgressionListener(object : RestoreRunnable.IRestoreProgression {
            // Canceling from inside this callback stops the restore after the archive copy and
            // before any notes are restored.
            override fun copyArchiveFinished(backupFile: File) { events += "copied"; restore.cancel() }
            override fun restoreCanceled() { events += "canceled" }
            override fun restoreFinished(backupFile: File, lastOpenedNotebookKey: NotebookKey?) { events += "finished" }
            override fun restoreError() { events += "error" }
            override fun copyArchiveCanceled() { events += "copyCanceled" }
            override fun copyArchiveError() { events += "copyError" }
            override fun verifyError() { events += "verifyError" }
            override fun restoreFreeSpaceError(requiredSize: Long) { events += "noSpace" }
            // Progress callbacks are left out of events, so the expected list does not depend on
            // how many progress steps are reported.
            override fun restoreProgress(current: Int, total: Int) {}
            override fun copyArchiveProgress(percent: Int) {}
        })
        // run() executes on the test thread, so every callback has fired by the time it returns.
        restore.run()

        // Only "copied" then "canceled" is accepted: any "finished", error or space callback fails
        // the test.
        assertEquals(listOf("copied", "canceled"), events)
        assertEquals(BackupTaskStatus.BackupTaskCanceled, restore.status)
        // The library, emptied by the helper, stays empty, which shows that nothing from the
        // archive was restored.
        assertEquals(emptyList<String>(), repository.getCollectionModels(DMSFilter.ACTIVE).flatMap { it.folders }.map { it.name })
    }

    /** Backs up a library holding the folder "Meetings" with the note "Agenda", then empties it: the archive. */
    private fun backedUpThenEmptiedLibrary(app: NeboApplication): File {
        val repository = app.provideLibraryRepository()
        val folder = requireNotNull(repository.createFolder(requireNotNull(repository.createCollection("Work")), "Meetings", 0))
        repository.addDocument(folder, "Agenda", "en_US", 0)
        val backup = BackupRestoreViewModel.factory.create(
            BackupRestoreViewModel::class.java, MutableCreationExtras().apply { set(APPLICATION_KEY, app) })
        backup.backupNotebooks(false)
        awaitFrames { backup.backupState.value is BackupState.Done }
        repository.moveToTrash(folder)
        repository.emptyTrash()
        // If the backup has not reached Done, the cast throws and the calling test fails here.
        return (backup.backupState.value as BackupState.Done).backupFile
    }
}
