/*
 * Looks up the mod screen's views once at construction so callers reach them as fields; inflate
 * builds the layout first.
 */
package modbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.billesl.pixelball.R

class ModBinding(val root: View) {
    /**
     * A layout lacking any of these ids fails here, when the binding is built, not at first use.
     */
    val imageViewBack: ImageView = root.findViewById(R.id.imageViewBack)!!
    val imageViewModPicture: ImageView = root.findViewById(R.id.imageViewModPicture)!!
    val textViewModTitleHead: TextView = root.findViewById(R.id.textViewModTitleHead)!!
    val textViewModTitleMain: TextView = root.findViewById(R.id.textViewModTitleMain)!!
    val textViewDescription: TextView = root.findViewById(R.id.textViewDescription)!!
    val textViewDownloadStatus: TextView = root.findViewById(R.id.textViewDownloadStatus)!!

    companion object {
        /**
         * With attach true, inflate returns the parent rather than the layout root, so lookups
         * search the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ModBinding(inflater.inflate(R.layout.mod, parent, attach))
    }
}
