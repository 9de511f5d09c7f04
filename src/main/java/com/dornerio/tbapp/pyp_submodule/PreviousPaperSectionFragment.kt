/*
 * A screen of previous-year papers that shows a sectioned list backed by
 * PreviousYearPaperViewModel and switches between loading, content, no-network and server-error
 * states. Two LiveData pipelines feed the list: previousYearData replaces the whole list, while
 * individualSuperGroupLiveData merges one target group into the list already shown, so the full
 * load must succeed first. onResume, the retry buttons and dismissSheetAndRefresh all reload
 * through refreshData. Other observers and an EventBus subscription handle side actions:
 * reattempting a test, opening a form link in Chrome, showing a purchase sheet and starting a test
 * channel from a section title click.
 */
package com.dornerio.tbapp.pyp_submodule

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.TalneVikPopupActivityEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.base_pass.talnevik.intro.VelvoNexFullScreenDialogFragment
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.getApi
import com.dornerio.tbapp.network.getErrorCode
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.ui.R as UiR
import app.defaults.TestModule
import com.dornerio.tbapp.base.utils.ToastUtils
import app.goal.state.AppPrefs
import app.ui.shared.PreviousYearPaperViewModel
import pypsections.PypItemDecoration
import pyp.target.TargetsListAdapter as PypSectionAdapter
import pyp.target.TitleItem2
import retrofit2.HttpException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dornerio.tbapp.test.R as TestR
import com.dornerio.tbapp.base_question.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pypbinding.PypSectionsBinding
import viewmodel.factory.TypedViewModelFactory

/**
 * Observers are attached in onViewCreated, before onResume calls refreshData, so the first result
 * of each load is always observed.
 */
class PreviousPaperSectionFragment : BaseFragment() {

    companion object {
        fun newInstance(): PreviousPaperSectionFragment = PreviousPaperSectionFragment()
    }

