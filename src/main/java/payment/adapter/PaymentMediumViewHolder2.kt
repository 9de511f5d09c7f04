/*
 * Shows one payment medium as a titled section holding a vertical nested list of all its cards.
 * bind sets the title, then populateCards builds a new PaymentListAdapter and layout manager for
 * the nested RecyclerView on every call, so a recycled holder never keeps the previous item's
 * adapter. The Factory inflates the item layout and wraps it with the shared view model and
 * lifecycle owner.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentParterSharePaymentMediumItemBinding
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.resource_module.R

class PaymentMediumViewHolder2(
  private val binding: PaymentParterSharePaymentMediumItemBinding,
  private val viewModel: AllPaymentsViewModel,
  private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Reassigned on every bind; it is always the adapter currently attached to rvPaymentPartners.
   */
  lateinit var adapter: PaymentListAdapter

  private fun populateCards(paymentMedium: PaymentMedium) {
    // The adapter is built from this medium's paymentUiType and uiLayout, so it is rebuilt per
    // item rather than reused across mediums that differ in those values.
    adapter = PaymentListAdapter(viewModel, paymentMedium.paymentUiType, paymentMedium.uiLayout, lifecycleOwner)

    val layoutManager =
      SmoothScrollLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)

    val verticalItemDecoration = DividerItemDecoration(binding.root.context, RecyclerView.VERTICAL)
    ContextCompat.getDrawable(binding.root.context, R.drawable.drawable_divider_dce9f3)?.let {
      verticalItemDecoration.setDrawable(it)
    }
    // The divider is added only once; a recycled holder keeps the divider it already has.
    if (binding.rvPaymentPartners.itemDecorationCount == 0) {
      binding.rvPaymentPartners.addItemDecoration(verticalItemDecoration)
    }

    layoutManager.orientation = RecyclerView.VERTICAL
    binding.rvPaymentPartners.layoutManager = layoutManager
    binding.rvPaymentPartners.adapter = adapter
    binding.rvPaymentPartners.visibility = View.VISIBLE
    // Every card is submitted with no cap, whereas UpiMediumViewHolder shows at most four.
    val list = ArrayList<Any?>()
    list.addAll(paymentMedium.cardItems)
    adapter.submitList(list)
  }

  fun bind(paymentMedium: PaymentMedium) {
    binding.tvTitle.text = paymentMedium.title
    populateCards(paymentMedium)
  }

  companion object Factory {

    fun create(
      inflater: LayoutInflater,
      viewGroup: ViewGroup,
      viewModel: AllPaymentsViewModel,
      lifecycleOwner: LifecycleOwner
    ): PaymentMediumViewHolder2 {
      // attachToRoot is false because the RecyclerView attaches the holder's view itself.
      val binding: PaymentParterSharePaymentMediumItemBinding =
        DataBindingUtil.inflate(
          inflater,
          com.dornerio.tbapp.payment.R.layout.payment_parter_share_payment_medium_item,
          viewGroup,
          false
        )
      return PaymentMediumViewHolder2(binding, viewModel, lifecycleOwner)
    }
  }
}
