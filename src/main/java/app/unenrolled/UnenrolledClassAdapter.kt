/*
 * Shows UnenrolledClasses items, with one row type built by UnenrolledClassViewHolder.create,
 * while UnenrolledClassDiffCallback lets ListAdapter work out list updates.
 */
package app.unenrolled

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.unenrolledclasses.UnenrolledClassViewHolder
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses

class UnenrolledClassAdapter(
    private var context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(UnenrolledClassDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are typed Any but cast to UnenrolledClasses, so an item of any other type throws
        // ClassCastException.
        val unenrolledClasses = getItem(position)
        (holder as UnenrolledClassViewHolder).bind(unenrolledClasses as UnenrolledClasses)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return UnenrolledClassViewHolder.create(inflater, parent)
    }
}
