/*
 * Shows a titled payment section whose nested list of partner cards is either filled at once or
 * filtered by a result from the view model. When subPaymentUiType is not upi, the first four cards
 * are submitted on bind. When it is upi, the holder shows a loading view and observes
 * balanceState; a Success carrying a HashMap then keeps only the cards whose partner app is a key
 * of that map. The observer is stored in balanceObserver, so each bind can remove the observer
 * from the previous bind before adding its own.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PaymentPartnersShownAttributes
import app.analytics.events.PaymentPartnersShownEvent
import app.binding.ContentToolbarBinding
import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R

class UpiMediumViewHolder(
  private val binding: ContentToolbarBinding,
  private val viewModel: AllPaymentsViewModel,
  private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {
  lateinit var adapter: PaymentListAdapter
  /**
   * Holds the observer added by the latest upi bind, or null when the current item is not upi.
   */
  private var balanceObserver: Observer<RequestResult<Any>?>? = null
  private fun populate(paymentMedium: PaymentMedium) {
    // The old observer captured the previous PaymentMedium, so leaving it in place would let a
    // later result push that item's cards into this adapter.
    balanceObserver?.let { viewModel.balanceState.removeObserver(it) }
    balanceObserver = null
    binding.run {
      // subPaymentUiType must be non-null here; the !! throws otherwise.
      adapter = PaymentListAdapter(viewModel, paymentMedium.subPaymentUiType!!, paymentMedium.uiLayout, this@UpiMediumViewHolder.lifecycleOwner)

      val layoutManager = SmoothScrollLayoutManager(root.context, RecyclerView.VERTICAL, false)
      // Only a uiLayout equal to thumb scrolls horizontally; any other value scrolls vertically.
      layoutManager.orientation = if (paymentMedium.uiLayout != "thumb") RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
      rvPaymentPartners.layoutManager = layoutManager
      rvPaymentPartners.adapter = adapter
      loadingView.visibility=View.GONE
      if ("upi" != paymentMedium.subPaymentUiType) {
        val list=ArrayList<Any>()
        // For example, six cards show the first four, and two cards show both.
        list.addAll(paymentMedium.cardItems.take(4).toMutableList())
        adapter.submitList(list)
      }else{
        loadingView.visibility=View.VISIBLE
        // The spinner stays visible until a Success with a map arrives. Each bind replaces the
        // holder's previous observer on balanceState.
        observeResults(paymentMedium)
      }
    }
  }

  private fun observeResults(paymentMedium:PaymentMedium) {
    val observer = Observer<RequestResult<Any>?> { result ->
      result?.let {
        handleResult(it,paymentMedium)
      }
    }
    balanceObserver = observer
    viewModel.balanceState.observe(lifecycleOwner, observer)
  }

  private fun handleResult(result: RequestResult<Any>,paymentMedium:PaymentMedium) {
    // Loading and Error both leave the loading view visible; only a Success with map data hides
    // it.
    when (result) {
      is RequestResult.Loading -> {
        showLoading()
      }
      is RequestResult.Success -> {
        handleSuccess(result,paymentMedium)
      }
      is RequestResult.Error -> {
        showError()
      }
    }
  }

  private fun showError() {
    binding.loadingView.visibility=View.VISIBLE
  }

  private fun showLoading() {
    binding.loadingView.visibility=View.VISIBLE

  }

  private fun handleSuccess(result: RequestResult.Success<Any>,paymentMedium:PaymentMedium) {
    val data=result.data
    // Data of any other type leaves the spinner and the list unchanged.
    if(data is HashMap<*, *>){
      val list=ArrayList<PaymentUI>()
      // Keep the cards whose partner app is a key of the result map
      for(value in paymentMedium.cardItems){
        // A card whose partner lookup returns null matches only if the map has a null key.
        if(data.containsKey(viewModel.getUpiPartner(value.ppid)?.payWithApp))
          list.add(value)
      }
      // The analytics event fires once with the final list of matched cards.
      if(list.isNotEmpty()){
        val params= PaymentPartnersShownAttributes(list.size, list.map { it.title })
        AnalyticsTracker.trackEvent(PaymentPartnersShownEvent(params), binding.root.context)
      }
      // The event counts every match, but at most four are shown: five matches report a size of 5
      // and display four.
      adapter.submitList(list.take(4).toMutableList<Any>())
      binding.loadingView.visibility=View.GONE
      binding.tvTitle.visibility=if(list.isNotEmpty()) View.VISIBLE else View.GONE
    }

  }

  fun bind(paymentMedium: PaymentMedium) {
    binding.clContainer.visibility=View.VISIBLE
    binding.tvTitle.text = paymentMedium.title
    binding.viewDivider.visibility=View.GONE
    populate(paymentMedium)
  }

  companion object Factory {
    fun create(
      inflater: LayoutInflater,
      viewGroup: ViewGroup,
      viewModel: AllPaymentsViewModel,
      lifecycleOwner: LifecycleOwner
    ): UpiMediumViewHolder {
      val binding: ContentToolbarBinding =
        DataBindingUtil.inflate(
          inflater,
          R.layout.payment_partner_medium_item,
          viewGroup,
          false
        )
      return UpiMediumViewHolder(binding, viewModel, lifecycleOwner)
    }
  }
}
