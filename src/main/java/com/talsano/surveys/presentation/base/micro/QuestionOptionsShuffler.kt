/*
 * Decides the display order of a question point's answer options. The options come back unchanged
 * unless the point's single, multiple or matrix settings ask for randomization. In that case a
 * saved order of option ids is reused if it still matches every option. Otherwise the randomizable
 * options are shuffled, and options marked as not randomizable stay at their original indices. The
 * shuffle step is a parameter that defaults to a random in-place shuffle, so a caller can
 * substitute a predictable one.
 */
package com.talsano.surveys.presentation.base.micro

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings

object QuestionOptionsShuffler {
    fun shuffleListIfNecessary(
        point: SurveyQuestionSurveyPoint,
        savedOrder: List<Long>? = null,
        shuffle: (MutableList<*>) -> Unit = { it.shuffle() }
    ): List<QuestionPointAnswer> {
        val settings = point.settings
        if (point.answers.isEmpty()) return point.answers

        // randomizeAnswers is nullable. Null, and any other settings type, count as no
        // randomization.
        val shouldRandomize = when (settings) {
            is SurveyPointSingleSettings -> settings.randomizeAnswers
            is SurveyPointMultipleSettings -> settings.randomizeAnswers
            is SurveyPointMatrixSettings -> settings.randomizeAnswers
            else -> false
        }
        if (shouldRandomize != true) return point.answers

        // A usable saved order wins over a fresh shuffle, so passing back the same ids reproduces
        // the earlier order.
        restoreSavedOrder(point.answers, savedOrder)?.let { return it }

        return shuffleRespectingPinned(point.answers, shuffle)
    }

    private fun restoreSavedOrder(
        answers: List<QuestionPointAnswer>,
        order: List<Long>?
    ): List<QuestionPointAnswer>? {
        // The sizes must match and every id must resolve. With options 10, 20, 30 and order [30,
        // 10, 99], id 99 is dropped and only two options remain, so null sends the caller on to a
        // new shuffle.
        if (order == null || order.size != answers.size) return null
        val byId = answers.associateBy { it.id }
        val restored = order.mapNotNull { byId[it] }
        return restored.takeIf { it.size == answers.size }
    }

    private fun shuffleRespectingPinned(
        answers: List<QuestionPointAnswer>,
        shuffle: (MutableList<*>) -> Unit
    ): List<QuestionPointAnswer> {
        // Answers that are not randomizable keep their original position.
        val pinnedByIndex = mutableMapOf<Int, QuestionPointAnswer>()
        val randomizable = mutableListOf<QuestionPointAnswer>()

        // A null randomizable flag counts as randomizable.
        answers.forEachIndexed { index, answer ->
            if (answer.randomizable ?: true) {
                randomizable.add(answer)
            } else {
                pinnedByIndex[index] = answer
            }
        }

        // shuffle reorders the list in place, and any return value is ignored.
        shuffle(randomizable)

        val iterator = randomizable.iterator()
        val result = ArrayList<QuestionPointAnswer>(answers.size)
        // The iterator advances once per non-pinned index, and that count equals the size of the
        // randomizable list, so next never runs out. For example, options A, B (pinned), C, D with
        // the shuffled list [D, A, C] give D, B, A, C.
        answers.indices.forEach { index ->
            val pinned = pinnedByIndex[index]
            result.add(pinned ?: iterator.next())
        }
        return result
    }
}
