/*
 * Runs the app's launch flow before handing off to MainActivity. It can redirect away at once.
 * Otherwise it holds the system splash screen while the view model is still on its splash step. An
 * incoming import is copied into the cache and exposed through a FileProvider URI. A Compose
 * NavHost then shows whichever screen matches the view model's current step. Reaching the "app"
 * step starts MainActivity with the imported URI or the original intent data, then finishes this
 * activity. Fragment result listeners pass language selection and PLS migration completion back to
 * the view model.
 */
package com.evtatec.nebo.launch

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
import androidx.navigation.ActivityNavigator
import androidx.navigation.ActivityNavigatorDestinationBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.get
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.nebo.AppLaunchRouter
import com.evtatec.nebo.AppUpdateHandler
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.main.ImportRequestData
import com.evtatec.nebo.main.ui.IMPORTABLE_DOCUMENT_EXTENSIONS
import com.evtatec.nebo.main.ui.ImportableKind
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.main.ui.classifyImportableDocument
import com.evtatec.nebo.ui.compose.LenovoMigrationWelcomeScreen
import com.evtatec.nebo.ui.compose.OnboardingSlides
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import java.io.File
import java.util.Locale
import java.util.UUID

class LaunchActivity : AppCompatActivity() {
    /**
     * Single source of launch state: the splash condition, the navigation effect and both fragment
     * listeners all read or update this view model.
     */
    private val launchViewModel: LaunchViewModel by viewModels { BootstrapViewModelFactory() }
    private lateinit var logger: TechnicalLogger
    /**
     * Registered in onCreate, told about each resume, and unregistered in onDestroy.
     */
    private val appUpdateHandler = AppUpdateHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate so the splash screen can be kept up by the condition set
        // below.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // A redirect that returns true ends this activity before any launch UI, import copy or
        // listener is set up.
        if (AppLaunchRouter.redirect?.invoke(this) == true) {
            finish()
            return
        }
        appUpdateHandler.registerActivity(this)
        // Polled by the splash screen, which stays visible while the step is SplashScreen and is
        // dismissed on the first other step.
        splashScreen.setKeepOnScreenCondition {
            launchViewModel.uiState.value.step == LaunchViewModel.LaunchStep.SplashScreen
        }
        enableEdgeToEdge()
        // Assigned here, after the early return, because the import copy and the language listener
        // both log through it.
        logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
        // With no stored version recorded, every feature is marked as already discovered.
        if ((application as IApplicationStateProvider).provideApplicationState().storedVersion == null) {
            NewFeatureVisibilityHelper.markAllFeaturesDiscovered(this)
        }
        // Stays null unless an import is copied successfully; the App destination then falls back
        // to intent.data.
        var fileUri: Uri? = null
        val importRequestData = ImportRequestData.fromIntent(this, intent)
        if (importRequestData != null) {
            val uri = importRequestData.uri
            val importDir = File(application.cacheDir, "imported")
            // Each import gets its own randomly named temp file under cacheDir/imported,
            // independent of the UUID passed below.
            val tempFile = File(importDir, UUID.randomUUID().toString())
            var fileName = ImportRequestData.resolveFileName(
                uri,
                this,
                UUID.randomUUID().toString(),
                importRequestData.getMimeType(this),
            )
            val kind = classifyImportableDocument(this, uri)
            // A PDF whose name lacks a known document extension gets a ".pdf" suffix.
            when (kind) {
                ImportableKind.PDF -> {
                    // For "Report.PDF" this yields "pdf"; a name with no dot yields an empty
                    // extension, which is checked against the set like any other.
                    val extension = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
                    if (!IMPORTABLE_DOCUMENT_EXTENSIONS.contains(extension)) {
                        fileName += ".pdf"
                    }
                }

                ImportableKind.NEBO -> Unit
                ImportableKind.UNSUPPORTED -> Unit
            }
            val copyFileResult = ImportController.copyFile(this.application, tempFile, uri, fileName, logger)
            // Only a successful copy that produced a file sets fileUri; a failed copy leaves it
            // null with no further handling here.
            copyFileResult.takeIf { it.isSuccess }?.file?.let {
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                fileUri = FileProvider.getUriForFile(this, "com.evtatec.nebo.file", it)
            }
        }

