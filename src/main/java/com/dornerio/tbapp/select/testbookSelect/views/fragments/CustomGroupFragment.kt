/*
 * Shows the courses of one custom group in a vertical list, driven by results from a view model.
 * It reads a group id and a skill-course flag from the arguments, asks the view model to load that
 * group, and renders each result it observes. The screen shows one of four states: loading, the
 * list, a no-network panel or a server-error panel. Each state method sets the visibility of the
 * other panels too. Both retry buttons ask the view model to reload. Server errors are also shown
 * as a toast and posted as analytics error events.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dornerio.tbapp.base.utils.ToastUtils
import app.course.dashboard.BannerItemDecoration
import app.course.dashboard.SuggestedCoursesAdapter
import databinding.CustomGroupBinding
import app.select.viewmodels.CustomGroupViewModel

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import retrofit2.HttpException
import viewmodel.factory.TypedViewModelFactory

class CustomGroupFragment : BaseFragment() {
    lateinit var binding: CustomGroupBinding

    /**
     * The view model is scoped to this fragment and built by a typed factory that calls its
     * no-argument constructor.
     */
    private val viewModel: CustomGroupViewModel by viewModels<CustomGroupViewModel> {
        TypedViewModelFactory(CustomGroupViewModel::class) {
            CustomGroupViewModel()
        }
    }

    /**
     * Stays null when the arguments hold no CustomGroupParams under "startBundle"; then loadGroup
     * sends no request.
     */
    private var customGroupId: String? = null
    /**
     * Passed to every adapter built in initAdapter; it defaults to false when no params are given.
     */
    private var skillCourse: Boolean = false
    private lateinit var adapter: SuggestedCoursesAdapter

    companion object {
        /**
         * The bundle must carry CustomGroupParams under the "startBundle" key, since
         * parseArguments reads only that key.
         */
        fun newInstance(
            bundle: Bundle
        ) = CustomGroupFragment().apply { arguments = bundle}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.select.R.layout.tb_select_custom_group_fragment,
                container,
                false
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: parseArguments must fill customGroupId and skillCourse before loadGroup and
     * initAdapter read them, and the observers are attached before the load is started.
     */
    private fun init(){
        parseArguments()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        loadGroup()
        initBackButton()
    }

    private fun initBackButton(){
        binding.toolbarLayout.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun loadGroup(){
        customGroupId?.let {
            viewModel.loadCustomGroup(it)
        }
    }

    private fun parseArguments(){
        arguments?.let { bundle ->
            val params = (if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("startBundle", CustomGroupParams::class.java)
            } else {
                bundle.getParcelable<Parcelable>("startBundle")
            }) as CustomGroupParams?
            params?.let {
                customGroupId = it.customGroupId
                skillCourse = it.isSkillCourse
            }
        }
    }

    /**
     * Builds a new adapter and adds another decoration on each call; handleSuccess calls it for
     * every Success result.
     */
    private fun initAdapter(courses: Any?) {
        adapter = SuggestedCoursesAdapter(
            requireContext(),
            parentFragmentManager,
            "Customgroup",
            skillCourse
        )

        // Unchecked cast: the data must be an ArrayList, or a ClassCastException is thrown here.
        adapter.submitList(courses as ArrayList<Any>)
        binding.customGroupRv.adapter = adapter
        binding.customGroupRv.addItemDecoration(BannerItemDecoration())
    }

    private fun postServerError(throwable: Throwable) {
        ErrorStateEventAttributes().also {
            it.screen = AnalyticsTracker.getCurrentScreenName()
            // If the context is null, the let yields null and toString() stores the text "null".
            it.errorMsg = context?.let { context -> NetworkUtils.getErrorMessage(context, throwable) }.toString()
            it.fileLineNo = getFileLineNo()
            it.setConstantAttributes(requireContext())
            // Only Retrofit HTTP failures carry a code and API name; other throwables leave these
            // attributes at their defaults.
            if (throwable is HttpException) {
                // Falls back to -1 and an empty API name when the exception does not yield them.
                it.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                it.api = RetrofitErrorUtils.getApiName(throwable) ?: ""
            }
        }.apply {
            postErrorEvent(this, throwable)
        }
    }

    // Class, method and line of the caller, for error reports
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so the frame read is
        // the caller; the class name drops everything up to its first dot.
        return Thread.currentThread().stackTrace[3].className.substring(
            Thread.currentThread().stackTrace[3].className.indexOf(
                ".",
                0
            ) + 1
        ) + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Both panels retry the same way; which panel is visible depends only on the connectivity
     * check in handleError.
     */
    private fun initNetworkContainer() {
        binding.noNetworkLayout.networkRetryBtn.setOnClickListener {
            retry()
        }

        binding.serverErrorLayout.serverRetryBtn.setOnClickListener {
            retry()
        }
    }

    private fun retry() {
        viewModel.reloadCustomGroup()
    }

    private fun initRV() {
        binding.customGroupRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    private fun initViewModelObservers(){
        // Null emissions are ignored, so the visible state stays as it was.
        viewModel.responseResult.observe(viewLifecycleOwner) {
            it?.let { result -> handleResult(result) }
        }

        // The toolbar title comes from this separate stream, not from the list result.
        viewModel.groupIdResult.observe(viewLifecycleOwner){
            setTitle(it)
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    /**
     * The adapter is replaced before hideLoading reveals the list, so the list never appears with
     * the old adapter.
     */
    private fun handleSuccess(result: RequestResult.Success<Any>) {
        initAdapter(result.data)
        hideLoading()
        adapter.notifyDataSetChanged()
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        // Connectivity is checked when the error arrives, not when the request failed. If
        // connected, the failure counts as a server error; otherwise it shows the no-network
        // panel.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Used for the content state: all three panels are hidden and the list is shown.
     */
    private fun hideLoading() {
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        binding.noNetworkLayout.noNetworkContainer.visibility = View.GONE
        binding.serverErrorLayout.serverErrorContainer.visibility = View.GONE
        binding.customGroupRv.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.loadingLayout.loadingContainer.visibility = View.VISIBLE
        binding.noNetworkLayout.noNetworkContainer.visibility = View.GONE
        binding.serverErrorLayout.serverErrorContainer.visibility = View.GONE
        binding.customGroupRv.visibility = View.GONE
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Unlike showLoading, neither error method touches customGroupRv, so a list already shown
        // stays visible under the panel.
        binding.noNetworkLayout.noNetworkContainer.visibility = View.VISIBLE
        binding.serverErrorLayout.serverErrorContainer.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkLayout.noNetworkContainer)
        ToastUtils.showToast(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.serverErrorLayout.serverErrorContainer.visibility = View.VISIBLE
        binding.noNetworkLayout.noNetworkContainer.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.serverErrorLayout.serverErrorContainer)
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errorMessage)

        // Only server errors reach analytics; network errors only show a toast.
        postServerError(throwable)
    }

    private fun setTitle(title: String) {
        binding.toolbarLayout.titleTv.text = title
    }
}
