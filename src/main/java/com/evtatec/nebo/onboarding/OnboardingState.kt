/*
 * Immutable pager state whose derived values are computed as each instance is built, so copy()
 * refreshes them.
 */
package com.evtatec.nebo.onboarding

data class OnboardingState(
    val screens: List<OnboardingScreen> = emptyList(),
    val currentIndex: Int = 0,
    val unlockedScreenCount: Int = screens.size,
    val canGoForward: Boolean = false,
    val isFinished: Boolean = false,
    val selectedLanguageKey: String? = null,
) {
    val screenCount = screens.size
    val currentScreen = screens.getOrNull(currentIndex)
    /**
     * On an empty list both sides are null, so the arrow stays hidden.
     */
    val isNextArrowVisible = canGoForward && currentScreen != screens.lastOrNull()
}
