/*
 * Lists instalment plans through AlwaysChangedDiffCallback, so every submit rebinds all rows. Each
 * Emi item becomes an EmiViewHolder that shares the adapter's EmiAccessViewModel, and a row tap
 * reaches that view model.
 */
package payment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.payment.R
import viewmodel.EmiAccessViewModel

class EmiAdapter(private val context: Context, private val viewModel:EmiAccessViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysChangedDiffCallback())  {

    /**
     * Widens the protected ListAdapter.getItem to public, letting code outside the adapter read an
     * item by position.
     */
    public override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The layout resource id serves as the view type, so onCreateViewHolder can match on it
        // directly; non-Emi items get 0.
        return if (getItem(position) is Emi) R.layout.pay_in_parts_item
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is EmiViewHolder -> holder.bind(item as Emi, viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.pay_in_parts_item -> {
                EmiViewHolder.inflate(inflater, parent)
            }
            else -> null!!
        }
    }
}
