/*
 * The possible outcomes of classifying a document for import.
 */
package com.evtatec.nebo.main.ui

enum class ImportableKind { NEBO, PDF, UNSUPPORTED }
