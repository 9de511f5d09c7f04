/*
 * Lists TBSelectUniqueFeatures and TBSkillUniqueFeatures items, each shown by its own holder whose
 * layout value serves as the view type. Because AlwaysEqualDiffCallback calls all items equal,
 * submitting a new list of the same length rebinds no rows.
 */
package app.course.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.TBSkillFeatureViewHolder
import app.select.holders.UniqueFeatureViewHolder
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures

class UniqueFeatureAdapter(
    private val fragmentManager: FragmentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysEqualDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any other item maps to 0, which onCreateViewHolder does not handle, so it ends at the !!
        // with null.
        val item = getItem(position)
        return when (item) {
            is TBSelectUniqueFeatures -> UniqueFeatureViewHolder.layoutRes
            is TBSkillUniqueFeatures -> TBSkillFeatureViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts rely on getItemViewType having paired each model with its holder; holders of
        // any other type are left unbound.
        when (holder) {
            is UniqueFeatureViewHolder -> holder.bind(item as TBSelectUniqueFeatures)
            is TBSkillFeatureViewHolder -> holder.bind(item as TBSkillUniqueFeatures)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Both holders are built by their own create factories and share the adapter's fragment
        // manager.
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            UniqueFeatureViewHolder.layoutRes -> {
                UniqueFeatureViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            TBSkillFeatureViewHolder.layoutRes -> {
                TBSkillFeatureViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            else -> {
                null
            }
        }
        return viewHolder!!
    }
}
