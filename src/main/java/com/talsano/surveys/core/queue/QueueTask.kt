package com.talsano.surveys.core.queue

/**
 * A unit of work for a TaskScheduler: true when done (it leaves the queue), false to retry later.
 */
interface QueueTask {
    suspend fun run(): Boolean
}
