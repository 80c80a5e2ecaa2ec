/*
 * Cancels a task's future, interrupting it; no-op when none is set.
 */
package request

import queue.DownloadTask

class CancelTask(private val task: DownloadTask) : Runnable {
    override fun run() {
        task.future?.cancel(true)
    }
}
