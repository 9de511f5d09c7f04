/*
 * Shows a row of subject chips and lets the user pick one. bind stores the tag list and view
 * model, then rebuilds the chip group with the current subject highlighted. Each chip carries its
 * SubjectTag as its view tag and shares one click listener. That listener tells the view model
 * which subject was chosen and rebuilds the chips with that one highlighted. bind must run before
 * any chip is clicked, because the click path reads both lateinit fields.
 */
package app.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColorStateList
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.AllCoursesViewModel
import app.databinding5.SubjectTagBinding
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTag
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList

class SubjectTagViewHolder(private val binding: SubjectTagBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Lives in the companion and takes the holder explicitly. The rebuild drops every old
         * chip, so only the clicked subject stays blue.
         */
        private fun onTagClicked(holder: SubjectTagViewHolder, view: View) {
            val clickedSubjetTag = view.tag as SubjectTag
            holder.viewModel.getDataAccoringToSubjectCourses(clickedSubjetTag.subjectId.orEmpty())
            holder.viewModel.loadPassCount(holder.adapterPosition)
            holder.binding.chipGroup.removeAllViews()
            holder.subjectTagList.list.forEach {
                val chip = holder.createChip(it)
                if (it.subjectId == clickedSubjetTag.subjectId) {
                    holder.applySelectedStyle(chip)
                } else {
                    chip.chipBackgroundColor = getColorStateList(
                        holder.itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.extra_light_grey
                    )
                }
                holder.binding.chipGroup.addView(chip)
            }
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubjectTagViewHolder {
            val binding: SubjectTagBinding =
                DataBindingUtil.inflate(inflater, R.layout.course_subject_tag, viewGroup, false)

            return SubjectTagViewHolder(binding)
        }
    }

    lateinit var subjectTagList: SubjectTagsList
    lateinit var viewModel: AllCoursesViewModel

    /**
     * There is one listener per holder, shared by all its chips. It captures this holder, so a
     * click always acts on the row that owns the chip.
     */
    private val onTagClickListener = View.OnClickListener { view: View ->
        onTagClicked(this, view)
    }

    fun bind(subjectTag: SubjectTagsList, allCoursesViewModel: AllCoursesViewModel) {
        viewModel = allCoursesViewModel
        subjectTagList = subjectTag
        // Clearing first stops a recycled row from keeping chips from a previous bind.
        binding.chipGroup.removeAllViews()
        subjectTag.list
        subjectTag.list.forEach {

            val chip: Chip = createChip(it)

            chip.chipBackgroundColor = getColorStateList(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.extra_light_grey
            )

            if (it.subjectId == viewModel.getCurrentSubjectId()) {
                applySelectedStyle(chip)
            }
            binding.chipGroup.addView(chip)
        }
    }


    private fun createChip(it: SubjectTag): Chip {
        // The chip is inflated without a parent, so it gets layout params only when added to the
        // chip group. Its tag holds the SubjectTag that the click handler reads back.
        val inflater = itemView.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val chip = inflater.inflate(R.layout.course_subject_item, null) as Chip
        chip.text = it.subjectName
        chip.tag = it
        chip.setOnClickListener(onTagClickListener)

        return chip
    }

    private fun applySelectedStyle(chip: Chip) {
        chip.chipBackgroundColor = getColorStateList(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.color.dodger_blue
        )

        chip.setTextColor(
            getColorStateList(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
    }
}
