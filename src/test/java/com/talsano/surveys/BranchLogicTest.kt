/*
 * Unit checks of the branching resolver. point decodes a survey point from JSON with the project's
 * serializer. next builds one SurveyAnswer for each lambda and asks the resolver for the id of the
 * point to go to; null means no rule matched. Each test covers the conditions of one answer type:
 * single choice, multiple choice, NPS score, text, form and matrix. A last test covers a
 * single-answer type given several answers.
 */
package com.talsano.surveys

import com.talsano.surveys.components.branchLogic.BranchLogicResolver
import com.talsano.surveys.components.surveyLogic.SurveyLogicImpl
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.serialization.surveyJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Skip logic: the point a survey goes to after an answer, as the survey screen resolves it.
 */
class BranchLogicTest {

    private fun point(json: String): SurveyPoint = surveyJson.decodeFromString(SurveyPoint.serializer(), json)

    /**
     * Each lambda sets the fields of one answer, so an empty lambda gives a single answer with
     * nothing set, which is how a skipped question is written.
     */
    private fun next(point: SurveyPoint, vararg answers: SurveyAnswer.() -> Unit): Long? =
        BranchLogicResolver.resolve(point, answers.map { SurveyAnswer().apply(it) }, SurveyLogicImpl())

    @Test
    fun singleChoiceRulesAreTriedInOrderAndTheFirstMatchWins() {
        val single = point(
            """{"id": 1, "answer_type": "single", "settings": {"display_logic": [], "logic": [
                 {"order_number": 2, "go_to": 20, "condition": "is_not", "values": [11]},
                 {"order_number": 1, "go_to": 10, "condition": "is", "values": [12]},
                 {"order_number": 3, "go_to": 30, "condition": "has_any_value"}]},
               "answers": [{"id": 11}, {"id": 12}, {"id": 13}]}"""
        )
        // The rules are listed out of order and run by order_number, so "is 12" goes first: answer
        // 12 matches it and leads to 10.
        assertEquals(10L, next(single, { questionAnswerId = 12 }))
        // Answer 13 fails "is 12" but meets "is_not 11", so the result is 20.
        assertEquals(20L, next(single, { questionAnswerId = 13 }))
        // Answer 11 fails both earlier rules and only meets has_any_value, so the result is 30.
        assertEquals(30L, next(single, { questionAnswerId = 11 }))
        assertEquals("a skipped question only meets has_any_value", 30L, next(single, {}))
        val withoutLogic = point("""{"id": 1, "answer_type": "single", "settings": {"display_logic": []}}""")
        // A point with no logic list gives null for any answer.
        assertNull(next(withoutLogic, { questionAnswerId = 12 }))
    }

    @Test
    fun multipleChoiceComparesTheWholeSelection() {
        val multiple = point(
            """{"id": 1, "answer_type": "multiple", "settings": {"logic": [
                 {"order_number": 1, "go_to": 10, "condition": "is_exactly", "values": [1, 2]},
                 {"order_number": 2, "go_to": 20, "condition": "includes_all", "values": [1, 3]},
                 {"order_number": 3, "go_to": 30, "condition": "does_not_include_any", "values": [1, 2, 3]}]}}"""
        )
        // is_exactly ignores order: the selection {2, 1} equals {1, 2}, so the result is 10.
        assertEquals(10L, next(multiple, { questionAnswerId = 2 }, { questionAnswerId = 1 }))
        // {1, 2, 3} is not exactly {1, 2}, but it includes all of {1, 3}, so the result is 20.
        assertEquals(20L, next(multiple, { questionAnswerId = 1 }, { questionAnswerId = 2 }, { questionAnswerId = 3 }))
        // {4} includes none of 1, 2 and 3, so the result is 30.
        assertEquals(30L, next(multiple, { questionAnswerId = 4 }))
        // {1} is not exact, lacks 3 and includes 1, so no rule matches.
        assertNull(next(multiple, { questionAnswerId = 1 }))
        assertNull("nothing selected", next(multiple, {}))
    }

