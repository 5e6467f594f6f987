/*
 * Names the three list sections that a Section row can head.
 */
package com.evtatec.nebo.languagemanager.presentation.model

enum class SectionType {
    INSTALLED, SUGGESTED, AVAILABLE
}
