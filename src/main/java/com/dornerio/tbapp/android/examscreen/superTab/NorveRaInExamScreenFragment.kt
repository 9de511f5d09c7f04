/*
 * Loads a list for one exam through ExamScreenViewModel and switches the screen between loading,
 * list, no-network and server-error states according to each RequestResult. onViewCreated runs
 * init, which reads the arguments, gets the view model, builds the RecyclerAdapter around it,
 * subscribes to the list and the two analytics streams, wires the retry buttons and then starts
 * the fetch. Retries come from those buttons and from a RefreshFragment bus event, and a
 * ViewMoreFlag event asks the view model to insert more items. Server errors are also shown as a
 * message and sent as error-state analytics events.
 */
package com.dornerio.tbapp.android.examscreen.superTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import events.GoalSuggestionClickedEvent
import app.analytics.events.GoalSuggestionsViewedEvent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.share.CommonUtils
import databinding.LearnSuperFragmentBinding
import de.greenrobot.event.EventBus
import app.examscreen2.ExamScreenViewModel
import app.examscreen2.ExamViewModelFactory
import app.extensions.LifecycleExtensions
import app.masterclass.adapter.ViewMoreFlag
import retrofit2.HttpException
import supertab.RecyclerAdapter

class NorveRaInExamScreenFragment:BaseFragment() {
    private var binding: LearnSuperFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window binding is null and
     * the non-null assertion throws.
     */
    val requireBinding get() = binding!!

    /**
     * Set only in readArguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var examId:String
    private var supergroupId:String?=null
    private var goalId:String?=null
    private var examName:String?=null
    /**
     * Created in setupRecyclerView; until then submitItems does nothing because of the safe call.
     */
    private var adapter:RecyclerAdapter?=null

    lateinit var examViewModel: ExamScreenViewModel
    private var isFirstLoad = true
    companion object {
        /**
         * The bundle is attached unchanged; readArguments later looks up "exam_id", "exam_name",
         * "supergroup_id" and "goal_id" in it.
         */
        fun newInstance(bundle : Bundle):NorveRaInExamScreenFragment{
            val f = NorveRaInExamScreenFragment()
            f.arguments = bundle
            return f
        }
    }

