/*
 * Shows a list of goals and lets the user search it by name. onViewCreated runs init, which sets
 * up the toolbar and the list, requests popular goals, and starts observing two results from the
 * view model. Both results end in submitItems on the same adapter, so whichever result arrives
 * last replaces the list. Each result also toggles the loading spinner and the network error
 * container. The options menu builds a SearchView whose submit starts a name search on the view
 * model.
 */
package com.dornerio.tbapp.tb_super.elvilia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ToolbarRecyclerBinding
import app.elvilia.adapter.ElviLiaAdapter
import app.syrilin.TellaNiaViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R.id as UiIdResources

class SearchGoalFragment : BaseFragment() {
    /**
     * Set in onCreateView. Every view access goes through safe calls, so a null binding just skips
     * the update.
     */
    private var binding: ToolbarRecyclerBinding? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: ElviLiaAdapter
    private var searchMenuItem: MenuItem? = null
    private val viewModel: TellaNiaViewModel by viewModels()

    companion object {
        val tag: String = SearchGoalFragment::class.java.canonicalName ?: "SearchGoalFragment"
        fun createFragment(): SearchGoalFragment = SearchGoalFragment()
    }

    private fun init() {
        setupToolbar()
        initAdapter()
        fetchGoals()
        observeViewModel()
        // Starting state comes from a connectivity check only. The first fetch result later
        // overrides it through handleSuccess or showError.
        setNetworkErrorVisible(!NetworkUtils.isNetworkAvailable(requireContext()))
        initNetworkContainer()
    }

    private fun initAdapter() {
        // The adapter is built once per fragment instance and needs an attached context. init
        // calls this before observeViewModel, so the adapter exists before any result can reach
        // submitItems.
        if (!::adapter.isInitialized && context != null) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = ElviLiaAdapter(requireContext())
            binding?.recyclerView?.layoutManager = linearLayoutManager
            binding?.recyclerView?.adapter = adapter
            // With no item animator, list replacements appear without change animations.
            binding?.recyclerView?.itemAnimator = null
        }
    }

    private fun initNetworkContainer() {
        val netWorkErrContainer = view?.findViewById<View>(UiIdResources.empty_state_error_container)
        val tvRetry = netWorkErrContainer?.findViewById<TextView>(R.id.retry)
        // Retry asks again for popular goals, not for the last search query.
        tvRetry?.setOnClickListener { fetchGoals() }
    }

    private fun setNetworkErrorVisible(isVisible: Boolean) {
        val netWorkErrContainer = view?.findViewById<View>(UiIdResources.empty_state_error_container)
        netWorkErrContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
        val noNetWorkContainer = view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
        // The no-network container is always hidden; only the generic error container is ever
        // shown.
        noNetWorkContainer?.visibility = View.GONE
    }

    private fun fetchGoals() {
        viewModel.fetchPopularGoals()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed,
        // while the view model survives.
        viewModel.popularGoalsResult.observe(viewLifecycleOwner) {
            handleListResult(it)
        }
        viewModel.searchResult.observe(viewLifecycleOwner) {
            handleStatusResult(it)
        }
    }

    private fun scrollListToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    private fun setupToolbar() {
        binding?.root?.findViewById<Toolbar?>(R.id.toolbar)?.let { toolbar ->
            (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
            ToolbarUtils
                .setUpToolbar(toolbar, resources.getString(R.string.search_for_your_goals), "")
                .setOnClickListener { activity?.onBackPressed() }
            // Recolors the title view only when it exists and is a TextView.
            toolbar.findViewById<View?>(UiIdResources.toolbar_title_tv)?.let { (it as? TextView)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_50)) }
        }
    }

    private fun setupSearchView() {
        val searchView = searchMenuItem?.actionView as? SearchView
        // MAX_VALUE lets the search field stretch across the whole toolbar.
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.setIconifiedByDefault(false)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(s: String): Boolean {
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Needs at least three characters: "run" starts a search and returns false so
                // SearchView runs its default action. "ab" returns true, which marks the submit as
                // handled and does nothing else.
                if (query.length > 2) {
                    viewModel.searchGoalsByName(query)
                    return false
                }
                return true
            }
        })
        val queryHint = resources.getString(R.string.search_for_your_goals)
        searchView?.queryHint = queryHint
        // Feeds the search item to this fragment's own onOptionsItemSelected as if the user had
        // tapped it.
        searchMenuItem?.let { onOptionsItemSelected(it) }
        searchView?.requestFocus()
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        val rlProgressBar = view?.findViewById<View>(UiIdResources.progress_bar_container)
        rlProgressBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun handleListResult(result: RequestResult<Any>?) {
        // A null value is ignored. A Loading value only shows the spinner, and the when below runs
        // for finished states.
        if (result == null) { return }
        setLoadingVisible(result is RequestResult.Loading)
        if (result !is RequestResult.Loading) {
            when (result) {
                is RequestResult.Success -> handleSuccess(result.data)
                is RequestResult.Error -> showError(result.throwable)
                else -> Unit
            }
        }
    }
    /**
     * Shows the error container and hides the spinner. The list keeps whatever it last showed.
     */
    private fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        setNetworkErrorVisible(true)
        setLoadingVisible(false)
    }

    private fun handleSuccess(data: Any) {
        setNetworkErrorVisible(false)
        // Data that is not a List becomes null through the safe cast and is passed on as a null
        // list.
        submitItems(data as? List<Any>)
    }

    /**
     * Unlike handleListResult, a null result here still hides the spinner. Success does not hide
     * the network error container.
     */
    private fun handleStatusResult(result: RequestResult<Any>?) {
        setLoadingVisible(result is RequestResult.Loading)
        when (result) {
            is RequestResult.Success -> submitItems(result.data as? List<Any>)
            is RequestResult.Error -> showError(result.throwable)
            else -> Unit
        }
    }

    private fun submitItems(list: List<Any>?) {
        // Relies on initAdapter having run; an uninitialized lateinit adapter would throw here.
        adapter.submitList(list)
        // Posting defers the scroll until the view's message queue runs, after the current update
        // is handled.
        binding?.recyclerView?.post { scrollListToTop() }
    }
    // Lifecycle methods
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Called because onViewCreated enables the options menu through setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_video_search, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        setupSearchView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_goal, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Runs after init, so the toolbar is already the support action bar when the menu is
        // created.
        setHasOptionsMenu(true)
    }
}
