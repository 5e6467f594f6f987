/*
 * Shows the end-user license agreement: onCreate reads the bundled HTML text off the main thread,
 * then renders it into a TextView with tappable links. The action bar's Up button goes back
 * through the normal back action, and newIntent builds the intent that opens this screen.
 */
package com.evtatec.nebo.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.evtatec.nebo.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EULAActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or the platform throws.
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        setTitle(R.string.about_license)
        setContentView(R.layout.activity_licences)

        lifecycleScope.launch {
            val content =
                withContext(Dispatchers.IO) {
                    // Any read failure yields an empty string, so the screen shows blank text
                    // instead of crashing.
                    try {
                        resources.openRawResource(R.raw.eula).bufferedReader().use {
                            it.readText()
                        }
                    } catch (e: Exception) {
                        ""
                    }
                }
            findViewById<TextView>(R.id.licences_content).apply {
                // Without a LinkMovementMethod, links parsed from the HTML are drawn but do not
                // respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                linksClickable = true
                text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, EULAActivity::class.java)
        }
    }
}
