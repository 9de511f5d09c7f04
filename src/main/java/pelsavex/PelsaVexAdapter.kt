/*
 * Shows a list of ZoomTestContentData as image rows and uses PelsaVexDiffCallback to work out row
 * changes when a new list is submitted. Items of that type get PelsaVexViewHolder's layout-id view
 * type, and any other item maps to type 0. onCreateViewHolder builds holders only for the
 * PelsaVexViewHolder type.
 */
package pelsavex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentData

class PelsaVexAdapter(private val clickListener: ZoomItemClickListener): ListAdapter<Any, RecyclerView.ViewHolder>(PelsaVexDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is ZoomTestContentData -> PelsaVexViewHolder.getViewType()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound. The position is passed along so that a tap
        // can report it to the listener.
        when (holder) {
            is PelsaVexViewHolder -> holder.bind(item as ZoomTestContentData, clickListener, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == PelsaVexViewHolder.getViewType() -> PelsaVexViewHolder.create(inflater, parent)
            else -> null!!
        }
    }
}
