/*
 * Shows one tab's list of tests or past papers inside a pager page. It reads its tab type (a
 * string resource id), the super flag and the goal fields from its arguments, then builds an
 * ExamListAdapter. The list comes from the activity-scoped TestSeriesViewModel's current result,
 * taken from the RoundedTabModel's dataList entry stored under that type. The fragment stays on
 * EventBus from onStart to onDestroy, and ViewAllModel events that match its type replace the
 * items. onResume sends an analytics event only for super users.
 */
package com.dornerio.tbapp.tb_super.postPurchase.testseries.presentation.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogContentAttributes
import app.analytics.events.AddCourseEvent
import bindings.TestSeriesTabFragmentBinding
import app.exam.adapter.ExamListAdapter
import app.testseries.TestRepoImpl
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import app.tabs.RoundedTabModel
import usecase.TestTabGetAllListUseCase
import testseries.ui.TestSeriesViewModel
import de.greenrobot.event.EventBus
import viewmodel.factory.TypedViewModelFactory

class PYPAndTestSeriesFragment : BaseFragment() {
    
    /**
     * Keys of the page bundle that RoundedTabViewHolder builds; TYPE_KEY carries
     * R.string.test_series or R.string.pyp, which is also the dataList key.
     */
    companion object {
        val TYPE_KEY = "pypOrTest"
        val IS_SUPER_KEY = "isSuper"
        val GOAL_ID_KEY = "goalId"
        val GOAL_TITLE_KEY = "goalTitle"

        fun newInstance(bundle: Bundle) = PYPAndTestSeriesFragment().apply { arguments = bundle }
    }

    private var _binding: TestSeriesTabFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * getInt returns 0 when the key is absent, and that value is then used to look up dataList.
     */
    private var type = 0
    private var isSuper = false
    private var goalId: String? = null
    private var goalTitle: String? = null

    private var adapter: ExamListAdapter? = null
    
    /**
     * Scoped to the activity, so every tab page in the same activity shares one instance and reads
     * the same results.
     */
    private val viewModel by activityViewModels<TestSeriesViewModel> {
        TypedViewModelFactory(TestSeriesViewModel::class) {
            TestSeriesViewModel(
                TestTabGetAllListUseCase(TestRepoImpl(requireContext().resources))
            )
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.test_series_tab_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * readArguments must run before setupRecycler, because the adapter constructor takes isSuper,
     * goalId and goalTitle.
     */
    private fun init() {
        readArguments()
        setupRecycler()
        observeItems()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // The no-network and error containers each hold a retry button, and both rerun the whole
        // init sequence.
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    // Reads the current result once and shows the list stored under this tab's type
    private fun observeItems() {
        // If the result is not Success yet, nothing is submitted and the list is not filled in
        // later. For example, type = R.string.pyp submits dataList[R.string.pyp], and a missing
        // key submits nothing.
        val res = viewModel.results?.value
        if (res is RequestResult.Success) {
            val roundedTabModel = res.data.filterIsInstance<RoundedTabModel>().firstOrNull()
            roundedTabModel?.let {
                it.dataList?.get(type)?.let { data ->
                    submitItems(data)
                }
            }
        }
    }

    /**
     * Rerunning init creates a new ExamListAdapter and attaches it to the recycler in place of the
     * old one.
     */
    private fun retry() {
        init()
    }

    /**
     * Without arguments the defaults stay: type 0, isSuper false, goal fields null.
     */
    private fun readArguments() {
        arguments?.let {
            type = it.getInt(TYPE_KEY)
        }

        arguments?.let {
            isSuper = it.getBoolean(IS_SUPER_KEY)
        }

        arguments?.let {
            goalId = it.getString(GOAL_ID_KEY)
        }

        arguments?.let {
            goalTitle = it.getString(GOAL_TITLE_KEY)
        }
    }

    private fun setupRecycler() = with(binding.recycler) {
        layoutManager = LinearLayoutManager(requireContext())
        itemAnimator = null
        // Null goal fields are passed on as empty strings.
        val listAdapter = ExamListAdapter(isSuper, goalId ?: "", goalTitle ?: "")
        // Inside with(binding.recycler) a bare adapter means RecyclerView.adapter, so the fragment
        // field needs the qualified receiver. Both fields then point to one instance.
        this@PYPAndTestSeriesFragment.adapter = listAdapter
        adapter = listAdapter
    }

    private fun submitItems(itemList: List<Any>) {
        // The adapter is null again after onDestroyView, so it is rebuilt on demand here.
        if (adapter == null) setupRecycler()

        val oldSize = adapter?.itemCount
        adapter?.submitList(itemList)
        adapter?.notifyItemRangeChanged(oldSize ?: 0,itemList.size)
        // Scroll state is restored only once the adapter holds items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // An empty list hides the recycler. The error, no-network and progress containers are
        // hidden in every case.
        updateVisibility(adapter?.itemCount == 0)
    }

    private fun updateVisibility(isListEmpty: Boolean) {
        binding.recycler.visibility = if(isListEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.isVisible = false
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.isVisible = false
    }

    /**
     * The adapter and the binding are dropped together with the view they belong to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event is sent before super.onResume. It carries goalId as title, goalTitle as subtitle
     * and the current screen name as body.
     */
    override fun onResume() {
        if(isSuper){
            val dialogContentAttributes = DialogContentAttributes().apply {
                title = goalId ?: ""
                footer = "ExploreAllMockCategoryChanged"
                body = AnalyticsTracker.getCurrentScreenName()
                subtitle = goalTitle ?: ""
            }
            AnalyticsTracker.sendEvent(
                    AddCourseEvent(dialogContentAttributes),
                    binding.root.context
            )
        }
        super.onResume()
    }

    /**
     * onStart runs on every return to the foreground, but unregister happens only in onDestroy, so
     * the check stops a second registration.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Only the page whose type equals the event type reacts. PYP pages load
     * viewModel.getTestsByType and test-series pages load getTests, both called with 30. The
     * result goes to replaceItemsKeepingViewAll.
     */
    fun onEventMainThread(event: ViewAllModel) {
        if (event.type == R.string.pyp && event.type == type) {
            val tests = viewModel.getTestsByType(30)
            adapter?.replaceItemsKeepingViewAll(tests)
        }
        if (event.type == R.string.test_series && event.type == type) {
            val testSeries = viewModel.getTests(30)
            adapter?.replaceItemsKeepingViewAll(testSeries)
        }
    }

}
