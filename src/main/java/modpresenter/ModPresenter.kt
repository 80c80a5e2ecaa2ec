/*
 * Defines the screen contract for a mod and its download stages, plus a click handler that either
 * goes back or opens the file list.
 */
package modpresenter

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.billesl.pixelball.R
import downloads.DownloadState
import model.ModInfo

interface ModView {
    fun showMessage(message: String)
    fun showInstallButton()
    fun showUnpacking(progress: Int)
    fun getContext(): Context
    fun showModInfo(modInfo: ModInfo)
    fun showOpenButton()
    fun showUnpackButton()
    fun showDownloading(progress: Int)
    fun showInstalling(progress: Int)
}

class ModPresenter(val view: ModView)

/**
 * Action 1 goes back; any other action opens the picker only when the mod has more than one file
 * and none is picked yet, otherwise the click does nothing.
 */
class ModClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 1) fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        else if (DownloadState.current().items.size > 1 && DownloadState.selected == null)
            fragment.findNavController().navigate(R.id.action_modFragment_to_filesFragment)
    }
}

// The download that a picked file starts is not written yet.
class ModObserver(view: ModView) : Observer<Boolean> {
    /**
     * Ignores every value it receives.
     */
    override fun onChanged(value: Boolean) {}
}
