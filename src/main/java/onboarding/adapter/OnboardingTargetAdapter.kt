/*
 * Lists the picked exams in a RecyclerView. Submitted items are diffed by OnboardingDiffCallback,
 * every position gets an OnboardingTargetViewHolder, and binding passes the shared view model and
 * the add-more-exams flag on to that holder.
 */
package onboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.exams.SelectedRvExam
import app.onboarding2.OnboardingDiffCallback
import app.onboarding2.OnboardingSharedViewModel
import onboarding.target.ui.OnboardingTargetViewHolder

/** The exams picked so far, listed in the selected-exams sheet with a tick box each. */
class OnboardingTargetAdapter(
    private val context: Context,
    private val onboardingSharedViewModel: OnboardingSharedViewModel,
    private val fromAddMoreExams: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OnboardingTargetViewHolder.create(context, LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Items are typed Any. One that is not a SelectedRvExam is left unbound, so its row keeps
        // whatever it showed before.
        if (holder is OnboardingTargetViewHolder && item is SelectedRvExam) {
            holder.bind(item, onboardingSharedViewModel, fromAddMoreExams)
        }
    }
}
