/*
 * Shows a view-more row whose text is always the view_more string, whatever item is bound. A tap
 * posts a PaymentUiEvent with the holder's paymentUIType onto the view model's errorState. It
 * behaves like ThumbMorePaymentViewHolder but uses the vertical more layout and its binding.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentPartnerVerticalMoreItemBinding
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.resource_module.R

class VerticalMorePaymentViewHolder(
  private val binding: PaymentPartnerVerticalMoreItemBinding,
  private val viewModel: AllPaymentsViewModel,
  private val paymentUIType: String
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * The bound item is not read; bind only sets the fixed label and reattaches the click handler.
   */
  fun bind(paymentUI: MorePaymentPartnerUI) {
    with(binding) {
      tvoreandPayment.text = binding.tvoreandPayment.context.getString(R.string.view_more)
      llViewMore.setOnClickListener { onViewMoreClick(it) }
    }
  }

  private fun onViewMoreClick(view: View) {
    viewModel.errorState.value = AllPaymentsViewModel.PaymentEvent.PaymentUiEvent(paymentUIType)
  }

  companion object Factory {
    fun create(
      inflater: LayoutInflater,
      viewGroup: ViewGroup,
      viewModel: AllPaymentsViewModel,
      paymentUIType: String
    ): VerticalMorePaymentViewHolder {
      // The layout comes from the payment module's R, while the string above comes from
      // resource_module's R.
      val binding: PaymentPartnerVerticalMoreItemBinding =
        DataBindingUtil.inflate(
          inflater,
          com.dornerio.tbapp.payment.R.layout.payment_partner_vertical_more_item,
          viewGroup,
          false
        )
      return VerticalMorePaymentViewHolder(binding, viewModel, paymentUIType)
    }
  }
}
