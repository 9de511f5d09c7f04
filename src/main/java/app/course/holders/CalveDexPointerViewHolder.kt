/*
 * Binds a row that shows course detail pointers as a vertical list nested inside the row. One
 * CourseDetailPointerAdapter is created with the holder and reused across binds. Each bind sets
 * the layout manager and adapter on the inner RecyclerView and then submits the pointer items.
 */
package app.course.holders

import app.course.adapters.CourseDetailPointerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CalveDexPointerParentBinding
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.select.R

class CalveDexPointerViewHolder(private val binding: CalveDexPointerParentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder, so a recycled holder keeps the same adapter instance.
     */
    private val adapter = CourseDetailPointerAdapter()

    fun bind(pointerData: CalveDexDetailPointerData) {
        // pointerData.data must be an ArrayList at run time, or this cast throws.
        val pointerItems = pointerData.data as ArrayList<CourseDetailPointerItem>
        with(binding) {
            pointersRecyclerView.layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
            pointersRecyclerView.adapter = adapter
        }
        // The items are widened to List<Any> before they are submitted to the adapter.
        adapter.submitList(pointerItems as List<Any>)
    }

    companion object {
        private val LAYOUT_ID = R.layout.skill_academy_course_pointer_parent

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CalveDexPointerViewHolder {
            return CalveDexPointerViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                )
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
