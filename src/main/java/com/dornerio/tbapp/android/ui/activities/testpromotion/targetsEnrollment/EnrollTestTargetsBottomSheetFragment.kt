/*
 * Shows a bottom sheet whose list, request state and analytics events all come from a
 * MideRenViewModel scoped to the hosting activity, so the sheet works on state the activity also
 * holds. After onCreateView inflates the binding, onViewCreated gets the view model, builds the
 * adapter around it, attaches observers and the close button, then fills the attempted-test text.
 * The items LiveData feeds the adapter, and a successful request state then checks those items: an
 * empty list dismisses the sheet, while any other list forces a full redraw. A request error only
 * shows a toast.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion.targetsEnrollment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import events.EnrollTargetClickEvent
import databinding.FragmentEnrollTestTargetsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.network.RequestResult
import mideren.MideRenAdapter
import mideren.MideRenViewModel

class EnrollTestTargetsBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentEnrollTestTargetsBinding

    private lateinit var viewmodel: MideRenViewModel

    private lateinit var adapter: MideRenAdapter

    companion object {
        fun newInstance() = EnrollTestTargetsBottomSheetFragment()
    }

    private fun init() {
        // The view model must be fetched first, because initRV passes it to the adapter and
        // reading the lateinit field earlier would throw.
        initViewModel()
        initRV()
        observeViewModel()
        setupCloseClick()
    }

    private fun initRV() {
        binding.testSeriesRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MideRenAdapter(viewmodel)
        binding.testSeriesRv.adapter = adapter
    }

    private fun initViewModel() {
        // Using requireActivity as the owner returns the activity's existing instance rather than
        // a new one, so this state outlives the sheet when it is dismissed.
        viewmodel = ViewModelProvider(requireActivity())[MideRenViewModel::class.java]
    }

    private fun setupCloseClick() {
        ViewUtils.setOnDebouncedClickListener(binding.closeIv) {
            dismiss()
        }
    }

    private fun bindAttemptedText() {
        // Every literal {testName} token in the string resource is swapped for the view model's
        // test name.
        binding.attemptedTestTv.text =
            getString(com.dornerio.tbapp.resource_module.R.string.you_attempted_this_test)
                .replace(
                    "{testName}",
                    viewmodel.testName
                )
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the sheet's view is
        // destroyed.
        viewmodel.requestState.observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Success -> {
                    // Reads the current items value directly instead of waiting for the items
                    // observer; if items is not a Success, the success state changes nothing.
                    val items = viewmodel.items.value
                    if (items is RequestResult.Success<*>) {
                        // Nothing left to enroll in closes the sheet
                        if ((items.data as MutableList<Any>).isEmpty()) dismiss()
                        else adapter.notifyDataSetChanged()
                    }
                }
                is RequestResult.Error -> {
                    ToastUtils.show(
                        requireContext(),
                        getString(com.dornerio.tbapp.resource_module.R.string.error_unable_to_connect)
                    )
                }
                else -> {
                }
            }
        }

        // Only Success values reach the adapter, so any other state keeps the list that was last
        // submitted.
        viewmodel.items.observe(viewLifecycleOwner) {
            if (it is RequestResult.Success) {
                adapter.submitList(it.data as MutableList<*>)
            }
        }

        viewmodel.analyticsEvents.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(EnrollTargetClickEvent(it), context)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent of the fragment's view is the bottom sheet container, and clearing its color
        // lets the layout's own background show through.
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_enroll_test_targets, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Runs after init because it reads viewmodel, which init assigns.
        bindAttemptedText()
    }
}
