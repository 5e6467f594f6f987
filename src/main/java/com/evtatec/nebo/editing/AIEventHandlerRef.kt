/*
 * Adapts EditingActivity.handleAIEvent into a function object that forwards each AIContainerEvent
 * unchanged.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.ai.domain.AIContainerEvent

internal class AIEventHandlerRef(private val receiver: EditingActivity) : Function1<AIContainerEvent, Unit> {
    override fun invoke(event: AIContainerEvent) {
        receiver.handleAIEvent(event)
    }
}
