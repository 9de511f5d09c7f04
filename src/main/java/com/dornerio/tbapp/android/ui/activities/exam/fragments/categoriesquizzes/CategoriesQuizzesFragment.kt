/*
 * Shows the quizzes of one exam category in a RecyclerView and switches between loading, list,
 * no-network and server-error states. onViewCreated runs init, which reads the arguments, builds
 * the view model from a repository factory, observes two LiveData streams and wires up the list,
 * toolbar and retry buttons. Each onResume asks the view model to load quizzes and check for
 * updates. Quiz results are dispatched by their RequestResult type: Loading shows the loader,
 * Success submits the list, and Error shows a network or server state chosen by current
 * connectivity, with server errors also posted as an analytics event. Update results only show
 * toasts or reset an update position.
 */
package com.dornerio.tbapp.android.ui.activities.exam.fragments.categoriesquizzes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.extensions.EndlessScrollListener
import app.share.CommonUtils
import com.dornerio.tbapp.R.id as IdResources
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.payment.R.id as ViewIds
import com.dornerio.tbapp.ui.R
import quizzes.QuizzesAdapter as CategoriesQuizzesAdapter
import quizzes.ItemDividerDecoration as CustomGroupAdapter
import viewmodels.BaseRepository
import viewmodels.CustomGroupViewModel
import retrofit2.HttpException

class CategoriesQuizzesFragment : BaseFragment(){

    /**
     * These are set only by readArguments, and initViewModel reads examId and categoryId, so
     * touching them before readArguments runs throws.
     */
    lateinit var examId: String
    lateinit var categoryName: String
    lateinit var categoryId: String
    lateinit var examName: String

    companion object{

        fun newInstance(bundle: Bundle): CategoriesQuizzesFragment {
            val categoryQuizzesFragment = CategoriesQuizzesFragment()
            categoryQuizzesFragment.arguments = bundle
            return categoryQuizzesFragment
        }
    }

