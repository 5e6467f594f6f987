package com.evtatec.nebo.ui.compose

/**
 * Private, so usable only in this file; Other covers every non-Google sign-in.
 */
private enum class PendingSignInAction {
    Google,
    Other
}
