/*
 * Shows a section title row of the course overview list. It hands a SectionTitleViewModel built
 * from the title to the data binding, and the layout reads its values from there. create inflates
 * the layout without attaching it to the parent.
 */
package com.dornerio.tbapp.base_course

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle
import databinding.BottomNavBinding
import app.course.ui.SectionTitleViewModel

class CourseOverviewSectionTitleViewHolder(private val binding: BottomNavBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(courseOverviewSectionTitle: CourseOverviewSectionTitle) {
        binding.setViewModel(SectionTitleViewModel(courseOverviewSectionTitle))
        // Applies the new view model at once rather than on the next frame, so a recycled row does
        // not briefly show the previous title.
        binding.executePendingBindings()
    }

    companion object {

        private val LAYOUT_ID = R.layout.item_course_overview_section_title

        fun create(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CourseOverviewSectionTitleViewHolder {
            val binding = DataBindingUtil.inflate<BottomNavBinding>(
                layoutInflater,
                getLayoutId(),
                viewGroup,
                false
            )
            return CourseOverviewSectionTitleViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }
}
