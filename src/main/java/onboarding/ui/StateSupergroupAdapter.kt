/*
 * Shows StateSupergroup.SuperGroup items in a RecyclerView and binds each one, with the shared
 * onboarding view model, through SuperGroupViewHolder2 using the state_exam_grid_card layout. The
 * layout id serves as the view type. getItemViewType maps an item to that id, onCreateViewHolder
 * turns the id back into a holder, and onBindViewHolder casts the item and binds it.
 */
package onboarding.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.viewholders.SuperGroupViewHolder2
import app.onboarding2.OnboardingDiffCallback
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.onboarding.R

class StateSupergroupAdapter(
    private val context: Context, private val onboardingSharedViewModel: OnboardingSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {


    /**
     * The layout resource id is returned as the view type, and any item that is not a SuperGroup
     * gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is StateSupergroup.SuperGroup -> R.layout.state_exam_grid_card
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SuperGroupViewHolder2 -> {
                // This cast holds because a SuperGroupViewHolder2 is only created for the view
                // type that SuperGroup items produce.
                val superGroupAdapter = item as StateSupergroup.SuperGroup
                holder.bind(superGroupAdapter,onboardingSharedViewModel)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any view type other than the grid card layout makes the when yield null, and the !!
            // then throws NullPointerException. Submitted lists must therefore hold only
            // SuperGroup items.
            R.layout.state_exam_grid_card -> SuperGroupViewHolder2.create(
                context, inflater, parent
            )
            else -> null
        }!!
    }

}
