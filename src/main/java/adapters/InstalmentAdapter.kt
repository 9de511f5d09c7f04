/*
 * Shows Instalment objects through ListAdapter, which diffs each submitted list with
 * InstalmentDiffCallback and binds changed rows through InstalmentViewHolder.bind.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.select.R

/** The payments of an instalment plan, one row each: when it is due and its amount. */
class InstalmentAdapter(
    private val context: Context
) : ListAdapter<Instalment, InstalmentAdapter.InstalmentViewHolder>(InstalmentDiffCallback()) {

    /**
     * Inflates with the context given to the adapter rather than the parent's, without attaching,
     * so RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstalmentViewHolder =
        InstalmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emi_instalment, parent, false))

    override fun onBindViewHolder(holder: InstalmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class InstalmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val dueTv: TextView = view.findViewById(R.id.instalment_due_tv)
        private val amountTv: TextView = view.findViewById(R.id.instalment_amount_tv)

        fun bind(instalment: Instalment) {
            // The due text comes from a resource with a {date} placeholder; a null dueOn fills it
            // with an empty string.
            dueTv.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.due_on_date)
                .replace("{date}", instalment.dueOn?.let { DateUtil.formatDate(it) }.orEmpty())
            // toInt drops any fraction, so an amount of 1499.75 shows as 1499 after the currency
            // sign.
            amountTv.text = "\u20B9${instalment.amount.toInt()}"
        }
    }

    private class InstalmentDiffCallback : DiffUtil.ItemCallback<Instalment>() {
        /**
         * Rows are matched by instalmentId and redrawn only when old and new objects are not
         * equal.
         */
        override fun areItemsTheSame(oldItem: Instalment, newItem: Instalment): Boolean =
            oldItem.instalmentId == newItem.instalmentId

        override fun areContentsTheSame(oldItem: Instalment, newItem: Instalment): Boolean = oldItem == newItem
    }
}
