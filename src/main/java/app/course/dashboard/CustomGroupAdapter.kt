/*
 * Renders a list of Classe items through a diffing ListAdapter. DIFF compares each submitted list
 * with the current one. New holders come from CustomGroupViewHolder.create with the adapter's own
 * context and fromScreen, and binding hands the item at a position to its holder.
 */
package app.course.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.select.holders.CustomGroupViewHolder
import com.dornerio.tbapp.models.customGroups.Classe

/** The courses of a custom group, as a row of course logo tiles. */
class CustomGroupAdapter(
    private val context: Context,
    private val fromScreen: String
) : ListAdapter<Classe, CustomGroupViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomGroupViewHolder =
        CustomGroupViewHolder.create(LayoutInflater.from(context), parent, fromScreen)

    override fun onBindViewHolder(holder: CustomGroupViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Classe>() {
            // Entries match on the course _id, so a course whose other fields changed keeps its
            // row and is only rebound.
            override fun areItemsTheSame(oldItem: Classe, newItem: Classe): Boolean =
                oldItem.course._id == newItem.course._id

            override fun areContentsTheSame(oldItem: Classe, newItem: Classe): Boolean = oldItem == newItem
        }
    }
}
