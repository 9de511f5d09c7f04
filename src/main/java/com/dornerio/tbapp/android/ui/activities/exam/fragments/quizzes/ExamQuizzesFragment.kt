/*
 * Shows an exam's quizzes in a RecyclerView, along with loading, empty, no-network and
 * server-error states. onViewCreated runs init, which reads the exam arguments, creates the view
 * model, observes its exam-items result, and wires up the list, toolbar and retry buttons. Each
 * onResume and each retry requests the items again. handleResult routes every emitted
 * RequestResult to the loading, error or success views, and scrolling to the list's end asks the
 * view model for more. Between onStart and onStop the fragment is registered on EventBus, so a
 * posted Category opens CategoriesQuizzesActivity for this exam.
 */
package com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.exam.fragments.categoriesquizzes.CategoriesQuizzesActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.exam.Category
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R

import quizzes.ItemDividerDecoration as CustomGroupAdapter
import quizzes.QuizzesAdapter

import app.share.CommonUtils

import customgroup.CustomGroupViewModel
import customgroup.CustomGroupViewModelFactory

import app.extensions.EndlessScrollListener

import retrofit2.HttpException
import de.greenrobot.event.EventBus

class ExamQuizzesFragment : BaseFragment() {
    private lateinit var adapter: QuizzesAdapter
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the data from the last successful result and is assigned only in handleSuccess.
     */
    private var items: MutableList<Any>? = null
    lateinit var viewModel: CustomGroupViewModel
    private var languages = ArrayList<String>()
    /**
     * examId and examName are set only by readArguments, so any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var examId: String
    lateinit var examName: String

    companion object Factory {
        /**
         * The given bundle is used as-is for the arguments and is expected to carry the "examId"
         * and "examName" keys.
         */
        fun newInstance(bundle: Bundle): ExamQuizzesFragment {
            val fragment = ExamQuizzesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Simple class name, method and line of the caller, for error reports.
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so it names the
        // caller, here postServerError.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot, so a class name "a.b.Foo" gives "Foo".
        val fileName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        // The result takes the form "Foo.postServerError():" followed by the caller's source line
        // number.
        val methodName =
            fileName + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
        return methodName
    }

