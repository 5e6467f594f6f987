package com.evtatec.nebo.ui.compose

/**
 * The sign-in the native dialog is waiting for; Other covers every non-Google sign-in.
 */
internal enum class PendingSignInAction {
    Google,
    Other
}
