/*
 * Shows CourseDetailPointerItem entries as KeyHighlightViewHolder rows, creating that one holder
 * whatever the view type. NeverEqualDiffCallback makes every submitted list replace all rows
 * rather than reuse any.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import app.course.holders.KeyHighlightViewHolder

class CourseDetailPointerAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(
    NeverEqualDiffCallback()
) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is CourseDetailPointerItem) {
            KeyHighlightViewHolder.getLayoutRes()
        } else {
            0
        }
    }

    /**
     * The unchecked casts assume every item is a CourseDetailPointerItem and every holder came
     * from onCreateViewHolder; any other object throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        (holder as KeyHighlightViewHolder).bind(item as CourseDetailPointerItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return KeyHighlightViewHolder.create(inflater, parent)
    }
}
