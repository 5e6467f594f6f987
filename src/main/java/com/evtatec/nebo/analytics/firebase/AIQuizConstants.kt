/*
 * String values that the AI quiz analytics use to describe the source type, the question type, the
 * question type as the API names it, and the page scope of a quiz.
 */
package com.evtatec.nebo.analytics.firebase

internal object AIQuizConstants {
    /** The main type */
    const val DOCUMENT = "document"
    const val NOTEBOOK = "notebook"
    const val PDF = "pdf"
    const val BOARD = "board"

    /**
     * The question-type value for true or false differs from the API name TRUE_OR_FALSE below,
     * while both multiple-choice values are the same.
     */
    const val TRUE_FALSE = "true_false"
    const val MULTIPLE_CHOICE = "multiple_choice"

    /** The api type */
    const val MULTIPLE_CHOICE_API = "multiple_choice"
    const val TRUE_OR_FALSE = "true_or_false"

    /** The scope type */
    const val ALL_PAGES = "all_pages"
    const val CURRENT_PAGE = "current_page"
    const val WHOLE_PAGE = "whole_page"
    const val MULTIPLE_PAGES = "multiple_pages"
}
