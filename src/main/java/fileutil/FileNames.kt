/*
 * Derives file names and paths from URLs by their last slash, and deletes a file when run.
 */
package fileutil

import java.io.File

object FileNames {
    fun name(url: String) = url.substringAfterLast('/')
    fun build(url: String, path: String) = "$path/${name(url)}"
}

class DownloadUpdate(id: String, private val filePath: String) : Runnable {
    override fun run() {
        File(filePath).delete()
    }
}
