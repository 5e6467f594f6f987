/*
 * Shows the list of new features together with a notebook migration progress screen, both driven
 * by WhatsNewViewModel. onCreate connects the adapter and two LiveData observers; the screen-state
 * observer toggles the continue button, the progress label and the bar. The continue listener is
 * attached in onStart and cleared in onStop. It finalizes the migration and closes the activity.
 * Back instead returns RESULT_BACK.
 */
package com.evtatec.nebo.whatsnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.evtatec.android.utils.animateProgress
import com.evtatec.nebo.common.utils.getFixedDisplayMetrics
import com.evtatec.nebo.databinding.WhatsNewActivityBinding

class WhatsNewActivity : AppCompatActivity() {

    private lateinit var binding: WhatsNewActivityBinding

    private val newFeaturesAdapter: NewFeaturesAdapter = NewFeaturesAdapter()

    /**
     * The factory, and the display metrics it receives, are created only on first access to the
     * view model.
     */
    private val whatsNewViewModel: WhatsNewViewModel by viewModels {
        WhatsNewViewModelFactory(getFixedDisplayMetrics(this@WhatsNewActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WhatsNewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.whatsNewFeatures.adapter = newFeaturesAdapter
        // Observing with this activity as owner delivers updates only while it is at least
        // started.
        whatsNewViewModel.newFeatures.observe(this, { data ->
            newFeaturesAdapter.submitList(data)
        })

        whatsNewViewModel.whatsNewScreenState.observe(this, { data ->
            val continueButton = binding.launchNeboButton
            continueButton.visibility = if (data.isContinueVisible) View.VISIBLE else View.GONE
            val progressLabel = binding.whatsNewProgressLabel
            progressLabel.visibility = if (data.isProgressVisible) View.VISIBLE else View.GONE
            // A label of 0 means no text; setText(0) would throw Resources.NotFoundException, so
            // the text is cleared instead.
            if (data.progressLabel != 0) {
                progressLabel.setText(data.progressLabel)
            } else {
                progressLabel.text = null
            }
            val progress = binding.notebooksMigrationProgress
            progress.visibility = if (data.isProgressVisible) View.VISIBLE else View.GONE
            // Max is set before animating so the value lands in the new range; for example, max 10
            // and progress 4 fill 40% of the bar.
            progress.max = data.migrationProgressMax
            progress.animateProgress(data.migrationProgress)
        })
    }

    override fun onStart() {
        super.onStart()
        // finalizeMigration runs before finish. No result is set, so the caller receives the
        // default RESULT_CANCELED.
        binding.launchNeboButton.setOnClickListener {
            whatsNewViewModel.finalizeMigration()
            finish()
        }
    }

    override fun onStop() {
        binding.launchNeboButton.setOnClickListener(null)
        super.onStop()
    }

    override fun onBackPressed() {
        // RESULT_BACK lets the caller tell a back press apart from the continue button.
        setResult(RESULT_BACK)
        finish()
    }

    companion object {
        const val RESULT_BACK = 42

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, WhatsNewActivity::class.java)
        }
    }
}
