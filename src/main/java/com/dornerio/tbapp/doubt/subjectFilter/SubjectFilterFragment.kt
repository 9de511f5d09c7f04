/*
 * Shows subject filters as a vertical list inside a fully expanded bottom sheet dialog.
 * newInstance stores a SubjectFilterBundle in the arguments. Once the view exists, init registers
 * on the default EventBus, reads that bundle, observes the view model's results, sets up the
 * RecyclerView and then requests filters by component id and tab type. Only Success results change
 * the screen, by feeding the adapter. An "apply_filter" event dismisses the dialog, and onDestroy
 * unregisters from the bus.
 */
package com.dornerio.tbapp.doubt.subjectFilter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import app.doubt.databinding.SubjectFilterFragmentBinding
import de.greenrobot.event.EventBus
import app.subjectfilter.FilterEvent
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import app.subjectfilter.SubjectFilterAdapter
import app.subjectfilter.SubjectFilterViewModel
import app.subjectfilter.SubjectFilterViewModelFactory
import app.ui.util.disableItemAnimations

class SubjectFilterFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SubjectFilterFragmentBinding
    private lateinit var viewModel: SubjectFilterViewModel

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: SubjectFilterAdapter
    /**
     * Assigned only inside the global layout listener in initViews, so onEventMainThread relies on
     * at least one layout pass having run.
     */
    private lateinit var subjectFilterDialog: BottomSheetDialog
    /**
     * Set only from the arguments; if newInstance was bypassed, the fetch in init reads this
     * before assignment and throws.
     */
    private lateinit var subjectFilterBundle: SubjectFilterBundle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.subject_filter_fragment,
            container,
            false,
        ) as SubjectFilterFragmentBinding
        return binding.root
    }

    private fun init() {
        // Registration happens here and unregistration in onDestroy, so events can arrive for the
        // whole time between them.
        EventBus.getDefault().register(this)
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        // Runs last, so the observer and the adapter already exist when the first result is
        // posted.
        viewModel.fetchSubjectFilters(subjectFilterBundle.componentId, subjectFilterBundle.filterTabType)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The greenrobot EventBus delivers to methods with this name on the main thread; any other
     * event key is ignored.
     */
    fun onEventMainThread(subjectFilterEventBus: FilterEvent) {
        if (subjectFilterEventBus.key == "apply_filter") {
            subjectFilterDialog.dismiss()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            SubjectFilterViewModelFactory(),
        ).get(SubjectFilterViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.run {
            // Tied to the fragment's lifecycle, so updates stop when the fragment is destroyed.
            results.observe(this@SubjectFilterFragment) {
                renderResult(it as RequestResult<*>)
            }
        }
    }

    private fun initViews() {
        // The guards mean the layout manager and adapter are created only once per fragment
        // instance.
        if (!::layoutManager.isInitialized) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.subjectFilterRv.layoutManager = layoutManager
        }
        if (!::adapter.isInitialized) {
            adapter = SubjectFilterAdapter()
            binding.subjectFilterRv.adapter = adapter
            binding.subjectFilterRv.disableItemAnimations()
        }

        // Expand the bottom sheet fully once the layout is known
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            // Fires on every global layout pass, so these steps repeat and keep the sheet expanded
            // after any relayout.
            subjectFilterDialog = dialog as BottomSheetDialog
            val frameLayout = subjectFilterDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(
                frameLayout!!,
            )
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A peek height equal to the sheet's full height means the collapsed state shows the
            // whole sheet.
            bottomSheetBehavior.peekHeight = frameLayout.height
            frameLayout.setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun readArguments() {
        arguments?.let {
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the untyped call.
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "subject_filter_bundle",
                    SubjectFilterBundle::class.java,
                )
            } else {
                it.getParcelable<SubjectFilterBundle>("subject_filter_bundle")
            }
            // A missing parcelable leaves subjectFilterBundle unassigned.
            bundle?.let {
                subjectFilterBundle = it
            }
        }
    }

    private fun renderResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                showSuccess(result)
            }
            is RequestResult.Error -> {
                showError(result)
            }
        }
    }

    private fun showLoading() {
    }

    private fun showSuccess(success: RequestResult.Success<*>?) {
        val resultList = success?.data
        resultList?.let {
            // The data is cast without a check to ArrayList<SubjectFilter>; null data leaves the
            // list unchanged.
            adapter.submitList(it as ArrayList<SubjectFilter>)
        }
    }

    private fun showError(error: RequestResult.Error<*>) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because binding was inflated in onCreateView and the view is now
        // attached.
        init()
    }

    companion object {
        fun newInstance(subjectFilterBundle: SubjectFilterBundle) = SubjectFilterFragment().apply {
            val bundle = Bundle()
            // This key must match the one readArguments looks up.
            bundle.putParcelable("subject_filter_bundle", subjectFilterBundle)
            this.arguments = bundle
        }
    }
}
