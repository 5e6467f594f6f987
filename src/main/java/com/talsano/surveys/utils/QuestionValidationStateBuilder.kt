/*
 * Turns each question type's settings and caller-computed answer facts into a
 * QuestionValidationState. Its first argument combines an answer rule and a comment rule; its
 * second is an extra flag that the matrix, NPS, smiley and rating builders pass as
 * shouldDisplayError. The builders hold no state, so callers can rebuild the state after any input
 * change. Multiple choice, text, date and form always pass false as the second flag.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.SurveyPointRatingSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings

object QuestionValidationStateBuilder {
    fun buildSingleChoiceValidationState(
        pointSettings: SurveyPointSingleSettings,
        isAnswerProvided: Boolean,
        isCommentAvailableForSelected: Boolean,
        commentForSelected: String,
        wasAnswerWithCommentSelectedFirst: Boolean,
    ): QuestionValidationState {
        pointSettings.run {
            // A missing answer passes only when the question is not mandatory.
            val hasValidAnswer = isAnswerProvided || !isMandatory

            // The comment fails only when all four conditions hold. Because of != false, a null
            // isCommentMandatory counts as mandatory, and isBlank rejects whitespace. So an
            // answered, comment-enabled option with a null setting and the comment "  " is
            // invalid.
            val hasValidComment =
                !(isAnswerProvided &&
                    isCommentAvailableForSelected &&
                    isCommentMandatory != false &&
                    commentForSelected.isBlank())

            // This is true for optional questions or when wasAnswerWithCommentSelectedFirst is
            // set, so the second flag is raised only for a mandatory question without it.
            val wasMandatoryAnswerProvided = !isMandatory || wasAnswerWithCommentSelectedFirst
            return QuestionValidationState(hasValidAnswer && hasValidComment, !wasMandatoryAnswerProvided)
        }
    }

    fun buildMultipleChoiceValidationState(
        pointSettings: SurveyPointMultipleSettings,
        isAnyAnswerSelected: Boolean,
        hasCommentsForSelectedAnswers: Boolean,
    ): QuestionValidationState {
        pointSettings.run {
            val hasValidAnswer = !(isMandatory && !isAnyAnswerSelected)
            // Unlike single choice, only an explicit true makes the comment mandatory, and this
            // check ignores whether anything is selected.
            val hasValidComment = !(isCommentMandatory == true && !hasCommentsForSelectedAnswers)
            return QuestionValidationState(hasValidAnswer && hasValidComment, false)
        }
    }

    fun buildTextValidationState(
        pointSettings: SurveyPointTextSettings,
        isAnswerProvided: Boolean,
    ): QuestionValidationState {
        pointSettings.run {
            val hasValidAnswer = isAnswerProvided || !isMandatory
            return QuestionValidationState(hasValidAnswer, false)
        }
    }

    fun buildMatrixValidationState(
        pointSettings: SurveyPointMatrixSettings,
        areAllAnswersProvided: Boolean,
        hasCommentsForAnsweredRows: Boolean,
    ): QuestionValidationState {
        pointSettings.run {
            val hasValidAnswer = areAllAnswersProvided || !mandatory
            val hasValidComment = !(isCommentMandatory && !hasCommentsForAnsweredRows)
            // This follows the answer rule only, so a missing required comment makes the state
            // invalid without raising the flag.
            val shouldDisplayError = !hasValidAnswer

            return QuestionValidationState(hasValidAnswer && hasValidComment, shouldDisplayError)
        }
    }

    fun buildNpsValidationState(
        pointSettings: SurveyNpsPointSettings,
        isAnswerProvided: Boolean,
        isCommentProvided: Boolean,
    ): QuestionValidationState {
        pointSettings.run {
            val hasValidAnswer = isAnswerProvided || !mandatory
            // A comment is required only after an answer, with addComment on and
            // isCommentMandatory exactly true; a null setting never requires it.
            val isCommentFieldDisplayed = addComment && isAnswerProvided
            val isCommentRequired = isCommentFieldDisplayed && isCommentMandatory == true

            val hasValidComment = isCommentProvided || !isCommentRequired
            val isValid = hasValidAnswer && hasValidComment
            // This is raised for any mandatory question whose comment field is hidden, answered or
            // not. No answer gives true, answered with addComment on gives false, and answered
            // with addComment off gives true.
            val shouldDisplayError = mandatory && !isCommentFieldDisplayed

            return QuestionValidationState(isValid, shouldDisplayError)
        }
    }

    fun buildSmileyScaleValidationState(
        pointSettings: SurveyPointSmileyScaleSettings,
        isAddingCommentAvailable: Boolean,
        isAnswerProvided: Boolean,
        isCommentProvided: Boolean,
    ): QuestionValidationState {
        pointSettings.run {
            val hasValidAnswer = isAnswerProvided || !isMandatory
            // These are the same rules as NPS, except that the caller supplies comment
            // availability instead of a setting; the rating builder below matches too.
            val isCommentFieldDisplayed = isAddingCommentAvailable && isAnswerProvided
            val isCommentRequired = isCommentFieldDisplayed && isCommentMandatory == true
            val shouldDisplayError = isMandatory && !isCommentFieldDisplayed

            val hasValidComment = isCommentProvided || !isCommentRequired
            return QuestionValidationState(hasValidAnswer && hasValidComment, shouldDisplayError)
        }
    }

    fun buildRatingValidationState(
        pointSettings: SurveyPointRatingSettings,
        isAnswerProvided: Boolean,
        isAddingCommentAvailable: Boolean,
        isCommentProvided: Boolean,
    ): QuestionValidationState {
        pointSettings.run {
            val hasValidAnswer = isAnswerProvided || !isMandatory
            val isCommentFieldDisplayed = isAddingCommentAvailable && isAnswerProvided
            val isCommentRequired = isCommentFieldDisplayed && isCommentMandatory == true
            val shouldDisplayError = isMandatory && !isCommentFieldDisplayed

            val hasValidComment = isCommentProvided || !isCommentRequired
            return QuestionValidationState(hasValidAnswer && hasValidComment, shouldDisplayError)
        }
    }

    fun buildDateValidationState(
        pointSettings: SurveyPointDateSettings,
        isCommentProvided: Boolean,
    ): QuestionValidationState {
        pointSettings.run {
            // Dates have no answer rule: validity rests only on the comment, which is required
            // whenever addComment is on and isCommentMandatory is exactly true.
            val isCommentRequired = addComment && isCommentMandatory == true
            val hasValidComment = isCommentProvided || !isCommentRequired
            return QuestionValidationState(hasValidComment, false)
        }
    }

    fun buildFormValidationState(areRequiredFieldsFilled: Boolean): QuestionValidationState {
        return QuestionValidationState(areRequiredFieldsFilled, false)
    }
}
