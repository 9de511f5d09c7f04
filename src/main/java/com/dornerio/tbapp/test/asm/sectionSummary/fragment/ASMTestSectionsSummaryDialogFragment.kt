/*
 * Uses a bare vertical RecyclerView as the whole dialog content. In onViewCreated it binds the
 * navigation adapter to the two activity-scoped view models and starts observing the summary
 * result before requesting it. A Success submits the non-null entries, an Error shows a toast with
 * the network error message, and Loading is ignored. The section number comes from the arguments
 * set by newInstance.
 */
package com.dornerio.tbapp.test.asm.sectionSummary.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ASMTestQuestionNavigationAdapter
import app.defaults.AsmTestSharedViewModel
import app.defaults.CountDownTimerViewModel
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult

/**
 * The counts of every section of the ASM test (questions, answered, not answered, marked), loaded
 * through the shared view model for the section on screen.
 */
class ASMTestSectionsSummaryDialogFragment : DialogFragment() {

    companion object {
        private const val SECTION_NUMBER = "section_number"

        /**
         * The section number is kept in the arguments, so a recreated dialog reads the same value.
         */
        fun newInstance(sectionNumber: Int): ASMTestSectionsSummaryDialogFragment {
            val args = Bundle()
            args.putInt(SECTION_NUMBER, sectionNumber)
            val fragment = ASMTestSectionsSummaryDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var adapter: ASMTestQuestionNavigationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
        val countDownTimerViewModel = ViewModelProvider(requireActivity()).get(CountDownTimerViewModel::class.java)
        // The adapter also gets the activity's CountDownTimerViewModel, the same instance the test
        // screen uses.
        adapter = ASMTestQuestionNavigationAdapter(asmTestSharedViewModel, countDownTimerViewModel)
        (view as RecyclerView).adapter = adapter
        // The view is the RecyclerView returned by onCreateView, which is why the cast above
        // holds.
        asmTestSharedViewModel.sectionsSummaryResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> adapter.submitList((result.data as? List<*>)?.filterNotNull())
                is RequestResult.Error -> ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), result.throwable))
                else -> {}
            }
        }
        // The summary is requested on every view creation, so a recreated dialog loads it again.
        // Without arguments the section defaults to 0.
        asmTestSharedViewModel.loadSectionsSummaryData(arguments?.getInt(SECTION_NUMBER) ?: 0)
    }
}
