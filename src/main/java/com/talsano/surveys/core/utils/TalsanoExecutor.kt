/*
 * Runs posted actions one after another, in posting order, on a single coroutine that drains an
 * unlimited channel; an exception from an action goes to onException and the loop continues.
 */
package com.talsano.surveys.core.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class TalsanoExecutor : Executor {

    private val dispatchChannel: Channel<() -> Unit>
    private val coroutineScope: CoroutineScope

    override var onException: (Exception) -> Unit = {}

    constructor() : this(Dispatchers.Default)

    constructor(dispatcher: CoroutineDispatcher) {
        this.dispatchChannel = Channel(Channel.UNLIMITED)
        this.coroutineScope = CoroutineScope(dispatcher + SupervisorJob())
        initialize()
    }

    private fun initialize() {
        coroutineScope.launch {
            for (action in dispatchChannel) {
                try {
                    action()
                } catch (e: Exception) {
                    // Throws if the scope was cancelled, ending the loop instead of reporting the
                    // exception.
                    ensureActive()
                    onException.invoke(e)
                }
            }
        }
    }

    override fun post(action: () -> Unit) {
        // Never suspends because the channel is unlimited; the result of the send is ignored.
        dispatchChannel.trySend(action)
    }

}
