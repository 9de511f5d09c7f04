/*
 * Shows one share-payment partner as a tappable row; a tap asks the view model for a payment link,
 * which is then shown in a message dialog. bind fills the title, the optional description and the
 * image, and wires the click. The link arrives later through paymentLinkState, which the holder
 * observes with its lifecycle owner. The isShareLinkObserved flag limits each holder instance to
 * one observer, and that observer lasts as long as the lifecycle owner.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentPartnerShareVerticalItemBinding
import app.extensions.mirror
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.base.utils.DialogUtils
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.payment.R

class ShareVerticalViewHolder(
  private val binding: PaymentPartnerShareVerticalItemBinding,
  val viewModel: AllPaymentsViewModel,
  private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Set on the first bind and never cleared.
   */
  private var isShareLinkObserved = false

  fun bind(paymentUI: PaymentUI) {
    with(binding) {
      tvoreandPayment.text = paymentUI.title
      val description=paymentUI.description
      // Visibility is set in both branches, so a recycled holder does not keep the previous item's
      // description state.
      if (description.isNullOrBlank()) {
        tvCashBackDescription.visibility=View.GONE
      }else{
        tvCashBackDescription.visibility=View.VISIBLE
        tvCashBackDescription.text = paymentUI.description

      }

      ImageLoader.loadImage(ivImg.context, ivImg, paymentUI.img)
      // Taps go through a debounced listener with a 1000 ms window. Each request sends the item's
      // ppid with the source label sharePayment.
      ViewUtils.setDebouncedClickListener(containerCl, 1000L) {
        viewModel.processWhenInitiated {
          viewModel.startSharePaymentAndGetLink(paymentUI.ppid, "sharePayment")
        }
      }
      // Only the first bind adds an observer, so a recycled holder keeps a single one.
      if (!isShareLinkObserved) {
        isShareLinkObserved = true
        observeShareLink()
      }
    }
  }

  private fun observeShareLink() {
    viewModel.paymentLinkState.mirror()
      .observe(lifecycleOwner) {
        // Only a non-empty String opens the dialog; any other value is ignored.
        if (it is String && it.isNotEmpty()) {
          shareText(it)
        }
      }
  }

  private fun shareText(shareLink: String) {
    DialogUtils.showMessage(
      binding.root.context,
      "Share Payment Link",
      "You can complete your payment using this link: $shareLink"
    )
  }

  companion object Factory {
    fun create(
      inflater: LayoutInflater,
      viewGroup: ViewGroup,
      viewModel: AllPaymentsViewModel,
      paymentUIType: String,
      lifecycleOwner: LifecycleOwner
    ): ShareVerticalViewHolder {
      val binding: PaymentPartnerShareVerticalItemBinding =
        DataBindingUtil.inflate(
          inflater,
          R.layout.payment_partner_share_vertical_item,
          viewGroup,
          false
        )
      return ShareVerticalViewHolder(binding, viewModel, lifecycleOwner)
    }
  }
}
