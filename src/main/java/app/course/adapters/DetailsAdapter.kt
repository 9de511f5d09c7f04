/*
 * Displays Details entries as CuttingEdgeTechViewHolder rows, using that holder's layout resource
 * id as the view type. DetailsDiffCallback compares entries by name, so only entries whose name
 * changes are treated as new.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.Details
import app.course.holders.CuttingEdgeTechViewHolder

class DetailsAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DetailsDiffCallback()) {

    /**
     * A non-Details item maps to 0, which onCreateViewHolder rejects with NullPointerException
     * unless the layout id is itself 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val dataItem = getItem(position)
        return when (dataItem) {
            is Details -> CuttingEdgeTechViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = getItem(position)

        // Holders of any other class are left unbound, so this when needs no else branch.
        when (holder) {
            is CuttingEdgeTechViewHolder -> holder.bind(dataItem as Details)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            CuttingEdgeTechViewHolder.getLayoutRes() -> {
                CuttingEdgeTechViewHolder.create(inflater, parent)
            }
            else -> throw NullPointerException("invalid viewType")
        }
    }
}
