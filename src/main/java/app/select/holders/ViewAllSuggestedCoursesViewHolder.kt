/*
 * Binds the shared view-all row to a view model. A tap on viewAllBtn, debounced by
 * setDebouncedClickListener, forwards the bound ViewAllSuggestedCourses item to
 * CourseCategoriesContentViewModel.onViewAllClicked, so the holder itself starts nothing.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.select.R
import app.databinding4.ItemViewAllCoursesBinding
import app.select.viewmodels.CourseCategoriesContentViewModel

class ViewAllSuggestedCoursesViewHolder(private val binding: ItemViewAllCoursesBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        viewModel: CourseCategoriesContentViewModel,
        viewType: ViewAllSuggestedCourses,
    ) {
        binding.viewAllBtn.setDebouncedClickListener {
            viewModel.onViewAllClicked(viewType)
        }
    }

    companion object Factory {
        /**
         * Inflates the same layout that layoutRes exposes, detached from viewGroup so RecyclerView
         * can attach it.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewAllSuggestedCoursesViewHolder =
            DataBindingUtil.inflate<ItemViewAllCoursesBinding>(
                inflater,
                R.layout.item_view_all_suggested_courses,
                viewGroup,
                false,
            )
                .run { ViewAllSuggestedCoursesViewHolder(this) }

        val layoutRes = R.layout.item_view_all_suggested_courses
    }
}
