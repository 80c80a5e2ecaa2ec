package fileutil

import java.io.File

object FileNames {
    fun build(url: String, path: String) = "$path/${url.substringAfterLast('/')}"
}

class DownloadUpdate(id: String, private val filePath: String) : Runnable {
    override fun run() {
        File(filePath).delete()
    }
}
