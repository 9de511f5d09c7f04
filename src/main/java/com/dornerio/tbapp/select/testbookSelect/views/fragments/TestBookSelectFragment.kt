/*
 * Shows today's schedule. The view model loads it, and its LiveData result decides which of the
 * list, progress, error and no-network views is visible. The adapter receives the items together
 * with the view models its rows act on. Subclasses switch to skill mode through isSkill and
 * screenName and may replace the factories of the download and EMI view models. Pull to refresh
 * and both retry buttons run the same load as the first open.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.course.dashboard.SelectPageAdapter
import app.course.ui.VideoDownloadViewModel
import app.databinding4.AbstractSelectBinding
import app.select.viewmodels.TestBookSelectViewModel
import app.uri.UriViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.select.R
import viewmodel.EmiAccessViewModel
import viewmodel.factory.TypedViewModelFactory
import java.util.Date

/**
 * The select dashboard page: the daily schedule (date strip and the classes of the picked date)
 * in a [SelectPageAdapter], with pull to refresh and the shared empty states.
 */
open class TestBookSelectFragment : BaseFragment() {

    /**
     * Set in onCreateView, and the next two in onViewCreated; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractSelectBinding
    lateinit var testBookSelectViewModel: TestBookSelectViewModel
    lateinit var adapter: SelectPageAdapter

    /** Skill pages load the skill course catalogue instead of the select one. */
    protected open val isSkill: Boolean = false

    /**
     * Passed to the adapter to name this page; subclasses override it.
     */
    protected open val screenName: String = SCREEN_NAME

    /** Row actions (lesson, live class, download) go to this view model. */
    private val videoDownloadViewModel by viewModels<VideoDownloadViewModel>(factoryProducer = { videoDownloadFactory() })

    /**
     * The delegate creates this view model the first time it is read, which is when setupAdapter
     * hands it to the adapter; the factory hooks are called at that point, not at construction.
     */
    private val emiAccessViewModel by viewModels<EmiAccessViewModel> { emiAccessFactory() }

    /**
     * An open hook: a subclass can return another factory, and it takes effect because the
     * delegate calls this lazily.
     */
    protected open fun videoDownloadFactory(): ViewModelProvider.Factory = ViewModelFactoryProvider()

    protected open fun emiAccessFactory(): ViewModelProvider.Factory =
        TypedViewModelFactory(EmiAccessViewModel::class, ResourcesProvider(this))

    /**
     * The factory gets the Application, so the view model keeps no reference to the activity.
     */
    private val peltedorViewModel by viewModels<UriViewModel> {
        TypedViewModelFactory(UriViewModel::class) { UriViewModel(requireActivity().application) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's view is ignored; this fragment's view is the inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.testbook_select_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before the adapter takes it, and the observer must be in
        // place before the first load so its Loading state is seen.
        initViewModel()
        setupAdapter()
        initNetworkContainer()
        observeViewModel()
        loadData()
    }

    private fun initViewModel() {
        // Scoped to this fragment, and the factory runs only when no view model is stored yet.
        // isSkill is therefore read once, and both repositories get the same value.
        testBookSelectViewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(TestBookSelectViewModel::class) {
                TestBookSelectViewModel(TestBookSelectRepo(resources, isSkill), SelvoLiaDashboardRepo(resources, isSkill))
            }
        )[TestBookSelectViewModel::class.java]
    }

    private fun setupAdapter() {
        binding.tbSelectRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = SelectPageAdapter(
            requireContext(),
            childFragmentManager,
            testBookSelectViewModel,
            peltedorViewModel,
            videoDownloadViewModel,
            screenName,
            lifecycle,
            emiAccessViewModel,
            true
        )
        binding.tbSelectRv.adapter = adapter
        // The swipe spinner is hidden at once, because loadData shows the page's own progress
        // layout in its place.
        binding.pullToRefresh.setOnRefreshListener {
            binding.pullToRefresh.isRefreshing = false
            loadData()
        }
    }

    private fun initNetworkContainer() {
        // Both retry buttons run the full load, which first switches back to the progress layout.
        binding.noNetworkLayout.retry.setOnClickListener { loadData() }
        binding.errorLayout.retry.setOnClickListener { loadData() }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // view recreated from the back stack does not get a second observer.
        testBookSelectViewModel.dailyScheduleItems.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> showItems(result.data)
                is RequestResult.Loading -> showLoading()
                is RequestResult.Error -> showError(result.throwable)
            }
        }
    }

    /** Loads today's schedule; the date strip is marked as loading until the classes arrive. */
    private fun loadData() {
        // Called directly, so the progress shows even if the view model emits no Loading state
        // before its result arrives.
        showLoading()
        // Built from the current device time, so "today" follows the phone's clock and time zone.
        val today = DailyScheduleDate(Date(), true)
        // Two loads run for the same date, one marked as loading and the other as a date load; the
        // results come back through dailyScheduleItems.
        testBookSelectViewModel.loadSpecificDateSchedule(today, isLoading = true)
        testBookSelectViewModel.loadSchedulesForDate(today, false, isDateLoading = true)
    }

    private fun showLoading() {
        // The list's visibility is left as it is, so on a refresh the old items stay behind the
        // progress layout until new ones arrive.
        binding.progressLayout.root.visibility = View.VISIBLE
        binding.noNetworkLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
    }

    private fun showItems(items: List<Any>) {
        binding.progressLayout.root.visibility = View.GONE
        binding.noNetworkLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.tbSelectRv.visibility = View.VISIBLE
        // toMutableList makes a new list on every result, so the adapter never holds the same list
        // instance as the view model.
        adapter.submitList(items.toMutableList())
    }

    private fun showError(throwable: Throwable) {
        // Prints the stack trace and then shows one of two empty states.
        throwable.printStackTrace()
        binding.progressLayout.root.visibility = View.GONE
        binding.tbSelectRv.visibility = View.GONE
        // When the device is connected, the failure is treated as a server or data error: the
        // error layout and a message taken from the throwable are shown. Otherwise the no-network
        // layout and a fixed message are shown.
        if (NetworkUtils.isConnected(requireContext())) {
            binding.errorLayout.root.visibility = View.VISIBLE
            binding.noNetworkLayout.root.visibility = View.GONE
            ToastUtils.show(requireContext(), NetworkUtils.getThrowableMessage(requireContext(), throwable))
        } else {
            binding.noNetworkLayout.root.visibility = View.VISIBLE
            binding.errorLayout.root.visibility = View.GONE
            ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
        }
    }

    companion object {
        /**
         * The screen name used unless a subclass overrides screenName.
         */
        private const val SCREEN_NAME = "SelectDashboard"
    }
}
