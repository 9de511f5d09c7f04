/*
 * Binds a section title row in a RecyclerView. The title text comes from TitleItem through the
 * supplied Context, and the title's flags choose its top margin and which live-class marker view,
 * if any, is shown.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.pass.pitch.DimensionUtils
import app.databinding5.SelvoLiaTitleBinding

import com.dornerio.tbapp.models.viewType.TitleItem

class SelvoLiaTitleViewHolder(
    val binding: SelvoLiaTitleBinding,
    val context: Context
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(title: TitleItem) {
        // Skill-course titles get 16dp side margins, a 40dp top margin and no bottom margin. Other
        // titles keep whatever margins the view already has.
        if (title.isForSkillCourse) {
            val layoutParams: ViewGroup.LayoutParams = binding.titleTv.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                DimensionUtils.dpToPixel(16),
                DimensionUtils.dpToPixel(40),
                DimensionUtils.dpToPixel(16),
                0
            )
            binding.titleTv.layoutParams = layoutParams
        }
        binding.titleTv.text = title.getTitleString(context)
        // Live plus join shows only the join marker, live alone shows only the live marker, and
        // anything else hides both.
        if (title.isForLiveClass && title.isForJoinLiveClass) {
            binding.liveClassView.visibility = View.GONE
            binding.joinLiveClassView.visibility = View.VISIBLE
        } else if (title.isForLiveClass && !title.isForJoinLiveClass) {
            binding.liveClassView.visibility = View.VISIBLE
            binding.joinLiveClassView.visibility = View.GONE
        } else {
            binding.liveClassView.visibility = View.GONE
            binding.joinLiveClassView.visibility = View.GONE
        }
    }
}
