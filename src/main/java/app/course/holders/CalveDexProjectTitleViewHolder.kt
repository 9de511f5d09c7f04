/*
 * Shows a project section title: bind writes the title into a single text view, and create
 * inflates the layout through data binding without attaching it to the parent.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CalveDexProjectTitleBinding
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProjectTitleInfo
import com.dornerio.tbapp.select.R

class CalveDexProjectTitleViewHolder(private val binding: CalveDexProjectTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(calveDexCourseProjectTitleInfo: CalveDexCourseProjectTitleInfo) {
        // The title is the only field read from the info object.
        binding.projectTitleTv.text = calveDexCourseProjectTitleInfo.title
    }

    companion object {
        private val LAYOUT_ID = R.layout.skill_academy_course_project_title_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexProjectTitleViewHolder {
            return CalveDexProjectTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
