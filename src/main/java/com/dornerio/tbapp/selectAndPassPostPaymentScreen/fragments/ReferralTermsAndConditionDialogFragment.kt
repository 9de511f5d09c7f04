/*
 * A full-screen dialog that loads referral terms and conditions through ReferralTermsViewModel and
 * shows them in a vertical list. In onViewCreated it registers its views and observer, then starts
 * the first fetch. Each RequestResult from termsResult picks which part is shown: the progress
 * container, the list, or one of two empty-state containers. Loading hides everything except the
 * progress container, and success rebuilds the adapter and shows only the list. An error shows the
 * network or server container depending on whether the network is available, and the retry view in
 * either container starts the fetch again.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binding.FragmentReferralTermsBinding
import app.referral.viewmodel.ReferralTermsViewModel
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.base.utils.ToastUtils
import adapter.TermsAndConditionAdapter
import viewmodel.factory.TypedViewModelFactory

class ReferralTermsAndConditionDialogFragment : DialogFragment() {

    companion object {

        /**
         * Adds a new instance to the given manager, using the class name as the fragment tag.
         */
        fun show(fm: FragmentManager) {
            val dialog = ReferralTermsAndConditionDialogFragment()
            dialog.show(fm, "ReferralTermsAndConditionDialogFragment")
        }
    }

    /**
     * The view model belongs to this fragment, so it outlives configuration changes. The factory
     * builds it with this fragment's resources.
     */
    private val viewModel: ReferralTermsViewModel by viewModels {
        TypedViewModelFactory(ReferralTermsViewModel::class) {
            ReferralTermsViewModel(resources)
        }
    }
    lateinit var binding: FragmentReferralTermsBinding
    private lateinit var adapter: TermsAndConditionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The dialog already exists at this point, so its window background is made transparent
        // and the inflated layout supplies the visible background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentReferralTermsBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the window is stretched to fill the
        // screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        requestTerms()
    }

    /**
     * The observer is registered here, before requestTerms runs in onViewCreated, so the Loading
     * state and the result of the first fetch reach handleResult.
     */
    private fun init() {
        setupCloseIcon()
        initRV()
        observeTerms()
        initNetworkContainer()
    }

    /**
     * A new adapter is attached on every success, which replaces any earlier list. The data must
     * be a non-null list, or the cast to MutableList<*> throws.
     */
    private fun initAdapter(data: Any?) {
        adapter = TermsAndConditionAdapter()
        binding.rvTermsAndConditionsFragmentReferralTerms.adapter = adapter
        adapter.submitList(data as MutableList<*>)
    }

    private fun requestTerms() {
        viewModel.fetchTermsAndCondition()
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvTermsAndConditionsFragmentReferralTerms.layoutManager = layoutManager
    }

    private fun observeTerms() {
        viewModel.termsResult.observe(this) { result ->
            handleResult(result)
        }
    }

    private fun initNetworkContainer() {
        // The retry view lives inside each included empty-state container, and its id comes from
        // the base_question module's R. Both retry views trigger the same fetch.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun retry() {
        viewModel.fetchTermsAndCondition()
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> onSuccess(result)
            is RequestResult.Loading -> setLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * NetworkUtils decides which branch runs. For example, an error received while the network is
     * available shows the server-error container and a toast with the mapped message. With no
     * network, it shows the no-network container instead.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else
            onNetworkError(throwable)
    }

    private fun onServerError(throwable: Throwable) {
        // Only the error container stays visible; the no-network and progress containers are
        // hidden before it fades in.
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
        val message = NetworkUtils.errorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), message)
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }


    private fun setLoading() {
        showLoading()
    }

    private fun onSuccess(result: RequestResult.Success<*>) {
        initAdapter(result.data)
        hideLoading()
    }

    /**
     * Hides both empty states and the list, so only the progress container is visible while
     * loading.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.rvTermsAndConditionsFragmentReferralTerms.visibility = View.GONE
    }

    /**
     * Reverses showLoading and also clears any earlier error state, leaving only the list visible.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.rvTermsAndConditionsFragmentReferralTerms.visibility = View.VISIBLE
    }

    private fun setupCloseIcon() = with(binding) {
        // The debounced click stops repeated taps from calling dismiss more than once in quick
        // succession.
        crossIcon.setDebouncedClick {
            dismiss()
        }
    }
}
