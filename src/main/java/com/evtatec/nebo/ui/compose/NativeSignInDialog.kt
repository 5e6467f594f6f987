/*
 * Shows a sign-in dialog that offers Google sign-in or another method, and sends both choices
 * through a connectivity check. NativeSignInDialog owns the shared state: the loading flag, the
 * no-internet popup flag, the pending action and the current Google job. It passes that state into
 * tryAction from both buttons and from the retry path. tryAction either runs the action at once or
 * parks it and raises NoInternetDialog. The Google path runs launchGoogleSignIn, which passes the
 * account email to startNativeLogin and closes the dialog only on success; the other path closes
 * and hands off to onWebViewLogin.
 */
package com.evtatec.nebo.ui.compose

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtatec.android.utils.findActivity
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.android.utils.R as UtilsR
import com.evtatec.nebo.sso.ui.login.GoogleSignInHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Entry point for the dialog; the caller controls visibility through show and must set it false in
 * onClose, since this composable never hides itself. isOnline is read on every recomposition, so
 * both the first attempt and a retry use the latest value.
 */
@Composable
fun NativeSignInDialog(
    show: Boolean,
    onClose: () -> Unit,
    googleSignInHelper: GoogleSignInHelper,
    googleServerClientId: String,
    startNativeLogin: suspend (email: String) -> Boolean,
    isOnline: Boolean,
    onLoginCanceled: () -> Unit = {},
    onWebViewLogin: () -> Unit = {}
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Drives showProgress in the content; launchGoogleSignIn sets it true and its success and
    // error callbacks set it false.
    val isLoading = remember { mutableStateOf(false) }
    val showNoInternetPopup = remember { mutableStateOf(false) }
    // Remembers which choice was made while offline so that Try again can replay it; null means
    // nothing is waiting.
    val pendingAction = remember { mutableStateOf<PendingSignInAction?>(null) }
    // Holds the most recently launched Google sign-in coroutine so a new attempt or a dismiss can
    // cancel it.
    val googleSignInJob = remember { mutableStateOf<Job?>(null) }

    // Clears the loading flag each time show becomes true, so a reopened dialog does not start
    // with the spinner and a disabled button left over from an earlier attempt.
    LaunchedEffect(show) {
        if (show) {
            isLoading.value = false
        }
    }

    if (show) {
        // Both buttons call the same tryAction and differ only in the action passed. Dismissal
        // cancels any running Google job before closing, then reports the cancellation through
        // onLoginCanceled.
        NativeSignInDialogContent(
            onGoogleSignIn = {
                tryAction(
                    isOnline = isOnline,
                    onClose = onClose,
                    onWebViewLogin = onWebViewLogin,
                    context = context,
                    coroutineScope = coroutineScope,
                    googleSignInJob = googleSignInJob,
                    googleSignInHelper = googleSignInHelper,
                    googleServerClientId = googleServerClientId,
                    isLoading = isLoading,
                    startNativeLogin = startNativeLogin,
                    pendingAction = pendingAction,
                    showNoInternetPopup = showNoInternetPopup,
                    action = PendingSignInAction.Google
                )
            },
            onOtherSignIn = {
                tryAction(
                    isOnline = isOnline,
                    onClose = onClose,
                    onWebViewLogin = onWebViewLogin,
                    context = context,
                    coroutineScope = coroutineScope,
                    googleSignInJob = googleSignInJob,
                    googleSignInHelper = googleSignInHelper,
                    googleServerClientId = googleServerClientId,
                    isLoading = isLoading,
                    startNativeLogin = startNativeLogin,
                    pendingAction = pendingAction,
                    showNoInternetPopup = showNoInternetPopup,
                    action = PendingSignInAction.Other
                )
            },
            onDismiss = {
                googleSignInJob.value?.cancel()
                onClose()
                onLoginCanceled()
            },
            showProgress = isLoading.value
        )
    }

    // Composed outside the show check, so the popup's visibility depends only on
    // showNoInternetPopup. It can therefore stay up independently of the main dialog.
    NoInternetDialog(
        show = showNoInternetPopup.value,
        isOnline = isOnline,
        onCancel = {
            showNoInternetPopup.value = false
            pendingAction.value = null
        },
        onTryAgain = {
            showNoInternetPopup.value = false
            val action = pendingAction.value
            pendingAction.value = null
            action?.let {
                // The action is read and cleared before the replay. If tryAction finds the device
                // still offline, it parks the same action again and reopens the popup instead of
                // reusing a stale value.
                tryAction(
                    isOnline = isOnline,
                    onClose = onClose,
                    onWebViewLogin = onWebViewLogin,
                    context = context,
                    coroutineScope = coroutineScope,
                    googleSignInJob = googleSignInJob,
                    googleSignInHelper = googleSignInHelper,
                    googleServerClientId = googleServerClientId,
                    isLoading = isLoading,
                    startNativeLogin = startNativeLogin,
                    pendingAction = pendingAction,
                    showNoInternetPopup = showNoInternetPopup,
                    action = it
                )
            }
        }
    )
}

