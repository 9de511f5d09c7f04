/*
 * Binds Instructor items from an Any-typed list to TeacherViewHolder. getItemViewType gives an
 * instructor the holder's layoutId and any other item 0, and onCreateViewHolder rejects 0 with
 * IllegalArgumentException.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.TeacherViewHolder
import com.dornerio.tbapp.models.course.Instructor

/** Shows the teachers of a course in a row, one teacher card each. */
class InstructorAdapter2(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(InstructorDiffCallback()) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Instructor -> TeacherViewHolder.layoutId
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // This inflates with the adapter's context rather than the parent's, so the cards take
            // that context's theme.
            TeacherViewHolder.layoutId -> TeacherViewHolder.create(LayoutInflater.from(context), parent)
            else -> throw IllegalArgumentException("invalid viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on getItemViewType having matched Instructor for this position.
        if (holder is TeacherViewHolder) holder.bind(getItem(position) as Instructor)
    }
}
