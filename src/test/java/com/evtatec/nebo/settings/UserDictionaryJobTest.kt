/*
 * Drives the dictionary settings as a user would in Robolectric: it opens the category from the
 * main screen's side panel, adds a word through the top bar's dialog, then long-presses the word's
 * row and uses the selection bar's action. Each step is checked twice, on screen through the row
 * labels of the RecyclerView and in storage through the dictionary file under filesDir, and at the
 * end also in the app's user dictionary. All waits go through runFramesUntil, because the list,
 * the file write and the deletion finish only after frames and other threads' work have run.
 */
package com.evtatec.nebo.settings

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.userdict.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** In the dictionary settings, a word is added from the top bar, then selected and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
class UserDictionaryJobTest {

    @Test
    fun wordIsAddedThenDeleted() {
        val app = RuntimeEnvironment.getApplication() as NeboApplication
        // The file is only read here, so each check sees what the app itself wrote after a change.
        val dictionaryFile = File(app.filesDir, "user_dict-lk.res")
        val activity = openSettingsCategory(app.getString(com.evtatec.nebo.R.string.side_panel_settings_dictionary_title))
        // The list sits in a screen that is added after the category is clicked, so it may not
        // exist yet when openSettingsCategory returns.
        activity.runFramesUntil { activity.findViewById<RecyclerView>(R.id.user_dict) != null }
        val list = activity.findViewById<RecyclerView>(R.id.user_dict)
        // Labels of the rows now laid out, in child order; after the add this is expected to be
        // ["Zephyrine"].
        fun shownWords() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.user_dict_item_label).text.toString() }

        activity.clickAction(app.getString(R.string.user_dictionary_add_word))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.user_dict_add_word_new)!!.setText("Zephyrine")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The row is awaited first and the file second, since the write can lag behind the list.
        activity.runFramesUntil { shownWords() == listOf("Zephyrine") }
        activity.runFramesUntil { dictionaryFile.isFile && "Zephyrine" in dictionaryFile.readLines() }

        // A long press on the word selects it; the selection bar's delete removes it.
        val row = list.getChildAt(0)
        // Window position of the row's top-left corner; the touches land 10 px right and 5 px down
        // from it, inside the row.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        // Both events share one downTime, so the views treat them as a single gesture.
        fun touch(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + 10f, at[1] + 5f, 0).also {
            activity.window.decorView.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN)
        // A full second of looper time passes with the finger down, long enough for the long press
        // to fire before the up event.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(MotionEvent.ACTION_UP)
        runFrames()
        activity.clickAction(app.getString(R.string.user_dictionary_clear_selection))
        activity.runFramesUntil { shownWords().isEmpty() }
        activity.runFramesUntil { "Zephyrine" !in dictionaryFile.readLines() }
        // The dictionary the app provides must be empty too, not only the list and the file.
        assertEquals(emptyList<String>(), app.provideUserDictionary().labels.toList())
    }
}
