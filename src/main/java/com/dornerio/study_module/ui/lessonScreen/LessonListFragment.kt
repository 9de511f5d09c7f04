/*
 * Shows the user's attempted lessons in a list and handles loading, no-network and server-error
 * states with retry buttons. After the view is created, the view model is built and asked to
 * fetch, then the views and adapter are set up and the view model's results are observed. Each
 * result becomes a shimmer placeholder, the lesson list, or an error panel. The error panel
 * depends on whether the device is online, and server errors are also reported as an analytics
 * event. While the fragment is started it listens on the EventBus, and an explore-close event
 * reloads the list.
 */
package com.dornerio.study_module.ui.lessonScreen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.chapterscreen.ChapterTabViewModel
import ui.chapterscreen.LessonAdapter
import ui.chapterscreen.LessonItemDecoration
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.chapterScreen.ChapterFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.LessonBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import app.ui.binding.ChapterLessonBinding
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import app.study.FixedTypeAdapter
import app.repo.galvevan.CardMapper
import viewmodel.factory.TypedViewModelFactory
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class LessonListFragment : BaseFragment() {

    /**
     * Must be assigned by initViewModel before loadLessons or observeLessons run, or the lateinit
     * access throws.
     */
    lateinit var viewModel: ChapterTabViewModel
    lateinit var placeholderAdapter: RecyclerView.SmoothScroller

    /**
     * Nullable and filled by initAdapter, so showLessons uses a safe call.
     */
    private var lessonsAdapter: LessonAdapter? = null
    lateinit var binding: ChapterLessonBinding

    lateinit var lessonsRvLayoutManager: LinearLayoutManager

    /**
     * Triggers a new fetch only; the resulting loading, success or error states reach the screen
     * through the observer set up in observeLessons.
     */
    fun retry() {
        loadLessons()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored here because init and every state method read it after
        // onViewCreated.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.chapter_lesson_fragment, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // The placeholder is shown at once, before the view model reports anything.
        setShimmerVisible(true)
        initViewModel()
        // The fetch starts before the adapter and observer exist; the observer attached afterwards
        // still receives the LiveData's latest value once the view lifecycle is active.
        loadLessons()
        initViews()
        initAdapter()
        observeLessons()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Each retry view is looked up inside its own container because both panels use the same
        // retry id, and a search of the whole view would return only the first match.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(UiR.id.retry)
            ?.setOnClickListener{
                retry()
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(UiR.id.retry)
            ?.setOnClickListener{
                retry()
            }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the provider returns the existing view model if there is one
        // and runs the factory lambda only when none exists.
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(ChapterTabViewModel::class) {
                val cardMapper = CardMapper(resources)
                ChapterTabViewModel(cardMapper)
            }
        ).get(ChapterTabViewModel::class.java)
    }

    private fun initViews() {
        setupToolbar()

        lessonsRvLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        placeholderAdapter = FixedTypeAdapter(binding.lessonsRv.context)

        binding.lessonsRv.layoutManager = lessonsRvLayoutManager
        binding.lessonsRv.addItemDecoration(LessonItemDecoration(requireContext()))
    }

    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun initAdapter() {
        lessonsAdapter = LessonAdapter(
            requireContext(),
            parentFragmentManager,
            requireActivity()
        )
        binding.lessonsRv.adapter = lessonsAdapter
    }

    private fun onNetworkError(throwable: Throwable) {
        // This path leaves the shimmer to handleError, which has already hidden it, and posts no
        // analytics event.
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)
        AnimationUtils2.animateIn(view?.findViewById<View>(UiR.id.empty_state_error_container))

        // The same readable message is shown in the toast and, through postServerError, sent with
        // the analytics event.
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errorMsg)

        postServerError(throwable)
    }

    private fun setupToolbar() {
        (requireActivity().findViewById<View>(R.id.toolbar_actionbar) as Toolbar).apply {
            ToolbarUtils.initToolbar(this, getString(ResourceR.string.completed_lessons_title), "")
                .setOnClickListener { requireActivity().onBackPressed() }
            (requireActivity() as BaseActivity).setSupportActionBar(this)
        }
    }

    // Describes the caller of the calling method as "ClassName.method():line".
    private fun getFileLineNo(): String {
        // Index 3 skips the two runtime frames that build the trace (0 and 1) and this method (2),
        // so the frame named is the one that called getFileLineNo. Calling it through another
        // helper would shift the reported frame.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps only the simple class name: a name such as "a.b.LessonListFragment" becomes
        // "LessonListFragment", and a name without dots is kept whole because lastIndexOf returns
        // -1.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
                Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun postServerError(throwable: Throwable) {
        // Builds the error attributes and hands them to postErrorEvent together with the original
        // throwable.
        ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = this@LessonListFragment.getFileLineNo()
            setConstantAttributes(requireContext())

            // HTTP details are filled in only for Retrofit HttpException. For other throwables,
            // errorCode and api keep the values the attributes object starts with.
            val exception = throwable as? HttpException
            exception?.let {
                // Falls back to -1 and an empty string when the error code or API cannot be read
                // from the exception.
                errorCode = RetrofitErrorUtils.getErrorCode(it) ?: -1
                api = RetrofitErrorUtils.getApi(it) ?: ""
            }
        }.also {
            postErrorEvent(it, throwable)
        }
    }

    companion object {
        private val chapterClassName = ChapterFragment::class.java.name
        /**
         * Stores the lesson bundle in the arguments under the key "pageBundle".
         */
        fun newInstance(lessonBundle: LessonBundle) = LessonListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("pageBundle", lessonBundle)
            }
        }
    }

    private fun observeLessons() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // each emission after that reaches only a live binding.
        viewModel.getAttemptedLessonsData().observe(viewLifecycleOwner, {
            Log.d(TAG, "lessonListMLD: $it")
            dispatchResult(it)
        })
    }

    /**
     * Shows the shimmer, not the progress bar, inside the state container, and hides both error
     * panels so an earlier error does not stay visible during a retry.
     */
    private fun showLoading() {
        binding.lessonsRv.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(true)
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * The panel is chosen by connectivity when the error arrives, not by the throwable's type. For
     * example, an HTTP failure while offline is shown as a network error.
     */
    private fun handleError(lessonListResultError: RequestResult.Error<Any>) {
        val throwable = lessonListResultError.throwable
        setShimmerVisible(false)

        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())

        if (isNetworkAvailable) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Success data is cast to a list without a check. Result types other than these three are
     * ignored.
     */
    private fun dispatchResult(it: RequestResult<Any>) {
        if (it is RequestResult.Success) {
            showLessons(it.data as List<Any>)
        } else if (it is RequestResult.Loading) {
            showLoading()
        } else if (it is RequestResult.Error) {
            handleError(it)
        }
    }

    /**
     * With this EventBus, a method named onEventMainThread receives events on the main thread, and
     * only while the fragment is registered between onStart and onStop.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so events that arrive while the fragment is stopped
        // do not trigger a reload.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reverses showLoading and both error states, making the list the only visible content.
     */
    private fun hideLoading() {
        binding.stateContainer.visibility = View.GONE
        setShimmerVisible(false)
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.lessonsRv.visibility = View.VISIBLE
    }

	private fun showLessons(it: List<Any>) {
        hideLoading()
        // The list is cast to MutableList before it is handed to the adapter.
        lessonsAdapter?.submitList(it as MutableList<Any>)
        // The empty view is hidden even when the submitted list has no items.
        binding.emptyView.visibility = View.GONE
    }

    private fun loadLessons() {
        viewModel.fetchAttemptedLessons()
    }
}
