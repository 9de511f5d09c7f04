/*
 * Shows a study landing screen for the current group: a RecyclerView fed by GalveVanViewModel,
 * with shimmer, error and no-network states, and a toolbar that opens the practice group list.
 * Control runs through LiveData. A groupLive emission stores the group id and title, clears the
 * super-group items, saves the choice in AppPrefs and requests landing data. The RequestResult of
 * that request then drives the loading, success and error views. Super-group content that arrives
 * later is spliced into the view model's item list by mergeItems, guarded by sectionAdded, and
 * group picks arriving over EventBus are posted back to the view model.
 */
package com.dornerio.study_module.ui.landingScreen

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BannerTexts
import app.analytics.TalneVikPopupActivityEventAttributes
import app.analytics.StudyGroupChangedAttributes
import app.analytics.events.GkPageViewEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.StudyGroupChangedEvent
import app.goal.state.AppPrefs
import app.repo.galvevan.GalveVanRepository
import app.study.StudyModule
import app.ui.binding.ShimmerListBinding
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.group.allPractice.AllPracticeGroupsActivity
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.events.EventExamSelection
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.allPracticePage.RalraLioClickedEvent
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.galveVan.bundle.VelvoNexPopupBundle
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.models.galveVan.response.PracticeBottomStickyData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.resource_module.R as ResourceR
import androidx.paging.PagingData
import masterclass.SectionLabelName
import theme.appTheme
import ralralio.TalneVikStripForRalraLioPage
import retrofit2.HttpException
import ui.toast.ToastHelper
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory
import landing.GalveVanViewModel
import landing.LandingAdapter
import landing.LandingItemDecoration
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus

class GalveVanFragment : BaseFragment() {
    /**
     * When false, updateToolbar also styles the host's toolbar views and wires their clicks to the
     * group list; newInstance sets it and newPracticeInstance leaves it false.
     */
    var toolbarInitialized: Boolean = false
    /**
     * In practice-set mode, updateToolbar sets the host title to the practice-set label plus the
     * group title.
     */
    var practiceSetMode: Boolean = false
    private var selectedGroup: Group? = null
    private var groupDialogVisible: Boolean = false

