/*
 * Decides whether a form answer meets one condition over a chosen list of field ids. isSatisfiedBy
 * picks one resolver by condition, and each resolver looks up each listed id in the answers. It
 * combines the per-field results with any for OR and all for any other operator. A null operator
 * or an empty id list gives false, except that HAS_ANY_VALUE gives true whenever the list holds
 * ANY_FIELD_ID.
 */
package com.talsano.surveys.core.logic.branch.groups

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.models.FormAnswer
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class BranchLogicFormGroup(
    val condition: BranchLogicFormCondition,
    val fieldOperator: AndOrOperator?,
    val fieldIds: List<Long>,
) : BranchLogicGroup<QuestionAnswered.Form> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Form): Boolean {
        return when (condition) {
            BranchLogicFormCondition.IS_FILLED_IN -> resolveIsFilledInFormLogic(answer.answers)
            BranchLogicFormCondition.IS_NOT_FILLED_IN -> resolveIsNotFilledInFormLogic(answer.answers)
            BranchLogicFormCondition.HAS_ANY_VALUE -> resolveHasAnyValueFormLogic(answer.answers)
        }
    }

    private fun resolveIsFilledInFormLogic(answers: List<FormAnswer>): Boolean {
        // Without an operator the per-field results can't be combined, so the condition fails.
        val operator = fieldOperator ?: return false

        when (operator) {
            AndOrOperator.OR -> {
                return fieldIds.isNotEmpty() && fieldIds.any { fieldId ->
                    val answer = answers.find { it.fieldId == fieldId }
                    val value = answer?.answer
                    // A field counts as filled only if it has an entry whose text is non-null and
                    // non-blank, so an answer of "  " is not filled.
                    answer != null && value != null && value.isNotBlank()
                }
            }
            else -> {
                // The isNotEmpty check is needed because all on an empty list returns true and
                // would make an empty selection match.
                return fieldIds.isNotEmpty() && fieldIds.all { fieldId ->
                    val answer = answers.find { it.fieldId == fieldId }
                    val value = answer?.answer
                    answer != null && value != null && value.isNotBlank()
                }
            }
        }
    }

    private fun resolveIsNotFilledInFormLogic(answers: List<FormAnswer>): Boolean {
        val operator = fieldOperator ?: return false

        when (operator) {
            AndOrOperator.OR -> {
                return fieldIds.isNotEmpty() && fieldIds.any { fieldId ->
                    val answer = answers.find { it.fieldId == fieldId }
                    val value = answer?.answer
                    // A missing entry or a null answer does not count as not filled in; only an
                    // entry with blank text does.
                    answer != null && value != null && value.isBlank()
                }
            }
            else -> {
                return fieldIds.isNotEmpty() && fieldIds.all { fieldId ->
                    val answer = answers.find { it.fieldId == fieldId }
                    val value = answer?.answer
                    answer != null && value != null && value.isBlank()
                }
            }
        }
    }

    private fun resolveHasAnyValueFormLogic(answers: List<FormAnswer>): Boolean {
        // ANY_FIELD_ID matches regardless of the operator or the answers, even when the answers
        // list is empty.
        if (fieldIds.any { it == ANY_FIELD_ID }) {
            return true
        }

        val operator = fieldOperator ?: return false

        when (operator) {
            AndOrOperator.OR -> {
                // Only the presence of an entry matters here; its text may be null or blank.
                return fieldIds.isNotEmpty() && fieldIds.any { fieldId ->
                    answers.find { it.fieldId == fieldId } != null
                }
            }
            else -> {
                return fieldIds.isNotEmpty() && fieldIds.all { fieldId ->
                    answers.find { it.fieldId == fieldId } != null
                }
            }
        }
    }

    companion object {
        // Field id that matches any field of the form.
        const val ANY_FIELD_ID = -1L
    }
}
