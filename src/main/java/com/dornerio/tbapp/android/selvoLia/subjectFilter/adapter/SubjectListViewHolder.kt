/*
 * Draws one subject filter chip: its background and text style show whether the subject is
 * selected. The subject name, course id, subject id and click listener go into the binding, where
 * the layout's bound expressions can read them.
 */
package com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter

import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import databinding.SubjectFilterItemBinding
import app.testpopup.FilterListener
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.resource_module.R

class SubjectListViewHolder(
        val binding: SubjectFilterItemBinding,
        val clickListener: FilterListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both branches set a background and a text style, so a recycled view never keeps the look of
     * its last item.
     */
    fun bind(subjectFilter: SubjectFilterItemViewType) {
        if (subjectFilter.isSelected) {
            binding.subjectNameText.setBackgroundResource(R.drawable.bg_grey_round_12)
            // setTextAppearance(int) exists only from API 23; older devices need the variant that
            // takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.subjectNameText.setTextAppearance(R.style.Style28B_NoColorChange)
            } else {
                binding.subjectNameText.setTextAppearance(itemView.context, R.style.Style28B_NoColorChange)
            }
        } else {
            binding.subjectNameText.setBackgroundResource(R.drawable.bg_white_round_12)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.subjectNameText.setTextAppearance(R.style.Style28C)
            } else {
                binding.subjectNameText.setTextAppearance(itemView.context, R.style.Style28C)
            }
        }
        binding.subjectNameText.text = subjectFilter.subjectName
        // Setting these variables on each bind keeps clicks tied to the current item and not to
        // one bound earlier.
        binding.setCourseId(subjectFilter.courseId)
        binding.setSubjectId(subjectFilter.subjectId)
        binding.setClickListener(clickListener)
    }
}
