/*
 * Shows a list of exams whose state comes from NordaRelViewModel.listResult: Loading shows the
 * progress container, Success shows the RecyclerView, and Error shows either a server-error or a
 * no-network panel with a retry button. onViewCreated runs the setup in a fixed order (view model,
 * observers, retry buttons, first load). The fragment subscribes to the default EventBus from
 * onStart until onDestroy. Some EventSuccess types trigger a reload, and EventBusTargetModel adds
 * or removes an exam through the view model. Screen views, add-to-exams clicks and server errors
 * are sent to analytics.
 */
package com.dornerio.tbapp.android.ui.activities.nordarel

import app.analytics.events.ExamScreenEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.BannerTexts
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import app.share.CommonUtils
import app.databinding5.NordaRelFragmentBinding
import de.greenrobot.event.EventBus
import nordarel.NordaRelViewModel
import nordarel.NordaRelViewModelFactory
import exploreexamslist.NordaRelAdapter
import itemdecorations.SpaceItemDecoration
import app.channel.LegacyModule
import retrofit2.HttpException

/**
 * Lists exams through NordaRelViewModel and refreshes when other screens post EventSuccess or
 * EventBusTargetModel on the default EventBus.
 */
class NordaRelFragment : BaseFragment() {
    lateinit var viewModel: NordaRelViewModel
    lateinit var binding: NordaRelFragmentBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var adapter: NordaRelAdapter? = null

