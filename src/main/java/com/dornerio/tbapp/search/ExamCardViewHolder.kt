/*
 * Binds one exam Target to a search card. The title goes into the name text, and the logo is
 * loaded with a default exam image as fallback. Tapping the card opens the year-wise paper screen
 * for that target and posts a search click analytics event on the default EventBus. The companion
 * inflates the card layout so an adapter can create holders.
 */
package com.dornerio.tbapp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import app.analytics.SearchAnalyticsEvent
import pypbinding.PypSearchExamCardBinding
import de.greenrobot.event.EventBus

class ExamCardViewHolder(
    private val context: Context,
    private val binding: PypSearchExamCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(target: Target) {
        // A null properties sets the text to null, which leaves the name empty.
        binding.examNameTv.text = target.properties?.title
        loadLogo(target)
        bindClickListener(target)
    }

    private fun loadLogo(target: Target) {
        // A null properties or logo shows the default exam image.
        ToolbarUtils.loadImage(context, binding.examImg, target.properties?.logo, com.dornerio.tbapp.resource_module.R.drawable.ic_default_exam)
    }

    private fun bindClickListener(target: Target) {
        binding.examCard.setOnClickListener { openYearWisePapers(target, it) }
    }

    private fun openYearWisePapers(target: Target, view: View) {
        // The title can be null here when the target has no properties; the id is always passed.
        IndividualYearWisePaperActivity.start(context, target._id, target.properties?.title)
        EventBus.getDefault().post(SearchAnalyticsEvent(target, "search_target_click"))
    }

    companion object {
        fun getLayoutId(): Int = R.layout.pyp_search_exam_card

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup) =
            ExamCardViewHolder(context, DataBindingUtil.inflate(inflater, R.layout.pyp_search_exam_card, viewGroup, false))
    }
}
