/*
 * Runs the app's first-launch flow as a sequence of screens driven by `LaunchViewModel`. The view
 * model's current `LaunchStep` is mapped to a route string, and a `NavHost` shows the screen for
 * that route. Each screen reports back to the view model, either through a callback or through a
 * fragment result, and the view model then moves to the next step. The system splash stays up
 * while the step is `SplashScreen`. Before any UI is set, a PDF passed in the launch intent is
 * imported. At the `App` step, `MainActivity` is started with the imported file's URI or the
 * original intent data, and this activity finishes.
 */
package com.evtatec.nebo

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.core.content.FileProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.activity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.grid.ImportRequestData
import com.evtatec.nebo.grid.MainActivity
import com.evtatec.nebo.grid.PdfImporter
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.screennavigation.BootstrapViewModelFactory
import com.evtatec.nebo.screennavigation.LaunchViewModel
import com.evtatec.nebo.ui.compose.LenovoMigrationWelcomeScreen
import com.evtatec.nebo.ui.compose.OnboardingSlides
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import java.io.File

class LaunchActivity : AppCompatActivity() {
    /**
     * These strings are the keys that `NavHost` matches, so each value must stay identical to the
     * route used in its `composable` or `activity` registration below.
     */
    private object LaunchRoute {
        const val SplashScreen = "splashscreen"
        const val OnboardingSlides = "login"
        const val Language = "language"
        const val InitContent = "initContent"
        const val PLSMigration = "plsMigration"
        const val LenovoWelcome = "lenovoWelcome"
        const val MandatoryLoginEnterprise = "mandatoryLoginEnterprise"
        const val App = "app"
    }

    /**
     * The `when` has no `else` branch, so every new `LaunchStep` needs a route mapping here and a
     * matching destination in the `NavHost`.
     */
    private fun LaunchViewModel.LaunchStep.route(): String = when(this) {
        LaunchViewModel.LaunchStep.SplashScreen -> LaunchRoute.SplashScreen
        LaunchViewModel.LaunchStep.OnboardingSlides -> LaunchRoute.OnboardingSlides
        LaunchViewModel.LaunchStep.Language -> LaunchRoute.Language
        LaunchViewModel.LaunchStep.InitContent -> LaunchRoute.InitContent
        LaunchViewModel.LaunchStep.PlsMigration -> LaunchRoute.PLSMigration
        LaunchViewModel.LaunchStep.LenovoWelcome -> LaunchRoute.LenovoWelcome
        LaunchViewModel.LaunchStep.MandatoryLoginEnterprise -> LaunchRoute.MandatoryLoginEnterprise
        LaunchViewModel.LaunchStep.App -> LaunchRoute.App
    }

    /**
     * Registered after the redirect check in `onCreate`, forwarded `onResume` calls, and
     * unregistered in `onDestroy`.
     */
    private val appUpdateHandler = AppUpdateHandler()

    /**
     * The view model is created lazily by the factory on its first read, which happens in the
     * splash keep condition or in `setContent`.
     */
    private val launchViewModel: LaunchViewModel by viewModels { BootstrapViewModelFactory() }
    /**
     * Assigned in `onCreate` before the fragment result listeners that log through it are
     * registered.
     */
    private lateinit var logger: TechnicalLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before `super.onCreate`.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // A null router or a false result lets the launch continue. True ends this activity before
        // any state, UI or listener is set up.
        val redirectFlag = AppLaunchRouter.redirect?.invoke(this) ?: false

        if (redirectFlag) {
            finish()
            return
        }

        appUpdateHandler.registerActivity(this)

        // The condition is polled repeatedly. The splash stays visible until the view model leaves
        // the `SplashScreen` step.
        splashScreen.setKeepOnScreenCondition {
            launchViewModel.uiState.value.step == LaunchViewModel.LaunchStep.SplashScreen
        }

        enableEdgeToEdge()

        logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()

        // A null stored version is treated as a fresh install, and every feature is marked as
        // already discovered.
        val isFreshInstall = (application as IApplicationStateProvider).provideApplicationState().storedVersion == null
        if (isFreshInstall) {
            NewFeatureVisibilityHelper.markAllFeaturesDiscovered(this)
        }

        // This value is captured by the `App` activity destination, so it must be resolved before
        // `setContent` builds the graph.
        var importedFileUri: Uri? = null

