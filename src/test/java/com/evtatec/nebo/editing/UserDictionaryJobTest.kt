package com.evtatec.nebo.editing

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.evtatec.nebo.userdict.ui.UserDictionaryItem
import com.evtatec.nebo.userdict.ui.UserDictionaryViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 21: a word learnt from a page shows in the user dictionary list, and is deleted from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditingTestApp::class)
class UserDictionaryJobTest {

    @Test
    fun wordLearntFromPageIsListedThenDeleted() {
        val app = RuntimeEnvironment.getApplication() as EditingTestApp
        val (page, _) = app.openNewDocument("Words")
        val dictionaryFile = File(app.filesDir, "user_dict-lk.res")

        assertTrue(page.learnWord("Zephyrine"))
        idleUntil { dictionaryFile.isFile && "Zephyrine" in dictionaryFile.readLines() }

        val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }
        val dictionary = UserDictionaryViewModel.Factory.create(UserDictionaryViewModel::class.java, extras)
        idleUntil { dictionary.words.value != null }
        assertEquals(listOf(UserDictionaryItem("Zephyrine")), dictionary.words.value)

        dictionary.removeWord(UserDictionaryItem("Zephyrine"))
        idleUntil { dictionary.words.value?.isEmpty() == true }
        idleUntil { "Zephyrine" !in dictionaryFile.readLines() }
        assertTrue(page.canLearnWord("Zephyrine"))
    }
}
