package com.evtatec.nebo.launch

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.nebo.organization.ui.MandatoryLoginActivity
import com.evtatec.nebo.ui.compose.LanguageSelectionPane
import com.evtatec.nebo.ui.compose.MandatoryLoginScreen
import com.evtatec.nebo.ui.compose.PLSMigrationPane

/**
 * The launch steps' screens, one a [LaunchViewModel.LaunchStep] that LaunchActivity shows itself.
 */

/**
 * Draws nothing: the system splash screen stays up over it until the first step is known.
 */
@Composable
internal fun SplashScreen() {
}

/**
 * The handwriting-language choice; its fragment sends the chosen key back to LaunchActivity.
 */
@Composable
internal fun LanguageScreen() {
    LanguageSelectionPane()
}

/**
 * Shown while the initial sample content is created.
 */
@Composable
internal fun InitContentScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * The storage migration of an older install; its fragment reports the end to LaunchActivity.
 */
@Composable
internal fun PLSMigrationScreen() {
    PLSMigrationPane()
}

/**
 * The organisation's mandatory login: the login page opens in MandatoryLoginActivity, and a
 * successful login lets the launch go on.
 */
@Composable
internal fun MandatoryLoginEnterpriseScreen() {
    val activity = LocalContext.current as ComponentActivity
    val launchViewModel: LaunchViewModel = viewModel(viewModelStoreOwner = activity, factory = BootstrapViewModelFactory())
    val uiState by launchViewModel.uiState.collectAsStateWithLifecycle()
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            launchViewModel.mandatoryLoginEnded()
        }
    }
    MandatoryLoginScreen(
        hasInternetAccess = uiState.hasInternetAccess,
        onLogin = { loginLauncher.launch(MandatoryLoginActivity.newIntent(activity)) },
    )
}