    class ScrollListener (layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        }
    }

    lateinit var viewModel: CustomGroupViewModel
    private var items: ArrayList<Any>? = null
    lateinit var adapter: CategoriesQuizzesAdapter

    private val languages = arrayListOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * A successful update result only resets the view model's update position to -1; this fragment
     * changes the list only in handleSuccess.
     */
    private fun onSuccessChanged(it: RequestResult.Success<Any>) {
        viewModel.setUpdatePosition(-1)
    }

    private fun getFileLineNo(): String {
        // Indexes 0 and 1 are the runtime's stack-trace methods and 2 is this method, so index 3 is
        // the caller. Called from postServerError, this gives something like
        // "CategoriesQuizzesFragment.postServerError():197".
        val className = Thread.currentThread().stackTrace[3].className
        // Keeps only the simple class name: for "a.b.Foo" lastIndexOf gives 3 and substring(4) is
        // "Foo"; a name without dots gives -1, so substring(0) keeps it whole.
        val file_name = className.substring(className.lastIndexOf(".") + 1)
        return "$file_name.${Thread.currentThread().stackTrace[3].methodName}():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.exam_categories_quizzes_fragment, container, false)
    }

    /**
     * Switches to the list state by hiding the spinner, the loader and both error containers and
     * showing the RecyclerView; the no-quiz view is left as it is.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.GONE
    }

    private fun initNetworkContainer() {
        // Each empty-state container holds its own retry TextView with the same id, so the lookup
        // is scoped to the container before the listener is set.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(IdResources.retry)?.setOnClickListener { v -> onNoNetworkRetry(v)}
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(IdResources.retry)?.setOnClickListener {v -> onErrorRetry(v) }
    }


    private fun initRV() {
        // The adapter starts with nulls and a fixed label and gets data only through submitList in
        // handleSuccess; change animations are switched off below so item updates redraw without
        // the default cross-fade.
        adapter = CategoriesQuizzesAdapter(requireContext(), null, null, null, false, "All Quizzes")
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.adapter = adapter
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.layoutManager = linearLayoutManager
        (view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.addItemDecoration(CustomGroupAdapter(requireActivity()))
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.addOnScrollListener(ScrollListener(linearLayoutManager))
    }



    private fun initViewModel() {
        // BaseRepository serves as the factory, so it is used only when no CustomGroupViewModel
        // exists yet for this fragment; after a rotation the existing instance and its data come
        // back as they were.
        val baseRepository = BaseRepository(requireContext(), examId, categoryId, resources)
        viewModel = ViewModelProvider(
            this,
            baseRepository
        )[CustomGroupViewModel::class.java]
    }


    private fun initToolbar() {
        view?.findViewById<View>(R.id.toolbar_actionbar)?.findViewById<TextView>(IdResources.title_tv)?.text = categoryName
        view?.findViewById<View>(R.id.toolbar_actionbar)?.findViewById<ImageView>(ViewIds.back_arrow_iv)?.setOnClickListener { view -> onBackClicked(view)}
    }


    /**
     * Shows only the no-network container, fades it in and shows a generic message; unlike
     * onServerError nothing is sent to analytics.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Same layout switch as onNetworkError but for the error container, with a message derived
     * from the throwable, and the failure is then posted as an analytics event.
     */
    private fun onServerError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
        CommonUtils.showErrorMessage(requireContext(), NetworkUtils.getErrorMessage(requireContext(), t))
        postServerError(t)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context,error)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // errorCode and api are filled only for a Retrofit HttpException, falling back to -1 and
        // an empty string; any other error leaves them as ErrorStateEventAttributes sets them.
        if (error is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
            errorStateEventAttributes.api = RetrofitErrorUtils.getApi(error)?: ""
        }

        postErrorEvent(errorStateEventAttributes, error)
    }


    private fun readArguments() {
        // The string templates turn a missing key into the text "null" rather than a null value;
        // if arguments itself is null, the lateinit fields stay unset.
        arguments?.let {
            examId="${it.getString("examId")}"
            categoryId = "${it.getString("categoryId")}"
            categoryName = "${it.getString("categoryName")}"
            examName = "${it.getString("examName")}"
        }
    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    /**
     * Both retry buttons end here, and retry itself changes no views; any new screen state arrives
     * through the observed LiveData.
     */
    private fun retry() {
        viewModel.reload()
    }


    /**
     * Loading state, the inverse of hideLoading, except that it also hides the no-quiz view.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.visibility = View.GONE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.include_no_quiz)?.visibility = View.GONE
    }


    private fun observeResult() {
        // Observers are tied to viewLifecycleOwner, so they deliver only while the view is at
        // least started and are removed with it; that is why init can register them before initRV
        // creates the adapter.
        viewModel.getQuizzesLiveData().observe(viewLifecycleOwner) {
            handleResult(it)
        }
        viewModel.getQuizUpdateLiveData().observe(viewLifecycleOwner) {
            handleUpdateResult(it)
        }
    }

    private fun handleResult(it: RequestResult<Any>?) {
        // Error, Loading and Success each map to a screen state; null or any other result is
        // ignored.
        when (it) {
            is RequestResult.Error -> showError(it)
            is RequestResult.Loading -> handleLoading(it)
            is RequestResult.Success -> handleSuccess(it)
            else -> {}
        }
    }


    private fun showError(it: RequestResult.Error<Any>) {
        // hideLoading first hides both error containers and shows the list; the chosen handler
        // then shows its own container again, picked by whether the device is connected when the
        // error is handled.
        hideLoading()
        if (!NetworkUtils.isNetworkConnected(requireContext()))
            onNetworkError(it.throwable)
        else
            onServerError(it.throwable)
    }

    private fun handleLoading(it: RequestResult.Loading<Any>) {
        showLoading()
    }

    private fun handleSuccess(it: RequestResult.Success<Any>) {
        // The data is cast unchecked to ArrayList<Any>, so a different type throws
        // ClassCastException here; submitList then hands the whole list to the adapter.
        hideLoading()
        // check items null
        @Suppress("UNCHECKED_CAST")
        items = it.data as ArrayList<Any>
        adapter.apply {
            items?.let {
                submitList(items)
            }
        }
    }

    private fun showUpdateError(it: RequestResult.Error<Any>) {
        // Update failures never change the screen state: one message for the cause, then a fixed
        // "quiz not updated" toast in every case.
        if (!NetworkUtils.isNetworkConnected(requireContext()))
            CommonUtils.showToastLong(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
        else
            CommonUtils.showErrorMessage(requireContext(), it.throwable.message)

        CommonUtils.showToastLong(requireContext(),"quiz not updated")

    }



    private fun handleUpdateResult(it: RequestResult<Any>?) {
        // Loading results on the update stream are ignored, so nothing is shown while updates are
        // checked.
        when (it) {
            is RequestResult.Error -> showUpdateError(it)
            is RequestResult.Loading -> {

            }
            is RequestResult.Success -> onSuccessChanged(it)
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so each return to this screen loads again with
        // arguments 0 and 10 and checks for updates; viewModel is already set because
        // onViewCreated runs before onResume.
        viewModel.loadQuizzes(0, 10)
        viewModel.checkQuizUpdates()
    }

    fun init() {
        // readArguments has to come first because initViewModel passes examId and categoryId to
        // the repository.
        readArguments()
        initViewModel()
        observeResult()
        initRV()
        initToolbar()
        initClickListeners()
        initNetworkContainer()
    }

    private fun initClickListeners(){

    }
}
