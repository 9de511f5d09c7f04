/*
 * Shows a goal's generic pitch card as Compose content in a RecyclerView row, and turns taps on it
 * into an analytics event plus an action on the shared view model. The companion create inflates
 * the host layout. Bind then sets the content for each item, replacing whatever a recycled holder
 * showed before. On each tap the event is always tracked first, and only then does
 * item.triggerType pick the follow-up action.
 */
package syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import app.course.ui2.GoalGenericContentPitchItem
import app.databinding2.ComposeBinding
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData
import com.dornerio.tbapp.tb_super.R
import theme.appTheme as AppTheme

class SyriLinGenericPitchViewHolder(private val binding: ComposeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GoalGenericPitchData, sharedViewModel: SyriLinSharedViewModel) {

        binding.composeView.setContent {
            AppTheme {
                GoalGenericContentPitchItem(
                    goalGenericPitchData = item,
                    onClick = {
                        val sca = ScreenClickAttributes().apply {
                            // The click attributes carry the item's goalId as id and its title as
                            // category, along with fixed element and page labels. They are sent as
                            // a SubjectChangedEvent named zaltetia_entity_explored.
                            setElementClicked("Generic Pitch Component Clicked")
                            setId(item.goalId)
                            setPage("ZalteTia Landing Page")
                            setCategory(item.title)
                        }
                        AnalyticsTracker.trackEvent(
                            SubjectChangedEvent(sca, "zaltetia_entity_explored"),
                            binding.composeView.context
                        )
                        if ("deeplink" == item.triggerType) {
                            // A triggerType of deeplink hands item.deeplink to setCouponCode, and
                            // popup hands item.popupData to setFeatureDetailsPopup. The
                            // literal-first comparisons accept null, so any other value, including
                            // null, only tracks the event.
                            sharedViewModel.setCouponCode(item.deeplink)
                        } else if ("popup" == item.triggerType) {
                            sharedViewModel.setFeatureDetailsPopup(item.popupData)
                        }
                    }
                )
            }
        }
    }

    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.layout_generic_ui_component

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SyriLinGenericPitchViewHolder {
            val binding = DataBindingUtil.inflate<ComposeBinding>(
                inflater, layoutRes, parent, false
            )
            return SyriLinGenericPitchViewHolder(binding)
        }
    }
}