    lateinit var binding: ShimmerListBinding
    lateinit var viewModel: GalveVanViewModel
    lateinit var adapter: LandingAdapter
    /**
     * True once the live-classes label and paged data have been inserted into the view model's
     * items; clearSelectedGroup resets it so the next group gets a fresh insertion.
     */
    private var sectionAdded = false
    /**
     * Limits the subscription intro popup to once per fragment instance, on top of the persisted
     * count check in onLoadDataSuccess.
     */
    private var introPopupShown: Boolean = false
    /**
     * groupId and groupTitle are set by the groupLive observer or by a RalraLioClickedEvent; an
     * empty string means no group is known yet.
     */
    private var groupId: String = ""
    private var groupTitle: String = ""
    /**
     * Scoped to the activity rather than the fragment, so other fragments in the same activity get
     * this same instance; it is handed to LandingAdapter.
     */
    val landingViewModel: ReattemptViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(ReattemptViewModel::class) {
                ReattemptViewModel(
                    CytaNoRepo()
                )
            }
        ).get(ReattemptViewModel::class.java)
    }
    /**
     * Holds the latest group list from groupsResult, replaced wholesale by replaceItems.
     */
    private val items = mutableListOf<Any>()

    companion object {
        private val TAG = GalveVanFragment::class.java.name

        fun newInstance(toolbarInitialized: Boolean) =
            GalveVanFragment().apply { this.toolbarInitialized = toolbarInitialized }

        fun newPracticeInstance(): GalveVanFragment {
            val fragment = GalveVanFragment()
            fragment.practiceSetMode = true
            return fragment
        }
    }

    // Places the live classes section right after the first GenericModel entry, or refreshes it once added
    private fun mergeItems(list: List<Any>, data: PagingData<Any>): List<Any> {
        // The returned list is a copy of list taken before any insertion; the inserts themselves
        // go straight into viewModel.getItems().
        val mutableList = list.toMutableList()
        var index = 0
        // index counts 1-based, so after the increment index - 1 is the current element's
        // position. Trace: for [A, G, B] with G the first GenericModel, index is 2, the label goes
        // in at 1 giving [A, L, G, B], and the data goes in at 3 giving [A, L, G, D, B].
        viewModel.getItems().forEach {
            index++
            if (it is GenericModel<*>) {
                if (!sectionAdded) {
                    viewModel.getItems().add(index - 1, createViewAllItem())
                    index++
                    viewModel.getItems().add(index, data)
                    sectionAdded = true
                } else {
                    // On later calls the walk passes A and L, reaches G with index 3, and
                    // overwrites D at position 3 in place instead of inserting again.
                    viewModel.getItems()[index] = data
                }
                // Returning right after the first GenericModel stops the forEach before it
                // advances over the list it has just changed.
                return mutableList
            }
        }
        return mutableList
    }

    private fun slideInView(view: View) {
        // The view is made visible before the animation starts, so the slide-in is drawn.
        view.visibility = View.VISIBLE
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        view.startAnimation(slideInAnimation)
    }

    private fun slideOutView(view: View) {
        val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        view.startAnimation(slideOutAnimation)
    }

    private fun requestLandingScreen() {
        // The list stays hidden until a Success result reaches hideLoading via onLoadDataSuccess.
        binding.recyclerView.visibility = View.GONE
        val request = LandingScreenRequest(groupId = groupId)
        viewModel.getLandingScreenData(request)
    }

    private fun getGroupDialogTitle(): String {
        // A trailing space is always appended, whether the title comes from the group or from the
        // default string resource.
        return if (groupTitle.isEmpty()) "${getString(ResourceR.string.group_dialog_title)} " else "$groupTitle "
    }

    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun setupAdapter() {
        // viewModel is passed twice, once per constructor slot; landingViewModel is the
        // activity-scoped instance.
        adapter = LandingAdapter(
            requireContext(), parentFragmentManager, viewModel,
            requireActivity(), this, viewModel, landingViewModel
        )

        binding.recyclerView.adapter = adapter
    }

    private fun initComposeView() {
        // The strip is only set up when no global pass is active; handleRVScroll checks the same
        // condition before toggling it.
        if (!AppPrefs.isGlobalPassActive()) {
            binding.pitchComposeView.apply {
                setContent {
                    appTheme {
                        // When the view model has no count yet, the strip shows "90,000+";
                        // onLoadDataSuccess later fills in the real value.
                        val studentCount = viewModel.studentCount.value ?: "90,000+"
                        TalneVikStripForRalraLioPage(studentCount) { referrer ->
                            viewModel.setReferrer(referrer)
                        }
                    }
                }
            }
        }
    }

    private fun updateToolbar() {
        // Returns early when the fragment is detached, because every later step reads views or
        // calls from the host activity.
        if (activity == null) return
        if (activity is GalveVanHelperInterface && groupTitle.isNotEmpty()) (activity as GalveVanHelperInterface).onSelected(
            groupTitle
        )
        // These casts need the host to be a BaseActivity whenever practiceSetMode is true or
        // toolbarInitialized is false; any other host throws ClassCastException.
        if (practiceSetMode) (activity as BaseActivity).setToolBarTitle(
            getString(ResourceR.string.practice_set_for),
            getGroupDialogTitle()
        )
        if (!toolbarInitialized) {
            val toolbarSubTitle = (activity as BaseActivity).findViewById<TextView>(R.id.toolbar_sub_title)
            val toolbarTitleLayout =
                (activity as BaseActivity).findViewById<LinearLayout>(R.id.toolbar_texts)
            val toolbarExploreAll =
                (activity as BaseActivity).findViewById<TextView>(R.id.toolbar_explore_all)
            val dropDownImage = (activity as BaseActivity).findViewById<ImageView>(R.id.dropdown_IV)
            // Every toolbar view is looked up with a nullable type and used with ?., so a host
            // layout without one of these ids skips that step.
            dropDownImage?.visibility = View.VISIBLE
            val toolbarTitle = (activity as BaseActivity).findViewById<TextView>(R.id.toolbar_title_tv)
            toolbarTitle?.textSize = 12f
            toolbarTitle?.setTextColor(Color.parseColor("#C6CCDA"))

            toolbarExploreAll?.setOnClickListener { view ->
                openPracticeGroups()
            }

            toolbarTitleLayout?.setOnClickListener { view ->
               openPracticeGroups()
            }
        }
    }

    private fun openPracticeGroups() {
        // Does nothing while the fragment has no context.
        context?.let { nonNullContext ->
            AllPracticeGroupsActivity.start(nonNullContext)
        }
    }

    private fun reloadLandingData() {
        // A reload goes through loadGroups rather than requesting the landing screen directly; the
        // landing request follows when groupLive emits.
        viewModel.loadGroups()
    }

    private fun showSuperGroup(data: MCSuperGroup?) {
        // Null values, such as those written by clearSelectedGroup or the refresh event, are
        // ignored, so the adapter keeps its last category.
        if (data != null) adapter.setCategory(data)
    }

    private fun createViewAllItem(): SectionLabelName {
        return SectionLabelName(
            ResourceR.string.free_title,
            ResourceR.string.live_classes_title,
            ResourceR.string.view_all
        ) { view -> onViewAllClicked(view) }
    }

    private fun onViewAllClicked(view: View) {
        AllMasterclassSeriesActivity.start(
            requireContext(),
            viewModel.selectedSuperGroup.value?.id
        )
        EventBus.getDefault().post(SelectExploreEvent("MasterclassViewAll", "ViewAll"))
    }

    private fun observeViewModel() {
        viewModel.landingScreenResult.observe(viewLifecycleOwner, Observer { result ->
            Log.d(TAG, "galveVanLandingScreenData: $result")
            handleLandingResult(result)
        })
        viewModel.groupsResult.observe(viewLifecycleOwner, Observer { result ->
            Log.d(TAG, "groupDialogList: $result")
            handleDialogResult(result)
        })

        // A successful group selection reloads groups, which leads back to groupLive and a fresh
        // landing request.
        viewModel.groupSelectionResult.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is RequestResult.Success -> reloadLandingData()
                is RequestResult.Loading -> showLoading()
                is RequestResult.Error -> handleError(result)
            }
        })

        // A null group keeps the previous id and title, yet the rest of the block still runs and
        // re-requests landing data for them.
        viewModel.groupLive.observe(viewLifecycleOwner, Observer { group ->
            group?.let {
                selectedGroup = it
                groupId = it.id ?: ""
                groupTitle = it.properties?.title ?: ""
                viewModel.setCurrentGroup(it)
                viewModel.setSelectedGroup(it)
            }
            // The stored name is compared before setGalveVanGroupName below overwrites it, so a
            // change event is logged only when a different, non-empty group was saved before.
            if (groupTitle != AppPrefs.getGalveVanGroup() && AppPrefs.getGalveVanGroup() != "") {
                trackRalraLio(AppPrefs.getGalveVanGroup())
            }
            if (!groupDialogVisible) {
                updateToolbar()
                groupDialogVisible = false
            }
            // Must run before requestLandingScreen, so that the next superGroupContent emission
            // starts from an empty item list with sectionAdded false.
            clearSelectedGroup()
            requestLandingScreen()
            AppPrefs.setGalveVanGroupName(groupTitle)
            AppPrefs.setGalveVanGroupId(groupId)
            trackStudyLessonGlobal(groupTitle)
        })

        viewModel.superGroupContent.observe(viewLifecycleOwner, Observer { data ->
            if (viewModel.landingScreenResult.hasActiveObservers()) {
                mergeItems(viewModel.getItems(), data)
            }
        })

        viewModel.selectedSuperGroup.observe(viewLifecycleOwner) { data ->
            showSuperGroup(data)
        }

        // Lesson results from reminder actions go to handleLessonResult.
        viewModel.reminderResult.observe(viewLifecycleOwner) { requestResult -> handleLessonResult(requestResult) }

        viewModel.velvoNexState.observe(viewLifecycleOwner) { data ->
            openPracticeGroups()
        }

        viewModel.referrer.observe(viewLifecycleOwner) { referrer ->
            openTalneVikSubscription(referrer)
        }
    }

    private fun onLoadDataSuccess(list: List<Any>) {
        hideLoading()
        // Separate mutable copies go to the adapter and to its click listener, so neither shares
        // the caller's list instance.
        adapter.submitList(list.toMutableList())

        adapter.getClickListener()?.setItems(list.toMutableList())
        adapter.getClickListener()?.selectedSuperGroup?.value?.let {
            adapter.setCategory(it)
        }

        // The popup needs a stored expiry date, no earlier popup from this instance, and a
        // persisted shown count below the remote maximum. Example: count 2 with a maximum of 3
        // shows it, and count 3 does not.
        if (AppPrefs.getTalneVikExpiryDate() != null && !introPopupShown) {
            val velvoNexCount =
                AppPrefs.getVelvoNexPopupCountRalraLio()
            val maxCountToShow =
                RemoteConfigManager.getInstance().getTalneVikPopupMaxCount()
            val shouldShowTalneVikPopUp =
                velvoNexCount < maxCountToShow
            if (shouldShowTalneVikPopUp) {
                // The coroutine runs in the view lifecycle scope, so destroying the view during
                // the 3-second delay cancels it and nothing is shown.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(3000L)
                    try {
                        // The flag and the persisted count are updated before the popup is sent,
                        // so a later success in the same instance does not queue a second one.
                        introPopupShown = true
                        viewModel.increaseVelvoNexPopupShownCountForRalraLio()
                        StudyModule.sendCaChannelData(
                            Pair(
                                requireContext(),
                                VelvoNexPopupBundle(
                                    TalneVikPopupActivityEventAttributes.EventNames.TabEventNames()
                                        .ralraLio
                                )
                            )
                        )
                    } catch (e: java.lang.Exception) {
                        Log.e("PasProIntroPopup", "WasCrashingPrevented")
                    }
                }

            }
        }
        // If several sticky items are present, the last one's count wins. With an English default
        // locale, questionCount 12345 becomes "12,345+".
        list.forEach { item ->
            if (item is PracticeBottomStickyData)
                viewModel.setStudentCount(
                    "${String.format("%,d", item.questionCount)}+"
                )
        }
    }

    private fun replaceItems(newList: List<Any>) {
        items.clear()
        items.addAll(newList)
    }

    private fun handleLandingResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success -> onLoadDataSuccess(result.data as List<Any>)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleDialogResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success -> replaceItems(result.data as List<Any>)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Shimmer is hidden in both branches. Network availability picks the panel, and only the
     * server-error path also logs an analytics event.
     */
    private fun handleError(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        setShimmerVisible(false)

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    fun handleLessonResult(requestResult: RequestResult<Lesson>) {
        when (requestResult) {
            is RequestResult.Success -> onLessonLoaded(requestResult.data)
            is RequestResult.Loading -> Unit
            is RequestResult.Error -> ToastUtils.showToast(
                requireContext(),
                getString(ResourceR.string.server_error)
            )
        }
    }

    private fun onLessonLoaded(data: Any?) {
        // A null payload changes nothing; otherwise the adapter gets the lesson, a join toast
        // shows when reminderFlag is set, and the update is tracked.
        if (data != null) {
            adapter.setLesson(data as Lesson)
            if (data.reminderFlag) {
                ToastHelper().showToast(
                    requireContext(),
                    requireContext().getString(ResourceR.string.masterclass_join_toast_msg),
                    null
                )
            }
            viewModel.trackLessonUpdate(requireContext(), data)
        }
    }

    fun openTalneVikPopup() {
        // Opens the regular subscription screen without the popup variant;
        // openTalneVikSubscription sends the popup variant with a referrer instead.
        StudyModule.sendCaChannelData(
            Pair(
                requireContext(),
                OpenTalneVikSubscriptionActivityBundle(
                    shouldOpenVelvoNexPopup = false,
                    shouldShowRegularTalneVik = true,
                )
            )
        )
    }

    private fun onNetworkError(throwable: Throwable?) {
        binding.dividerView.visibility = View.VISIBLE
        // The no-network panel is shown and the error and progress panels are hidden, so only one
        // state panel is visible.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )
    }

    private fun onServerError(throwable: Throwable) {
        binding.dividerView.visibility = View.VISIBLE
        // The mirror of onNetworkError: the error panel is shown and the no-network panel is
        // hidden.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        NetworkUtils.getErrorMessage(requireContext(), throwable)
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        // The analytics event is logged after the panels are updated.
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorAttrs = ErrorStateEventAttributes()
        // The screen name is whatever AnalyticsTracker holds as current at failure time.
        val screen = AnalyticsTracker.getCurrentScreenName()
        errorAttrs.setScreen(screen)
        errorAttrs.setErrorMsg(NetworkUtils.getErrorMessage(context, throwable))
        // getFileLineNo must be called directly from this method, because its fixed stack depth
        // names the direct caller.
        errorAttrs.setFileLineNo(getFileLineNo())
        errorAttrs.setConstantAttributes(requireContext())
        // Only Retrofit HTTP failures carry a code and an API name; -1 and an empty string stand
        // in when either cannot be read.
        if (throwable is HttpException) {
            errorAttrs.setErrorCode(RetrofitErrorUtils.getErrorCode(throwable) ?: -1)
            errorAttrs.setApi(RetrofitErrorUtils.getApi(throwable) ?: "")
        }
        postErrorEvent(errorAttrs, throwable)
    }

    private fun getFileLineNo(): String {
        // Stack index 3 skips the runtime's two stack-trace frames and this method, so it names the
        // direct caller: postServerError, with its line.
        val fullClassName: String = Thread.currentThread().stackTrace.get(3).getClassName()
        // Keeps only the simple class name. Example: "a.b.Foo" yields "Foo", giving a result such
        // as "Foo.postServerError():123".
        val fileName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return fileName + "." + Thread.currentThread()
            .getStackTrace().get(3).getMethodName() + "():" + Thread.currentThread()
            .getStackTrace().get(3).getLineNumber()
    }

    private fun retry() {
        reloadLandingData()
    }

    private fun clearSelectedGroup() {
        // Nulls the selected super group, empties the item list and resets sectionAdded, so stale
        // content from the previous group is not merged again.
        viewModel.selectedSuperGroup.value = null
        viewModel.setItems(ArrayList())
        sectionAdded = false
    }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        // Progress and state panels are hidden and shimmer is shown, so the shimmer is the only
        // loading indicator.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(visible = true)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(visible = false)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        // The list is shown again only here, after requestLandingScreen or showLoading hid it.
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun openTalneVikSubscription(referrer: String) {
        // Empty referrers get the default source label, "pitchComponent" is mapped to the
        // bottom-sticky label, and any other value passes through unchanged.
        var source: String = referrer
        if (TextUtils.isEmpty(source)) source = "Practice Home - Unlock Pro Practice"
        if (source == "pitchComponent") source =
            "Practice Home - Get Pass Pro Bottom Sticky"
        StudyModule.sendCaChannelData(
            Pair(
                requireContext(), OpenTalneVikSubscriptionActivityBundle(
                    shouldOpenVelvoNexPopup = true,
                    screenName = "Practice Home",
                    referrer = source
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.study_tab_fragment, container, false)
        // Registers the fragment for options-menu callbacks.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before observers are registered. Observers added before
        // setupAdapter cannot fire early, because LiveData only delivers once viewLifecycleOwner
        // is STARTED, which comes after onViewCreated.
        initViewModel()
        updateToolbar()
        observeViewModel()
        initComposeView()
        initViews()
        setupAdapter()
        handleRVScroll()
        // Runs last. The fragment's view is reachable here through view, and the retry buttons
        // live inside the inflated empty-state containers.
        initNetworkContainer()
    }

    private fun handleRVScroll() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast assumes the layout manager set in initViews.
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (AppPrefs.isGlobalPassActive().not()) {
                    // At the top of the list the strip ends GONE, and once the first item scrolls
                    // out of view it ends VISIBLE with the slide-out animation. The visibility
                    // checks stop it from toggling on every scroll event.
                    if (visibleItemPosition <= 0 && binding.pitchComposeView.visibility == View.VISIBLE) {
                        slideInView(binding.pitchComposeView)
                        binding.pitchComposeView.visibility = View.GONE
                    } else if (visibleItemPosition > 0 && binding.pitchComposeView.visibility == View.GONE) {
                        binding.pitchComposeView.visibility = View.VISIBLE
                        slideOutView(binding.pitchComposeView)
                    }
                }
            }
        })
    }

    private fun initViews() {
        // Passing 1 as the orientation gives a vertical, non-reversed list.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), 1, false)
        binding.recyclerView.addItemDecoration(LandingItemDecoration(requireContext()))
        // Item animations are disabled for the whole list.
        binding.recyclerView.itemAnimator = null
    }

    private fun initViewModel() {
        // Scoped to this fragment, so each instance gets its own GalveVanViewModel, unlike the
        // activity-scoped landingViewModel.
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(GalveVanViewModel::class) { GalveVanViewModel(GalveVanRepository(resources)) }
        ).get(GalveVanViewModel::class.java)
    }

    private fun initNetworkContainer() {
        // Both retry buttons share the id retry but sit in different containers, so each is looked
        // up inside its own container.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.let {
            it.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
                ?.setOnClickListener(this::onNetworkRetryClicked)
        }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let {
            it.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
                ?.setOnClickListener(this::onErrorRetryClicked)
        }
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    private fun onNetworkRetryClicked(view: View) {
        retry()
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
        // Groups are reloaded on every resume, not only on first display, so a group changed
        // elsewhere is picked up when returning.
        reloadLandingData()
        AnalyticsTracker.logScreenViewEvent(
            ScreenViewEvent("StudyPracticeExplore"),
            activity
        )
    }

    override fun onStart() {
        super.onStart()
        // Sticky registration delivers the last sticky event of each handled type right away.
        // Pairing it with unregister in onStop means events only arrive while the fragment is
        // started.
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread; closing an exam-selection or
     * lesson screen triggers a reload.
     */
    fun onEventMainThread(event: EventExamSelection.OnClose) {
        retry()
    }

    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    fun onEventMainThread(event: RalraLioClickedEvent) {
        when {
            // Events with a blank id or title are ignored. Otherwise the toolbar is updated at
            // once and the selection is posted, and its result arrives through
            // groupSelectionResult.
            event.groupId.isBlank() || event.groupTitle.isBlank() -> return
            else -> {
                groupId = event.groupId
                groupTitle = event.groupTitle
                updateToolbar()
                viewModel.postUserSelectedGroup(SelectGroupRequest(groupId))
            }
        }
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.SELECT_FRAGMENT) {
            val mData: MCSuperGroup? = viewModel.selectedSuperGroup.value
            // Setting null and then the same value makes LiveData dispatch twice. showSuperGroup
            // skips the null and re-applies the kept super group to the adapter.
            viewModel.selectedSuperGroup.value = null
            viewModel.selectedSuperGroup.value = mData
        }
    }

    private fun trackRalraLio(oldSelectedGroupTitle: String) {
        val dataBuilder = StudyGroupChangedAttributes()
        // The new title is the current groupTitle; the old one is the name stored in AppPrefs
        // before it was overwritten.
        dataBuilder.setNewGroup(groupTitle)
        dataBuilder.setOldGroup(oldSelectedGroupTitle)
        AnalyticsTracker.logEvent(
            StudyGroupChangedEvent(dataBuilder),
            context
        )
    }

    private fun trackStudyLessonGlobal(name: String?) {
        val bannerTexts = BannerTexts()
        bannerTexts.setHeading("StudyLessonGlobal")
        // The caption joins a fixed prefix and the group name with "~"; a null name is appended as
        // the text "null".
        bannerTexts.setCaption("StudyLessonGlobal~" + name)
        AnalyticsTracker.logEvent(GkPageViewEvent(bannerTexts), context)
    }
}
