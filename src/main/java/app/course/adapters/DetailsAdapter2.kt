/*
 * The rows are typed Any, but only Details items produce a row. getItemViewType gives a Details
 * item the holder's layout id and anything else 0, and onCreateViewHolder throws for 0. A
 * non-Details item therefore fails as soon as its row is created.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.CalveDexProjectDetailsViewHolder
import com.dornerio.tbapp.models.course.Details

/** Shows the details of a skill course project, one project detail row each. */
class DetailsAdapter2(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DetailsDiffCallback()) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Details -> CalveDexProjectDetailsViewHolder.getLayoutId()
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The layout id serves as the view type, so this branch only ever receives rows whose
            // item is a Details.
            CalveDexProjectDetailsViewHolder.getLayoutId() ->
                CalveDexProjectDetailsViewHolder.create(LayoutInflater.from(parent.context), parent)
            else -> throw IllegalArgumentException("invalid viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast depends on getItemViewType having matched Details for this position; the holder
        // check guards against any other holder type.
        if (holder is CalveDexProjectDetailsViewHolder) holder.bind(getItem(position) as Details)
    }
}