    @Test
    fun npsRulesReadTheScore() {
        val nps = point(
            """{"id": 1, "answer_type": "nps", "settings": {"logic": [
                 {"order_number": 1, "go_to": 10, "condition": "is_between", "values": [0, 6]},
                 {"order_number": 2, "go_to": 20, "condition": "is", "values": [9, 10]}]}}"""
        )
        // The NPS score goes in answerId. is_between includes both ends, so 0 and 6 lead to 10, 7
        // matches no rule, and 10 is one of the "is" values.
        assertEquals(10L, next(nps, { answerId = 0 }))
        assertEquals(10L, next(nps, { answerId = 6 }))
        assertNull(next(nps, { answerId = 7 }))
        assertEquals(20L, next(nps, { answerId = 10 }))
    }

    @Test
    fun textRulesMatchWordsWhateverTheirCase() {
        val text = point(
            """{"id": 1, "answer_type": "text", "settings": {"logic": [
                 {"order_number": 1, "go_to": 10, "condition": "answer_contains", "values": ["crash", "slow"], "operator": "and"},
                 {"order_number": 2, "go_to": 20, "condition": "answer_contains", "values": ["pen", "ink"], "operator": "or"},
                 {"order_number": 3, "go_to": 30, "condition": "question_is_not_answered"}]}}"""
        )
        // With "and", both words must appear; "SLOW" matches "slow" because case is ignored.
        assertEquals(10L, next(text, { content = "It is SLOW and it may crash" }))
        // This text has "slow" but not "crash", so the "and" rule fails; "pen" is enough for the
        // "or" rule, which gives 20.
        assertEquals(20L, next(text, { content = "Only a slow pen" }))
        // Text made only of spaces counts as not answered, so the result is 30.
        assertEquals(30L, next(text, { content = "  " }))
        assertNull(next(text, { content = "All good" }))
    }

    @Test
    fun formAndMatrixRulesCombineTheirFields() {
        val form = point(
            """{"id": 1, "answer_type": "form", "fields": [{"id": 5, "label": "E-mail", "field_type": "email"}],
               "settings": {"logic": [{"order_number": 1, "go_to": 10, "logic_operator": "and", "groups": [
                 {"condition": "is_filled_in", "field_operator": "and", "fields": [5, 6]}]}]}}"""
        )
        // Form answers are matched to fields by answerId. is_filled_in with the "and" field
        // operator needs both 5 and 6 to be non-blank, and field 6 is checked even though it is
        // not declared under fields.
        assertEquals(10L, next(form, { answerId = 5; content = "a@b.c" }, { answerId = 6; content = "Ann" }))
        // A blank value for field 6 breaks the "and", so the result is null.
        assertNull(next(form, { answerId = 5; content = "a@b.c" }, { answerId = 6; content = " " }))
        val matrix = point(
            """{"id": 2, "answer_type": "matrix", "settings": {"scale": [{"id": 1, "name": "Bad"}, {"id": 2, "name": "Good"}],
               "logic": [{"order_number": 1, "go_to": 10, "group_operator": "or", "groups": [
                 {"condition": "is", "values": [1], "answer_ids": [7, 8], "answer_id_operator": "and"}]}]}}"""
        )
        // In a matrix, content holds the chosen scale id as text, and the "and" on answer_ids
        // requires rows 7 and 8 to both pick scale 1.
        assertEquals(10L, next(matrix, { questionAnswerId = 7; content = "1" }, { questionAnswerId = 8; content = "1" }))
        assertNull(next(matrix, { questionAnswerId = 7; content = "1" }, { questionAnswerId = 8; content = "2" }))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aSingleAnswerQuestionRefusesSeveralAnswers() {
        val csat = point("""{"id": 1, "answer_type": "csat", "settings": {}}""")
        // csat takes a single answer, so two answers must throw IllegalArgumentException.
        next(csat, { questionAnswerId = 1 }, { questionAnswerId = 2 })
    }
}
