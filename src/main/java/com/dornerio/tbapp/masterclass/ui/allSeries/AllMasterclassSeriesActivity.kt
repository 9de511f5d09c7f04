/*
 * Shows masterclass series for a chosen super group, in skill or non-skill mode and in the paid or
 * free tier, both taken from launch extras. The view model fetches the groups, and
 * selectInitialGroup sets selectedSuperGroup. Its observer clears the series list and fetches the
 * series for that group, and LiveData observers feed the results into a horizontal category
 * adapter and a vertical series adapter. The needsRefresh flag is set after a successful reminder
 * or a RESULT_OK from a nested launch. It decides the result returned on back press and whether a
 * refresh event is posted in onDestroy. EventBus registration runs from onStart to onStop so
 * view-more events reach onEventMainThread.
 */
package com.dornerio.tbapp.masterclass.ui.allSeries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import attributes.HomeScreenAttributes
import app.analytics.GlobalMasterclassExploredAttributes
import app.analytics.events.GlobalMasterclassExploredEvent
import events.HomeScreenExploredEvent

import com.facebook.shimmer.ShimmerFrameLayout
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.base.utils.applyIcon
import com.dornerio.tbapp.base.utils.getStyledResourceId
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult

import app.masterclass.adapter.MasterclassCategoryAdapter
import app.masterclass.adapter.MasterclassItemAdapter
import app.masterclass.adapter.MasterclassSeriesViewModel
import masterclassseries.MasterclassSeriesViewModelFactory
import app.masterclass.adapter.ViewMoreFlag

import masterclassbinding.ActivityAllSeriesBinding

import masterclass.MasterclassItemDecoration
import masterclass.MasterclassModule

import de.greenrobot.event.EventBus

class AllMasterclassSeriesActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Each extra is read back by isPaidCourse, isSkillCourse or getSupergroupId. The context
         * is cast to Activity so the screen can be started for a result with request code 110, the
         * same code onActivityResult checks.
         */
        fun start(context: Context, sID: String? = null, isSkillScreen: Boolean = false, isPaidCourse: Boolean = false) {
            val intent = Intent(context, AllMasterclassSeriesActivity::class.java)
            intent.putExtra("supergroupID", sID)
            intent.putExtra("isSkillCourse", isSkillScreen)
            intent.putExtra("isPaidCourse", isPaidCourse)
            (context as Activity).startActivityForResult(intent, 110)
        }
    }

    /**
     * Built lazily, so the factory reads the skill-course extra from the intent on first use
     * rather than while the activity is being constructed.
     */
    val viewModel by lazy {
        ViewModelProvider(this, MasterclassSeriesViewModelFactory(isSkillCourse())).get(MasterclassSeriesViewModel::class.java)
    }
    lateinit var binding: ActivityAllSeriesBinding
    /**
     * Assigned only when a non-empty group list arrives; selectInitialGroup searches it.
     */
    private var superGroups: List<MCSuperGroup>? = null
    lateinit var adapterCategory: MasterclassCategoryAdapter
    lateinit var adapter: MasterclassItemAdapter
    /**
     * Follows each value of viewModel.selectedSuperGroup and is passed to the category adapter
     * when that list is built.
     */
    var selectedGroup: MCSuperGroup? = null

    /**
     * Nothing here sets it back to false once it is true.
     */
    var needsRefresh = false


    private fun setRetryListener() {
        // Retrying reruns the whole of loadContent, including the network check.
        binding.y.y.setOnClickListener {
            loadContent()
        }
    }

    /**
     * Keeps the two views mutually exclusive: isEmpty true shows the first and hides the second,
     * false does the reverse.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.x.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.A.visibility = if (!isEmpty) View.VISIBLE else View.GONE
    }

    fun setupCategoryList() {
        val list = binding.z

        // The category adapter gets whatever selectedGroup holds at the moment the list is built.
        adapterCategory = MasterclassCategoryAdapter(this, viewModel, selectedGroup)

        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapterCategory
        list.addItemDecoration(MasterclassItemDecoration(this))
    }

    private fun observeViewModel() {
        // Loading and Error are ignored; only Success reaches handleSuperGroups.
        viewModel.categories.observe(this) {
            when (it) {
                is RequestResult.Loading -> return@observe
                is RequestResult.Success -> handleSuperGroups(it)
                is RequestResult.Error -> return@observe
            }
        }
        viewModel.selectedSuperGroup.observe(this) {
            selectedGroup = it
            // Emptying the series adapter first keeps items from the previous group off screen
            // while the new fetch runs; a null group passes a null id.
            adapter.submitList(null)
            viewModel.fetchAllSeriesList(selectedGroup?.id)

            trackEvent(it.name, "CategoryChanged")
        }
        // The shimmer runs only during Loading; every other state stops it, but only Success
        // submits data.
        viewModel.allSeriesList.observe(this) {
            when (it) {
                is RequestResult.Loading -> setShimmerVisible(binding.B, true)
                is RequestResult.Success -> {
                    setShimmerVisible(binding.B, false)
                    submitLessons(it.data)
                }
                else -> setShimmerVisible(binding.B, false)
            }
        }

        viewModel.reminderLiveData.observe(this) {
            when(it){
                is RequestResult.Success -> {
                    // A Success with null data is skipped; otherwise the reminder is logged and
                    // the caller will be asked to refresh.
                    it.data?.let { lesson ->
                        viewModel.logReminderEvent(this, lesson)
                        needsRefresh = true
                    }
                }
                else -> {}
            }
        }

        viewModel.showPopUp.observe(this) {
            showOptInPopUp(it)
        }
    }

    private fun showOptInPopUp(it: WhatsappTextTriple?) {
        // The pop-up goes out when either flag is set; a null value shows nothing.
        if (it != null && (it.shouldShowPopUp || it.directlySendText)) {
            val bundle = OptInConfirmationFragmentBundle(
                "AllMasterclassSeriesActivity",
                "master_class",
                it.assetName,
                it.directlySendText
            )

            MasterclassModule.instance.sendPair(Pair(this@AllMasterclassSeriesActivity, bundle))
            // Resetting to null means a later delivery of this LiveData, for example to a
            // re-registered observer, does not send the same pop-up again; the null it emits
            // passes harmlessly through the check above.
            viewModel.showPopUp.value = null
        }
    }

    private fun handleSuperGroups(request: RequestResult.Success<List<MCSuperGroup>>) {
        // An empty list changes nothing. Any exception thrown in this block is caught and ignored,
        // so the category list stays as it was.
        try {
            (request.data as MutableList<MCSuperGroup>).let { categories ->
                if (categories.isNotEmpty()) {
                    superGroups = categories

                    selectInitialGroup()

                    setupCategoryList()

                    // PagingData.from wraps the groups as one fixed page; submitData is tied to
                    // the activity lifecycle.
                    adapterCategory.submitData(
                        lifecycle,
                        PagingData.from(categories as List<Any>)
                    )
                }
            }
        } catch (ex: Exception) {}
    }

    private fun selectInitialGroup() {
        val supergroupID = getSupergroupId()

        if (!supergroupID.isNullOrEmpty()) {
            // Falls back to the first group when the id is not found. With groups [a, b], id "b"
            // selects b and id "c" selects a.
            viewModel.selectedSuperGroup.value = superGroups?.firstOrNull() { it.id == supergroupID } ?: superGroups?.get(0)
        } else {
            viewModel.selectedSuperGroup.value = superGroups?.get(0)
        }
    }

    private fun trackEvent(name: String, action: String) {
        AnalyticsTracker.track(
            GlobalMasterclassExploredEvent(buildAnalyticsEvent(name, action)),
            this
        )
    }

    private fun trackHomeScreen() {
        AnalyticsTracker.track(HomeScreenExploredEvent(buildHomeEvent()), this)
    }

    private fun setupLessonsList() {
        adapter = MasterclassItemAdapter(this, viewModel, lifecycle)

        binding.A.apply {
            layoutManager = LinearLayoutManager(this@AllMasterclassSeriesActivity)
            adapter = this@AllMasterclassSeriesActivity.adapter
            // With no item animator, clearing and resubmitting lists on a group change applies
            // without change animations.
            itemAnimator = null

            addItemDecoration(MasterclassItemDecoration(this@AllMasterclassSeriesActivity))
        }
    }

    private fun setShimmerVisible(layout: ShimmerFrameLayout, isVisible: Boolean) {
        // Showing the shimmer hides the given list view and hiding it shows the list again, so the
        // two are never visible together.
        binding.A.visibility = if (!isVisible) View.VISIBLE else View.GONE

        BodyUtils.setVisible(layout, isVisible)

        if (isVisible) layout.startShimmer() else layout.stopShimmer()
    }

    private fun submitLessons(it: List<Any>?) {
        // A null or empty list switches to the empty state; submitting null also clears the
        // adapter.
        updateEmptyState(it.isNullOrEmpty())
        adapter.submitList(it)
    }

    private fun setNoNetworkVisible(isVisible: Boolean) {
        // The flag is inverted: true hides the given view and false shows it, and loadContent
        // passes true when the network is up.
        BodyUtils.setVisible(binding.y.root, !isVisible)
    }

    private fun initToolbar() {
        val toolbar: Toolbar = binding.C.findViewById(R.id.toolbar)

        val title = binding.C.findViewById<TextView>(R.id.title_text)
        title.visibility = View.VISIBLE

        // Only non-skill screens replace the title text; skill screens keep the layout's title.
        if (!isSkillCourse()) {
            title.text = getString(com.dornerio.tbapp.resource_module.R.string.live_classes_title)
        }
        val icon =
            when {
                isSkillCourse() -> com.dornerio.tbapp.resource_module.R.drawable.ic_tb_skill_mc_for_dark
                else -> {
                    // Resolved from a theme attribute, so the icon follows the active theme.
                    getStyledResourceId(com.dornerio.tbapp.resource_module.R.attr.ic_free_tag)
                }
            }

        // Routing the icon through onBackPressed means the toolbar back also sets the result.
        toolbar.applyIcon(icon).setOnClickListener { onBackPressed() }
    }

    private fun buildAnalyticsEvent(name: String, action: String): GlobalMasterclassExploredAttributes {
        return GlobalMasterclassExploredAttributes().apply {
            this.source = action
            this.pageName = name
        }
    }

    private fun buildHomeEvent(): HomeScreenAttributes {
        return HomeScreenAttributes().apply {
            name = "Home"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_series_actitivty_2)

        initToolbar()
        setupLessonsList()
        setRetryListener()
        // setupLessonsList must run before loadContent, because the observers registered there
        // call adapter.submitList.
        loadContent()
        trackHomeScreen()
    }

    private fun loadContent() {
        // Resets the empty-state text and hides one view before every attempt, including retries.
        binding.x.A.text = getString(com.dornerio.tbapp.resource_module.R.string.no_data_found)
        binding.x.z.visibility = View.GONE

        binding.B.setShimmer(BodyUtils.createShimmer())

        if (NetworkUtils.isNetworkAvailable(this)) {
            setNoNetworkVisible(true)
            // The tier is sent as "paid" or "free" depending on the launch extra.
            viewModel.fetchCategories(
                        isSkillCourse(), if(isPaidCourse()) "paid" else "free")
            observeViewModel()
        } else {
            setNoNetworkVisible(false)
        }
    }

    override fun onStart() {
        super.onStart()

        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // Checked first so that only a registered subscriber is unregistered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 110){
            if(resultCode == RESULT_OK){
                // A nested screen launched with code 110 returned RESULT_OK, so the series are
                // fetched again with no group id and the caller will be asked to refresh.
                viewModel.fetchAllSeriesList(null)
                needsRefresh = true
            }
        }
    }

    override fun onBackPressed() {
        // The result depends only on needsRefresh, which is set when a reminder was set or a
        // nested screen returned RESULT_OK; otherwise the caller gets RESULT_CANCELED.
        if(needsRefresh){

            setResult(Activity.RESULT_OK)
        }else{
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        if(needsRefresh){
            // Posted only when needsRefresh is set, asking listeners to reload the SELECT_FRAGMENT
            // target.
            EventBus.getDefault().post(RefreshFragment(ClassToReload.SELECT_FRAGMENT))
        }
    }

    /**
     * EventBus delivers ViewMoreFlag posts here on the main thread; only loadMore true appends
     * series items and records a ViewMore event.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if(viewMoreFlag.loadMore){
            viewModel.insertSeriesItems()
            trackEvent(getString(com.dornerio.tbapp.resource_module.R.string.view_more),"ViewMore")
        }
    }

    private fun isPaidCourse(): Boolean {
        // A missing extra gives false.
        return if (intent.hasExtra("isPaidCourse")) intent.getBooleanExtra("isPaidCourse", false) else false
    }

    private fun isSkillCourse(): Boolean {
        return if (intent.hasExtra("isSkillCourse")) intent.getBooleanExtra("isSkillCourse", false) else false
    }

    private fun getSupergroupId(): String? {
        // Returns null when the extra is absent or was stored as null.
        return if (intent.hasExtra("supergroupID")) intent.getStringExtra("supergroupID") else null
    }
}
