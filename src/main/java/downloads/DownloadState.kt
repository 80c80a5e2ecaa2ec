/*
 * Keeps download flags and the loaded mod in process-wide singletons; current() throws if no mod
 * is loaded.
 */
package downloads

import model.ModInfo

object DownloadState {
    var active = false
    var selected: String? = null
    var fromFiles = false
    fun current() = DownloadStore.loader.state!!
}

class DownloadStore {
    var state: ModInfo? = null
    fun loadState(modInfo: ModInfo?) {
        state = modInfo
    }
    companion object {
        val loader = DownloadStore()
    }
}
