/*
 * Shares two single-thread executors; tasks sent to either run one at a time, in order.
 */
package executor

import java.util.concurrent.Executors

class ExecutorHolder {
    val cancel = Executors.newSingleThreadExecutor()
    val inBackground = Executors.newSingleThreadExecutor()
}

object AppExecutors {
    val executors = ExecutorHolder()
    fun get() = this
}
