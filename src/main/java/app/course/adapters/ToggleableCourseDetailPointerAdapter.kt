/*
 * Shows CourseDetailPointerItem entries as CourseDetailPointerViewHolder rows, passing the enabled
 * flag from the constructor to every bind. The flag is fixed for the adapter's lifetime, so a
 * different state needs a new adapter, and NeverEqualDiffCallback makes every submitted list
 * rebuild all rows.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import app.course.holders.CourseDetailPointerViewHolder

class ToggleableCourseDetailPointerAdapter(
    private val enabled: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    NeverEqualDiffCallback()
) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is CourseDetailPointerItem) {
            CourseDetailPointerViewHolder.getLayoutId()
        } else {
            0
        }
    }

    /**
     * Both casts require each item to be a CourseDetailPointerItem and each holder to come from
     * onCreateViewHolder below, which builds only that holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        (holder as CourseDetailPointerViewHolder)
            .bind(item as CourseDetailPointerItem, enabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return CourseDetailPointerViewHolder.create(inflater, parent)
    }
}
