/*
 * Tracks download tasks by id in one shared thread-safe map, each with its URL, path and future.
 */
package queue

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class DownloadTask(val id: String, val url: String, val path: String) {
    var state = 0
    var future: Future<*>? = null
}

object DownloadRegistry {
    val tasks = ConcurrentHashMap<String, DownloadTask>()
    fun get() = this
}
