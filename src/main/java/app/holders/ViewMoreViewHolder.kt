/*
 * Renders the footer row of a course list in one of two modes, a view-more link or an
 * expand-subjects link, and turns taps on them into loading calls on AllCoursesViewModel. bind
 * picks the mode and sets both click listeners, and the click handlers only call into the view
 * model.
 */
package app.holders

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.AllCoursesViewModel
import app.databinding5.CoursesViewMoreItemBinding
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.resource_module.R

class ViewMoreViewHolder(private val binding: CoursesViewMoreItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewMoreViewHolder {
            val viewMoreViewHolder = ViewMoreViewHolder(DataBindingUtil.inflate<CoursesViewMoreItemBinding>(inflater, com.dornerio.tbapp.R.layout.courses_view_more_item, viewGroup, false)!!)
            return viewMoreViewHolder
        }
    }

    fun bind(allCoursesViewModel: AllCoursesViewModel, viewMoreItemViewType: ViewMoreItemViewType) {
        // Expand mode needs a nonzero remainingTags and the expanded-lists flag. With 3 remaining
        // the text reads "View 3 More Subjects " at 12sp; otherwise the view-more string shows at
        // 14sp. Only one of the two layouts is visible.
        if (viewMoreItemViewType.remainingTags != 0 && viewMoreItemViewType.isForExpandedSubjectLists) {
            binding.viewMoreLayout.visibility = View.GONE
            binding.expandSubjectsLayout.visibility = View.VISIBLE
            binding.expandSubjectsText.text = "View ${viewMoreItemViewType.remainingTags} More Subjects "
            binding.expandSubjectsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F)
        } else {
            binding.viewMoreLayout.visibility = View.VISIBLE
            binding.expandSubjectsLayout.visibility = View.GONE
            binding.viewMoreText.text = binding.root.context.getString(R.string.view_more)
            binding.viewMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F)
        }
        // Both listeners are set on every bind, but the text inside the GONE layout cannot receive
        // taps.
        binding.viewMoreText.setOnClickListener { v -> onViewMoreClick(viewMoreItemViewType, allCoursesViewModel, v) }
        binding.expandSubjectsText.setOnClickListener { v -> onExpandClick(allCoursesViewModel, this, v) }
    }

    private fun onViewMoreClick(viewMoreItemViewType: ViewMoreItemViewType, allCoursesViewModel: AllCoursesViewModel, v: View) {
        // Dispatches on the type string; any type other than these two does nothing.
        if (viewMoreItemViewType.type == "completeCourses") {
            allCoursesViewModel.loadSavedCourses()
        } else if (viewMoreItemViewType.type == "subjectTagsCourses") {
            allCoursesViewModel.loadUpcomingCourses()
        }
    }

    private fun onExpandClick(allCoursesViewModel: AllCoursesViewModel, viewMoreHolder: ViewMoreViewHolder, v: View) {
        allCoursesViewModel.loadPendingCourses()
        // adapterPosition is read at click time, and RecyclerView reports NO_POSITION (-1) when
        // the holder has no current position.
        allCoursesViewModel.loadPassCount(viewMoreHolder.adapterPosition)
    }
}
