/*
 * Bundle extensions that write AI analytics parameters under fixed keys, turning enum values into
 * their strings. A null enum leaves the bundle untouched, so callers can pass optional values
 * without checks.
 */
package com.evtatec.nebo.ai

import android.os.Bundle

import com.evtatec.snt.core.PageController

fun Bundle.origin(origin: AIAnalyticsOrigin?){
    origin?.let {
        putString("origin", it.value)
    }
}

/**
 * The three typed trigger overloads all write through here, so a later call replaces an earlier
 * trigger.
 */
fun Bundle.triggerInternal(trigger: String){
    putString("trigger", trigger)
}

fun Bundle.trigger(trigger: AIExplainTrigger?){
    trigger?.let { triggerInternal(it.value) }
}

fun Bundle.trigger(trigger: AISummarizeTrigger?){
    trigger?.let { triggerInternal(it.value) }
}

/**
 * Skips both null and empty strings, while aiQuizSelected writes an empty string under the same
 * key.
 */
fun Bundle.selected(selectionType: String?){
    if (!selectionType.isNullOrEmpty()) {
        putString("selected", selectionType)
    }
}

fun Bundle.trigger(trigger: AIQuizTrigger?){
    trigger?.let { triggerInternal(it.value) }
}

fun Bundle.aiQuizSelected(source: String?){
    source?.let {
        putString("selected", it)
    }
}

fun Bundle.type(type: String){
    putString("type", type)
}


fun PageController.getAiAnalyticsOrigin(){
}
