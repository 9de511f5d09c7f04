/*
 * Shows the sections of one super section in a vertical list. It takes the SuperSection from its
 * arguments and asks an activity-scoped sections view model to fetch them on every resume. Results
 * arrive through LiveData shared with the activity's other users of that view model, so each
 * result is checked against this fragment's super section id before it changes the screen. The
 * loading, no-network and server-error containers are switched so that one of them shows at a
 * time. A matching id on a second LiveData sends a section analytics event.
 */
package com.dornerio.tbapp.mivivo.testSeriesSections.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.TestSeriesExploreActivityEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.ToastUtils as ToastHelper
import com.dornerio.tbapp.models.testSeriesSections.models.SectionDataItemsList
import com.dornerio.tbapp.models.testSeriesSections.models.SuperSection
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import databinding.TestSeriesSectionFragmentBinding
import testseries.adapter2.SuperSectionAdapter
import viewmodels.BaseRepository
import testseries.sections.TestSeriesSectionsViewModel
import viewmodels.PaymentViewModel as TestSeriesSharedViewModel

class SuperSectionFragment : BaseMobileVerificationFragment() {
    private lateinit var binding: TestSeriesSectionFragmentBinding
    private var viewModel: TestSeriesSectionsViewModel? = null
    private var sharedViewModel: TestSeriesSharedViewModel? = null
    lateinit var linearLayoutManager : LinearLayoutManager
    lateinit var adapter: SuperSectionAdapter
    /**
     * Null when the arguments are missing or hold no SuperSection; results are then matched
     * against an empty id.
     */
    var superSection: SuperSection? = null
        private set
    /**
     * Set once the first matching non-empty list is shown; after that, Loading results no longer
     * cover the list with the progress view.
     */
    var sectionsShown = false
        private set

