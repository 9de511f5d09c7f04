package app.select.holders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemCourseWhatIsCoveredTitleBinding
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.select.R

/**
 * Row that shows a string-resource title above a group of skill chips built from the item's skill
 * list.
 */
class CourseSkillTitleViewHolder(private val binding: ItemCourseWhatIsCoveredTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // Height from the inflated layout, restored when the chip area does not need the cap.
    private val defaultChipGroupHeight: Int = binding.skillsChipGroup.layoutParams.height

    fun bind(item: CourseWhatIsCoveredTitleItem) {
        binding.titleTv.text = binding.root.context.getString(item.title)
        bindChips(item.learnSkill)
    }

    @SuppressLint("InflateParams")
    private fun createChip(value: String): Chip {
        // Inflated without a parent, so the chip gets no layout params until the chip group adds
        // it.
        return ((itemView.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_learn_skill_chip, null) as Chip)
            .apply {
                text = value
                // The tag holds the skill text, so a chip can be matched by tag to the skill it
                // shows.
                tag = value
            }
    }

    private fun bindChips(learnSkills: List<String>?) {
        // Holders are recycled, so chips from a previous bind are cleared before new ones are
        // added.
        binding.skillsChipGroup.removeAllViews()

        if (learnSkills.isNullOrEmpty()) {
            binding.skillsChipGroup.visibility = View.GONE
        } else {
            binding.skillsChipGroup.visibility = View.VISIBLE
            learnSkills.forEach { learnSkill ->
                binding.skillsChipGroup.addView(createChip(learnSkill))
            }
            // Caps the chip area height once there are more than four skills
            if (learnSkills.size > 4) {
                // The height is only raised for more than four skills; with four or fewer it is
                // reset to the layout's height, so a recycled holder drops the capped height.
                val height = DependencyRepository.toPixels(100)
                val params = binding.skillsChipGroup.layoutParams
                params.height = height
            } else {
                binding.skillsChipGroup.layoutParams.height = defaultChipGroupHeight
            }
        }
    }

    companion object Factory {
        @LayoutRes
        val layoutRes: Int = R.layout.item_skill_course_what_is_covered_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseSkillTitleViewHolder {
            val binding: ItemCourseWhatIsCoveredTitleBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return CourseSkillTitleViewHolder(binding)
        }
    }
}
