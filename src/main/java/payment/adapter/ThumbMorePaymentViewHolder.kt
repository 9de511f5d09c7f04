/*
 * Shows a view-more tile with a title. A tap posts a PaymentUiEvent carrying the holder's
 * paymentUIType onto the view model's errorState, where observers of that state pick it up. The
 * Factory inflates payment_partner_thumb_more_item into a QuizTabItemBinding.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuizTabItemBinding
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.payment.R

class ThumbMorePaymentViewHolder(
  private val binding: QuizTabItemBinding,
  private val viewModel: AllPaymentsViewModel,
  private val paymentUIType: String
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Only the title is read from the item; the click handler is reattached on each bind.
   */
  fun bind(paymentUI: MorePaymentPartnerUI) {
    with(binding) {
      tvTitle.text = paymentUI.title
      llViewMore.setOnClickListener { onViewMoreClick(it) }
    }
  }

  private fun onViewMoreClick(view: View) {
    viewModel.errorState.value = AllPaymentsViewModel.PaymentEvent.PaymentUiEvent(paymentUIType)
  }

  companion object Factory {
    /**
     * paymentUIType is fixed at creation and sent unchanged with every tap.
     */
    fun create(
      inflater: LayoutInflater,
      viewGroup: ViewGroup,
      viewModel: AllPaymentsViewModel,
      paymentUIType: String
    ): ThumbMorePaymentViewHolder {
      val binding: QuizTabItemBinding =
        DataBindingUtil.inflate(
          inflater,
          R.layout.payment_partner_thumb_more_item,
          viewGroup,
          false
        )
      return ThumbMorePaymentViewHolder(binding, viewModel, paymentUIType)
    }
  }

}
