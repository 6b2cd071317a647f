/*
 * Runs submitted coroutine blocks one at a time, in submission order. submit creates each block as
 * a lazy job and queues it. A single consumer joins each job in turn, and join starts a lazy job,
 * so each job begins only after the previous one finishes.
 */
package com.briberel.android.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class JobQueue {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val queue = Channel<Job>(capacity = Int.MAX_VALUE)

    init {
        // Runs the submitted jobs one after another
        scope.launch(Dispatchers.Default) {
            for (job in queue) {
                job.join()
            }
        }
    }

    fun cancel() {
        queue.cancel()
        scope.cancel()
    }

    fun submit(
        context: CoroutineContext = EmptyCoroutineContext,
        lock: Any,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // Holding the lock across launch and trySend makes the queue order match job creation
        // order across threads.
        synchronized(lock) {
            val newJob = scope.launch(context, CoroutineStart.LAZY, block)
            queue.trySend(newJob)
        }
    }
}
