/*
 * Binds one SuperGroup to a list row: it applies a theme-resolved background, shows the logo,
 * title and a target count, and makes the click area open CourseExamListActivity for that group.
 * Each click also logs an analytics event. Factory.create inflates the row without attaching it to
 * the parent, leaving that to RecyclerView.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ExamScreenEvent
import app.databinding5.ItemExamsCoveredListBinding
import app.extensions.loadUrl
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.resource_module.R

class ExamsCoveredViewHolder(
    private val context: Context,
    private val binding: ItemExamsCoveredListBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): ExamsCoveredViewHolder {
            val binding = DataBindingUtil.inflate<ItemExamsCoveredListBinding>(
                inflater, com.dornerio.tbapp.R.layout.item_exams_covered_list, viewGroup, false
            )
            return ExamsCoveredViewHolder(context, binding)
        }
    }

    fun bind(itemCoveredList: SuperGroup) {

        // The background is resolved from a theme attribute on every bind, through
        // itemView.context rather than the constructor context.
        binding.container.background = ContextCompat.getDrawable(
            itemView.context,
            ThemeUtils.getStyledResourceId(itemView.context, R.attr.color_appPrimaryBackground)
        )

        val properties = itemCoveredList.properties

        // The logo is loaded only when properties and logo are both non-null. A null properties
        // object also sets the title text to null.
        properties?.logo?.let { binding.icon.loadUrl(it) }
        binding.title.text = properties?.title

        // For example, a targetsCount of 12 shows "12 Exams".
        binding.examsCount.text = "${itemCoveredList.targetsCount} Exams"

        binding.clickArea.setOnClickListener {
            openSupergroup(itemCoveredList, itemView)
        }
    }

    private fun openSupergroup(selectedModel: SuperGroup, itemView: View) {
        // A missing title falls back to an empty string, so both the activity title and the event
        // action text stay non-null.
        val title = selectedModel.properties?.title ?: ""

        // The id is force-unwrapped, so clicking a SuperGroup whose id is null throws here, before
        // any event is logged.
        CourseExamListActivity.start(
            itemView.context,
            selectedModel.id!!,
            title
        )

        trackEvent("Supergroup opened $title")
    }

    /**
     * Only the action string varies between events; the other three attributes are fixed, and the
     * constructor context is passed to the tracker.
     */
    private fun trackEvent(action: String) {
        AnalyticsTracker.logEvent(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global ",
                    action,
                    "Explore More Exams",
                    "global_exam_screen_explored"
                )
            ), context
        )
    }
}
