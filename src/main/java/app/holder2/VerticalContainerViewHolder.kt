/*
 * Shows the entries of one GenericModel as a nested vertical list inside a RecyclerView row. The
 * companion create method inflates the container layout through data binding. Each bind then sets
 * up a new adapter and layout manager and submits the model's mutableList to the adapter.
 */
package app.holder2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.VerticalContainerBinding
import app.emi.ui.PaymentItemAdapter
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.select.R

class VerticalContainerViewHolder(
    private val binding: VerticalContainerBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set only by bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PaymentItemAdapter
    fun bind(product: GenericModel<*>) {
        // A new adapter and layout manager are made on every bind, so a recycled holder drops the
        // previous item's list instead of reusing it.
        adapter = PaymentItemAdapter()
        binding.apply {
            this.rvVertical.layoutManager = LinearLayoutManager(this.rvVertical.context)
            this.rvVertical.adapter = adapter
            // The model's mutableList becomes the nested list.
            adapter.submitList(product.mutableList as List<GenericModel<*>>?)
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_vertical_rv_container

        fun getLayoutId() = LAYOUT_ID

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VerticalContainerViewHolder {
            // Passing false leaves the view unattached so RecyclerView can attach it.
            val binding =
                DataBindingUtil.inflate<VerticalContainerBinding>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return VerticalContainerViewHolder(binding)
        }
    }
}
