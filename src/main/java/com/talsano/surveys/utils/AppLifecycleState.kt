/*
 * The two states AppLifecycleProvider reports: some activity started, or none.
 */
package com.talsano.surveys.utils

enum class AppLifecycleState {
    FOREGROUND,
    BACKGROUND,
}
