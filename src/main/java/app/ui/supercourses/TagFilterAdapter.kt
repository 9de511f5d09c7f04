/*
 * Lists tag filter chips, creating a TagFilterViewHolder for each TagStats item and binding it
 * with the view model as click handler plus the type string given to the constructor.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import itemdecoration.GalraVelCourseViewModel
import app.zaltetia.mainsanswer.MainsAnswerDiffCallback
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

class TagFilterAdapter(
    private val clickListener: GalraVelCourseViewModel,
    private val type: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(MainsAnswerDiffCallback()) {
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Only TagStats items have a buildable view type; any other item maps to 0, which
        // onCreateViewHolder cannot build and fails on at the !!, so the list must hold TagStats
        // only.
        return if (position >= 0) {
            when (getItem(position)) {
                is TagStats -> TagFilterViewHolder.factory.layoutResId
                else -> 0
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is TagFilterViewHolder) {
            holder.bind(item as TagStats, clickListener, type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TagFilterViewHolder.factory.layoutResId -> {
                TagFilterViewHolder.factory.create(inflater, parent)
            }
            else -> null
        }!!
    }
}
