/*
 * Wraps a data-bound layout whose ComposeView renders a ComboGoalsCard inside appTheme. create
 * inflates the layout without attaching it to the parent, as RecyclerView expects, and bind
 * replaces the Compose content each time a GoalCard is bound. Each bind passes the card's
 * subscription state, the subtitle as title, the screen name and the holder's layout position at
 * that moment.
 */
package tellania.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import tellania.databinding.TellaNiaGoalsBinding
import goal.landing.ComboGoalsCard
import theme.appTheme

/**
 * Shows a goal card on the pre-super landing screen through Compose.
 */
class TellaNiaGoalsViewHolder(
	private val binding: TellaNiaGoalsBinding,
) : RecyclerView.ViewHolder(binding.root) {
	companion object {
		val layoutRes = R.layout.layout_pre_super_landing_goals

		fun create(inflater: LayoutInflater, parent: ViewGroup): TellaNiaGoalsViewHolder {
			val binding: TellaNiaGoalsBinding =
				DataBindingUtil.inflate(inflater, layoutRes, parent, false)
			return TellaNiaGoalsViewHolder(binding)
		}
	}

	fun bind(goalsResponseData: GoalCard, screenName: String, subtitle: String? = "") {
		binding.composeView.setContent {
			appTheme {
				ComboGoalsCard(
					goal = goalsResponseData,
					isEnrolled = goalsResponseData.isSubscribed(),
					title = subtitle,
					screenName = screenName,
					position = layoutPosition,
					onZalmeRenClickEvent = {},
				)
			}
		}
	}
}