        setContent {
            val uiState by launchViewModel.uiState.collectAsStateWithLifecycle()
            val navController = rememberNavController()
            val currentRoute = route(uiState.step)

            // Keyed on the route, so navigation runs once for each step change rather than on
            // every recomposition.
            LaunchedEffect(currentRoute) {
                navController.navigate(currentRoute) {
                    // Popping the whole graph inclusively leaves only the new step on the back
                    // stack, so Back cannot return to an earlier launch screen.
                    popUpTo(navController.graph.id) {
                        inclusive = true
                    }
                }

                // By this point navigate has already started MainActivity, so finishing removes
                // the launcher from the task.
                if (uiState.step == LaunchViewModel.LaunchStep.App) {
                    finish()
                }
            }

            // The theme's colorPrimary attribute is resolved once per composition and used as the
            // Compose tint.
            val primary = Color(this@LaunchActivity.resolveColorAttribute(androidx.appcompat.R.attr.colorPrimary))
            NeboTheme(tintColor = primary) {
                NavHost(navController = navController, startDestination = LaunchRoute.SplashScreen) {
                    composable(LaunchRoute.SplashScreen) {
                        SplashScreen()
                    }
                    composable(LaunchRoute.OnboardingSlides) {
                        OnboardingSlides(
                            onCtaButtonClick = { choice ->
                                this@LaunchActivity.launchViewModel.onboardingCtaClicked(choice)
                            },
                        )
                    }
                    composable(LaunchRoute.Language) {
                        LanguageScreen()
                    }
                    composable(LaunchRoute.InitContent) {
                        InitContentScreen()
                    }
                    composable(LaunchRoute.PLSMigration) {
                        PLSMigrationScreen()
                    }
                    composable(LaunchRoute.LenovoWelcome) {
                        LenovoMigrationWelcomeScreen(
                            onContinue = {
                                this@LaunchActivity.launchViewModel.lenovoWelcomeContinue()
                            },
                        )
                    }
                    composable(LaunchRoute.MandatoryLoginEnterprise) {
                        MandatoryLoginEnterpriseScreen()
                    }
                    // Unlike the composable screens, this is an activity destination: navigating
                    // to the App route launches MainActivity instead of drawing a screen.
                    destination(
                        ActivityNavigatorDestinationBuilder(
                            provider[ActivityNavigator::class],
                            LaunchRoute.App,
                        ).apply {
                            activityClass = MainActivity::class
                            // The copied import's content URI wins over the launching intent's own
                            // data; the intent's action is passed through unchanged.
                            data = fileUri ?: intent.data
                            action = intent.action
                        },
                    )
                }
            }
        }
        supportFragmentManager.setFragmentResultListener(
            "OnboardingLanguageSelectionFragment_REQUEST_KEY",
            this,
        ) { _, bundle ->
            val languageKey = bundle.getString("SELECTED_LANGUAGE_KEY", null)
            logger.logTrace("[Onboarding] selected language key $languageKey")
            if (languageKey != null) {
                launchViewModel.languageSelected(languageKey)
            }
        }
        supportFragmentManager.setFragmentResultListener("PLS_MIGRATION_KEY", this) { _, bundle ->
            if (bundle.getBoolean("PLS_MIGRATION_DONE_KEY", false)) {
                launchViewModel.plsMigrationEnded()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        appUpdateHandler.onResume()
    }

    override fun onDestroy() {
        appUpdateHandler.unregisterActivity()
        super.onDestroy()
    }

    /**
     * Exhaustive mapping from each step to exactly one route, so adding a LaunchStep forces a new
     * branch here.
     */
    private fun route(step: LaunchViewModel.LaunchStep): String = when (step) {
        LaunchViewModel.LaunchStep.SplashScreen -> LaunchRoute.SplashScreen
        LaunchViewModel.LaunchStep.OnboardingSlides -> LaunchRoute.OnboardingSlides
        LaunchViewModel.LaunchStep.App -> LaunchRoute.App
        LaunchViewModel.LaunchStep.PlsMigration -> LaunchRoute.PLSMigration
        LaunchViewModel.LaunchStep.LenovoWelcome -> LaunchRoute.LenovoWelcome
        LaunchViewModel.LaunchStep.MandatoryLoginEnterprise -> LaunchRoute.MandatoryLoginEnterprise
        LaunchViewModel.LaunchStep.Language -> LaunchRoute.Language
        LaunchViewModel.LaunchStep.InitContent -> LaunchRoute.InitContent
    }

    /**
     * Route names used both by route() and by the NavHost; each must be unique, and the
     * OnboardingSlides step uses the "login" string.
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
}
