/*
 * Shows the help items for one goal as a list, with loading, empty, no-network and server-error
 * states. On view creation it obtains an activity-scoped view model, reads the goal id and title
 * from its arguments, builds the adapter, observes the view model's request results and wires both
 * retry buttons. Only then does it ask the view model to fetch data for the goal id. Each emitted
 * result is routed by dispatchResult: Loading shows the shimmer, Success submits the list, and
 * Error picks the no-network or server-error view depending on current connectivity.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.superHelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ShimmerStateBinding
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.ClassNameExtensions
import app.obredex.landing.GalraVelDashboardRepo
import zaltetia.peltedor.PeltedorAdapter as SuperHelpAdapter
import zaltetia.peltedor.SuperHelpViewModel
import zaltetia.peltedor.SuperHelpViewModelFactory

class SuperHelpFragment : BaseFragment() {
    
    companion object {
        /**
         * The class name doubles as the fragment manager tag the activity uses when adding this
         * fragment.
         */
        private val TAG = ClassNameExtensions.getClassName(this)
        fun newInstance(bundle: Bundle): SuperHelpFragment {
            return SuperHelpFragment().apply {
                arguments = bundle
            }
        }
        fun getFragmentTag(): String = TAG
    }
    
    lateinit var binding: ShimmerStateBinding
    /**
     * Created in setupRecyclerView; submitItems recreates it if it is still null before
     * submitting.
     */
    private var adapter: SuperHelpAdapter? = null
    lateinit var superHelpViewModel: SuperHelpViewModel
    /**
     * Filled from arguments in readArguments: goalId keys every fetch, and goalTitle is handed to
     * the adapter.
     */
    private var goalId: String = ""
    private var goalTitle: String = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_help, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadHelp()
    }
    
    private fun init() {
        // Order matters here. The view model must exist before the adapter and the observer use
        // it, and arguments must be read before the adapter is built, since it receives goalTitle.
        initViewModels()
       readArguments()
        setupRecyclerView(binding.recyclerView)
        observeResults()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClick {
            retry()
        }

        binding.errorState.retry.setDebouncedClick {
            retry()
        }
    }

    private fun readArguments() {
        arguments?.let {
            // A missing goal id becomes the text "null"
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title") ?: ""
        }
    }
    
    private fun loadHelp() {
        superHelpViewModel.fetchPeltedorData(
            SuperRequestBundle(goalId)
        )
    }

    
    
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // With no item animator, list updates are applied without change animations.
        recyclerView.itemAnimator = null 
        adapter = SuperHelpAdapter(recyclerView.context,superHelpViewModel,goalTitle)
        recyclerView.adapter = adapter

    }
    private fun observeResults() {
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and re-added when the view is recreated. LiveData then replays its latest result to the
        // new observer.
        superHelpViewModel.requestResultLiveData.observe(viewLifecycleOwner, Observer {
            this.dispatchResult(it)
        })
    }
    private fun handleError(it: RequestResult.Error<*>) {
        val throwable = it.throwable
        // Connectivity is checked when the error is handled, not when the request failed. A
        // request that failed while offline is therefore reported as a server error if the network
        // has since returned.
        val isConnected = NetworkUtils.isNetworkConnected(requireContext())
        
        if (isConnected) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }
    
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.shimmerLayout.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkState.stateIv)
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        binding.shimmerLayout.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(binding.errorState.stateIv)

        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errorMsg)
    }
    
    @Suppress("UNCHECKED_CAST")
    private fun dispatchResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Error<*> -> {
                handleError(requestResult)
            }
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                hideLoading()
                // For example, a Success holding an empty list first shows the list via
                // hideLoading. Then updateErrorVisibility(true) hides the list again and shows the
                // error state.
                val data = requestResult.data
                submitItems(data as? List<Any?>)
            }
        }
    }

    
    
    private fun submitItems(items: List<Any?>?) {
        if (adapter == null) {
            setupRecyclerView(binding.recyclerView)
        }
        adapter?.submitList(items)

        // Decides emptiness from the submitted list itself; a list differ may still be applying
        // the update at this point, so the adapter count can lag behind the new list.
        val isEmpty = items.isNullOrEmpty()
        updateErrorVisibility(isEmpty)
    }
    private fun updateErrorVisibility(isEmpty: Boolean) {
        // The error state and the list are mutually exclusive: an empty or null list shows the
        // error state in place of the list.
        binding.errorState.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = if (!isEmpty) View.VISIBLE else View.GONE

        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun retry() {
        // Refetches with the same goalId; any Loading result the view model emits brings back the
        // shimmer.
        loadHelp()
    }

    
    /**
     * showLoading and hideLoading each set all four views, so exactly one of the list, the shimmer
     * or the two state views is left visible.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }
    
    private fun hideLoading() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }
    fun initViewModels() {
        // Scoped to the host activity, so the view model and its last result survive this
        // fragment's view being recreated.
        activity?.let {
        superHelpViewModel = ViewModelProvider(
            it, SuperHelpViewModelFactory(GalraVelDashboardRepo(resources))
        ).get(SuperHelpViewModel::class.java)}
    }

}
