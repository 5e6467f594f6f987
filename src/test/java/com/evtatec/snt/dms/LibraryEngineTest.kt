/*
 * Runs the document store's library calls in order. It builds a store with trash enabled; creates
 * a collection, a notebook and a titled page; lists each level back; then moves the page to trash
 * and restores it. A listener made with java.lang.reflect.Proxy records the name of every callback
 * method called, so the last assertion fixes which notifications fire and in what order.
 */
package com.evtatec.snt.dms

import com.evtatec.atk.core.Context
import com.evtatec.certificate.MyCertificate
import com.evtatec.enginestandin.EngineStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Proxy

/**
 * The library job through the DMS bindings, called as LibraryRepository calls them: create a
 * collection, a notebook and a page, list them back, trash and restore the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryEngineTest {

    @Test
    fun createListTrashAndRestoreAPage() {
        EngineStandIn.allowCertificateForTest()
        // An engine context is obtained from the certificate bytes before the store is created.
        assertNotNull(Context.getInstance(MyCertificate.getBytes(), 73814285L))
        val app = RuntimeEnvironment.getApplication()
        val conf = DMSConfiguration(File(app.filesDir, "notes").path, File(app.filesDir, "database").path, "test", app.cacheDir.path)
        // Trash is turned on because the test moves a page there and lists it with the TRASH
        // filter.
        conf.enableTrash = true
        val dms = requireNotNull(DMS.create(conf))
        val events = mutableListOf<String>()
        // The proxy handler records each method name and returns null, which is enough for
        // listener methods that return nothing.
        dms.addDMSListener(Proxy.newProxyInstance(IDMSListener::class.java.classLoader, arrayOf(IDMSListener::class.java)) { _, method, _ ->
            events += method.name
            null
        } as IDMSListener)

        val collection = dms.createCollection("Work")
        val notebook = dms.createFolder(collection, "Meetings", 0)
        // The page is created with a language code and then given its title; the rename shows up
        // as pagesRenamed.
        val page = dms.createPage(notebook, "en_US").also { dms.updatePageTitle(it, "Monday") }

        assertEquals(listOf("Work"), dms.collections(DMSFilter.ACTIVE).map { it.name })
        assertEquals(listOf("Meetings"), dms.notebooks(collection).map { it.name })
        assertEquals(listOf("Monday"), dms.pages(notebook).map { it.title })

        dms.movePagesToTrash(listOf(page))
        assertTrue(dms.pages(notebook).isEmpty())
        // The trashed page drops out of the default listing but is still listed under the same
        // notebook with the TRASH filter.
        assertEquals(listOf(page), dms.pages(notebook, DMSFilter.TRASH).map { it.key })

        dms.restorePages(listOf(page))
        assertEquals(listOf(page), dms.pages(notebook).map { it.key })
        // The six events appear in the order of the calls: create collection, create notebook,
        // create page, rename, trash, restore.
        assertEquals(listOf("collectionsUpdated", "notebooksUpdated", "pagesUpdated", "pagesRenamed", "trashed", "restored"), events)
    }
}