    /**
     * The no-quiz view is not touched here, so handleSuccess alone decides whether it shows.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_quizzes_rv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.GONE
    }

    private fun initClickListeners() {
        languages.add("English")
        languages.add("Hindi")
    }

    /**
     * Both retry buttons share the retry id, so each lookup is scoped to its own container first.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        // The manager is kept in a field because the endless scroll listener is built from it.
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = QuizzesAdapter(
            requireContext(),
            null,
            null,
            null,
            false,
            "All Quizzes"
        )
        view?.findViewById<RecyclerView>(R.id.exam_quizzes_rv)?.adapter = adapter
        view?.findViewById<RecyclerView>(R.id.exam_quizzes_rv)?.layoutManager = layoutManager
        // Adds the custom group adapter to the list via addItemDecoration.
        view?.findViewById<RecyclerView>(R.id.exam_quizzes_rv)?.addItemDecoration(CustomGroupAdapter(requireActivity()))
        view?.findViewById<RecyclerView>(R.id.exam_quizzes_rv)?.addOnScrollListener(object : EndlessScrollListener(
            layoutManager
        ) {
            // The page and count arguments are not used. The view model is called with the
            // opposite pair of boolean flags to loadQuizzes, and its answer comes back through the
            // same observer.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.fetchExamItems(examId, "quizzes", false, true)
            }
        })
    }

    /**
     * Scoping to this fragment gives the same view model instance across view re-creation and
     * configuration changes. The factory supplies the context and resources that
     * CustomGroupViewModel is built with.
     */
    private fun initViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            CustomGroupViewModelFactory(
                requireContext(),
                resources
            )
        ).get(CustomGroupViewModel::class.java)
    }

    /**
     * The title is examName, a space, then the localized quizzes string.
     */
    private fun initToolbar() {
        view?.findViewById<View>(R.id.toolbar_actionbar)?.findViewById<TextView>(com.dornerio.tbapp.R.id.title_tv)?.text =
            "$examName ${requireContext().getString(com.dornerio.tbapp.resource_module.R.string.quizzes)}"
        view?.findViewById<View>(R.id.toolbar_actionbar)
            ?.findViewById<ImageView>(com.dornerio.tbapp.payment.R.id.back_arrow_iv)
            ?.setOnClickListener {
                activity?.onBackPressed()
            }
    }

    private fun readArguments() {
        arguments?.let {
            // The string template turns a missing key into the text "null" rather than a null
            // value.
            examId = "${it.getString("examId")}"
            examName = "${it.getString("examName")}"
        }
    }

    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById(R.id.empty_state_no_network_container))
        CommonUtils.showMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById(R.id.empty_state_error_container))
        // postServerError computes this same message again for the analytics event.
        var message = NetworkUtils.getErrorMessage(requireContext(), t)
        CommonUtils.showMessage(requireContext(), message)
        postServerError(t)
    }

    /**
     * Builds an error-state analytics event with the screen, message and caller location. The HTTP
     * code and API are added only for HttpException, with -1 and "" used when the utilities return
     * null.
     */
    private fun postServerError(t: Throwable) {
        var errorStateEventAttributes: ErrorStateEventAttributes =
            ErrorStateEventAttributes()
        var screenName: String = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.screen = screenName
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(
            context,
            t
        )
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (t is HttpException) {
            errorStateEventAttributes.errorCode =
                RetrofitErrorUtils.getErrorCode(t)
                    ?: -1
            errorStateEventAttributes.api =
                RetrofitErrorUtils.getApi(t)
                    ?: ""
        }
        postErrorEvent(errorStateEventAttributes, t)
    }

    /**
     * The request result is not returned here but delivered to observeResult's observer.
     */
    private fun loadQuizzes() {
        return viewModel.fetchExamItems(examId, "quizzes", true, false)
    }

    private fun observeResult() {
        // Because the observer is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed, and LiveData gives a newly attached observer its latest value.
        viewModel.getExamItemsResult().observe(
            viewLifecycleOwner,
            Observer<RequestResult<*>> { t ->
                handleResult(t)
            })
    }

    private fun retry() {
        loadQuizzes()
        return
    }

    /**
     * A null result or any other subtype is ignored.
     */
    private fun handleResult(it: RequestResult<*>?) {
        if (it is RequestResult.Loading<*>) {
            handleLoading(it = it)
        } else if (it is RequestResult.Error<*>) {
            showError(error = it)
        } else if (it is RequestResult.Success<*>) {
            handleSuccess(success = it)
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_quizzes_rv)?.visibility = View.GONE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.include_no_quiz)?.visibility = View.GONE
    }

    private fun showError(error: RequestResult.Error<*>) {
        hideLoading()
        val result = error.throwable
        // Connectivity is checked when the error is handled, so a request that failed while online
        // counts as a network error if the connection has since dropped.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            onNetworkError(result)
        } else {
            onServerError(result)
        }
    }

    private fun handleLoading(it: RequestResult.Loading<*>) {
        showLoading()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleSuccess(success: RequestResult.Success<*>) {
        hideLoading()
        // The cast assumes the view model delivers a list for this request.
        items = success.data as MutableList<Any>
        val list = items
        if (list != null) {
            val size = list.size
            // An empty list clears the previous adapter contents and shows the no-quiz view.
            if (size > 0) {
                adapter.submitList(list)
            } else {
                adapter.submitList(list)
                // This view is hidden again only by showLoading.
                view?.findViewById<View>(R.id.include_no_quiz)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The order matters: examId must be read before the view model or the scroll listener can use
     * it. viewModel must also exist before observeResult and initRV refer to it.
     */
    fun init() {
        readArguments()
        initViewModel()
        observeResult()
        initRV()
        initToolbar()
        initClickListeners()
        initNetworkContainer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's return value is discarded in favour of this fragment's own layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.exam_quizzes_fragment, container, false)
    }

    /**
     * EventBus calls this on the main thread for each posted Category while the fragment is
     * registered.
     */
    fun onEventMainThread(category: Category) {
        CategoriesQuizzesActivity.start(
            requireContext(),
            examId,
            examName,
            category._id,
            category.name
        )
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched on every resume, for example when returning from
        // CategoriesQuizzesActivity.
        loadQuizzes()
    }

    override fun onStart() {
        super.onStart()
        // This is paired with the unregister in onStop, so events arrive only while the fragment
        // is started.
        EventBus.getDefault().register(this@ExamQuizzesFragment)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this@ExamQuizzesFragment)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
