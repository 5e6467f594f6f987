/*
 * Four constants, NONE among them, naming pre-rating filter actions.
 */
package com.evtatec.nebo.rating

enum class PreRatingFilterAction { NONE, LOVE_IT, NEEDS_REWORK, LATER }
