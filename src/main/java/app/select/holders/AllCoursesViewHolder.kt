/*
 * Shows a single button row that opens the full list of suggested courses. bind only installs a
 * click listener. On tap, the holder starts AllSuggestedCoursesActivity with the bound
 * hasSkillPackage flag and then tracks a SelectAllCoursesClickEvent. That event's label is the
 * button's current text and its event name is "allCoursesClicked". The Factory inflates the row
 * layout through data binding and wraps the binding in a new holder.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SelectAllCoursesClickEvent
import app.analytics.AllCoursesEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.activities.AllSuggestedCoursesActivity
import app.databinding4.ItemViewAllCoursesBinding

class AllCoursesViewHolder(private val binding: ItemViewAllCoursesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun onAllCoursesClick(hasSkillPackage: Boolean, view: View) {
        AllSuggestedCoursesActivity.start(itemView.context, hasSkillPackage)
        AnalyticsTracker.track(
            SelectAllCoursesClickEvent(
                buildAnalyticsData(binding.viewAllBtn.text.toString(), "allCoursesClicked")
            ), itemView.context
        )
    }

    private fun buildAnalyticsData(
        title: String,
        eventName: String
    ): AllCoursesEventBuilder {
        return AllCoursesEventBuilder().apply {
            setLabel(title)
            setEventName(eventName)
        }
    }

    fun bind(hasSkillPackage: Boolean) {
        binding.viewAllBtn.setOnClickListener { view ->
            onAllCoursesClick(hasSkillPackage, view)
        }
    }

    companion object Factory {
        /**
         * attachToRoot is false because RecyclerView adds the holder's view to the parent itself,
         * so the inflated root must stay detached.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AllCoursesViewHolder =
            DataBindingUtil.inflate<ItemViewAllCoursesBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
                .run { AllCoursesViewHolder(this) }

        val layoutRes = R.layout.item_view_all_suggested_courses
    }
}
