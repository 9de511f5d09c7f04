/*
 * Displays the referral conversion list and tracks which conversions have already been reminded.
 * onViewCreated sets up the list adapter over the shared items list, swipe refresh, the retry
 * buttons and the reminded map loaded from RemindPrefs, and only then calls presenter.start, so
 * the presenter's callbacks find everything ready. showConversions and updateConversions replace
 * items and show the content. updateConversions and markReminded also sync each conversion's
 * isReminded flag with the sid-keyed map and write it back. The presenter arrives through
 * setPresenter and must be set before the view is created.
 */
package com.dornerio.tbapp.android.referral.earnings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.ScreenViewEvent
import app.databinding5.FragmentEarningsBinding
import app.goal.state.RemindPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.savedArticlesFilter.SavedArticlesFilterActivity
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.ui.R
import app.referral.ReferralsPresenter
import app.referral.ReferralView

class ReferralsFragment : Fragment(),
    ReferralView,
    View.OnClickListener,
    ReferralsAdapter.Listener {

    /**
     * Maps a conversion sid to its reminded flag and mirrors the stored map; when it is null,
     * cache reads and writes are skipped.
     */
    private var remindedConversions: HashMap<String, Boolean>? = null
    private lateinit var presenter: ReferralsPresenter
    private lateinit var adapter: ReferralsAdapter
    /**
     * The adapter holds this list by reference, so every update clears and refills it in place,
     * then notifies the adapter.
     */
    private val items = ArrayList<Any>()
    private lateinit var binding: FragmentEarningsBinding
    lateinit var referralSharedPrefs: RemindPrefs

    companion object {
        fun newInstance(): ReferralsFragment {
            return ReferralsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.fragment_earnings, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_saved_articles, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> startActivityForResult(
                Intent(activity, SavedArticlesFilterActivity::class.java),
                SavedArticlesFilterActivity.getRequestCode()
            )
        }
        // Returns the superclass result whether or not the filter item was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackEvent(ScreenViewEvent("ReferralInvited"), (activity))
    }

    override fun onDestroy() {
        super.onDestroy()
        // setPresenter must have been called by now, because reading an unset lateinit presenter
        // throws.
        presenter.stop()
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(
            com.dornerio.tbapp.analytics.R.color.testbook_blue,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2
        )
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        // The refresh gesture starts disabled; once it is enabled, a pull restarts the presenter's
        // load.
        binding.swipeRefreshLayout.isEnabled = false
    }

    private fun onRefresh() {
        presenter.start()
    }

    private fun bindRetryListeners() {
        val noNetworkError = view?.findViewById<View>(R.id.empty_state_no_network_container)
        // Both empty-state containers use the same retry id, so each is searched within its own
        // container, and both buttons route to this fragment's onClick.
        noNetworkError?.run {
            val retryNetwork = noNetworkError.findViewById(com.dornerio.tbapp.R.id.retry) as TextView?
            retryNetwork?.setOnClickListener(this@ReferralsFragment)
        }

        val serverError = view?.findViewById<View>(R.id.empty_state_error_container)
        serverError?.run {
            val retryServerError = serverError?.findViewById(com.dornerio.tbapp.R.id.retry) as TextView?
            retryServerError?.setOnClickListener(this@ReferralsFragment)
        }
    }

    private fun setupRecyclerView() {
        adapter = ReferralsAdapter(requireActivity(), items, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // init must run first, because the presenter's callbacks use the adapter and
        // referralSharedPrefs, and both are lateinit.
        presenter.start()
    }

    private fun init() {
        setupRecyclerView()
        setupSwipeRefresh()
        bindRetryListeners()
        initSharedPrefs()
    }

    private fun initSharedPrefs() {
        referralSharedPrefs = RemindPrefs(activity as Context)
        remindedConversions = referralSharedPrefs.getRemindMap()
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun setPresenter(presenter: ReferralsPresenter) {
        this.presenter = presenter
    }

    /**
     * isActive is true only while the fragment is added to its activity.
     */
    override fun isActive(): Boolean = isAdded

    override fun showLoading(show: Boolean) {
        // While loading, only the progress bar shows; otherwise the list shows, and both error
        // states stay hidden either way.
        if (show) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefreshLayout.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefreshLayout.visibility = View.VISIBLE
        }
    }

    override fun showConversions(conversions: ArrayList<Any>) {
        items.clear()
        items.addAll(conversions)
        adapter.notifyDataSetChanged()
        showContent()
    }

    fun showContent() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        // Unlike showLoading, this also stops any running pull-to-refresh spinner.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onConversionClicked(conversion: Conversion) {

    }

    override fun remindConversion(conversion: Conversion) {
        presenter.onConversionClicked(conversion)
    }

    override fun markReminded(conversion: Conversion) {
        // This is skipped when the fragment is not added; otherwise the flag, cache entry, stored
        // map and list are all updated together.
        if(isAdded) {
            conversion.isReminded = true
            // cache
            remindedConversions?.put(conversion.getSid(), true)
            referralSharedPrefs.setRemindMap(remindedConversions)
            // notify adapter
            adapter.notifyDataSetChanged()
        }
    }

    override fun updateConversions(conversions: ArrayList<Any>) {
        conversions.forEach {
            when (it) {
                is Conversion -> {
                    // Stage is compared ignoring case, so "SUCCESS" also counts. Example: with a
                    // cache of {a: true}, a conversion with sid a at stage "pending" gets
                    // isReminded = true, while one at stage "Success" has its sid dropped from the
                    // cache. Items that are not a Conversion pass through unchanged.
                    if (it.getStage().equals("success", true)) {
                        // purge sid from cache
                        remindedConversions?.remove(it.getSid())
                    } else {
                        // check if sid already cached
                        remindedConversions?.get(it.getSid())?.run {
                            it.isReminded = this
                        }
                    }
                }
            }
        }

        // update shared prefs
        referralSharedPrefs.setRemindMap(remindedConversions)

        // The whole list is replaced rather than merged, so the passed list must hold every item
        // to show.
        items.clear()
        items.addAll(conversions)
        adapter.notifyDataSetChanged()
        showContent()
    }
}