    // Class, method and line of the caller, read from the current stack trace
    private val fileLineNo: String
        get() {
            // Index 3 skips the runtime's two stack-trace frames and this getter, so the frame is
            // whoever read fileLineNo; moving the read into a helper would shift the reported
            // caller.
            val fullClassName = Thread.currentThread().stackTrace[3].className
            // With no dot, lastIndexOf gives -1, so the substring starts at 0 and the full name is
            // kept; "a.b.Foo" becomes "Foo".
            val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
                Thread.currentThread().stackTrace[3].lineNumber
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so returning to this fragment from the back stack tracks
        // the page view again.
        trackScreenOpened()
        binding =
            DataBindingUtil.inflate(inflater, R.layout.explore_exams_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only here, not in onStop, so a stopped fragment that is still alive keeps
        // receiving events.
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        // The fragment is still registered at this point, so it receives its own EXPLORE_EXAM_PAGE
        // post, and onEventMainThread then calls retry().
        if (viewModel.enrollmentChanged) {
            EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.EXPLORE_EXAM_PAGE))
        }
        super.onStop()
    }

    /**
     * Order matters: viewModel must be assigned before the observers and loadData use it.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        loadData()
    }

    private fun initNetworkContainer() {
        // Each empty-state panel holds its own retry button; both handlers end in the same retry()
        // reload.
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.findViewById<TextView>(
            R.id.retry
        )?.setOnClickListener(this::retryFromNoNetwork)
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.findViewById<TextView>(
            R.id.retry
        )?.setOnClickListener(this::retryFromError)
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The view exists here, so context is normally present; the !! turns a missing context
        // into a NullPointerException instead of a null adapter.
        adapter = context?.let { NordaRelAdapter(it, viewModel) }!!

        binding.recyclerView.addItemDecoration(SpaceItemDecoration())
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    private fun initViewModel() {
        val vmFactory = NordaRelViewModelFactory(resources)
        viewModel = ViewModelProvider(this, vmFactory).get(NordaRelViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Every list state goes through dispatchResult, which decides which of the four containers
        // is visible.
        viewModel.listResult.observe(viewLifecycleOwner) { result ->
            dispatchResult(result)
        }

        // Delete requests only surface their failures, as a long toast; Loading and Success are
        // ignored here.
        viewModel.deleteResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Error -> CommonUtils.showToastLong(
                    requireContext(), NetworkUtils.getThrowableMessage(result.throwable)
                )
                else -> {}
            }
        }
    }

    private fun loadData() {
        // Hands the view model a click listener that runs openOnboarding. retry() also comes back
        // here, so each reload passes a fresh listener.
        viewModel.loadCoveredExams(createOnboardingListener())
    }

    private fun createOnboardingListener() = View.OnClickListener(this::openOnboarding)

    private fun openOnboarding(view: View) {
        context?.let {
            // Does nothing when the fragment is detached (context null); otherwise asks
            // LegacyModule to start the onboarding activity.
            LegacyModule.sendEvent(
                Triple(
                    it, "",
                    LegacyModule.NavigationEvent.START_ONBOARDING_ACTIVITY
                )
            )
        }
    }

    private fun retryFromError(view: View) {
        retry()
    }

    private fun retryFromNoNetwork(view: View) {
        retry()
    }

    private fun dispatchResult(result: RequestResult<List<Any>>) {
        // The when covers Loading, Success and Error.
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }


    private fun handleLoading() {
        showLoading()
    }

    private fun showLoading() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun handleSuccess(result: RequestResult.Success<List<Any>>) {
        // The RecyclerView is set up only once, on the first Success, which also submits that
        // list. Later Success results only call notifyDataSetChanged on the existing adapter.
        if (adapter == null) {
            initRV()
            adapter?.submitList(result.data)
        } else {
            adapter?.notifyDataSetChanged()
        }

        // hideLoading also hides both error panels and makes the list visible.
        hideLoading()
    }

    private fun handleError(result: RequestResult.Error<List<Any>>) {
        hideLoading()

        // With a connection, the failure counts as a server error, which also posts analytics.
        // Without one, the no-network panel is shown instead.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(result.throwable)
        else onNetworkError(result.throwable)
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        // Fades in the error panel after its visibility is set; a null view is skipped.
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), e)
        )
        postServerError(e)
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun hideLoading() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun retry() {
        loadData()
    }

    private fun postServerError(e: Throwable) {
        // fileLineNo is read inside the inlined apply block, so by the stack index rule it reports
        // a line in postServerError.
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, e)
            fileLineNo = this@NordaRelFragment.fileLineNo
            setConstantAttributes(requireContext())
        }

        if (e is HttpException) {
            // Only Retrofit HTTP errors carry a code and an API name; when either is missing, the
            // fallbacks -1 and "" are used.
            errorStateEventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(e) ?: -1
            errorStateEventAttributes.api = RetrofitErrorUtils.getApi(e) ?: ""
        }

        postErrorEvent(errorStateEventAttributes, e)
    }

    private fun trackScreenOpened() {
        AnalyticsTracker.trackEvent(
            GkPageViewEvent(
                BannerTexts().apply {
                    // Heading and caption both carry the same constant screen name.
                    setHeading(SCREEN_NAME)
                    setCaption(SCREEN_NAME)
                }
            ),
            context
        )
    }

    private fun trackExamEvent(additionalValue: String?) {
        // A null additionalValue is sent as an empty string.
        AnalyticsTracker.trackEvent(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global ",
                    additionalValue ?: "",
                    null,
                    "global_exam_screen_explored"
                )
            ), context
        )
    }

    private fun trackAddToExamsClick(suggested: Boolean) {
        // suggested = true produces "Clicked On Add to Exams from Suggested Exams"; false produces
        // "... from Popular Exams".
        trackExamEvent("Clicked On Add to Exams from " + if (suggested) "Suggested Exams" else "Popular Exams")
    }

    @Suppress("unused")
    fun onEventMainThread(event: EventSuccess) {
        // Only these four types reload the list; any other type is ignored.
        when (event.type) {
            EventSuccess.TYPE.EXAM_SCREEN_PAGE,
            EventSuccess.TYPE.COURSE_EXAM_PAGE,
            EventSuccess.TYPE.EXPLORE_EXAM_PAGE,
            EventSuccess.TYPE.ONBOARDING_PAGE -> retry()
            else -> {
                // do nothing
            }
        }
    }

    @Suppress("unused")
    fun onEventMainThread(event: EventBusTargetModel) {
        // Only the value 1 adds an exam; any other value removes it, passing -1 as the second
        // argument. Only adds are tracked, as "Suggested" when anyTarget is a Target.
        if (event.addOrRemoveExam == 1) {
            viewModel.onAddExam(event.targetId)
            trackAddToExamsClick(event.anyTarget is Target)
        } else {
            viewModel.onRemoveExam(event.targetId, -1)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, but the subscription lasts until
        // onDestroy, so this check prevents registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object {

        private const val SCREEN_NAME = "ExamScreenGlobal"

        fun create() = NordaRelFragment()
    }
}
