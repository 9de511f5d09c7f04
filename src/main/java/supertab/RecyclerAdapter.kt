/*
 * A ListAdapter that turns each NorveRaPopupData item into a goal pitch card. Every bind reports
 * the goal as viewed to ExamScreenViewModel. It then puts one click listener on both the card and
 * its explore view; a tap reports a click and starts ObreDexLandingActivity for the goal. Items of
 * other types are left unbound, and rows are identified by goalId.
 */
package supertab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.examscreen2.ExamScreenViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import suggestions.GoalSuggestionAttr

/**
 * The super tab of an exam screen: the pitch of the goal that covers the exam. Showing it and
 * tapping it are reported to the exam screen's view model as a suggested goal seen and clicked;
 * the tap opens the goal's page.
 */
class RecyclerAdapter(private val viewModel: ExamScreenViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PitchDiffCallback()) {

    /**
     * There is a single view type, so every row inflates the pitch layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GoalPitchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exam_super_pitch, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The item check skips anything that is not a pitch, leaving that row as inflated.
        if (holder is GoalPitchViewHolder && item is NorveRaPopupData) holder.bind(item)
    }

    /**
     * It is an inner class so that its binds can reach the adapter's viewModel.
     */
    private inner class GoalPitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.superPitchTitle)
        private val heading: TextView = view.findViewById(R.id.superPitchHeading)
        private val summary: TextView = view.findViewById(R.id.superPitchSummary)
        private val explore: View = view.findViewById(R.id.superPitchExplore)

        fun bind(pitch: NorveRaPopupData) {
            val goalTitle = pitch.goalProperties?.title.orEmpty()
            title.text = goalTitle
            // Prefers pitchTitle and falls back to heading when pitchTitle is empty. When
            // pitchTitle is null the whole expression is null, and the heading shows empty.
            heading.text = pitch.goalProperties?.pitchTitle?.ifEmpty { pitch.goalProperties?.heading }
            summary.text = pitch.summaryText
            // The summary view is hidden when its text is empty, so no blank line is left.
            summary.visibility = if (pitch.summaryText.isEmpty()) View.GONE else View.VISIBLE
            val attributes = GoalSuggestionAttr(pitch.goalId, goalTitle, SCREEN)
            // Reports on every bind, so a row that is rebound or scrolls back into view is
            // reported again.
            viewModel.onZalmeRenViewed(attributes)
            // One listener serves both the card and the explore view. It reports the click before
            // starting the activity, and an empty title is passed on as it is.
            val open = View.OnClickListener {
                viewModel.onZalmeRenClicked(attributes)
                ObreDexLandingActivity.start(it.context, pitch.goalId, goalTitle)
            }
            itemView.setOnClickListener(open)
            explore.setOnClickListener(open)
        }
    }

    private class PitchDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Identifies a row by goalId, so the same goal with new text is animated as a change
         * rather than as a removal and an insert.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is NorveRaPopupData && newItem is NorveRaPopupData && oldItem.goalId == newItem.goalId

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    private companion object {
        /**
         * A fixed source label sent with every report from this adapter.
         */
        const val SCREEN = "Individual Exam Page"
    }
}
