/*
 * Runs a screen that builds the starter library content in the language passed through its launch
 * intent. It hands the language to the view model through a factory and requests a sample
 * collection, folder and notebook with localized names and theme colors. The request is made only
 * on first creation, so a recreated activity reuses the running view model instead of starting
 * again. It observes the view model's state to show progress, log any error, and finish with
 * RESULT_OK once the content is done.
 */
package com.evtatec.nebo.init

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.evtatec.nebo.databinding.InitContentActivityBinding
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.onboarding.R

internal class InitContentActivity : AppCompatActivity() {

    private lateinit var binding: InitContentActivityBinding

    /**
     * Lazy because the application object is not reachable until the activity is attached.
     */
    private val logger: TechnicalLogger by lazy { (application as TechnicalLoggerProvider).provideTechnicalLogger() }

    private val viewModel: InitContentViewModel by viewModels {
        // Runs on first access of viewModel; the key is logged before requireNotNull, so an intent
        // without the extra is recorded and then throws.
        val languageKey = intent.getStringExtra(LANGUAGE_KEY)
        logger.setKeyValue(LANGUAGE_KEY, languageKey)
        InitContentViewModelFactory(requireNotNull(languageKey))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InitContentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.state.observe(this) { state ->
            binding.initContentProgress.isVisible = state.isLoading
            // An error is only logged: the activity stays open with no result set.
            state.error?.let { error -> logger.logError(RuntimeException(error.name)) }
            if (state.isDone) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // A non-null bundle means a recreation, where the view model already holds or is producing
        // the state.
        if (savedInstanceState == null) {
            viewModel.createInitialContent(
                getString(R.string.onboarding_sample_my_collection),
                getString(R.string.onboarding_sample_folder_name),
                ResourcesCompat.getColor(
                    resources,
                    com.evtatec.nebo.common.R.color.default_folder_cover_color,
                    theme
                ),
                getString(R.string.onboarding_sample_notebook2024_name),
                ResourcesCompat.getColor(
                    resources,
                    com.evtatec.nebo.common.R.color.default_notebook_cover_color,
                    theme
                ),
            )
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, languageKey: String): Intent {
            val intent = Intent(context, InitContentActivity::class.java)
            intent.putExtra(LANGUAGE_KEY, languageKey)
            return intent
        }

        private const val LANGUAGE_KEY = "init_content_language_key"
    }
}
