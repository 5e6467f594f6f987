/*
 * Runs queued QueueTask objects one at a time on a coroutine scope and retries with a backoff
 * delay when a task reports failure. The public calls schedule and clear only post QueueOperation
 * messages to an unlimited channel. One consumer coroutine applies those messages in order and
 * signals a one-slot trigger channel. A second coroutine takes each trigger and runs a snapshot of
 * the task list in order, under a mutex that guards the list. Clearing cancels that runner
 * coroutine and starts a new one.
 */
package com.talsano.surveys.core.queue

import kotlin.coroutines.coroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TalsanoTaskScheduler(
    private val backoffStrategy: BackoffStrategy,
    private val dispatcher: CoroutineDispatcher
) : TaskScheduler {

    /**
     * Checked before each run and before each task, so turning it off stops a run between tasks
     * but not during one.
     */
    override var isEnabled: Boolean by Delegates.observable(true) { _, _, _ -> }

    override var onLogMessage: (String) -> Unit = {}

    private var tasksExecutionJob: Job? = null

    private val queueOperations = Channel<QueueOperation>(capacity = Channel.UNLIMITED)
    /**
     * Holding one slot with DROP_OLDEST merges triggers that arrive during a run into a single
     * rerun, and trySend never fails.
     */
    private val runTriggers = Channel<Unit>(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * A SupervisorJob keeps cancelling the runner job in cleanup from cancelling the scope or the
     * operations consumer.
     */
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    private val mutex = Mutex()

    private var tasks: List<QueueTask> = emptyList()
    private var consecutiveFailures: Int = 0

    constructor(backoffStrategy: BackoffStrategy) : this(backoffStrategy, Dispatchers.IO)

    constructor(): this(BackoffStrategy.DEFAULT, Dispatchers.IO)

    init {
        initialize()
    }

    private fun initialize() {
        observeQueueOperations()
        observeRunTriggers()
    }

    private fun observeQueueOperations() {
        coroutineScope.launch {
            for (operation in queueOperations) {
                when (operation) {
                    is QueueOperation.Add -> {
                        addTasks(operation.tasks)
                        runTriggers.trySend(Unit)
                    }
                    is QueueOperation.Retry -> {
                        runTriggers.trySend(Unit)
                    }
                    QueueOperation.Clear -> cleanup()
                }
            }
        }
    }

    private fun observeRunTriggers() {
        tasksExecutionJob = coroutineScope.launch {
            for (trigger in runTriggers) {
                runCurrentTasks()
            }
        }
    }

    override fun schedule(tasks: List<QueueTask>) {
        queueOperations.trySend(QueueOperation.Add(tasks))
    }

    private suspend fun runCurrentTasks() {
        if (!isEnabled) {
            log("TaskScheduler: disabled, skipping execution")
            return
        }
        log("TaskScheduler: running tasks")
        // Snapshot taken under the lock, so tasks added mid-run wait for the next trigger, which
        // every Add sends.
        val localTasks = mutex.withLock { tasks }
        var shouldTryAgain = false
        for (task in localTasks) {
            if (!isEnabled) {
                break
            }
            if (runSafely(task)) {
                removeTask(task)
                yield()
            } else {
                shouldTryAgain = true
                // Stopping at the first failure keeps order: no later task runs ahead of a failed
                // one.
                break
            }
        }

        if (!shouldTryAgain) {
            consecutiveFailures = 0
            return
        }

        // The count grows with each failed run in a row, e.g. a third failing run passes 3 to the
        // backoff strategy.
        consecutiveFailures++
        applyBackoffStrategy()
    }

    private suspend fun runSafely(task: QueueTask): Boolean {
        return try {
            task.run()
        } catch (e: Exception) {
            // If this coroutine was cancelled, as by clear, this rethrows instead of treating the
            // exception as success.
            coroutineContext.ensureActive()
            val message = e.message ?: ""
            log("TaskScheduler: exception when executing task - $message")
            // A task that throws counts as done and is dropped from the queue
            true
        }
    }

    private suspend fun applyBackoffStrategy() {
        val delayMillis = backoffStrategy.getDelayMillis(consecutiveFailures)
        // A negative delay stops retrying, and the tasks stay queued until the next schedule call.
        if (delayMillis < 0L) {
            return
        }
        log("TaskScheduler: applying backoff delay of $delayMillis ms after $consecutiveFailures failure(s)")
        if (delayMillis > 0) {
            delay(delayMillis)
        }
        // Going through the operations channel orders the retry after any pending Add or Clear.
        queueOperations.trySend(QueueOperation.Retry)
    }

    override fun clear() {
        queueOperations.trySend(QueueOperation.Clear)
    }

    private suspend fun cleanup() {
        // Waits for the runner to stop so no task runs while the list is cleared, and a new runner
        // replaces the finished loop.
        tasksExecutionJob?.cancelAndJoin()
        clearTasks()
        consecutiveFailures = 0
        observeRunTriggers()
    }

    private suspend fun addTasks(tasks: List<QueueTask>) = mutex.withLock {
        this.tasks = this.tasks + tasks
    }

    private suspend fun removeTask(task: QueueTask) = mutex.withLock {
        // List minus drops only the first element equal to the task.
        tasks = tasks - task
    }

    private suspend fun clearTasks() = mutex.withLock {
        tasks = emptyList()
    }

    private fun log(message: String) {
        onLogMessage(message)
    }

    sealed interface QueueOperation {
        data class Add(val tasks: List<QueueTask>) : QueueOperation
        data object Clear : QueueOperation
        data object Retry : QueueOperation
    }
}
