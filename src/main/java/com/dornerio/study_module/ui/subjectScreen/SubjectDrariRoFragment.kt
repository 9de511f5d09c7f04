/*
 * Loads a subject's item list through SubjectTabViewModel and shows it in a RecyclerView backed by
 * LandingAdapter. When the view is created, it reads a SubjectLessonsBundle from the arguments,
 * builds the view model, requests a load and observes drariRoData. Each RequestResult switches the
 * screen between a loading shimmer, the list, and a no-network or server-error state, all inside
 * the shared networkStates container. Server errors also show a toast and post an analytics error
 * event carrying the caller's location. While the fragment is started it is registered on
 * EventBus, so an EventLessonExplore.OnClose event triggers a reload.
 */
package com.dornerio.study_module.ui.subjectScreen

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.utils.ToastUtils
import app.repo.galvevan.SubjectRepository
import app.study.screens.SubjectTabViewModel
import app.ui.binding.ShimmerRecyclerAltBinding
import com.dornerio.study_module.ui.onBoardScreen.DrariRoOnBoardingDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import de.greenrobot.event.EventBus
import landing.LandingAdapter
import landing.LandingItemDecoration
import retrofit2.HttpException
import viewmodel.factory.TypedViewModelFactory

class SubjectDrariRoFragment :
    BaseFragment() {
    /**
     * Both strings stay empty until readArguments runs, and loadNotes sends subjectId unchanged
     * into ChapterRequest.
     */
    private var subjectId = ""
    private var examName = ""
    /**
     * Stays null when the bundle is absent, and is passed to ChapterRequest as null in that case.
     */
    private var singleScreen: Int? = null

    lateinit var viewModel: SubjectTabViewModel
    private lateinit var binding: ShimmerRecyclerAltBinding
    /**
     * Nullable, so submitList in showData is skipped if setupAdapter has not run.
     */
    private var adapter: LandingAdapter? = null

    private fun loadNotes() {
        // The let block ignores its parameter, and let on a non-null String always runs, so the
        // request is made whatever subjectId holds.
        subjectId.let {
            // Nothing is returned here; the screen changes only through what observeData receives.
            viewModel.loadDrariRoData(ChapterRequest(subjectId, singleScreen = singleScreen), examName)
        }
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(LandingItemDecoration(requireContext()))
        // A null animator means list updates from submitList are applied without item change
        // animations.
        binding.recyclerView.itemAnimator = null
    }

    private fun setupAdapter() {
        adapter = LandingAdapter(requireContext(), parentFragmentManager, null, requireActivity())
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        // Scoped to this fragment, so an existing SubjectTabViewModel is reused across
        // configuration changes, and the factory lambda runs only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(SubjectTabViewModel::class) {
                SubjectTabViewModel(SubjectRepository(resources))
            }
        ).get(
            SubjectTabViewModel::class.java
        )
    }

    private fun readArguments() {
        // API 33 and later use the typed getParcelable overload, and older versions use the
        // untyped form, which is deprecated on newer SDKs.
        val pageBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("pageBundle", SubjectLessonsBundle::class.java)
        } else {
            arguments?.getParcelable<SubjectLessonsBundle>("pageBundle")
        }
        // Kotlin's toString on a null receiver returns the text "null", so a missing bundle or
        // field gives "null" here, not an empty string.
        subjectId = pageBundle?.subjectId.toString()
        examName = pageBundle?.examName.toString()
        singleScreen = pageBundle?.singleScreen
    }

    // Class, method and line of the caller, for error reports
    private val fileLineNo: String
        get() {
            // Frames 0 and 1 are the runtime's stack-trace methods and frame 2 is this getter, so
            // index 3 is the method that read fileLineNo. Moving this read into a helper would shift the frame and report the
            // wrong caller.
            val className = Thread.currentThread().stackTrace[3].className
            // Drops everything up to and including the first dot, e.g. "com.dornerio.X" becomes
            // "testbook.X". A name with no dot gives indexOf -1 and is kept whole.
            val className2 = className.substring(className.indexOf(".") + 1)
            return className2 +
                "." +
                Thread.currentThread().stackTrace[3].methodName +
                "():" +
                Thread.currentThread().stackTrace[3].lineNumber
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.study_module.R.layout.subject_study_notes_fragment,
                container,
                false
            )
        return binding.root
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread. This handler fires only between
     * onStart and onStop, while the fragment is registered.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) = retry()

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the two calls balanced, so the
        // fragment is never registered twice.
        EventBus.getDefault().register(
            this
        )
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must come before loadNotes, which builds its request from subjectId,
        // examName and singleScreen. initViewModel must come before both loadNotes and
        // observeData.
        readArguments()
        initViewModel()
        loadNotes()
        initViews()
        setupAdapter()
        // Runs last, so setupAdapter has already created the adapter that showData submits to.
        observeData()
    }

    private fun observeData() {
        viewModel.drariRoData.observe(
            viewLifecycleOwner
        ) {
            Log.d(TAG, "drariRoScreenData: $it")
            dispatchResult(it)
        }
        // A true value opens the onboarding dialog in the child fragment manager; a false value
        // does nothing.
        viewModel.isFirstLoad.observe(
            viewLifecycleOwner
        ) { showOnBoardingDialog(it) }
    }

    private fun showOnBoardingDialog(isFirstLoad: Boolean) {
        if (isFirstLoad) DrariRoOnBoardingDialogFragment.create(childFragmentManager)
    }

    /**
     * Null results and any other RequestResult subtype are ignored. Success data is cast to
     * List<Any>, so a non-list payload throws ClassCastException.
     */
    private fun dispatchResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Success<*> -> showData(result.data as List<Any>)
            is RequestResult.Error -> handleError(result)
            is RequestResult.Loading<*> -> showLoading()
            else -> {}
        }
    }

    private fun showData(data: List<Any>) {
        hideLoading()
        adapter?.submitList(data)
    }

    /**
     * Which error state appears depends on whether the device reports a network. When it does, any
     * throwable, HTTP or not, goes down the server-error path.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val e: Throwable = result.throwable
        setShimmer(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * Hides the list and shows the shimmer and the progress container inside networkStates, with
     * both error containers hidden.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.networkStates.visibility = View.VISIBLE
        setShimmer(true)
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Undoes showLoading and also clears any error container left over from an earlier failure
     * before the list is shown.
     */
    private fun hideLoading() {
        binding.networkStates.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        setShimmer(false)
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun onNetworkError(t: Throwable) {
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(this.view?.findViewById(UiIdResources.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(t: Throwable) {
        binding.networkStates.visibility = View.VISIBLE
        // Like onNetworkError, this also hides the progress container.
        this.view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
        this.view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        this.view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById(UiIdResources.empty_state_error_container))
        // The same message is computed again in postServerError for the analytics event.
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), t)
        ToastUtils.showToast(requireContext(), errorMsg)
        this.postServerError(t)
    }

    /**
     * Collects the screen name, message, caller location and constant attributes. For an
     * HttpException, a null code from RetrofitErrorUtils becomes -1 and a null api becomes an
     * empty string. Other throwables leave both unset.
     */
    private fun postServerError(t: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.setScreen(AnalyticsTracker.getCurrentScreenName())
        errorStateEventAttributes.setErrorMsg(NetworkUtils.getErrorMessage(this.context, t))
        // Read directly inside postServerError, so stack frame 3 resolves to this method.
        errorStateEventAttributes.setFileLineNo(this.fileLineNo)
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (t is HttpException) {
            RetrofitErrorUtils.getErrorCode(t)?.let { errorStateEventAttributes.setErrorCode(it) } ?: errorStateEventAttributes.setErrorCode(
                -1
            )
            RetrofitErrorUtils.getApi(t)?.let { errorStateEventAttributes.setApi(it) } ?: errorStateEventAttributes.setApi("")
        }
        this.postErrorEvent(errorStateEventAttributes, t)
    }

    /**
     * Toggles visibility and the shimmer animation together, so a hidden shimmer is never left
     * running.
     */
    private fun setShimmer(show: Boolean) {
        if (show) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * Repeats the request with the arguments read at view creation. The screen changes only
     * through the results that observeData receives.
     */
    fun retry() {
        loadNotes()
    }

    companion object {
        private val TAG: String = SubjectDrariRoFragment::class.java.simpleName

        /**
         * readArguments expects the bundle to hold a SubjectLessonsBundle under the key
         * "pageBundle". A null bundle leaves every field at its default.
         */
        fun newInstance(bundle: Bundle?): SubjectDrariRoFragment {
            val fragment = SubjectDrariRoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
