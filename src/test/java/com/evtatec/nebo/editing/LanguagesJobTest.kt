package com.evtatec.nebo.editing

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.evtatec.localservers.LanguageRepositoryServer
import com.evtatec.nebo.R
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import java.io.File
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 22: a recognition language listed by the repository is downloaded, then removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class LanguagesJobTest {

    private val server = LanguageRepositoryServer()

    @After
    fun stop() = server.stop()

    @Test
    fun languageIsDownloadedAndRemoved() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        server.languages["fr_FR"] = mapOf("fr_FR-ak-cur.res" to "lexique".toByteArray())
        server.start(Uri.parse(app.getString(R.string.rm_config_repo_remote_uri)).port)
        val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }
        val languages = LanguageViewModel.Factory(LanguageNameHelper(Locale.US), emptyList()).create(LanguageViewModel::class.java, extras)
        languages.installedLanguageKeys.observeForever {}
        fun french() = languages.languages.value.orEmpty().filterIsInstance<LanguageManagerItem.Lang>().firstOrNull { it.key == "fr_FR" }
        idleUntil { french() != null }
        assertFalse(french()!!.installed)

        languages.download("fr_FR")
        idleUntil(10000) { languages.installedLanguageKeys.value.orEmpty().contains("fr_FR") }
        val resources = app.provideResourceManager().confPaths.map(::File)
        assertTrue(resources.any { File(it, "fr_FR.conf").isFile })

        languages.removeLanguage("fr_FR")
        idleUntil { languages.installedLanguageKeys.value?.contains("fr_FR") == false }
        assertFalse(app.provideResourceManager().confPaths.map(::File).any { File(it, "fr_FR.conf").isFile })
    }
}
