/*
 * Shows a list of day entries as rows that each hold their own nested module list. Every row
 * inflates the same data-binding layout, and each holder gets the shared item view model, the
 * video download view model and the context. Items are stored as Any and cast to
 * DailyPlanDayModules on bind, so an item of any other type fails at that cast.
 */
package app.dailyplan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.VideoDownloadViewModel
import databinding.PurchasedCourseNewRecyclerviewItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules

class DailyPlanDayAdapter(
    private val context: Context,
    private val viewModel: DailyPlanItemViewModel,
    private val videoViewModel: VideoDownloadViewModel,
    private val viewLifecycleOwner: LifecycleOwner
) :
    ListAdapter<Any, DailyPlanDayViewHolder>(DailyPlanDayDiffCallback()) {
    // Shared by the nested module lists of all rows
    private val viewPool = RecyclerView.RecycledViewPool()


    override fun onBindViewHolder(holder: DailyPlanDayViewHolder, position: Int) {
        // Every row binds against the single lifecycle owner passed in at construction, so their
        // observers share one owner.
        holder.bind(getItem(position) as DailyPlanDayModules, viewLifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyPlanDayViewHolder {
        val binding = DataBindingUtil.inflate<PurchasedCourseNewRecyclerviewItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.purchased_course_new_recyclerview_item,
            parent,
            false
        )

        return DailyPlanDayViewHolder(binding, viewModel, videoViewModel, context).apply {
            // The pool is attached once, when the holder is created; binds never replace it.
            binding.modulesRecyclerView.setRecycledViewPool(viewPool)
        }
    }

    override fun onViewRecycled(holder: DailyPlanDayViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the only view type, so every holder can be reused for any
        // position.
        return R.layout.purchased_course_new_recyclerview_item
    }

}
