/*
 * Shows a list of URL strings as a grid of text rows, each showing only the part after the last
 * slash, and reports taps by position. The grid layout is set on attach, so callers choose just
 * the column count.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fileutil.FileNames

class FileListAdapter(private val items: List<String>, private val onClick: (Int) -> Unit, private val spanCount: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = FileNames.name(items[position])
        // The position is captured at bind time, so a tap reports the index the row had when last
        // bound.
        holder.itemView.setOnClickListener { onClick(position) }
    }
}