    // Simple class name, method and line of the caller, for error reporting.
    private fun getFileLineNo(): String {
        // Index 3 skips the VM stack frame, getStackTrace and this method, so the frame read is the direct caller;
        // calling this through another helper would report the helper instead. For example, a call
        // from postServerError yields "NorveRaInExamScreenFragment.postServerError():142".
        val fullClassName = Thread.currentThread().stackTrace[3].className
        return fullClassName
            .substring(fullClassName.lastIndexOf(".") + 1) + "." +
                Thread.currentThread().stackTrace[3].methodName + "():" +
                Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Counterpart of showLoading, run only after a non-empty success: hides the progress and both
     * error containers and shows the list.
     */
    private fun hideLoading(){
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireBinding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Order matters: examViewModel must exist before setupRecyclerView passes it to the adapter
     * and observeViewModel subscribes to it, and the observers are attached before the fetch so
     * its Loading and result states reach handleResult.
     */
    private fun init(){
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()

        examViewModel.fetchSuperTabList(examId ?: "")
    }

    /**
     * Each error layout holds its own child with id retry, and both are pointed at retry(); with
     * no view yet, nothing is wired.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener {retry()}
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener {retry()}
    }

    private fun initViewModel() {

        val factory = ExamViewModelFactory(
            resources
        )

        // Scoped to this fragment, so a later init, such as after a new view is created, gets the
        // same instance back instead of a new one.
        examViewModel =
            ViewModelProvider(this, factory).get(ExamScreenViewModel::class.java)

    }

    /**
     * goalId stays null for a missing key, while the other three values go through string
     * templates and so are never null; with no arguments at all nothing is set and examId stays
     * uninitialized.
     */
    private fun readArguments() {
        arguments?.let {
            examId = "${it.getString("exam_id")}"
            examName = "${it.getString("exam_name")}"
            supergroupId = "${it.getString("supergroup_id")}"
            goalId = it.getString("goal_id")
        }
    }

    /**
     * Used when a request fails and the device reports no connection: only the no-network
     * container is shown and faded in, a network-not-found message is displayed, and no analytics
     * event is sent.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        showNoNetworkError()
    }

    /**
     * Shows the error container and a message derived from the throwable, then records the failure
     * through postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeIn(view?.findViewById<View>(UiR.id.empty_state_error_container))
        showErrorToast(throwable)
        postServerError(throwable)
    }

    private fun setupRecyclerView() {
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter= RecyclerAdapter(examViewModel)
        requireBinding.recyclerView.adapter = adapter
    }

    /**
     * getFileLineNo is called directly here, so the recorded location is this method; for a
     * throwable that is not an HttpException, errorCode and api keep whatever
     * ErrorStateEventAttributes starts them with.
     */
    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = AnalyticsTracker.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            // A null code from the helper is stored as -1.
            attributes.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1

            // A null api name is stored as an empty string.
            attributes.api = RetrofitErrorUtils.getApiName(throwable) ?: ""
        }

        postErrorEvent(attributes, throwable)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops at onDestroyView, and the next
     * view gets fresh observers through init; the two analytics streams are wrapped by
     * LifecycleExtensions.mirror before being observed.
     */
    private fun observeViewModel() {
        examViewModel.superTabListResponse.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        LifecycleExtensions.mirror(examViewModel.zalmeRenViewed)
            .observe( viewLifecycleOwner,
                Observer<ZalmeRenEventAttributes> {
                    trackViewedEvent(it)
                })

        LifecycleExtensions.mirror(examViewModel.zalmeRenClicked)
            .observe( viewLifecycleOwner,
                Observer<ZalmeRenClickedEventAttributes> {
                    trackClickedEvent(it)
                })
    }

    /**
     * Connectivity is checked when the error arrives, not when the request was made: connected is
     * treated as a server error, otherwise as a network error.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable: Throwable = result.throwable
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun retry(){
        if(!::examViewModel.isInitialized){
            init()
        } else {
            // init already fetches the list, so a refetch is only issued when setup has run.
            examViewModel.fetchSuperTabList(examId ?: "")
        }

    }


    /**
     * Error, Loading and Success are the only cases handled; Success data is cast to a list of
     * non-null items before it reaches the adapter.
     */
    private fun handleResult(result : RequestResult<List<Any?>>){
        when(result){
            is RequestResult.Error -> handleError(result)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                // An empty or null success list leaves the screen as showLoading left it, with the
                // progress container shown and the list and error containers hidden.
                if(!(result.data as Collection<*>?).isNullOrEmpty()){
                    submitItems(result.data as List<Any>)
                    hideLoading()
                }

            }
        }
    }

    /**
     * Shows the progress container and hides the list and both error containers.
     */
    private fun showLoading(){
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Hands the list to the adapter's submitList, which it receives as the new list contents.
     */
    private fun submitItems(list: List<Any>) {
        adapter?.submitList(list)
    }
    private fun showNoNetworkError() {
        CommonUtils.showErrorMessage(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    private fun showErrorToast(throwable: Throwable){
        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
    }

    /**
     * Wraps the attributes emitted by the view model in a suggestion-clicked event and logs it.
     */
    private fun trackClickedEvent(event: ZalmeRenClickedEventAttributes) {
        AnalyticsTracker.logEvent(GoalSuggestionClickedEvent(event), context)
    }

    /**
     * Wraps the attributes emitted by the view model in a suggestions-viewed event and logs it.
     */
    private fun trackViewedEvent(event: ZalmeRenEventAttributes) {
        AnalyticsTracker.logEvent(GoalSuggestionsViewedEvent(event), context)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the adapter and argument fields across
        // configuration changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With retainInstance the fragment object outlives its view; the binding is cleared in
        // onDestroyView, so each onCreateView inflates a fresh view.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.learn_super_fragment,
                container,
                false
            )
        }
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Unregistering here rather than in onStop keeps bus events arriving while the fragment is
     * stopped; the isRegistered check skips the call for a fragment that never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)

    }

    /**
     * EventBus calls this on the main thread for each posted RefreshFragment; only
     * ClassToReload.SELECT_FRAGMENT leads to retry, and a null enum is ignored.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment){
        refreshFragment.getEnum()?.run {
            if(this == ClassToReload.SELECT_FRAGMENT)
            retry()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment starts again while unregistering waits for
        // onDestroy, so the check stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs the whole setup for every new view, since the observers and retry listeners belong
        // to that view.
        init()
    }

    /**
     * Assumes examViewModel is already initialized; an event with loadMore false is ignored.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore) {
            examViewModel.insertViewMoreItems()
        }
    }


}
