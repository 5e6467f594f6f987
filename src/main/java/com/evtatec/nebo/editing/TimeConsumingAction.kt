/*
 * Runs the action on the caller's coroutine context without switching dispatcher.
 */
package com.evtatec.nebo.editing

suspend fun runTimeConsumingAction(action: () -> Unit) {
    action()
}
