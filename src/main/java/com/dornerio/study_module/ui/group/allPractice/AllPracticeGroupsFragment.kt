/*
 * Shows the list of practice groups and switches between loading, list, no-network and
 * server-error states. After onViewCreated, init gets the view model, subscribes to its LiveData,
 * wires the retry buttons, header and promotion strip, then asks the view model to fetch.
 * renderResult routes each RequestResult posted to groupsResult to the matching state. The
 * empty-state and progress views are looked up through view? on every call, so a missing container
 * is simply skipped. Promotion taps and any referrerFlag emission both end in onTalneVikClicked,
 * which sends a subscription bundle through StudyModule.
 */
package com.dornerio.study_module.ui.group.allPractice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.TestSeriesService
import app.goal.state.AppPrefs
import components.showPassProStrip
import app.study.StudyModule
import databinding.LayoutAllPracticeGroupsFragmentBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.galveVan.allPracticePage.AllPracticePageData
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R.id as UiIdResources
import study.allpractice.ui.AllPracticeAdapter
import study.allpractice.ui.AllPracticeGroupsViewModel
import study.allpractice.ui.ItemSpacingDecoration
import theme.appTheme

class AllPracticeGroupsFragment : BaseFragment() {

    companion object {
        fun newInstance() = AllPracticeGroupsFragment()
    }

    /**
     * Assigned in onCreateView; since it is lateinit, reading it earlier throws.
     */
    lateinit var binding: LayoutAllPracticeGroupsFragmentBinding
    lateinit var viewModel: AllPracticeGroupsViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: AllPracticeAdapter

    /**
     * Hides the loader and both empty-state panels and shows the list. renderError calls this
     * first, then one error handler makes its own panel visible again.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The view model must exist before observers are attached and before fetchData runs. Observers
     * are registered before the fetch so that its results reach renderResult.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        initHeader()
        initComposeView()
        fetchData()
    }

    /**
     * Each empty-state container holds its own view with id retry. Either button refetches through
     * retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * Runs on every successful result and builds a new layout manager and adapter each time. The
     * RecyclerView keeps its decorations across calls, so without the count check the spacing
     * would stack once per reload.
     */
    private fun initRV() {
        linearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = AllPracticeAdapter(
            viewModel = viewModel,
            activity = requireActivity()
        )

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    private fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(AllPracticeGroupsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // viewLifecycleOwner ties the observers to the view's lifetime. They stop when the view is
        // destroyed, and a recreated view does not receive duplicate observers.
        viewModel.groupsResult.observe(viewLifecycleOwner, Observer {
            renderResult(it)
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            requireActivity().finish()
        })

        // Every emission opens the subscription flow with a default builder, whatever value was
        // emitted.
        viewModel.referrerFlag.observe(
            viewLifecycleOwner,
            Observer {
                onTalneVikClicked(
                    TestSeriesService.Builder().build(),
                    "Practice All Groups - Get Pass Pro"
                )
            }
        )
    }

    // Pass Pro promotion strip, skipped entirely when isGlobalPassActive() is true
    private fun initComposeView() {
        if (AppPrefs.isGlobalPassActive()) return
        binding.composeView.setContent {
            appTheme {
                // Both branches build the same strip and the same click action. Only the button
                // label differs: "Upgrade" when hasValidPass is true, otherwise "Get Pro".
                if (AppPrefs.hasValidPass())
                    showPassProStrip(
                        "Get Access to All Practice Modules",
                        "Upgrade",
                        {
                            onTalneVikClicked(
                                TestSeriesService.Builder().buildPitch(),
                                "Practice All Groups- Pitch Component"
                            )
                        },
                        false
                    )
                else showPassProStrip(
                    "Get Access to All Practice Modules",
                    "Get Pro",
                    {
                        onTalneVikClicked(
                            TestSeriesService.Builder().buildPitch(),
                            "Practice All Groups- Pitch Component"
                        )
                    },
                    false
                )
            }
        }
    }

    /**
     * Shows only the no-network panel, hides the error panel and loader, then fades the panel in.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
        )
    }

    /**
     * Mirror of onNetworkError: shows only the server-error panel and fades it in.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(UiIdResources.empty_state_error_container)
        )
    }

    private fun fetchData() {
        viewModel.fetchAllPracticeGroups()
    }

    private fun initHeader() {
        binding.toolbar.leftActionView.visibility = View.GONE
        binding.toolbar.backButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.toolbar.rightActionView.visibility = View.GONE
        binding.toolbar.secondaryActionView.visibility = View.GONE
        binding.toolbar.titleView.text = "All Practice"
        binding.toolbar.root.visibility = View.VISIBLE
    }

    private fun retry() {
        fetchData()
    }

    /**
     * The failure is classified by connectivity at render time, not by the throwable. For example,
     * a request failing while the device is offline shows the no-network panel, while the same
     * failure online shows the server-error panel.
     */
    private fun renderError(error: RequestResult.Error<*>) {
        hideLoading()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error.throwable)
        } else onNetworkError(error.throwable)
    }

    private fun showLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * Each RequestResult variant maps to one view state. A Loading result hides the list until
     * Success or Error arrives.
     */
    private fun renderResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> showLoadingState()
            is RequestResult.Success<*> -> renderSuccess(result)
            is RequestResult.Error<*> -> renderError(result)
        }
    }

    private fun renderSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        // A payload that is not AllPracticePageData, including null, returns without touching any
        // view, so the loader stays visible.
        if (data == null || data !is AllPracticePageData) {
            return
        } else {
            initRV()
            adapter.submitList(data.listOfItems)
            // Forces the spacing to be recomputed for the newly submitted items.
            binding.recyclerView.invalidateItemDecorations()
            hideLoading()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_all_practice_groups_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun trackSource(source: String) {
    }

    /**
     * previousPageName is fixed for this screen. pageName comes from the caller, so the analytics
     * label shows which entry point was tapped.
     */
    private fun onTalneVikClicked(
        source: String,
        pageName: String
    ) {
        trackSource(source)
        StudyModule.sendCaChannelData(
            requireContext() to OpenTalneVikSubscriptionActivityBundle(
                previousPageName = "Practice All Groups Page",
                pageName = pageName
            )
        )
    }

    /**
     * Public entry used by the host activity after a purchase; it repeats the same fetch as a
     * retry tap.
     */
    fun reload() {
        retry()
    }
}
