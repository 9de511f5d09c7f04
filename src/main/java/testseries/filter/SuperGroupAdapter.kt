/*
 * Lists SuperGroup items in a RecyclerView from a list typed Any, with SuperGroupDiffCallback
 * doing the diffing. Each SuperGroup gets view type 1 and a SuperGroupViewHolder bound with the
 * shared ClickInterface. Any other item gets type 0 and an EmptyItemViewHolder, which
 * onBindViewHolder leaves untouched.
 */
package testseries.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.onboarding.StateSupergroup.SuperGroup
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import testseries.category.ClickInterface
import testseries.category.SuperGroupViewHolder

class SuperGroupAdapter(private val clickInterface: ClickInterface) : ListAdapter<Any, RecyclerView.ViewHolder>(SuperGroupDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SuperGroup -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val plans = getItem(position)
        // The cast holds because a SuperGroupViewHolder is only created for type 1, and only
        // SuperGroup items receive that type.
        when (holder) {
            is SuperGroupViewHolder -> holder.bind(plans as SuperGroup, clickInterface)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            1 -> SuperGroupViewHolder.create(layoutInflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }

        return viewHolder
    }

    companion object
}
