/*
 * Lists Instructor entries, creating InstructorViewHolder2 rows when the view type equals
 * R.layout.tbselect_teachers_item. Type selection, holder creation and binding are keyed on that
 * id and the Instructor class, and InstructorDiffCallback matches entries by id.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.select.R
import app.course.holders.InstructorViewHolder2

class InstructorAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(InstructorDiffCallback()) {

    /**
     * Widens getItem from protected to public so code holding the adapter can read an entry by
     * position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Non-Instructor items get InstructorViewHolder2.getLayoutId(); onCreateViewHolder accepts
     * only R.layout.tbselect_teachers_item, so that other id reaches its throw unless the two ids
     * are equal.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is Instructor -> R.layout.tbselect_teachers_item
            else -> InstructorViewHolder2.getLayoutId()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = getItem(position)

        when (holder) {
            is InstructorViewHolder2 -> holder.bind(dataItem as Instructor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            R.layout.tbselect_teachers_item -> {
                InstructorViewHolder2.create(context, inflater, parent)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
