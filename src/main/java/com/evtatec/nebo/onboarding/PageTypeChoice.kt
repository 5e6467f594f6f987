/*
 * Lists the two page types a user can choose during onboarding.
 */
package com.evtatec.nebo.onboarding

enum class PageTypeChoice {
    Note, Document
}
