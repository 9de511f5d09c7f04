package app.course.unpurchased2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.selectcourse.viewmodel.SelectCourseCurriculumSubjectFilterViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubjectSections

/**
 * One section of a subject in a course's curriculum: its name, module count, a demo tag when the
 * section holds a free demo, the student's progress, and its modules, shown on a tap.
 */
class UnpurchasedSubjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameView: TextView = itemView.findViewById(R.id.section_name_tv)
    private val countView: TextView = itemView.findViewById(R.id.section_modules_count_tv)
    private val demoTag: TextView = itemView.findViewById(R.id.section_demo_tag_tv)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.section_progress_bar)
    private val progressText: TextView = itemView.findViewById(R.id.section_progress_tv)
    private val modulesContainer: LinearLayout = itemView.findViewById(R.id.section_modules_ll)

    fun bind(
        section: UnpurchasedFilteredSubjectSections,
        position: Int,
        sectionContainingDemo: ArrayList<String>,
        activity: FragmentActivity,
        courseResponse: CourseResponse,
        percentageCompleted: ArrayList<Pair<String, Int>>,
        isPurchased: Boolean,
        isSubscribed: Boolean,
        goalId: String,
        goalTitle: String,
        viewModel: SelectCourseCurriculumSubjectFilterViewModel
    ) {
        val modules = section.modules.orEmpty()
        nameView.text = section.name
        countView.text = activity.resources.getQuantityString(
            R.plurals.unpurchased_section_modules_count, modules.size, modules.size
        )
        demoTag.visibility = if (sectionContainingDemo.contains(section.id)) View.VISIBLE else View.GONE

        // Progress is shown only to students who bought the course and have a figure for it.
        val percent = percentageCompleted.firstOrNull { it.first == section.id }?.second
        if (isPurchased && percent != null) {
            progressBar.visibility = View.VISIBLE
            progressText.visibility = View.VISIBLE
            progressBar.progress = percent
            progressText.text = activity.getString(R.string.unpurchased_section_progress, percent)
        } else {
            progressBar.visibility = View.GONE
            progressText.visibility = View.GONE
        }

        modulesContainer.removeAllViews()
        modules.forEach { module ->
            val moduleView = TextView(activity)
            moduleView.text = module.name
            modulesContainer.addView(moduleView)
        }
        // The first section starts open; the others open on a tap.
        modulesContainer.visibility = if (position == 0 && modules.isNotEmpty()) View.VISIBLE else View.GONE

        itemView.setOnClickListener {
            val opening = modulesContainer.visibility != View.VISIBLE
            modulesContainer.visibility = if (opening && modules.isNotEmpty()) View.VISIBLE else View.GONE
            // A super course sends the goal a lead when a section is opened.
            if (opening && isSubscribed && goalId.isNotEmpty()) {
                viewModel.postGoalLead(goalId, courseResponse.data.product.id, "course_curriculum_section_clicked")
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): UnpurchasedSubjectViewHolder {
            return UnpurchasedSubjectViewHolder(
                inflater.inflate(R.layout.item_unpurchased_subject_section, parent, false)
            )
        }
    }
}
