/*
 * Shows one mod's title, description, picture and download status, acting as the ModView that
 * ModPresenter drives. Taps and the "download" value on the current back stack entry are handed on
 * through ModClickListener and ModObserver. The show callbacks only rewrite the status text.
 * onDestroyView cancels every registered download task and resets DownloadState and the stored
 * loader state before the framework teardown.
 */
package com.velnolor.expowe.ui.mod

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.billesl.pixelball.R
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import queue.DownloadRegistry
import executor.AppExecutors
import request.CancelTask
import fileutil.DownloadUpdate
import fileutil.FileNames
import model.ModInfo
import modbinding.ModBinding
import modpresenter.ModClickListener
import modpresenter.ModObserver
import modpresenter.ModPresenter
import modpresenter.ModView
import downloads.DownloadState
import downloads.DownloadStore
import java.util.regex.Pattern

class ModFragment : Fragment(), ModView {

    private lateinit var binding: ModBinding
    private val presenter = ModPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ModBinding.inflate(inflater, container, false)
        return binding.root
    }
    companion object {
        /**
         * Action code for the status text's listener; the back image passes 1 instead.
         */
        const val ACTION_STATUS = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.textViewDownloadStatus.setOnClickListener(ModClickListener(this, ACTION_STATUS))
        binding.imageViewBack.setOnClickListener(ModClickListener(this, 1))
        val navBackStackEntry = findNavController().currentBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle
        savedStateHandle?.getLiveData<Boolean>("download")?.observe(viewLifecycleOwner, ModObserver(this))
        // presenter.view is this fragment, so the mod held in DownloadState is rendered directly.
        presenter.view.showModInfo(DownloadState.current())
    }


    override fun onDestroyView() {
        requireNotNull(presenter).run {
            DownloadRegistry.get().let {
                it.tasks.forEach { task ->
                    task.value.run {
                        // Each task is marked with state 5 and has its future interrupted. A
                        // CancelTask then goes to the cancel executor and a DownloadUpdate for its
                        // file path goes to the background executor, before the task is removed
                        // from the registry.
                        state = 5
                        future?.cancel(true)
                        AppExecutors.get().executors.cancel.execute(CancelTask(this))
                        val filePath =  FileNames.build(url, path)
                        AppExecutors.get().executors.inBackground.execute(DownloadUpdate(id, filePath))
                        it.tasks.remove(id)
                    }
                }
            }

            // Clearing the loader state and the active and selected flags leaves no download tied
            // to this screen once it is gone.
            DownloadStore.loader.loadState(null)
            DownloadState.active = false
            DownloadState.selected = null
            super.onDestroyView()
        }
    }



    override fun showMessage(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showInstallButton() {
        setStatusText(getString(R.string.install))
    }

    override fun showUnpacking(progress: Int) {
        setStatusText(String.format(getString(R.string.unpacking), progress))
    }

    /**
     * Returns the host activity; requireActivity throws if the fragment is detached.
     */
    override fun getContext(): Context {
        return requireActivity()
    }


    @SuppressLint("SetTextI18n")
    override fun showModInfo(modInfo: ModInfo) {
        binding.textViewModTitleHead.text = modInfo.title
        binding.textViewModTitleMain.text = modInfo.title
        // Inline images are stripped before the description is rendered
        var html = modInfo.description
        // Matches an img tag with a quoted src and an optional onload attribute; every match is
        // replaced with nothing.
        val matcher = Pattern.compile("<img(.+?)src=\"(.+?)\"(.+?)(onload=\"(.+?)\")?([^\"]+?)>").matcher(html)
        while (matcher.find()) {
            html = matcher.replaceAll("")
        }
        binding.textViewDescription.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // A null or empty URL loads the placeholder drawable itself; otherwise the placeholder
        // shows only until the remote image arrives.
        if (modInfo.imageUrl != null && modInfo.imageUrl.isNotEmpty()) {
            Picasso.get().load(modInfo.imageUrl).placeholder(R.drawable.mod_placeholder)
                .into(binding.imageViewModPicture)
        } else {
            Picasso.get().load(R.drawable.mod_placeholder).into(binding.imageViewModPicture)
        }
        // With no items there is nothing to download, so the status control is hidden.
        if (modInfo.items.isEmpty()) binding.textViewDownloadStatus.visibility = View.GONE
    }

    override fun showOpenButton() {
        setStatusText(getString(R.string.open))
    }

    override fun showUnpackButton() {
        setStatusText(getString(R.string.unpack))
    }

    override fun showDownloading(progress: Int) {
        try {
            setStatusText(String.format(getString(R.string.downloading), progress))
        }catch (e: IllegalStateException){
            onDestroyView()
        }
    }

    override fun showInstalling(progress: Int) {
        setStatusText(String.format(getString(R.string.installing), progress))
    }

    /**
     * Every status variant ends here, so the status view always shows only the latest state.
     */
    private fun setStatusText(status: String) {
        binding.textViewDownloadStatus.text = status
    }

}
