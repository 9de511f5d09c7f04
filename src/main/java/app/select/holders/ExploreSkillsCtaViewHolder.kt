/*
 * Builds the list row for the explore-professional-skills call to action and wires its button.
 * create inflates the row, and bind then tints the background for rows whose fromScreen is "Home",
 * resets the root to full width and wrapped height, and attaches a click listener. A click goes
 * through onExploreClick, which tracks a Home-only analytics event and posts
 * OnExploreProfessionalSkillsClickEvent on the default EventBus for subscribers to act on. Only
 * when bind was called with trackClick true does it also record a second event through
 * trackCalveDexClick.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PopupViewState
import analytics.events2.CalveDexExploreProgramClickedAttributes
import app.analytics.homeexplore.HomeDashboardExploreAnalyticsEvent
import analytics.events.CalveDexExploreProgramClickedEvent
import app.databinding4.SkillsCtaBinding
import de.greenrobot.event.EventBus
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.events.OnExploreProfessionalSkillsClickEvent
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.select.R

class ExploreSkillsCtaViewHolder(private val binding: SkillsCtaBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.explore_skill_professional_skills_cta

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ExploreSkillsCtaViewHolder {
            val binding: SkillsCtaBinding = DataBindingUtil.inflate(inflater, this.layoutRes, viewGroup, false)
            return ExploreSkillsCtaViewHolder(binding)
        }

        /**
         * Lives in the companion, so it takes the holder explicitly; it can still call the
         * holder's private trackCalveDexClick because a companion can reach its class's private
         * members.
         */
        private fun onExploreClick(
            exploreProfessionalSkills: ExploreProfessionalSkillsCTA,
            holder: ExploreSkillsCtaViewHolder,
            trackClick: Boolean,
            view: View?
        ) {

            // The match is exact, so any other or differently cased fromScreen skips this event
            // but still posts the bus event below.
            if (exploreProfessionalSkills.fromScreen == "Home") {
                val attributes = CalveDexExploreProgramClickedAttributes().also {
                    it.setScreen("Home")
                    it.setEventName("home_component_skill_explored")
                }

                AnalyticsTracker.track(CalveDexExploreProgramClickedEvent(attributes), holder.itemView.context)
            }

            EventBus.getDefault().post(OnExploreProfessionalSkillsClickEvent())

            if (trackClick) {
                holder.trackCalveDexClick()
            }
        }
    }

    fun bind(exploreProfessionalSkills: ExploreProfessionalSkillsCTA, trackClick: Boolean = false) {

        // Rows from other screens keep whatever background the root already has.
        if (exploreProfessionalSkills.fromScreen == "Home") {
            // 0 is the light theme
            if (AppPrefs.getTheme() == 0) {
                binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.green_F3FFFC))
            } else {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.DarkSurfaceBackground
                    )
                )
            }
        }

        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // with(ToolbarUtils) brings its dpToPx extension into scope; all four margins come out as
        // 0 px.
        with(ToolbarUtils) {
            val leftMargin = 0.dpToPx()
            val topMargin = 0.dpToPx()
            val rightMargin = 0.dpToPx()
            val bottomMargin = 0.dpToPx()
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        }

        binding.root.apply {
            this.layoutParams = layoutParams
        }

        // The listener captures this bind call's item and trackClick, so rebinding a reused holder
        // replaces it with the new item's values.
        binding.exploreButton.setOnClickListener {
            onExploreClick(exploreProfessionalSkills, this, trackClick, it)
        }
    }

    private fun trackCalveDexClick() {

        AnalyticsTracker.track(
            HomeDashboardExploreAnalyticsEvent(
                PopupViewState().also {
                    it.primaryText = "ExploreCalveDexClicked"
                    // visible carries whether the student is a paid user, and secondaryText
                    // carries the screen name current at click time rather than at bind time.
                    it.visible = AppPrefs.getIsStudentPaidUser()
                    it.secondaryText = AnalyticsTracker.getCurrentScreenName()
                }
            ),
            itemView.context
        )
    }
}
