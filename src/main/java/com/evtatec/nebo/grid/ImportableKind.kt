/*
 * Result of import classification: the app's own format, PDF, or unsupported.
 */
package com.evtatec.nebo.grid

enum class ImportableKind { NEBO, PDF, UNSUPPORTED }
