/*
 * Lists the available languages from SelectLangViewModel and switches the screen between loading,
 * list, no-network and server-error states. Once the view exists, it registers an observer on
 * langResult, sets up the list and the retry buttons, then asks the view model to load. Each
 * RequestResult drives one state handler. On error, connectivity at that moment picks which empty
 * state shows, and server errors are also reported as an analytics error event. Retry just
 * requests the languages again, and a later success rebuilds the adapter.
 */
package com.dornerio.tbapp.android.changeLanguage

import ui.language.LanguageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R.id.empty_state_error_container
import com.dornerio.tbapp.ui.R.id.empty_state_no_network_container
import com.dornerio.tbapp.ui.R.id.progress_bar_container
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.ChangeLanguageFragmentBinding
import app.language.SelectLangViewModel
import retrofit2.HttpException

class ChangeLanguageFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so it outlives view recreation, while the observer is registered
     * again against each new view lifecycle.
     */
    private val viewModel by viewModels<SelectLangViewModel>()
    private lateinit var binding: ChangeLanguageFragmentBinding
    private lateinit var adapter: LanguageAdapter

    /**
     * The observer is registered before fetchLanguages runs, so results from the request already
     * have a listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        fetchLanguages()
    }

    private fun fetchLanguages() {
        viewModel.getLang()
    }

    private fun init() {
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    /**
     * Success state: hides the progress bar and both empty states and shows only the list.
     */
    private fun hideLoading() {
        view?.findViewById<View>(progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Each success builds a new adapter bound to the view model and replaces the previous one. The
     * data is cast to an ArrayList of Language.
     */
    private fun initAdapter(data: Any) {
        adapter = LanguageAdapter(requireContext(), viewModel)
        adapter.submitList(data as ArrayList<Language>)
        binding.recyclerView.adapter = adapter;
    }

    /**
     * Both empty-state layouts contain a view with id retry, and each one reloads the languages.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
    }


    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    }

    private fun initViewModelObservers() {
        val result = viewModel.langResult
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never reach a
        // binding from an old view.
        result.observe(viewLifecycleOwner) {
            dispatchResult(it)
        }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                handleLoading()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    private fun handleError(e: RequestResult.Error<*>) {
        val throwable = e.throwable
        // Connectivity is checked when the error arrives: with a connection the failure counts as
        // a server error, without one as a network error.
        if (NetworkUtils.isNetworkConnected(requireContext())) onServerError(throwable) else onNetworkError(
            throwable
        )
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        initAdapter(result.data as ArrayList<*>)
        hideLoading()
    }

    /**
     * No-network state: fades in the no-network layout, hides the other layouts and shows a fixed
     * toast. The list's visibility is left as it was.
     */
    private fun onNetworkError(throwable: Throwable?) {
        throwable!!.printStackTrace()
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(empty_state_no_network_container)
        )
        ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Server-error state: shows the error layout, shows a toast with the message derived from the
     * throwable, then sends the analytics event.
     */
    private fun onServerError(throwable: Throwable?) {
        throwable!!.printStackTrace()

        view?.findViewById<View>(empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(empty_state_error_container))
        ToastUtils.show(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))

        postServerError(throwable)
    }

    /**
     * Fills ErrorStateEventAttributes with the current screen name, the error message (empty if
     * none) and the caller location from fileLineNo. An HttpException also adds its status code
     * (-1 if unavailable) and API, and other throwables leave both unset.
     */
    private fun postServerError(throwable: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable) ?: ""
        eventAttributes.fileLineNo = fileLineNo
        eventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            eventAttributes.errorCode =
                RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            eventAttributes.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }
        postErrorEvent(eventAttributes, throwable)
    }

    private fun retry() {
        fetchLanguages()
    }

    /**
     * Loading state: only the progress bar is visible, and the list stays hidden until the next
     * success.
     */
    private fun showLoading() {
        view?.findViewById<View>(progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.change_language_fragment, container, false)
        return binding.root
    }

    companion object {
        fun newInstance(): ChangeLanguageFragment {
            return ChangeLanguageFragment()
        }
    }

    /**
     * Index 3 of the stack trace skips the VM frame, getStackTrace and this getter, naming the caller, so read
     * from postServerError it gives e.g. "ChangeLanguageFragment.postServerError():259". Moving
     * the read into a helper shifts the frame.
     */
    private val fileLineNo: String
        get() {
            var fileName = Thread.currentThread().stackTrace[3].className
            // Keeps only the text after the last dot, so a fully qualified name ending in
            // .ChangeLanguageFragment becomes ChangeLanguageFragment.
            fileName = fileName.substring(fileName.lastIndexOf(".") + 1)
            return fileName + "." +
                    Thread.currentThread().stackTrace[3].methodName + "():" +
                    Thread.currentThread().stackTrace[3].lineNumber
        }

}