        val importRequestData = ImportRequestData.fromIntent(this, intent)
        if (importRequestData != null) {
            val pdfImporter = PdfImporter(application, File(application.cacheDir, "imported"))
            val importResult = pdfImporter.importPdf(importRequestData.uri)
            val importedFile = importResult.file
            if (importResult.status == ImportController.ImportStatus.OK && importedFile != null) {
                importedFileUri = FileProvider.getUriForFile(this, "com.evtatec.nebo.file", importedFile)
            }
        }

        setContent {
            val uiState by launchViewModel.uiState.collectAsStateWithLifecycle()

            val navController = rememberNavController()

            val currentRoute = uiState.step.route()

            // The effect is keyed on the route, so it runs only when the step changes. Popping the
            // whole graph inclusively keeps just one entry on the stack. For example, after moving
            // from Language to InitContent the back stack holds only InitContent, so Back cannot
            // return to an earlier step.
            LaunchedEffect(currentRoute) {
                navController.navigate(route = currentRoute) {
                    popUpTo(navController.graph.id) {
                        inclusive = true
                    }
                }

                // Navigating to the activity destination has just started `MainActivity`.
                // Finishing here removes the launch flow from the task.
                if (uiState.step == LaunchViewModel.LaunchStep.App) {
                    finish()
                }
            }

            NeboTheme(
                dynamicPrimaryColor = Color(resolveColorAttribute(androidx.appcompat.R.attr.colorPrimary))
            ) {
                NavHost(
                    navController = navController,
                    startDestination = LaunchRoute.SplashScreen
                ) {
                    // The start destination matches the initial step, so the first navigation from
                    // the effect replaces it without a visible change.
                    composable(
                        route = LaunchRoute.SplashScreen
                    ) {
                        // Nothing more here: system splashscreen continues its transition to here
                    }
                    composable(
                        route = LaunchRoute.OnboardingSlides
                    ) {
                        OnboardingSlides(
                            onPrimaryClick = { isFirstOpening ->
                                launchViewModel.onboardingCtaClicked(isFirstOpening)
                            }
                        )
                    }
                    composable(
                        route = LaunchRoute.Language
                    ) {
                        OnboardingLanguageSelectionFragmentWrapper()
                    }
                    composable(
                        route = LaunchRoute.InitContent
                    ) {
                        InitContentFragmentWrapper()
                    }
                    composable(
                        route = LaunchRoute.PLSMigration
                    ) {
                        PLSMigrationFragmentWrapper()
                    }
                    composable(
                        route = LaunchRoute.LenovoWelcome
                    ) {
                        LenovoMigrationWelcomeScreen(
                            onContinueClicked = {
                                launchViewModel.lenovoWelcomeContinue()
                            }
                        )
                    }
                    composable(
                        route = LaunchRoute.MandatoryLoginEnterprise
                    ) {
                        MandatoryEnterpriseLoginFragmentWrapper()
                    }
                    activity(LaunchRoute.App) {
                        activityClass = MainActivity::class
                        // The imported file's content URI takes priority over the raw intent data.
                        // The intent action is forwarded as well, so `MainActivity` sees the same
                        // kind of request.
                        data = importedFileUri ?: intent.data
                        action = intent.action
                    }
                }

            }
        }

        // The language fragment hosted by the wrapper delivers its choice here. A missing key is
        // logged as null and does not advance the flow.
        supportFragmentManager.setFragmentResultListener("OnboardingLanguageSelectionFragment_REQUEST_KEY", this) { _, bundle ->
            val languageCountryCode = bundle.getString("SELECTED_LANGUAGE_KEY", null)

            logger.logTrace("[Onboarding] selected language key $languageCountryCode")

            if (languageCountryCode != null) {
                launchViewModel.languageSelected(languageCountryCode)
            }
        }

        // Only an explicit true flag ends the migration step. A missing or false flag leaves the
        // flow on that screen.
        supportFragmentManager.setFragmentResultListener("PLS_MIGRATION_KEY", this) { _, bundle ->
            if (bundle.getBoolean("PLS_MIGRATION_DONE_KEY", false)) {
                launchViewModel.plsMigrationEnded()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume so the update handler can act while this activity is in the foreground.
        appUpdateHandler.onResume()
    }

    override fun onDestroy() {
        appUpdateHandler.unregisterActivity()
        super.onDestroy()
    }
}
