/*
 * Binds an EMI option block made of a nested vertical list of instalment entries, the total cost,
 * an expandable details section and a pay button whose label depends on the current selection.
 * create inflates the pricing_and_emi layout into a PostPurchaseBinding. bind builds one
 * EmiAdapter per holder the first time and reuses it on later binds, while user actions are passed
 * on to the EmiAccessViewModel given to bind. Whether any entry in emiData.data has isSelected set
 * decides whether the next-instalment card appears checked and which pay label is used.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostPurchaseBinding
import app.velvira.VelviRaItemDecoration2
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.select.R
import payment.adapter.EmiAdapter
import viewmodel.EmiAccessViewModel

class PricingEmiViewHolder (
        val binding: PostPurchaseBinding,
        private val fragmentManager: FragmentManager,
        private val context: Context) : RecyclerView.ViewHolder(
        binding.root) {
    /**
     * Created on the first bind only and kept for the holder's lifetime, so it stays tied to the
     * view model passed on that first bind.
     */
    lateinit var adapter: EmiAdapter

    lateinit var linearLayoutManager: LinearLayoutManager

    fun bind(emiData: PricingAndEmiDataModel, viewModel: EmiAccessViewModel, context: Context) {
        // The isInitialized guard also stops the item decoration from being added again on each
        // rebind, which would stack one decoration on another.
        if (!this::adapter.isInitialized) {
            adapter = EmiAdapter(binding.root.context, viewModel)
            binding.courseRv.addItemDecoration(VelviRaItemDecoration2())
        }

        // Unlike the adapter, a new LinearLayoutManager is created and attached on every bind.
        linearLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        binding.courseRv.layoutManager = linearLayoutManager
        binding.courseRv.adapter = adapter
        adapter.submitList(emiData.data as List<Any>)
        // For example, a totalCost of 4500 is shown as "₹ 4500/-".
        binding.subtitleText.text = "₹ "+emiData.totalCost+"/-"
        binding.tvHowIt.setDebouncedClickListener {
            // Toggles the details section; the arrow rotation, 270 when open and 90 when closed,
            // follows its state.
            if (binding.detailsLayout.visibility == View.GONE){
                binding.detailsLayout.visibility = View.VISIBLE
                binding.nextClassArrow.rotation = 270f
            } else {
                binding.detailsLayout.visibility = View.GONE
                binding.nextClassArrow.rotation = 90f
            }
            binding.nextClassArrow.setDebouncedClickListener {
                if (binding.detailsLayout.visibility == View.GONE){
                    binding.detailsLayout.visibility = View.VISIBLE
                    binding.nextClassArrow.rotation = 270f
                } else {
                    binding.detailsLayout.visibility = View.GONE
                    binding.nextClassArrow.rotation = 90f
                }
            }
        }
        // Tapping the card clears any toast in the view model and shows the card as selected; it
        // does not change the isSelected flags in the list.
        binding.clNextInstalment.setDebouncedClickListener {
            viewModel.setToast(null)
            markSelected()
        }
        // With an EMI entry selected, the card is shown unchecked and the button reads pay_in_emi.
        // With no selection, the card is checked and the button reads pay_in_full.
        if (hasSelectedEmi(emiData.data)){
            markUnselected()
            binding.payButton.text = context.getText(R.string.pay_in_emi)
        } else {
            markSelected()
            binding.payButton.text = context.getText(R.string.pay_in_full)
        }
        // The pay button only calls triggerDismiss on the view model.
        binding.payButton.setOnClickListener { viewModel.triggerDismiss() }
    }

    /**
     * True when at least one entry has isSelected set; an empty list gives false.
     */
    private fun hasSelectedEmi(list: List<Emi>): Boolean {
        val isSelected = list.firstOrNull { it.isSelected }
        return (isSelected != null)
    }

    /**
     * Selection is shown both by the card's selected state, which state-list drawables can react
     * to, and by swapping the check icon.
     */
    private fun markSelected() {
        binding.clNextInstalment.isSelected = true
        binding.checkIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_check_circle)
    }

    private fun markUnselected() {
        binding.clNextInstalment.isSelected = false
        binding.checkIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.unchecked)
    }

    companion object {
        private val LAYOUT_ID = R.layout.pricing_and_emi

        fun create(
                inflater: LayoutInflater,
                parent: ViewGroup,
                childFragmentManager: FragmentManager,
                context: Context
        ): PricingEmiViewHolder {
            val binding: PostPurchaseBinding =
                    DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return PricingEmiViewHolder(
                    binding,
                    childFragmentManager,
                    context
            )
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }
}
