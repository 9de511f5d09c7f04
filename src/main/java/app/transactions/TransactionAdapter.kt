/*
 * Shows a mixed list of items in a RecyclerView: TransactionWithEmi items become
 * TransactionViewHolder rows, and anything else becomes an EmptyItemViewHolder placeholder.
 * getItemViewType uses the layout resource id as the view type, and onCreateViewHolder maps that
 * id back to a holder.
 */
package app.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.payment.transaction.TransactionWithEmi
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class TransactionAdapter() : ListAdapter<Any, RecyclerView.ViewHolder>(TransactionDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Transactions get their layout id as the type. Every other item gets 0, which falls to
        // the placeholder branch below.
        return when (getItem(position)) {
            is TransactionWithEmi -> R.layout.new_transaction_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        // Placeholder holders are not bound. The cast relies on only TransactionWithEmi items
        // getting the view type that creates a TransactionViewHolder.
        when (holder) {
            is TransactionViewHolder -> holder.bind(item as TransactionWithEmi)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.new_transaction_item ->
                TransactionViewHolder.create(inflater, parent)
            else -> {
                EmptyItemViewHolder.create(parent)
            }
        }
    }
}
