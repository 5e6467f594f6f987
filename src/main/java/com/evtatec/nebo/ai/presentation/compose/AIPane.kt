package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.evtatec.nebo.ai.presentation.AIMode
import com.evtatec.nebo.ai.presentation.AIOnboardingStep
import com.evtatec.nebo.ai.presentation.AIViewModel
import com.evtatec.nebo.ai.presentation.ActionsAvailability

/**
 * Renders the AI overlay only while AI is enabled, inside a full-size box: onboarding, the prompt
 * card that fades in and out with the AI UI, and the floating button at the bottom end. The view
 * model's LiveData supplies all state, and the host's lambdas handle the actions.
 */
@Composable
fun AIPane(
    viewModel: AIViewModel,
    fabProperties: FABProperties = FABProperties(56.dp, 16.dp),
    updateAvailableActions: () -> Unit,
    summarizeClick: () -> Unit,
    shorterClick: () -> Unit,
    explainClick: () -> Unit,
    copyClick: (text: String) -> Unit,
    addToNoteClick: (text: String) -> Unit,
    tryAgainClick: () -> Unit,
    summarizeCurrentPage: () -> Unit,
    summarizeAllPages: () -> Unit,
    summarizePages: () -> Unit,
    onSignInClick: () -> Unit,
    onConfirmedOnboardingStepClick: () -> Unit,
    onDismissOnBoardingClick: () -> Unit,
    onHideNoteToggle: () -> Unit
) {

    // The false default keeps the whole pane hidden until the LiveData first emits true.
    val isAIEnabled by viewModel.isAIEnabled.observeAsState(initial = false)
    val showAIUI by viewModel.showAIUI.observeAsState(initial = false)
    val aiGeneratedText by viewModel.aiGeneratedText.observeAsState("")
    val showStreamingTextCard by viewModel.showStreamingTextCard.observeAsState(initial = false)
    val isLoading by viewModel.isLoading.observeAsState(initial = false)
    val mode by viewModel.mode.observeAsState(AIMode.SUMMARIZE)
    // There is no default here, so a null error means there is no error. The prompt logic and the
    // button's click logic both test for null.
    val error by viewModel.error.observeAsState()
    val actionsAvailability by viewModel.actionsAvailability.observeAsState(ActionsAvailability(false, false, false))
    val isStreamingComplete by viewModel.isStreamingComplete.observeAsState(initial = false)
    // This value is a nullable flag, and the code compares it with true, so null counts as false.
    val chooseNoteInput by viewModel.chooseNoteInput.observeAsState()
    val aiOnboardingStep by viewModel.AIOnboardingStep.observeAsState()
    val showMenu by viewModel.showMenu.observeAsState(initial = false)
    val isQuizEnabled by viewModel.isQuizEnabled.observeAsState(initial = false)
    val hideNote by viewModel.hideNote.observeAsState(initial = false)

    // Any one of these three conditions is enough. For example, a null note choice with no
    // streaming card still gives true once an error arrives.
    val showAIPrompt =
        showStreamingTextCard || chooseNoteInput == true || error != null

    // This value is 0.dp until the first layout pass reports a size, so the prompt first sees no
    // available height.
    var parentHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    val dotCount = remember { androidx.compose.animation.core.Animatable(1f) }
    LaunchedEffect(Unit) {
        while (true) {
            dotCount.animateTo(3f, tween(600, easing = LinearEasing))
            dotCount.snapTo(1f)
        }
    }

    // The pulse scales from 1 to 1.2 over 800 ms and reverses, so one full pulse takes 1.6 s. It
    // always runs, but it is applied only through the scale below.
    val infiniteTransition = rememberInfiniteTransition(label = "pulseInfiniteTransition")
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScaleAnimation"
    )

    // The FAB pulses while a prompt is pending but the AI UI is hidden
    val scale = if (showAIPrompt && !showAIUI) pulseScale else 1f

    // When hideNote changes, the background fades between a near-opaque surface colour and
    // transparent.
    val backgroundColor by animateColorAsState(
        targetValue = if (hideNote) {
            MaterialTheme.colors.surface.copy(alpha = 0.98f)
        } else {
            Color.Transparent
        }
    )

    // When AI is disabled, nothing is composed. The animations above still run because they are
    // declared before this check.
    if (isAIEnabled) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    parentHeight = with(density) {
                        // The pixel height becomes dp at the current density. For example, 1000 px
                        // at density 2.5 gives 400 dp.
                        coordinates.size.height.toDp()
                    }
                }
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // A missing onboarding step is passed as NONE.
            AIOnboarding(
                isQuizEnabled,
                aiOnboardingStep ?: AIOnboardingStep.NONE,
                fabProperties,
                onSignInClick,
                onConfirmedOnboardingStepClick,
                onDismissOnBoardingClick
            )

            // The prompt's visibility follows showAIUI. If the UI is shown with no prompt pending,
            // this slot stays empty.
            AnimatedVisibility(
                visible = showAIUI,
                modifier = Modifier.align(Alignment.BottomEnd)
            ) {
                if (showAIPrompt) {
                    // Closing calls the view model directly, and the other actions go to the
                    // host's lambdas.
                    AIPrompt(
                        fabProperties = fabProperties,
                        availableContentContainerHeight = parentHeight,
                        mode = mode,
                        error = error,
                        isLoading = isLoading,
                        aiGeneratedText = aiGeneratedText,
                        isStreamingComplete = isStreamingComplete,
                        chooseNote = chooseNoteInput == true,
                        closeClick = viewModel::closeDialog,
                        shorterClick = shorterClick,
                        copyClick = copyClick,
                        summarizeCurrentPage = summarizeCurrentPage,
                        summarizeAllPages = summarizeAllPages,
                        summarizePages = summarizePages,
                        addToNoteClick = addToNoteClick,
                        tryAgainClick = tryAgainClick
                    )
                }
            }

            // The button is placed after the prompt so it draws on top. Scaling it through
            // graphicsLayer changes how it draws but not its layout size. Each click runs the
            // decision helper and then refreshes the available actions.
            AIFloatingActionButton(
                Modifier
                    .align(Alignment.BottomEnd)
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale
                    ),
                isLoading = isLoading,
                hasAIResponse = showStreamingTextCard,
                mode = mode,
                showMenu = showMenu,
                isQuizEnabled = isQuizEnabled,
                onMenuDismiss = { viewModel.setMenuVisibility(false) },
                onClick = {
                    handleFABClick(
                        showAIPrompt = showAIPrompt,
                        showAIUI = showAIUI,
                        showMenu = showMenu,
                        hasError = error != null,
                        onToggleAIUI = viewModel::toggleAIUIVisibility,
                        onToggleMenu = viewModel::toggleMenuVisibility,
                        closeDialog = viewModel::closeDialog
                    )
                    updateAvailableActions()
                },
                onOptionSelected = { option ->
                    viewModel.setMenuVisibility(false)
                    viewModel.setAIUIVisibility(true)
                    when (option) {
                        // Before this callback runs, the menu closes and the AI UI is switched on,
                        // so the result can show in the prompt.
                        AIDropdownOption.Summarize -> summarizeClick()
                        AIDropdownOption.Explain -> explainClick()
                    }
                },
                actionsAvailability = actionsAvailability
            )
        }
    }


}

/**
 * Chooses exactly one action for a button click from the current flags. The branches are tested in
 * order, so earlier flags win.
 */
private fun handleFABClick(
    showAIPrompt: Boolean,
    showAIUI: Boolean,
    showMenu: Boolean,
    hasError: Boolean,
    onToggleAIUI: () -> Unit,
    onToggleMenu: () -> Unit,
    closeDialog: () -> Unit
) {
    // Trace: with no error, showAIUI true and showAIPrompt false, the first two branches fail and
    // the menu toggles.
    when {
        // Any error closes the dialog, whatever the visibility flags are.
        hasError -> closeDialog()
        // If the prompt is on screen, the click hides the AI UI.
        showAIUI && showAIPrompt -> onToggleAIUI()
        // If the UI is visible with no prompt, the click toggles the menu instead of hiding the
        // UI.
        showAIUI -> onToggleMenu()
        // If the UI is hidden but the menu is open, the click toggles the menu.
        showMenu -> onToggleMenu()
        // If a prompt is pending while the UI is hidden (the case where the button pulses), the
        // click shows it again. With nothing pending or open, the click falls through and toggles
        // the menu.
        showAIPrompt -> onToggleAIUI()
        else -> onToggleMenu()
    }
}
