/*
 * Shows a non-cancelable bottom sheet about a pass promotion. The pass arrives as a Parcelable
 * argument from newInstance; its rules fill a RecyclerView, and its prize icon and title fill the
 * header and the buy button. The view model comes from the parent fragment's scope, so the buy
 * action reaches whatever that parent observes. onViewCreated fetches the view model first, then
 * initViews reads the argument before the adapter, list and content steps, because each of those
 * steps reads passInfo or adapter.
 */
package com.dornerio.tbapp.allPayments.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PassPromotionKnowMoreFragmentBinding
import app.extensions.loadUrlWithDefaults
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import payment.adapter.ContestRuleAdapter
import pass.ui.TBPassBottomSheetViewModel
import tests.analysis.decoration.SpacingItemDecoration

class PassPromotionKnowMoreFragment:BottomSheetDialogFragment() {
    lateinit var binding: PassPromotionKnowMoreFragmentBinding
    lateinit var viewModel: TBPassBottomSheetViewModel
    lateinit var adapter: ContestRuleAdapter
    /**
     * Set only by readPassArguments; submitRules and bindContent read it, so they must run after
     * it.
     */
    lateinit var passInfo: TBPass
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AllPaymentSheetDialog)
        // Back presses and outside touches do not close the sheet; only the buy and close buttons
        // dismiss it.
        isCancelable = false
    }

    companion object {
        /**
         * Stores the pass under the "tb_pass" key, the same key that readPassArguments reads back.
         */
        fun newInstance(pass: TBPass): PassPromotionKnowMoreFragment {
            val bundle = Bundle()
            bundle.putParcelable("tb_pass", pass)
            val fragment = PassPromotionKnowMoreFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.payment.R.layout.pass_promotion_know_more_fragment,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews()
    }

    private fun initViewModel() {
        // requireParentFragment means the sheet must be shown from a child fragment manager, and
        // the view model it gets lives with that parent.
        viewModel = ViewModelProvider(requireParentFragment())[TBPassBottomSheetViewModel::class.java]
    }

    private fun initViews() {
        readPassArguments()
        initAdapter()
        setupRecyclerView()
        submitRules()
        bindContent()

    }

    private fun initAdapter() {
        adapter = ContestRuleAdapter()
    }

    private fun bindContent() {
        passInfo.testPassOffersMetadata.prizeIcon?.max?.let { max ->
            binding.prizeMax.loadUrlWithDefaults(max)
        }
        // The resource's {pass_name} placeholder is replaced with the pass title; a title of
        // "Gold" turns that placeholder into "Gold".
        binding.buyButton.text = getString(R.string.buy_pass_cta).replace("{pass_name}", passInfo.title)

        binding.buyButton.setOnClickListener {
            // Refreshes items for this pass id before signalling the click, then closes the sheet.
            viewModel.refreshItemsForPass(passInfo._id)
            viewModel.onKnowMoreClick()
            dismiss()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    @Suppress("DEPRECATION")
    private fun readPassArguments() {
        if (arguments == null || arguments?.get("tb_pass") == null) return
        // The typed getParcelable exists from TIRAMISU on; older versions use the deprecated
        // untyped call, hence the suppression.
        passInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("tb_pass", TBPass::class.java)!!
        } else {
            arguments?.getParcelable("tb_pass")!!
        }
    }

    private fun submitRules() {
        // toList hands the adapter a separate read-only List rather than the pass's own
        // collection.
        adapter.submitList(passInfo.testPassOffersMetadata.rules.toList())
    }

    private fun setupRecyclerView() {
        binding.rulesRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.rulesRecyclerView.adapter = adapter
        // The spacing decoration needs a Context, so it is added only while the fragment has one.
        context?.let { _context ->
            binding.rulesRecyclerView.addItemDecoration(SpacingItemDecoration(_context))
        }

    }
}