    lateinit var binding: PypSectionsBinding
    var isIntroPopupShown: Boolean = false
    /**
     * The factory builds the view model with a repository that reads this fragment's resources,
     * and viewModels keeps that one instance for the fragment's lifetime.
     */
    private val viewModel by viewModels<PreviousYearPaperViewModel>(
        factoryProducer = {
            TypedViewModelFactory(PreviousYearPaperViewModel::class) {
                PreviousYearPaperViewModel(
                    pypRepo = PreviousYearPaperRepo(resources)
                )
            }
        }
    )

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: PypSectionAdapter
    /**
     * The list last given to the adapter; appendSuccess rebuilds its entries from it, so it must
     * already be set by a full load.
     */
    private var items: MutableList<Any>? = null
    /**
     * Kept so that dismissSheetAndRefresh can close the sheet opened by showTalneVikSheet.
     */
    private var sheet: CombinedPassBottomSheet? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = DataBindingUtil.inflate<PypSectionsBinding>(
            inflater, TestR.layout.fragment_pyp_sections, container, false
        )
        binding = b
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * The order matters: the adapter and retry listeners need the view, and showLoading sets the
     * first visible state until a result arrives.
     */
    fun init() {
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        showLoading()
        showIntroPopup()
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * attached again when the view is recreated.
     */
    private fun initViewModelObservers() {
        viewModel.previousYearData.observe(viewLifecycleOwner) { result ->
            dispatchRequestResult(result)
        }
        viewModel.individualSuperGroupLiveData.observe(viewLifecycleOwner) { result ->
            dispatchResult(result)
        }
        viewModel.targetSuperGroupResponse.observe(viewLifecycleOwner) { target ->
            refreshTargetGroups(target)
        }
        viewModel.previousYearPaperUploadGoogleFormLink.observe(viewLifecycleOwner) { url ->
            openInChrome(url)
        }
        viewModel.reattemptData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                // The screen name and referrer are set on the received object itself before
                // navigation.
                data.fromScreen = "Global PYP Page"
                data.referrer = "Global PYP - Reattempt Test"
               reattemptTest(data)
            }
        }
        viewModel.popUpLiveData.observe(viewLifecycleOwner) {
            showTalneVikSheet()
        }
    }

    /**
     * Turning off change animations stops rows from flashing when notifyDataSetChanged rebinds the
     * whole list.
     */
    private fun initRV() {
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        initAdapter()
    }

    /**
     * The adapter gets the view model, fragment manager and lifecycle, along with the event name
     * of the global PYP tab.
     */
    private fun initAdapter() {
        adapter = PypSectionAdapter(
            viewModel,
            parentFragmentManager,
            lifecycle,
            TalneVikPopupActivityEventAttributes.EventNames.TabEventNames().pypGlobal
        )
        binding.recyclerView.apply {
            adapter = this@PreviousPaperSectionFragment.adapter
            layoutManager = this@PreviousPaperSectionFragment.layoutManager
            addItemDecoration(PypItemDecoration(requireContext()))
            adapter = this@PreviousPaperSectionFragment.adapter
        }
    }

    /**
     * Both empty-state containers use a button with the same retry id, and each one reloads the
     * full list.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.let { container ->
                container.findViewById<TextView>(R.id.retry)?.apply {
                    setOnClickListener {
                        retry()
                    }
                }
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.let { container ->
                container.findViewById<TextView>(R.id.retry)?.apply {
                    setOnClickListener {
                        retry()
                    }
                }
            }
    }

    /**
     * Results for a single target group. On success they are merged into the current list rather
     * than replacing it.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                handleLoadingResult(result)
            }

            is RequestResult.Success<*> -> {
                appendSuccess(result)
            }

            is RequestResult.Error<*> -> {
                handleErrorResult(result)
            }
        }
    }
    /**
     * Results for the full page. On success they replace the list wholesale.
     */
    private fun dispatchRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                onLoadingStarted()
            }

            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }

            is RequestResult.Error<*> -> {
                handleErrorState(result)
            }
        }
    }

    /**
     * Network availability is checked when the error arrives, so a failure while offline shows the
     * no-network state even if the server also failed.
     */
    private fun handleErrorState(result: RequestResult.Error<*>) {
        val t = result.throwable

        if (NetworkUtils.isAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        hideLoading()
        submitItems(result.data)
    }

    private fun handleLoadingResult(result: RequestResult.Loading<*>) {
        showLoading()
    }

    private fun onLoadingStarted() {
        showLoading()
    }

    /**
     * Routes errors the same way as handleErrorState, but for the target-group pipeline.
     */
    private fun handleErrorResult(result: RequestResult.Error<*>) {
        val t = result.throwable
        if (NetworkUtils.isAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    /**
     * Shows only the no-network container, hides the progress bar, error container and list, then
     * fades the container in and shows a toast.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.show(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows only the error container with the server's message as a toast, then sends an analytics
     * error event.
     */
    private fun onServerError(t: Throwable) {
        t.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val serverErrorMsg = NetworkUtils.getServerError(requireContext(), t)
        ToastUtils.show(requireContext(), serverErrorMsg)
        postServerError(t)
    }

    /**
     * The event carries the current screen, the message, the caller location from getFileLineNo
     * and constant attributes.
     */
    private fun postServerError(t: Throwable) {
        val tbAttrs = ErrorStateEventAttributes()
        tbAttrs.screen = AnalyticsTracker.getCurrentScreenName()
        tbAttrs.errorMsg = NetworkUtils.getServerError(context, t)
        tbAttrs.fileLineNo = getFileLineNo()
        tbAttrs.setConstantAttributes(requireContext())

        // Only HTTP failures fill in the error code and API; a missing code becomes -1 and a
        // missing API an empty string.
        if (t is HttpException) {
            tbAttrs.errorCode = t.getErrorCode() ?: -1
            tbAttrs.api = t.getApi() ?: ""
        }
        postErrorEvent(tbAttrs, t)
    }

    // Simple class name, method and line of the caller, taken from the stack trace
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, which leaves the
        // caller, postServerError. Example: "PreviousPaperSectionFragment.postServerError():275".
        val className = Thread.currentThread().stackTrace[3].className
        return className.substring(className.lastIndexOf(".") + 1) + "." +
            Thread.currentThread()
                .stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * The progress bar, the two empty states and the list are mutually exclusive; this shows only
     * the progress bar.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Shows only the list and hides every other state view.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The result data is cast to MutableList<Any>, and notifyDataSetChanged rebinds every row
     * after the list is submitted.
     */
    private fun submitItems(newItems: Any?) {
        items = (newItems as MutableList<Any>)
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    // Drops earlier target groups and inserts the new ones before the last item
    private fun appendSuccess(result: RequestResult.Success<*>) {
        // Every SuperGroupTargets_PyPResponse entry is filtered out, so repeated results replace
        // the old group instead of adding another one.
        hideLoading()
        val newItemList = mutableListOf<Any>()
        items!!.forEach {
            if (it !is SuperGroupTargets_PyPResponse) {
                newItemList.add(it)
            }
        }

        items = newItemList
        // The new group goes just before the last remaining item. For example, with four kept
        // items at indices 0–3 it is inserted at index 3 and the old last item moves to 4.
        items?.add(items!!.size - 1, result.data!!)

        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Navigation is handed to TestNavigationHelper with this fragment's activity, context and
     * child fragment manager.
     */
    private fun reattemptTest(data: DataForReattemptingTest) {
        TestAttemptNavigator.TestNavigationHelper.onReattemptRequested(
            data,
            activity,
            context,
            childFragmentManager
        )
        // LiveData gives its latest value to every new observer, so data left in place would be
        // handled again when the view is recreated.
        viewModel.clearReattemptData()
    }

    /**
     * The target value is not read; all rows are rebound so the adapter can pick up the change
     * through the view model it holds.
     */
    private fun refreshTargetGroups(target: TargetSuperGroupResponse) {
            adapter.notifyDataSetChanged()
    }

    /**
     * The tab is pinned to the Chrome package, so without Chrome the launch throws
     * ActivityNotFoundException and a toast is shown.
     */
    private fun openInChrome(url: String) {

        val customTabsIntent = CustomTabsIntent.Builder().build().apply {
            intent.setPackage("com.android.chrome")
        }

        try {
            customTabsIntent.launchUrl(this@PreviousPaperSectionFragment.requireContext(), Uri.parse(url))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Please install Chrome to continue.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by both retry buttons. It reloads the full list, which goes back through
     * previousYearData.
     */
    fun retry() {
        refreshData()
    }

    /**
     * EventBus delivers on the main thread, so requireContext and the test channel setup run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sectionTitle2Clicked: SectionTitle2Clicked) {

        val sectionTitleViewType2: SectionTitleViewType2 = sectionTitle2Clicked.sectionTitleViewType2
        // The title and the section's payload are wrapped in a TitleItem2 and paired with the
        // context for TestModule.initTestChannel.
        val title = sectionTitleViewType2.getTitle(requireContext())
        val pair = Pair<Any, Any>(
            requireContext(),
            TitleItem2(title, sectionTitleViewType2.any)
        )

        TestModule.initTestChannel(pair)
    }

    /**
     * The isRegistered check prevents a second registration, which EventBus would reject, and the
     * registration lasts from onStart to onStop.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs only when AppPrefs has an expiry date, the popup hasn't been shown by this instance and
     * the stored count is below the remote-config limit.
     */
    private fun showIntroPopup(){
        if(AppPrefs.getTalneVikExpiryDate() != null && !isIntroPopupShown) {
            val count = AppPrefs.getVelvoNexPopupCountPypGlobal()
            val maxCountToShow = RemoteConfigManager.getInstance().velvoNexPopupScreenWiseShowCount()

            if(count < maxCountToShow){
                viewLifecycleOwner.lifecycleScope.launch {
                    // The coroutine runs in the view's lifecycle scope, so the 3000 ms wait is
                    // cancelled if the view is destroyed first.
                    delay(3000)
                    try {
                        // The flag and the stored count are updated before the dialog is shown, so
                        // a failed show still counts as one display.
                        isIntroPopupShown = true
                        viewModel.increaseVelvoNexPopupShownCountForPYPGlobal()
                        // Looking up the tag first keeps a second copy of the dialog from stacking
                        // on top of one that is already shown.
                        if (childFragmentManager.findFragmentByTag("VelvoNexFullScreenDialogFragment") == null) {
                            VelvoNexFullScreenDialogFragment.newInstance(
                                showSubtitle = false,
                                fromScreen = TalneVikPopupActivityEventAttributes.EventNames.TabEventNames().pypGlobal
                            ).show(childFragmentManager, "VelvoNexFullScreenDialogFragment")
                        }
                    }catch (e:Exception){
                        Log.e("PasProIntroPopup", "WasCrashingPrevented")
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new sheet and replaces the stored reference, with fixed page, product
     * type and referrer values.
     */
    private fun showTalneVikSheet() {
        sheet = CombinedPassBottomSheet.create(
            previousPageName = "Global PYP Page",
            defaultProductType = "combined-talnevik-only",
            referrer = "Global PYP - Get Pass Pro",
        )
        sheet?.show(childFragmentManager, CombinedPassBottomSheet.getTag())
    }

    /**
     * The sheet is dismissed only while it is attached to or shown in this fragment, and the data
     * reloads either way.
     */
    fun dismissSheetAndRefresh() {
        sheet?.let { s ->
            if (s.isAdded || s.isVisible) s.dismiss()
        }
        refreshData()
    }

    /**
     * Triggers a full reload whose results arrive through the previousYearData observer.
     */
    fun refreshData(){
        viewModel.getPreviousYearPaperData()
    }

}
