/*
 * Binds the skill-course progress row: the current percentage as text and as bar progress, and the
 * required percentage as a sentence and a guideline marker.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem

import app.databinding5.SkillCoursesProgressItemBinding2

class SkillCoursesProgressViewHolder(val context: Context, val binding: SkillCoursesProgressItemBinding2) : RecyclerView.ViewHolder(binding.root) {
    fun bind(skillCoursesProgressItem: SkillCoursesProgressItem) {
        binding.tvProgress.text = "${skillCoursesProgressItem.currentProgress}%"
        binding.tvProgressInfo.text = "Complete at least ${skillCoursesProgressItem.progressRequired} % to attempt the certification test"
        // progressRequired divided by 100f gives the guideline's fraction of its parent, so 60
        // becomes 0.6.
        binding.guideline.setGuidelinePercent(skillCoursesProgressItem.progressRequired / 100f)
        binding.progressBar.setProgress(skillCoursesProgressItem.currentProgress)

    }
}
