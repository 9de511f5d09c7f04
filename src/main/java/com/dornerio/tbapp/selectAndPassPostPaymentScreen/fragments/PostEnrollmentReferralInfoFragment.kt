/*
 * Shows a referral list after a course purchase. Once the view exists, it reads the course details
 * from the arguments, sets up the recycler, starts observing the view model's result LiveData and
 * then requests the page data. Each RequestResult switches visibility between the progress bar,
 * the no-network panel, the error panel and the list, and a Success fills the list through a new
 * adapter. The retry buttons on both panels repeat the same fetch with the stored arguments, so
 * readArguments must run before the first loadReferralPage.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReferralListBaseBinding
import com.dornerio.tbapp.base.utils.ToastUtils
import app.referral.viewmodel.PostEnrollmentInfoViewModel
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import referral.ReferralAdapter
import referral.ReferralItemDecoration
import viewmodel.factory.TypedViewModelFactory

class PostEnrollmentReferralInfoFragment : BaseFragment() {

    companion object {
        /**
         * The bundle is attached as-is; readArguments looks for the keys course_title,
         * course_icon, course_id and is_select_purchase.
         */
        fun newInstance(bundle: Bundle): PostEnrollmentReferralInfoFragment {
            val fragment = PostEnrollmentReferralInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: ReferralListBaseBinding
    private var isSelectPurchase = false
    private lateinit var adapter: ReferralAdapter
    /**
     * Stops initAdapter from adding another decoration on each Success, which would stack the
     * spacing. initRV clears it because a recreated view starts with a new RecyclerView.
     */
    private var hasItemDecoration: Boolean = false
    private var courseId = ""
    private var courseTitle = ""
    private var courseIcon = ""
    private val remoteConfig = RemoteConfigManager.getInstance()

    /**
     * Scoped to the fragment rather than its view, so fetched data survives view recreation; the
     * factory passes the fragment's resources to the constructor.
     */
    private val viewModel: PostEnrollmentInfoViewModel by viewModels {
        TypedViewModelFactory(PostEnrollmentInfoViewModel::class) {
            PostEnrollmentInfoViewModel(resources)
        }
    }

    /**
     * A missing string key leaves the empty default in place, and a missing boolean reads as
     * false.
     */
    private fun readArguments() {
        arguments?.let {
            it.getString("course_title")?.let { title -> courseTitle = title }
            it.getString("course_icon")?.let { icon -> courseIcon = icon }
            it.getString("course_id")?.let { id -> courseId = id }
            isSelectPurchase = it.getBoolean("is_select_purchase")
        }
    }

    private fun init() {
        readArguments()
        initRV()
        observeReferralData()
        initNetworkContainer()
    }

    /**
     * Each call builds a fresh adapter instead of reusing the old one. The data must be a
     * MutableList, because null or any other type makes the cast throw.
     */
    private fun initAdapter(data: Any?) {
        adapter = ReferralAdapter(childFragmentManager)
        binding.referralRecycler.adapter = adapter
        adapter.submitList(data as MutableList<*>)
        if (!hasItemDecoration) {
            hasItemDecoration = true
            binding.referralRecycler.addItemDecoration(
                ReferralItemDecoration(requireContext())
            )
        }
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClickListener {
            retry()
        }
        binding.errorState.retry.setDebouncedClickListener {
            retry()
        }
    }

    private fun initRV() {
        val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.referralRecycler.layoutManager = manager
        hasItemDecoration = false
    }

    private fun loadReferralPage() {
        viewModel.fetchReferralPageData(isSelectPurchase,courseId, courseTitle, courseIcon)
    }

    private fun observeReferralData() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view and registered
        // again on the next onViewCreated.
        viewModel.referralPageData.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun handleResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result.data)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<Any?>) {
        val error = result.throwable
        // The error panel is chosen from the connectivity at this moment, not from the throwable.
        // A failure while online goes to onServerError, and one while offline goes to
        // onNetworkError.
        if (NetworkUtils.isInternetAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun handleSuccess(data: Any?) {
        hideLoading()
        initAdapter(data)
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.noNetworkState.illustration.root.fadeInIfNotNull()
        ToastUtils.showToast(requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(e: Throwable) {
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.illustration.root.fadeInIfNotNull()
        ToastUtils.showToast(requireContext(),NetworkUtils.getErrorMessage(requireContext(),e))
    }

    private fun retry() {
        loadReferralPage()
    }

    /**
     * Hides the list as well, so stale items are not shown during a reload; hideLoading brings it
     * back.
     */
    private fun showLoading() {
        binding.progressBar.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.referralRecycler.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.progressBar.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.referralRecycler.visibility = View.VISIBLE
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here so that binding is set before onViewCreated runs init. attachToRoot is
        // false because the fragment manager adds the view to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.refer_fragment_and_earn_post_payment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadReferralPage()
    }

}
