/*
 * Result of the user dictionary input check: Valid, or one Invalid case per failed rule, each
 * carrying the trimmed word or the offending characters.
 */
package com.evtatec.nebo.userdict.ui

sealed class InputStatus {
    sealed class Invalid : InputStatus() {
        object IsEmpty : Invalid()

        data class ContainsWhiteSpace(
            val word: CharSequence
        ) : Invalid()

        data class Exists(val word: CharSequence) : Invalid()

        data class TooLong(val word: CharSequence) : Invalid()

        data class ForbiddenChar(
            val invalidCharsCount: Int,
            val invalidChars: CharSequence,
        ) : Invalid()
    }

    object Valid : InputStatus()
}
