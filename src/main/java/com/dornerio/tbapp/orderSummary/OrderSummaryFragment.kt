/*
 * Reads the transaction id that newInstance put in the arguments, asks a fragment-scoped view
 * model for its order detail, and renders each RequestResult state the view model publishes. The
 * view model is built by a factory with a fresh OrderSummaryRepo and outlives a recreated view, so
 * its last state is shown again without a new request. Loading shows the progress bar, success
 * fills the adapter, and an error shows the retry container and a toast; retry requests the same
 * id again.
 */
package com.dornerio.tbapp.orderSummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentOrderSummaryBinding
import app.ordersummary.ItemSpacingDecoration
import app.ordersummary.OrderSummaryAdapter
import app.ordersummary.OrderSummaryViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setDebouncedOnClickListener
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.OrderSummaryRepo
import viewmodel.factory.TypedViewModelFactory

/**
 * Loads the order's details, EMI plan and help rows for the transaction id in the arguments and
 * shows them in one list; an error offers a retry.
 */
class OrderSummaryFragment : BaseFragment() {

    private lateinit var binding: FragmentOrderSummaryBinding
    /**
     * The adapter is created with the fragment, so the same adapter is attached to each new view.
     */
    private val adapter = OrderSummaryAdapter()
    /**
     * This is empty when the argument is missing, and the request is still made with it.
     */
    private var transactionId = ""

    private val viewModel by viewModels<OrderSummaryViewModel> {
        TypedViewModelFactory(OrderSummaryViewModel::class) {
            OrderSummaryViewModel(OrderSummaryRepo())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_summary, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transactionId = arguments?.getString(ARG_TRANS_ID).orEmpty()
        binding.toolbarBackIv.setDebouncedOnClickListener { activity?.onBackPressed() }
        binding.orderSummaryRv.layoutManager = LinearLayoutManager(requireContext())
        binding.orderSummaryRv.addItemDecoration(ItemSpacingDecoration(requireContext()))
        binding.orderSummaryRv.adapter = adapter
        binding.orderSummaryRetryTv.setDebouncedOnClickListener { viewModel.getOrderDetail(transactionId) }
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and never
        // reach a stale binding.
        viewModel.orderDetailState.observe(viewLifecycleOwner) { render(it) }
        // A restored view model already holds the result, so only a first view asks for it.
        if (viewModel.orderDetailState.value == null) {
            viewModel.getOrderDetail(transactionId)
        }
    }

    private fun render(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                binding.orderSummaryProgress.visibility = View.VISIBLE
                binding.orderSummaryErrorContainer.visibility = View.GONE
            }
            is RequestResult.Success -> {
                binding.orderSummaryProgress.visibility = View.GONE
                binding.orderSummaryErrorContainer.visibility = View.GONE
                // Data that is not a List shows an empty list.
                @Suppress("UNCHECKED_CAST")
                adapter.submitList((result.data as? List<Any>).orEmpty())
            }
            is RequestResult.Error -> {
                binding.orderSummaryProgress.visibility = View.GONE
                binding.orderSummaryErrorContainer.visibility = View.VISIBLE
                // The error container stays visible until the next Loading state hides it.
                ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), result.throwable))
            }
        }
    }

    companion object {
        const val TAG = "OrderSummaryFragment"
        private const val ARG_TRANS_ID = "transId"

        /**
         * The id travels in the arguments, so a fragment that the system recreates still has it.
         */
        fun newInstance(transactionId: String): OrderSummaryFragment = OrderSummaryFragment().apply {
            arguments = Bundle().apply { putString(ARG_TRANS_ID, transactionId) }
        }
    }
}
