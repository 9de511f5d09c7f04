/*
 * Binds one Faculty search result to a teacher row: photo, name, short bio, up to two marketing
 * pitch lines, and a tap that opens the educator screen. bind works out a goal id from the
 * faculty's goals, and the click handler needs that id. The first two pitch entries fill the first
 * and second pitch rows, and each row shows only when both its count and its heading are
 * non-empty. The tap is sent through SearchModule's search channel as a context, bundle and
 * destination triple rather than starting an activity here.
 */
package com.dornerio.tbapp.search

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import searchbinding.SearchTeacherItemBinding

class FacultyViewHolder(
    private val binding: SearchTeacherItemBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun bind(faculty: Faculty) {
        val photo = faculty.properties.photo
        val name = faculty.properties.name
        val description = faculty.properties.shortBio
        val facultyId = faculty._id
        // Goal choice: since forEach keeps overwriting, the last goal flagged primary wins, and
        // with none primary the first goal is used. With null or empty goals it stays null. For
        // goals [A, B primary, C primary] the id of C is chosen.
        var goalId: String? = null
        val goals = faculty.properties.goals
        if (!goals.isNullOrEmpty()) {
            goals.forEach {
                if (it.isPrimary) goalId = it.id
            }
            if (goalId == null) {
                goalId = goals.first().id
            }
        }

        val pitch = faculty.marketingProperties.pitch
        // Entry 0 feeds the first row and entry 1 the second; getOrNull gives null for a null or
        // short list, so a one-entry pitch hides the second row.
        val step1Rank = pitch?.getOrNull(0)?.count
        val step1RankType = pitch?.getOrNull(0)?.heading
        val selectionPercentage = pitch?.getOrNull(1)?.count
        val selectionPercentageType = pitch?.getOrNull(1)?.heading

        val imageView = binding.teacherIv
        ImageLoader.load(context, imageView, photo, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        binding.teacherNameTv.text = name
        binding.teacherBioTv.text = description

        // The icon and both texts are toggled together, so a row with only a count or only a
        // heading stays fully hidden.
        if (!step1Rank.isNullOrEmpty() && !step1RankType.isNullOrEmpty()) {
            binding.firstPitchIcon.visibility = View.VISIBLE
            binding.firstPitchCountTv.visibility = View.VISIBLE
            binding.firstPitchHeadingTv.visibility = View.VISIBLE

            // The count text carries a trailing space after the value.
            binding.firstPitchCountTv.text = "$step1Rank "
            binding.firstPitchHeadingTv.text = step1RankType
        } else {
            binding.firstPitchIcon.visibility = View.GONE
            binding.firstPitchCountTv.visibility = View.GONE
            binding.firstPitchHeadingTv.visibility = View.GONE
        }

        if (!selectionPercentage.isNullOrEmpty() && !selectionPercentageType.isNullOrEmpty()) {
            binding.secondPitchIcon.visibility = View.VISIBLE
            binding.secondPitchCountTv.visibility = View.VISIBLE
            binding.secondPitchHeadingTv.visibility = View.VISIBLE
            binding.secondPitchCountTv.text = "$selectionPercentage "
            binding.secondPitchHeadingTv.text = selectionPercentageType
        } else {
            binding.secondPitchIcon.visibility = View.GONE
            binding.secondPitchCountTv.visibility = View.GONE
            binding.secondPitchHeadingTv.visibility = View.GONE
        }

        binding.teacherLayout.setOnClickListener { openEducatorActivity(goalId, facultyId, it) }
    }

    private fun openEducatorActivity(goalId: String?, facultyId: String, view: View) {
        // Without a goal id the tap does nothing, because the educator bundle is built from it.
        if (goalId.isNullOrEmpty()) return
        // "Global Search" is passed as the source label for the educator screen.
        val bundle = EducatorActivityBundle(goalId, facultyId, "Global Search")
        SearchModule.sendToSearchChannel(
            Triple(context, bundle, SearchModule.Destination.START_EDUCATORS_ACTIVITY)
        )
    }

    companion object {
        private val LAYOUT_ID = R.layout.search_teacher_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = FacultyViewHolder(
            DataBindingUtil.inflate(inflater, getLayoutId(), parent, false),
            context
        )

        fun getLayoutId() = LAYOUT_ID
    }
}
