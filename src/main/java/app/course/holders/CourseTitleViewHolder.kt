/*
 * Builds and fills the course title row of a RecyclerView. The companion's create inflates the
 * header layout through data binding and wraps it in a holder. bind copies a
 * CalveDexCourseTitleInfo's title, duration, language and optional material into the views.
 * Because holders are reused, every material view has its visibility set in both branches.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.SkillAcademyHeaderBinding
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.select.R

class CourseTitleViewHolder(private val binding: SkillAcademyHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CourseTitleViewHolder {
            val dataBinding = DataBindingUtil.inflate<SkillAcademyHeaderBinding>(
                inflater, R.layout.skill_academy_header_component,
                viewGroup, false
            )
            return CourseTitleViewHolder(dataBinding)
        }
    }

    fun bind(item: CalveDexCourseTitleInfo) {
        binding.titleTv.text = item.title
        binding.courseDurationTv.text = item.courseDuration
        binding.courseLanguageTv.text = item.courseLanguage
        // isNullOrEmpty treats both null and "" as absent. The separator is made INVISIBLE rather
        // than GONE, so it keeps its space in the layout while the icon and text collapse.
        if (item.courseMaterial.isNullOrEmpty()) {
            //hide the entire course material portion if not provided OR empty
            binding.courseMaterialIv.visibility = View.GONE
            // Visibility is set to GONE here and restored in the else branch, so a
            // recycled holder shows the material again.
            binding.courseMaterialTv.visibility = View.GONE
            binding.courseMaterialSeparator.visibility = View.INVISIBLE
        } else {
            binding.courseMaterialIv.visibility = View.VISIBLE
            binding.courseMaterialTv.visibility = View.VISIBLE
            binding.courseMaterialSeparator.visibility = View.VISIBLE
            binding.courseMaterialTv.text = item.courseMaterial
        }
    }
}
