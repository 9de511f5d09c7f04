/*
 * Loads a list of test series the user can enroll in and shows it in a vertical RecyclerView, with
 * a section title row placed above the loaded data. When the view is created, the fragment sets up
 * the list, attaches observers and wires the retry buttons, and only then asks the enroll view
 * model to load. Each Loading, Success or Error result decides which one of the progress,
 * no-network, error or list views is visible. A second view model is passed to the adapter, and
 * each category it emits opens the category screen.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.enrollNewTestSeries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.testSeries.enrollNewTestSeries.EnrollNewTestSeriesSectionTitle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.share.CommonUtils
import databinding.FragmentEnrollNewTestSeriesBinding
import enroll.EnrollAdapter
import enroll.EnrollViewModel
import enroll.SpacingItemDecoration
import app.testseries.explore.TestSeriesExploreViewModel
import viewmodel.factory.TypedViewModelFactory
import app.dashboard.ExploreTestSeriesRepo

class EnrollNewTestSeriesFragment : BaseFragment() {

    private lateinit var binding: FragmentEnrollNewTestSeriesBinding
    private lateinit var adapter: EnrollAdapter
    /**
     * Scoped to this fragment through viewModels, so a configuration change keeps the same
     * instance and its last result instead of creating a new one.
     */
    private val testSeriesViewModel: EnrollViewModel by viewModels(
        factoryProducer = {
            TypedViewModelFactory(
                EnrollViewModel::class
            ) {
                EnrollViewModel()
            }
        }
    )

    /**
     * Kept for the life of the fragment instance, because initAdapter runs again after every
     * successful load, including loads started by retry.
     */
    private var decorationAdded = false

    /**
     * Shared with EnrollAdapter, which can push a chosen category into categoryData, where the
     * observer below picks it up.
     */
    private val sectionViewModel: TestSeriesExploreViewModel by viewModels(
        factoryProducer = {
            TypedViewModelFactory(TestSeriesExploreViewModel::class) {
                TestSeriesExploreViewModel(
                    ExploreTestSeriesRepo(resources)
                )
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_enroll_new_test_series,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before loadData is called, so the results of this first request
        // reach handleResult.
        init()
        requestData()
    }

    private fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * A null data value leaves the list empty. Otherwise the list holds exactly two rows, for
     * example [title, data], with data added as a single item even if it is itself a collection.
     */
    private fun initAdapter(data: Any?) {
        val items = mutableListOf<Any?>()
        data?.let {
            items.add(
                EnrollNewTestSeriesSectionTitle(
                    requireContext().getString(ResourceR.string.exams_sub_section_title)
                )
            )
            items.add(data)
        }

        // A fresh adapter replaces the previous one on every call rather than a new list being
        // submitted to the existing adapter.
        adapter = EnrollAdapter(sectionViewModel)
        adapter.submitList(items)
        binding.recyclerView.adapter = adapter

        // The decoration and animator settings are applied only on the first call
        if (!decorationAdded) {
            binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireActivity()))
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            decorationAdded = true
        }
    }

    private fun initNetworkContainer() {
        // Both empty-state containers use the same retry id, so each button is looked up inside
        // its own container to reach the right one.
        val noNetworkContainer = view?.findViewById<View>(
            UiR.id.empty_state_no_network_container
        )
        noNetworkContainer?.run {
            findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }

        val errorContainer = view?.findViewById<View>(
            UiR.id.empty_state_error_container
        )
        errorContainer?.run {
            findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.layoutManager = layoutManager
    }

    private fun initViewModelObservers() {
        testSeriesViewModel.enrollResult().observe(viewLifecycleOwner) {
            handleResult(it)
        }

        // Every emission opens TestsCategoryActivity. While the fragment has no activity, the
        // emission is ignored.
        sectionViewModel.categoryData.observe(viewLifecycleOwner) { data ->
            activity?.let {
                TestsCategoryActivity.start(it, data.categoryId, data.categoryName)
            }
        }
    }

    private fun requestData() {
        this.testSeriesViewModel.loadData()
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // Connectivity is checked when the error is handled, not read from the throwable, so any
        // failure while offline counts as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Shows only the no-network state and hides the error and progress views, leaving the
     * RecyclerView with whatever visibility it already had.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById(UiR.id.empty_state_no_network_container)
        )
        CommonUtils.showErrorMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Same pattern as onNetworkError, except the message shown is built from the throwable by
     * NetworkUtils.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById(UiR.id.empty_state_error_container)
        )
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), e)
        CommonUtils.showErrorMessage(requireContext(), errorMessage)
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // The adapter is filled before the list is made visible, so the new rows appear as the
        // list is revealed.
        initAdapter(success.data)
        hideLoading()
    }

    private fun retry() {
        // Repeats the original request, and the Loading result it produces swaps the empty state
        // back to the progress view.
        testSeriesViewModel.loadData()
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        // The list is hidden while loading, and only hideLoading makes it visible again.
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }
}
