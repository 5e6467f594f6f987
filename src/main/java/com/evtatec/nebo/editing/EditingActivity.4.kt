package com.evtatec.nebo.editing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import androidx.lifecycle.lifecycleScope
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.PointerInfo
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.ai.AIExplainTrigger
import com.evtatec.nebo.ai.AISummarizeTrigger
import com.evtatec.nebo.ai.domain.AIContainerEvent
import com.evtatec.nebo.ai.presentation.QuizMode
import com.evtatec.nebo.ai.presentation.compose.AIMode
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.snt.core.PageKey
import kotlinx.coroutines.launch

class EditingActivity : NeboBaseActivity(),
    PageFragment.Callback,
    IHelpUsConsumer,
    PageFragment.INotificationBannerCallback,
    PageFragment.IZoomCallback,
    PenFragment.Callback {

    companion object {
        private const val EXTRA_PAGE_KEY_ARGUMENT = "EditingActivity:PAGE_KEY_ARGUMENT"
        private const val EXTRA_PAGE_CONTENT_TYPE_ARGUMENT = "EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT"

        /**
         * This passes a null content type, so the intent carries no content-type extra.
         */
        @Deprecated("Only used for setResult without contentType information. We should store content type and give it to `getPageIntent()`.")
        private fun getResultPageIntent(context: Context, key: PageKey?) = getPageIntent(context, key, null)

        @JvmStatic
        fun getPageIntent(context: Context, pageKey: PageKey?, contentType: String?): Intent {
            return Intent(context, EditingActivity::class.java).apply {
                // Extras are added only when the value is non-null, so a reader must treat a
                // missing extra as null. The page key is stored in its serialized form.
                pageKey?.let {
                    putExtra(EXTRA_PAGE_KEY_ARGUMENT, pageKey.serialize())
                }
                contentType?.let {
                    putExtra(EXTRA_PAGE_CONTENT_TYPE_ARGUMENT, contentType)
                }
            }
        }

    }

    /**
     * This stays null until the first AIButtonPositionChanged event.
     */
    private var aiButtonRect: Rect? = null
    /**
     * When this is false, raw-content pages use the centre-of-screen insertion path in AddToNote.
     */
    private var isContainer: Boolean = false

    /**
     * Routes every AI panel event to the view model that owns it. Closing events also reset the
     * mode to NONE.
     */
    fun handleAIEvent(event: AIContainerEvent) {
        when (event) {
            is AIContainerEvent.UpdateAvailableActions -> {
                aiContainerViewModel.updateAvailableActions()
            }
            is AIContainerEvent.SummarizeClick -> {
                aiContainerViewModel.runIfSignedIn {
                    aiContainerViewModel.setMode(AIMode.SUMMARIZE)
                    // The operation is saved before it runs, so TryAgainClick can replay the same
                    // request.
                    val trigger = { aiSummarizeViewModel.summarizeText(AISummarizeTrigger.BUTTON)}
                    aiContainerViewModel.saveLastOperation(trigger)
                    trigger.invoke()
                }
            }
            is AIContainerEvent.ExplainClick -> {
                aiContainerViewModel.runIfSignedIn {
                    aiContainerViewModel.setMode(AIMode.EXPLAIN)
                    val trigger = { aiExplainViewModel.explainText(AIExplainTrigger.BUTTON) }
                    aiContainerViewModel.saveLastOperation(trigger)
                    trigger.invoke()
                }
            }
            is AIContainerEvent.ExplainClose -> {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiExplainViewModel.closeExplain()
            }
            is AIContainerEvent.SummarizeClose -> {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiSummarizeViewModel.closeSummarize()
            }
            is AIContainerEvent.SummarizeCurrentPage -> {
                val trigger = { aiSummarizeViewModel.summarizeCurrentPage() }
                aiContainerViewModel.saveLastOperation(trigger)
                trigger.invoke()
            }
            is AIContainerEvent.SummarizeSelectPages -> {
                // The note input is closed before the page-selection dialog opens over it.
                aiSummarizeViewModel.closeNoteInput()
                ManagePagesDialog
                    .newInstance(isAISummarizeSelectPages = true)
                    .show(supportFragmentManager)
            }
            is AIContainerEvent.SummarizeAllPages -> {
                val trigger = { aiSummarizeViewModel.summarizeAllPages() }
                aiContainerViewModel.saveLastOperation(trigger)
                trigger.invoke()
            }
            is AIContainerEvent.ShortenResult -> {
                // Shortening is not saved as the last operation, so TryAgainClick still repeats
                // the earlier summarize request.
                aiSummarizeViewModel.shortenText()
            }
            is AIContainerEvent.TryAgainClick -> {
                aiContainerViewModel.triggerLastOperation()
            }
            is AIContainerEvent.CopyResult -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("AI generated text", event.text)
                clipboard.setPrimaryClip(clip)
            }
            is AIContainerEvent.AddToNote -> {
                val text = event.text
                // `use` closes the page controller when this block ends. If there is no
                // controller, nothing is inserted and the AI panels stay open.
                pageController?.use { controller ->
                    pageFragment?.apply {
                        editingController?.apply {
                            val touchController = touchFeatureImpl ?: return@apply
                            // PDF pages, and raw-content pages when isContainer is false, get the
                            // text at the centre of the visible screen area. All other pages get
                            // it just below the selection or the existing content.
                            if (controller.pageType() == ContentTypes.PDF || (!isContainer && controller.pageType() == ContentTypes.RAW_CONTENT)) {
                                // insert text at the center of the visible area
                                val cursorPosition = PointerInfo(touchController.screenVisibleArea.centerX(), touchController.screenVisibleArea.centerY())
                                // The cursor is cleared before the new position is set, so the
                                // inserted text lands at that position.
                                controller.unsetCursor(1)
                                controller.setCursorPosition(0, cursorPosition, true)
                                controller.insertText(text, -1, -1, true)
                                return@apply
                            }
                            // The margin is three grid lines. For example, a line height of 20
                            // gives a margin of 60.
                            val margin = 3.0f * controller.grid.lineHeight()
                            val extent: Extent = if (controller.hasSelection()) {
                                controller.selectionExtent()
                            } else {
                                controller.contentExtent()
                            }
                            // A valid extent puts the text at its left edge, one margin below its
                            // bottom. Otherwise x is the margin and y is half the paper height:
                            // yMin 100 and yMax 500 give y 200.
                            val position = if (extent.valid()) {
                                controller.grid.lineHeight()
                                val xMin = extent.xMin
                                val yMax = extent.yMax
                                PointerInfo(xMin, yMax + margin)
                            } else {
                                val paperExtent = touchController.paperExtent
                                val yMin = paperExtent.yMin
                                PointerInfo(margin, (paperExtent.yMax - yMin) / 2)
                            }
                            val viewTransform = controller.viewTransform
                            // The position is in page coordinates and is mapped through the view
                            // transform before the cursor is set. `use` closes the transform
                            // afterwards.
                            viewTransform.use {
                                controller.unsetCursor(1)
                                controller.setCursorPosition(
                                    0,
                                    viewTransform.map(position),
                                    true
                                )
                                controller.insertText(text, -1, -1, true)
                            }
                        }
                    }
                    // These steps run whenever pageController is non-null, even if
                    // editingController or touchFeatureImpl is null. The return@apply calls only
                    // leave the inner apply block.
                    aiContainerViewModel.setMode(AIMode.NONE)
                    aiSummarizeViewModel.closeSummarize()
                    aiExplainViewModel.closeExplain()
                }
            }
            is AIContainerEvent.QuizDisclaimerAccepted -> {
                aiQuizViewModel.onDisclaimerAccepted()
            }
            is AIContainerEvent.QuizDisclaimerDismissed -> {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiQuizViewModel.onDisclaimerDismissed()
            }
            is AIContainerEvent.QuizClick -> {
                aiContainerViewModel.runIfSignedIn {
                    aiContainerViewModel.setMode(AIMode.QUIZ)
                    aiQuizViewModel.startQuizGeneration()
                }
            }
            is AIContainerEvent.CloseQuiz -> {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiQuizViewModel.closeQuiz()
            }
            is AIContainerEvent.QuizCurrentPage -> {
                val trigger = { aiQuizViewModel.onSourceSelectedCurrentPage() }
                aiContainerViewModel.saveLastOperation(trigger)
                trigger.invoke()
            }
            is AIContainerEvent.QuizAllPages -> {
                val trigger = { aiQuizViewModel.onSourceSelectedAllPages() }
                aiContainerViewModel.saveLastOperation(trigger)
                trigger.invoke()
            }
            is AIContainerEvent.QuizSelectPages -> {
                aiQuizViewModel.closeNoteInput()
                ManagePagesDialog
                    .newInstance(isAIQuizSelectPages = true)
                    .show(supportFragmentManager)
            }
            is AIContainerEvent.TrueOrFalseClick -> {
                aiQuizViewModel.onQuizModeSelected(QuizMode.TRUE_FALSE)
            }
            is AIContainerEvent.MultipleChoiceClick -> {
                aiQuizViewModel.onQuizModeSelected(QuizMode.MULTIPLE_CHOICE)
            }
            is AIContainerEvent.AnswerQuestionClick -> {
                aiQuizViewModel.answerQuestion(event.answer)
            }
            is AIContainerEvent.NextQuestionClick -> {
                aiQuizViewModel.nextQuestion()
            }
            is AIContainerEvent.NextQuestionsClick -> {
                aiQuizViewModel.nextQuestions()
            }
            is AIContainerEvent.QuizTryAgainClick -> {
                aiQuizViewModel.tryAgain()
            }
            is AIContainerEvent.HideNoteClick -> {
                aiQuizViewModel.toggleHideNote()
            }
            is AIContainerEvent.AIButtonPositionChanged -> {
                // The rect is stored before the tooltip update so that the update sees the new
                // button position.
                aiButtonRect = event.targetRect
                updateDiscoveryTooltip(noteEditorViewModel.discoveryTooltip.value)
            }
            is AIContainerEvent.FabClickHook -> {
                lifecycleScope.launch {
                    freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_TAP_ON_BUTTON) {
                        val currentMode = aiContainerViewModel.mode.value
                        val currentlyShown = aiContainerViewModel.showMenu.value
                        when {
                            // MINIMIZED must be checked before the "not NONE" branch, because
                            // MINIMIZED is also not NONE. Swapping them would minimize again
                            // instead of restoring the last mode.
                            currentMode == AIMode.MINIMIZED -> {
                                // restore previous AI action
                                aiContainerViewModel.restoreLastMode()
                            }
                            currentMode != AIMode.NONE -> {
                                // minimize current AI action
                                aiContainerViewModel.setMode(AIMode.MINIMIZED)
                            }
                            // showMenu may hold null, so it is compared with true. Only when no
                            // mode is active does a tap toggle the menu.
                            currentlyShown == true -> {
                                // hide menu
                                aiContainerViewModel.toggleMenuVisibility()
                            }
                            else -> {
                                // display menu
                                aiContainerViewModel.toggleMenuVisibility()
                            }
                        }
                        // This runs after every branch, so the menu's actions always match the new
                        // mode.
                        aiContainerViewModel.updateAvailableActions()
                    }
                }
            }
        }
    }
}