    companion object Factory {
        private const val SUPER_SECTION_BUNDLE_KEY = "TestSeriesSuperSectionBundle"

        /**
         * Stores the super section under a private key so readSuperSectionArgument can read it
         * back, including after the fragment is recreated.
         */
        fun newInstance(superSection: SuperSection): SuperSectionFragment {
            val fragment = SuperSectionFragment()
            val args = Bundle()

            args.putParcelable(SUPER_SECTION_BUNDLE_KEY, superSection)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The order matters: the argument is read before any result is compared with its id, and the
     * view model exists before it is observed and handed to the adapter. This runs from
     * onViewCreated, so the view lookups resolve.
     */
    private fun init() {
        readSuperSectionArgument()
        initViewModel()
        observeViewModel()
        initRV()
        initNetworkContainer()
        showLoading()
    }

    private fun initNetworkContainer() {

        // Both containers have a child with the same retry id, so each lookup is scoped to its own
        // container first.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.mivivo_module.R.id.retry)
                ?.setOnClickListener {
                    onNoNetworkRetry(it)
                }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.mivivo_module.R.id.retry)
                ?.setOnClickListener {
                    onServerErrorRetry(it)
                }

    }

    private fun onNoNetworkRetry(view: View) {
    }


    private fun onServerErrorRetry(view: View) {
    }

    private fun initRV() {

        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = linearLayoutManager

        // The adapter receives the view model, which may be null; with the item animator removed,
        // list updates are drawn without animation.
        adapter = SuperSectionAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
    }

    private fun initViewModel() {

        // Scoped to the host activity, so every fragment in that activity gets the same view model
        // instance and its LiveData.
        activity?.let { fragmentActivity ->
             requireActivity().let { hostActivity ->
                 val factory = BaseRepository(fragmentActivity)
                 viewModel = ViewModelProvider(hostActivity, factory).get(TestSeriesSectionsViewModel::class.java)
            }
        }

        activity?.let {
            sharedViewModel = ViewModelProviders.of(it).get(TestSeriesSharedViewModel::class.java)
        }

    }

    /**
     * Runs on each onResume, so returning to the fragment fetches again; nothing is requested when
     * the argument was missing.
     */
    private fun setSuperSectionInViewModel() {
        superSection?.let { viewModel?.fetchSectionsForSuperSection(it) }
    }

    private fun readSuperSectionArgument() {

        arguments?.let {
            if (it.containsKey(SUPER_SECTION_BUNDLE_KEY)) {
                // A value of another type becomes null through the safe cast instead of throwing.
                superSection = it[SUPER_SECTION_BUNDLE_KEY] as? SuperSection
            } else {
                showInvalidSuperSectionToast()
            }
        } ?: showInvalidSuperSectionToast()
    }

    private fun observeViewModel() {

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel?.sectionsListResponseLiveData?.observe(viewLifecycleOwner, Observer {
            if (it is RequestResult.Loading<*>) {
                if (!sectionsShown) {
                    showLoading()
                }
            } else if (it is RequestResult.Success<*>) {
                handleSuccess(it)
            } else if (it is RequestResult.Error<*>) {
                handleError(it)
            }
        })

        viewModel?.superSectionIdLiveData?.observe(viewLifecycleOwner, Observer {
            // Analytics fires only when the emitted id is non-empty and equals this fragment's
            // super section id, so other fragments sharing the view model do not report it.
            if (!it.isNullOrEmpty()) {
                if ((superSection?.id) == it) {
                    sendSectionAnalytics(TestSeriesExploreActivityEventAttributes.Source.Section.value)
                }
            }
        })
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Connectivity is checked when the error arrives: if offline, the no-network state is shown;
     * otherwise the error counts as a server failure.
     */
    private fun handleError(result: RequestResult.Error<*>) {

        val error = result.throwable

        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onNetworkError(error: Throwable) {

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        // The container is made visible first, then faded in.
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))

        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))

        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), error)

        ToastUtils.showToast(requireContext(), errorMessage)
    }

    /**
     * Both branches act only when the result's superSectionId equals this fragment's id, and a
     * null super section is compared as an empty id. For example, a three-item result for id A
     * reaching the fragment for A fills the list, while the same result reaching the fragment for
     * B changes nothing. An empty list for A hides the loader and shows a toast. Data of any other
     * type is ignored.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {

        val sectionsResult = result.data

        if (sectionsResult is SectionDataItemsList) {

            if (sectionsResult.sectionsList.isNotEmpty()) {

                if (sectionsResult.superSectionId == (superSection?.id ?: "")) {
                    hideLoading()
                    sectionsShown = true
                    adapter.submitList(sectionsResult.sectionsList)
                    return
                }
            }
        }

        if (sectionsResult is SectionDataItemsList) {

            if (sectionsResult.sectionsList.isEmpty() && sectionsResult.superSectionId == (superSection?.id ?: "")) {
                hideLoading()
                ToastHelper.showToast(context,"No Sections to Show!")
            }
        }
    }

    private fun showInvalidSuperSectionToast() {
        context?.let {
            ToastUtils.showWarningToast(it,"Invalid Test Series SuperSection ")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.mivivo_module.R.layout.test_series_section_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * onResume comes after onViewCreated, so superSection and viewModel are already set when the
     * fetch starts.
     */
    override fun onResume() {
        super.onResume()
        setSuperSectionInViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    private fun sendSectionAnalytics(source: String) {

        // Missing test series details fall back to empty strings, so the event is still sent.
        val testSeriesId = viewModel?.testSeries?.details?.id ?: ""
        val testSeriesName = viewModel?.testSeries?.details?.name ?: ""

        val clickEventAttributes = TestSeriesExploreActivityEventAttributes(
            source = source,
            testSeriesId = testSeriesId,
            testSeriesName = testSeriesName,
            page = TestSeriesExploreActivityEventAttributes.Page.Default.value,
            cardId = "",
            cardName = "",
            platform = AppUtils.Instance.platform
        )


        val clickEvent = TestSeriesExploreActivityEvent(clickEventAttributes)
        AnalyticsTracker.trackEvent(clickEvent, context)
    }
}
