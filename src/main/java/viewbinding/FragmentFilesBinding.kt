/*
 * Wraps the files layout, whose root must itself be a RecyclerView, or inflate throws
 * ClassCastException.
 */
package viewbinding

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.billesl.pixelball.R

class FragmentFilesBinding(val root: RecyclerView) {
    val recyclerViewFiles = root

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentFilesBinding(inflater.inflate(R.layout.fragment_files, null) as RecyclerView)
    }
}
