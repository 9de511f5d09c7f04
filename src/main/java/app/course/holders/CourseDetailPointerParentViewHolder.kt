/*
 * Shows a parent item that lays its course detail pointers out as a two-column grid. bind hands
 * the item's data list to a nested ToggleableCourseDetailPointerAdapter, and create inflates the
 * layout with data binding.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.ToggleableCourseDetailPointerAdapter
import app.databinding4.CourseDetailPointerParentBinding
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.select.R
import java.util.ArrayList

class CourseDetailPointerParentViewHolder(private val binding: CourseDetailPointerParentBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One adapter is built per holder, with false, and reused across binds, so a recycled holder
     * swaps only the list it shows.
     */
    private val adapter = ToggleableCourseDetailPointerAdapter(false)

    fun bind(pointerData: CourseDetailPointerData) {
        // The unchecked cast throws if data is null or is not an ArrayList, because no safe cast
        // is used here.
        val pointerList = pointerData.data as ArrayList<CourseDetailPointerItem>
        // A new GridLayoutManager with span count 2 is set on every bind, so items fill two
        // columns per row.
        binding.pointerRv.layoutManager = GridLayoutManager(binding.root.context, 2)
        binding.pointerRv.adapter = adapter
        adapter.submitList(pointerList as List<Any>)
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_course_detail_pointer_parent

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseDetailPointerParentViewHolder {
            return CourseDetailPointerParentViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
