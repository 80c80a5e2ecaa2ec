/*
 * Lists the items of DownloadState.current() in a bottom sheet and, on a tap, marks that item as
 * selected and opens the mod screen. The selection and the fromFiles flag are cleared whenever the
 * view is created and set again only inside the click callback, which also stores the flag under
 * "download" in the previous back stack entry before navigating.
 */
package com.velnolor.expowe.ui.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.billesl.pixelball.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.FragmentFilesBinding
import adapter.FileListAdapter
import downloads.DownloadState

class FilesFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentFilesBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DownloadState.selected = null
        DownloadState.fromFiles = false
        binding.recyclerViewFiles.adapter = FileListAdapter(DownloadState.current().items, {
            position->
            DownloadState.selected = DownloadState.current().items[position]
            DownloadState.fromFiles = true
            val navController = findNavController()
            val navBackStackEntry = navController.previousBackStackEntry
            // ModFragment observes this same key on its own back stack entry through a
            // ModObserver.
            navBackStackEntry?.savedStateHandle?.set("download", DownloadState.fromFiles)
            navController.navigate(R.id.action_filesFragment_to_modFragment)
        }, 1)
    }

}
