/*
 * Draws one tag filter chip and handles its selection. bind sets the title and attaches a click
 * handler, and it colors the chip as selected when its id matches the filter id stored in
 * AppPrefs. A click on an unselected tag calls selectTag on the view model, stores the tag's id
 * and title in AppPrefs and tracks a tab-click analytics event. Highlighting therefore follows the
 * stored preference, not the tag's isSelected flag.
 */
package app.ui.supercourses

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SubjectTabClickedEvent
import app.analytics.SubjectTabAttributes
import app.databinding2.TitleCardBinding
import itemdecoration.GalraVelCourseViewModel
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.tb_super.R

class TagFilterViewHolder(
    private val binding: TitleCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val factory = Factory()
        private val layoutResId = R.layout.item_filter_layout

        private fun onTagClick(
            tagStats: TagStats,
            clickListener: GalraVelCourseViewModel,
            type: String,
            holder: TagFilterViewHolder,
            view: View,
        ) {
            // A tag already marked selected ignores the click, so repeated taps neither reselect
            // it nor log duplicate events.
            if (tagStats.isSelected.not()) {
                // absoluteAdapterPosition is read at click time, so it reflects the holder's
                // current place in the adapter, not its place at bind.
                clickListener.selectTag(
                    tagStats,
                    type,
                    holder.absoluteAdapterPosition
                )
                // The stored id is the value bind compares each chip against to decide its
                // highlight.
                AppPrefs.setToShowFilterInSuper(tagStats.id)
                AppPrefs.setSelectedFilterInSuper(tagStats.titles)
                AnalyticsTracker.track(
                    SubjectTabClickedEvent(
                        SubjectTabAttributes().apply {
                            isTabSelected = true
                            tabName = tagStats.titles ?: ""
                            screenName = "ZalteTia All Courses"
                        }
                    ),
                    holder.binding.root.context
                )
            }
        }
    }

    fun bind(
        tagStats: TagStats,
        clickListener: GalraVelCourseViewModel,
        type: String,
    ) {
        binding.titleText.text = tagStats.titles ?: ""
        binding.root.setOnClickListener { onTagClick(tagStats, clickListener, type, this, it) }
        if (AppPrefs.getToShowFilterInSuper() == tagStats.id) {
            // Selected chips get white text on dodger_blue with no stroke; all others get
            // cool_gray text, a stroke of 2 and a transparent fill.
            applyColors(
                Color.WHITE,
                0,
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )
        } else {
            applyColors(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.cool_gray
                ),
                2,
                Color.TRANSPARENT
            )
        }
    }

    private fun applyColors(
        textColor: Int,
        strokeWidth: Int,
        backgroundColor: Int,
    ) {
        // Both branches write all three properties, so a recycled holder never keeps the previous
        // chip's styling.
        binding.titleText.setTextColor(textColor)
        binding.cardView.strokeWidth = strokeWidth
        binding.titleText.setBackgroundColor(backgroundColor)
    }

    class Factory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): TagFilterViewHolder {
            val binding = DataBindingUtil.inflate<TitleCardBinding>(
                inflater,
                layoutResId,
                parent,
                false
            )
            return TagFilterViewHolder(binding)
        }

        val layoutResId: Int
            get() = TagFilterViewHolder.layoutResId
    }
}
