/*
 * Shows one state's super groups as a three-column grid nested inside a list row. create inflates
 * the row layout, and bind builds a fresh SuperGroupAdapter around the given click interface, puts
 * a grid layout manager on the inner list and submits the state's groups to it.
 */
package testseries.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import testseries.filter.SuperGroupAdapter

/**
 * The grid of state super groups (one card per state, [SuperGroupViewHolder]); a tap on a card goes
 * to the [ClickInterface].
 */
class StateSupergroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The inner list is looked up once per holder, and each bind reuses it.
     */
    private val superGroupsRv: RecyclerView = itemView.findViewById(R.id.state_supergroups_rv)

    fun bind(stateSupergroup: StateSupergroup, clickInterface: ClickInterface) {
        val adapter = SuperGroupAdapter(clickInterface)
        // A new adapter and layout manager are set on every bind, so a recycled row shows the new
        // state's groups and reports taps to the click interface passed this time.
        superGroupsRv.layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
        superGroupsRv.adapter = adapter
        // A null superGroup collection gives an empty grid, and toList hands submitList a separate
        // list instance.
        adapter.submitList(stateSupergroup.superGroup.orEmpty().toList())
    }

    companion object {
        private const val SPAN_COUNT = 3

        fun create(inflater: LayoutInflater, parent: ViewGroup): StateSupergroupViewHolder =
            StateSupergroupViewHolder(inflater.inflate(R.layout.item_state_supergroups, parent, false))
    }
}