/**
 * Stateless layout. It only reports clicks, and showProgress alone decides whether the Google
 * button is enabled, whether it shows a spinner, and whether the other-method link appears.
 */
@Composable
private fun NativeSignInDialogContent(
    onGoogleSignIn: () -> Unit,
    onOtherSignIn: () -> Unit,
    onDismiss: () -> Unit,
    showProgress: Boolean = false
) {
    // Turning off the platform default width lets the card's 480dp maximum and its 32dp side
    // padding set the dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // On a narrow screen the card fills the width minus 32dp per side; on a wide one it stops
        // at 480dp.
        Card(
            modifier = Modifier
                .widthIn(max = 480.dp)
                .padding(horizontal = 32.dp),
            shape = RoundedCornerShape(16.dp),
            elevation = 8.dp
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Read here, in composable scope, because the drawBehind lambda below is a draw
                // scope that cannot read MaterialTheme.
                val surfaceColor = MaterialTheme.colors.surface
                // Close button drawn on a circle filled with the surface color
                Icon(
                    painter = painterResource(UtilsR.drawable.ic_close),
                    contentDescription = null,
                    tint = MaterialTheme.colors.onSurface,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .alpha(0.66f)
                        .padding(8.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onDismiss)
                        .hoverHandCursor()
                        .padding(16.dp)
                        .drawBehind { drawCircle(color = surfaceColor) }
                        .size(20.dp)
                        .padding(2.dp)
                )

                // Fills the card width so the title and buttons center under the close icon, which
                // overlays the top-end corner of the Box.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 24.dp,
                            vertical = 48.dp
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(CommonR.string.sign_in_dialog_title),
                        style = MaterialTheme.typography.h5,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 20.dp)
                    )

                    // Puts a fixed 36dp gap between the subtitle, the Google button and the
                    // other-method link.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Absolute.spacedBy(36.dp, Alignment.CenterVertically)
                    ) {
                        Text(
                            text = stringResource(CommonR.string.sign_in_dialog_subtitle),
                            style = MaterialTheme.typography.body2,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        )

                        val googleButtonContent = MaterialTheme.colors.onSurface
                        // Translucent onSurface gives a tinted pill that follows the theme's light
                        // or dark surface.
                        val pillButtonBackgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.08f)

                        // The disabled colors match the enabled ones, so the button does not dim
                        // while signing in. Disabling it still blocks repeat taps that would
                        // cancel and restart the job.
                        Button(
                            onClick = onGoogleSignIn,
                            enabled = !showProgress,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 48.dp)
                                .hoverHandCursor(enabled = !showProgress),
                            shape = RoundedCornerShape(24.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = pillButtonBackgroundColor,
                                contentColor = googleButtonContent,
                                disabledBackgroundColor = pillButtonBackgroundColor,
                                disabledContentColor = googleButtonContent
                            ),
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.dp
                            )
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Absolute.spacedBy(
                                    12.dp,
                                    Alignment.CenterHorizontally
                                )
                            ) {
                                // The spinner uses the same 20dp size as the logo, so swapping
                                // them does not shift the label.
                                if (showProgress) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(20.dp),
                                        color = googleButtonContent,
                                        strokeWidth = 2.dp
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(R.drawable.ic_google_logo),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp)
                                    )
                                }
                                Text(
                                    text = stringResource(CommonR.string.google_sign_in),
                                    fontSize = 17.sp
                                )
                            }
                        }

                        // The link is removed rather than disabled during progress, so a web-view
                        // hand-off cannot start while a Google attempt runs.
                        if (!showProgress) {
                            Text(
                                text = stringResource(CommonR.string.sign_in_dialog_other_method),
                                color = MaterialTheme.colors.primary,
                                style = MaterialTheme.typography.body2,
                                fontSize = 17.sp,
                                modifier = Modifier
                                    .clickable(onClick = onOtherSignIn)
                                    .hoverHandCursor()
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Runs only when online, via tryAction. It resolves an Activity for the helper, then performs the
 * Google flow followed by the native login inside one cancellable coroutine.
 */
private fun launchGoogleSignIn(
    context: Context,
    onClose: () -> Unit,
    onWebViewLogin: () -> Unit,
    coroutineScope: CoroutineScope,
    googleSignInJob: MutableState<Job?>,
    googleSignInHelper: GoogleSignInHelper,
    googleServerClientId: String,
    isLoading: MutableState<Boolean>,
    startNativeLogin: suspend (String) -> Boolean
) {
    // findActivity can return null when the Context does not lead to an Activity. In that case the
    // Google flow cannot start, and the user goes to the web-view sign-in as if Other had been
    // chosen.
    val activity = context.findActivity()
    if (activity == null) {
        Log.e("NativeSignInDialog", "No hosting Activity found, falling back to WebView sign-in")
        onClose()
        onWebViewLogin()
        return
    }
    // Cancels the previous job before storing the new one, so only the latest attempt is tracked
    // and can be cancelled by dismiss.
    googleSignInJob.value?.cancel()
    googleSignInJob.value = coroutineScope.launch {
        // Set inside the coroutine. In onSuccess the flag is cleared only after startNativeLogin
        // returns, so the spinner covers the native login too. A false result leaves the dialog
        // open with the buttons enabled again, while onError only stops the spinner.
        isLoading.value = true
        googleSignInHelper.launchGoogleSignIn(
            activity = activity,
            serverClientId = googleServerClientId,
            onSuccess = { googleAccountEmail ->
                val success = startNativeLogin(googleAccountEmail)
                isLoading.value = false
                if (success) onClose()
            },
            onError = {
                isLoading.value = false
            }
        )
    }
}

/**
 * Single gate for every sign-in start, whether from a button or a retry. Online, the action runs
 * immediately; offline, nothing runs and the action waits for NoInternetDialog.
 */
private fun tryAction(
    isOnline: Boolean,
    onClose: () -> Unit,
    onWebViewLogin: () -> Unit,
    context: Context,
    coroutineScope: CoroutineScope,
    googleSignInJob: MutableState<Job?>,
    googleSignInHelper: GoogleSignInHelper,
    googleServerClientId: String,
    isLoading: MutableState<Boolean>,
    startNativeLogin: suspend (String) -> Boolean,
    pendingAction: MutableState<PendingSignInAction?>,
    showNoInternetPopup: MutableState<Boolean>,
    action: PendingSignInAction
) {
    if (isOnline) {
        when (action) {
            PendingSignInAction.Google -> launchGoogleSignIn(
                context = context,
                onClose = onClose,
                onWebViewLogin = onWebViewLogin,
                coroutineScope = coroutineScope,
                googleSignInJob = googleSignInJob,
                googleSignInHelper = googleSignInHelper,
                googleServerClientId = googleServerClientId,
                isLoading = isLoading,
                startNativeLogin = startNativeLogin
            )
            // Closes the native dialog before starting the web-view login so the two are not shown
            // together.
            PendingSignInAction.Other -> {
                onClose()
                onWebViewLogin()
            }
        }
    } else {
        // The action is stored before the popup is raised, so Try again always finds it. A second
        // offline tap overwrites the first, and only the last choice is kept.
        pendingAction.value = action
        showNoInternetPopup.value = true
    }
}

/**
 * Returns early when hidden. Try again is enabled only while isOnline is true, and since isOnline
 * arrives as a parameter, the button enables itself once connectivity returns. Tapping outside
 * goes through onCancel, which also drops the pending action.
 */
@Composable
private fun NoInternetDialog(
    show: Boolean,
    isOnline: Boolean,
    onCancel: () -> Unit,
    onTryAgain: () -> Unit
) {
    if (!show) return
    AlertDialog(
        onDismissRequest = onCancel,
        title = { },
        text = { },
        confirmButton = {
            TextButton(
                onClick = onTryAgain,
                enabled = isOnline,
                modifier = Modifier.hoverHandCursor(enabled = isOnline)
            ) { }
        },
        dismissButton = {
            TextButton(
                onClick = onCancel,
                modifier = Modifier.hoverHandCursor()
            ) { }
        }
    )
}
