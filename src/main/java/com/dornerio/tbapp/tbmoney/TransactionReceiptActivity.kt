/*
 * Shows the receipt of one transaction as a list. The transaction id from the start intent goes to
 * OrderSummaryViewModel.getOrderDetail, whose orderDetailState LiveData drives three things. It
 * shows the progress bar while loading, hands the items to OrderSummaryAdapter on success and
 * shows an error toast on failure.
 */
package com.dornerio.tbapp.tbmoney

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ordersummary.ItemSpacingDecoration
import app.ordersummary.OrderSummaryAdapter
import app.ordersummary.OrderSummaryViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.OrderSummaryRepo
import viewmodel.factory.TypedViewModelFactory

/** The receipt of one payment: the order, its EMI instalments and any concern raised on it. */
class TransactionReceiptActivity : BaseActivity() {

    companion object {
        private const val TRANS_ID = "transId"

        fun start(context: Context, transId: String) {
            val intent = Intent(context, TransactionReceiptActivity::class.java).putExtra(TRANS_ID, transId)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The view model is created lazily and scoped to this activity. The factory builds one with a
     * new OrderSummaryRepo only when none exists yet.
     */
    private val viewModel: OrderSummaryViewModel by lazy {
        ViewModelProvider(this, TypedViewModelFactory(OrderSummaryViewModel::class) { OrderSummaryViewModel(OrderSummaryRepo()) })
            .get(OrderSummaryViewModel::class.java)
    }
    private val adapter = OrderSummaryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_receipt)
        findViewById<Toolbar>(R.id.transaction_receipt_toolbar)!!.setNavigationOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.transaction_receipt_rv)!!
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(ItemSpacingDecoration(this))
        list.adapter = adapter
        val progress = findViewById<ProgressBar>(R.id.transaction_receipt_progress)!!
        viewModel.orderDetailState.observe(this) { result ->
            progress.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
            when (result) {
                is RequestResult.Success -> adapter.submitList(result.data as? List<Any>)
                is RequestResult.Error -> ToastUtils.show(this, NetworkUtils.getErrorMessage(this, result.throwable))
                else -> Unit
            }
        }
        // The order is fetched on a fresh start, or on a restore where the view model holds no
        // state yet. A rotation that keeps the view model with a result does not refetch.
        if (savedInstanceState == null || viewModel.orderDetailState.value == null) {
            // A missing transaction id is sent as an empty string.
            viewModel.getOrderDetail(intent.getStringExtra(TRANS_ID).orEmpty())
        }
    }
}
