/*
 * Shows search results inside one course as a tabbed pager, shows a "next activity" card, and
 * opens the screen that matches each module type when it is tapped. Setup runs in onViewCreated:
 * read the CourseSearchBundle argument, bind the view models, attach LiveData observers, wire the
 * retry buttons, then request the course's next activity. searchStatus drives a loading, success
 * or error display; on success one CourseSearchSectionFragment is built per search tab. Analytics
 * events are logged for result counts, empty results, server errors and result clicks; clicks
 * arrive through the default EventBus only between onStart and onStop.
 */
package com.dornerio.tbapp.android.courseSearch

import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import events.CourseSearchResultEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.SearchExceptionEvent
import app.analytics.events.SearchResultClickedEvent
import events.SearchResultClickEvent
import app.analytics.BannerTexts
import app.analytics.TextHolder
import app.analytics.QuestionOptions
import attributes.CourseSearchResultEventAttributes
import app.course.ui.VideoDownloadViewModel
import app.download.VideoDownloadViewModelFactory
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker as Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base.utils.click
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.NetworkErrorUtils
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ResourceTextProvider
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import app.module.fragments.MutableFragmentListAdapter
import app.channel.AppHolder
import databinding.FragmentCourseSearchBinding
import course.navigation.CourseModuleNavigator
import app.courseSearch.CourseSearchViewModel
import app.courseSearch.CourseSearchViewModelFactory
import galralin.RevampedTestBundle
import com.dornerio.tbapp.base.utils.ToastUtils
import retrofit2.HttpException
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Build instances through newInstance so the bundle sits under the "pageBundle" key that
 * readArguments reads back.
 */
class CourseSearchFragment : BaseFragment() {

    companion object {

        private val CLASS_NAME = CourseSearchFragment::class.java.name
        /**
         * A null bundle is still stored. readArguments then yields a null searchBundle,
         * requestNextActivity sends nothing, and the analytics screen names render the course id
         * as "null".
         */
        fun newInstance(bundle: CourseSearchBundle?): CourseSearchFragment {
            val argument = Bundle()
            argument.putParcelable("pageBundle", bundle)
            val courseSearchFragment = CourseSearchFragment()
            courseSearchFragment.arguments = argument

            return courseSearchFragment
        }
    }

    /**
     * Set by readArguments and mutated per tab in showModuleTabs through setSearchTab. Its
     * courseId builds the analytics screen names and is the target of requestNextActivity.
     */
    private var searchBundle: CourseSearchBundle? = null
    /**
     * Assigned in initViewModel only when the fragment has an activity, which holds once
     * onViewCreated runs. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var courseSearchViewModel: CourseSearchViewModel
    private lateinit var pageViewModel: VideoDownloadViewModel
    private lateinit var purchasedModuleListViewModel: PurchasedModuleListViewModel
    private lateinit var moduleListViewModel: ModuleListViewModel
    lateinit var binding: FragmentCourseSearchBinding
    /**
     * Replaced with a new adapter on every successful search, so the previous section fragments
     * are dropped with the old adapter.
     */
    private var pagerAdapter: MutableFragmentListAdapter? = null
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same
     * TabLayout and pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Tab titles in the same order as the pager's fragments. The mediator's lambda indexes into
     * this list by page position, so both must be filled in the same loop.
     */
    private var searchTabs: ArrayList<String> = ArrayList()
    /**
     * Written by openModule with a label for the click tag that was handled.
     */
    private var lastClickedTab = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_course_search,
            container,
            false
        )
        return binding.root
    }

    /**
     * EventBus calls a method with this name on the main thread for each posted
     * SearchResultClickEvent while the fragment is registered. It copies five attribute fields
     * from the event and then sets the screen and search term from this fragment's own state.
     */
    fun onEventMainThread(searchResultClickEvent: SearchResultClickEvent) {
        val searchResultClickEventAttributes: QuestionOptions =
            searchResultClickEvent.getAttributes()
        // A fresh holder is filled so the incoming event's attributes object is not written to.
        val attributes = QuestionOptions()

        // SearchResultClickedEvent reads the tab from optionOne, the entity type from imageUrl, the
        // position from correctOption, the entity id and name from optionTwo and optionThree, the
        // screen from hintText and the search term from explanation.
        attributes.optionOne = searchResultClickEventAttributes.optionOne
        attributes.imageUrl = searchResultClickEventAttributes.imageUrl
        attributes.correctOption = searchResultClickEventAttributes.correctOption
        attributes.optionTwo = searchResultClickEventAttributes.optionTwo
        attributes.optionThree = searchResultClickEventAttributes.optionThree

        // With courseId "C1" this gives "SelectCourseInternal - C1". The same format is used by
        // sendNoResultsEvent and sendSearchResultEvent.
        attributes.hintText = "SelectCourseInternal - ${searchBundle?.courseId}"
        attributes.explanation = courseSearchViewModel.searchKeyword

        Analytics.logEvent(
            SearchResultClickedEvent(
                attributes
            ),
            context
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after super so the inflated view and viewLifecycleOwner exist for the
        // observers and for the findViewById lookups.
        init()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so click events are received only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The order matters. Observers need the view models, and requestNextActivity needs
     * searchBundle from readArguments. Observers are attached before the request so that its
     * answer reaches onGetNextActivityData.
     */
    private fun init() {

        readArguments()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()

        requestNextActivity()
    }

    /**
     * Handles a failure that happened while the device reports a network. It shows the generic
     * error container, hides the no-network container and the spinner, toasts the resolved message
     * and logs analytics.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        ViewUtils.onEmptyStateShown(
            view?.findViewById(
                com.dornerio.tbapp.ui.R.id.empty_state_error_container

            )
        )
        val errorMessage = NetworkUtil.getErrorMessage(requireContext(), e)

        ToastUtils.show(
            requireContext(), errorMessage
        )
        // Besides the error event, this also logs a SearchExceptionEvent whose error type is the
        // error message.
        postServerError(e)
    }

    /**
     * This is the no-connectivity counterpart of onServerError. It swaps which empty-state
     * container is visible and shows a fixed string resource, but logs no analytics event.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        ViewUtils.onEmptyStateShown(
            view?.findViewById(
                com.dornerio.tbapp.ui.R.id.empty_state_no_network_container

            )
        )
        ToastUtils.show(
            requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * errorCode and api are filled only for retrofit HttpException. They fall back to -1 and ""
     * when the helpers return null, and they keep their defaults for any other throwable.
     */
    private fun postServerError(e: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtil.getErrorMessage(context, e)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            attributes.errorCode = NetworkErrorUtils.getErrorCode(e) ?: -1
            attributes.api = NetworkErrorUtils.getApi(e) ?: ""
        }
        postErrorEvent(attributes, e)
        sendNoResultsEvent(attributes.errorMsg)
    }

    // Returns "ClassName.methodName():lineNumber" of the calling frame
    private fun getFileLineNo(): String {
        // Each stackTrace call builds a new array; all three reads use index 3 from the top. For
        // "com.dornerio.tbapp.android.courseSearch.CourseSearchFragment", lastIndexOf(".") + 1
        // leaves "CourseSearchFragment". A name with no dot gives -1 + 1 = 0 and is kept whole.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    /**
     * Wires the retry TextView inside each of the two empty-state containers to retry(). The
     * containers are looked up through view? because they come from ids in another module's R,
     * outside the binding.
     */
    private fun initNetworkContainer() {
        // The loader starts hidden and is shown only when searchStatus reports Loading.
        binding.loadingView.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.findViewById<TextView>(
            R.id.retry
        )
            ?.setOnClickListener { retry() }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.findViewById<TextView>(
            R.id.retry
        )
            ?.setOnClickListener { retry() }
    }

    private fun initViewModel() {
        activity?.let {
            // Scoped to the host activity, so ViewModelProvider returns the same instance to any
            // caller that uses that activity as owner. The factory is used only when no instance
            // exists yet.
            courseSearchViewModel = ViewModelProvider(
                it,
                CourseSearchViewModelFactory(
                    resources, ResourceTextProvider(resources)
                )
            )[CourseSearchViewModel::class.java]

            pageViewModel = ViewModelProvider(
                it,
                VideoDownloadViewModelFactory(AppHolder.getApplication())
            )[VideoDownloadViewModel::class.java]

            moduleListViewModel = ViewModelProvider(it)[ModuleListViewModel::class.java]
        }

        // Unlike the three above, this one is scoped to the fragment itself, so each fragment
        // instance gets its own PurchasedModuleListViewModel.
        purchasedModuleListViewModel = ViewModelProviders.of(
            this,
            ModuleListViewModelFactory(
                AppHolder.getApplication(),
                resources
            )
        )[PurchasedModuleListViewModel::class.java]
    }

    /**
     * Every observer is bound to viewLifecycleOwner. Observers are removed when the view is
     * destroyed and attached again, without duplicates, when the view is recreated.
     */
    private fun initViewModelObservers() {
        courseSearchViewModel.searchStatus
            .observe(viewLifecycleOwner)
            {
                handleResult(it)
                TAG
            }

        courseSearchViewModel.nextActivityData
            .observe(viewLifecycleOwner) {
                TAG
                onGetNextActivityData(it)
            }
        // Only true triggers the empty display. A false value is ignored, so the no-results layout
        // stays until showModuleTabs hides it on a later success.
        courseSearchViewModel.emptyResultState
            .observe(viewLifecycleOwner) {
                if (it) {
                    showNoResults()
                }
            }
        courseSearchViewModel.lessonSubModuleClickedMLD
            .observe(viewLifecycleOwner) {
                // Taps on lesson sub-modules go to the navigator instead of openModule.
                CourseModuleNavigator.navigate(it, requireContext())
            }
    }

    /**
     * hideLoading makes contentLayout visible, so it must run first. The content is then hidden
     * again, leaving the no-results layout as the only visible body.
     */
    private fun showNoResults() {
        hideLoading()
        binding.contentLayout.visibility = View.GONE
        binding.noResultsLayout.root.visibility = View.VISIBLE
        // replace swaps every "{term}" in the template for the keyword wrapped in double quotes.
        // For example, keyword algebra is inserted as "algebra" with the quotes.
        binding.noResultsLayout.noResultsTitle.text =
            getString(com.dornerio.tbapp.resource_module.R.string.no_results_found_for_term).replace(
                "{term}",
                "\"${courseSearchViewModel.searchKeyword}\""
            )

        // The literal "No Results" marks an empty search. Server failures pass their error message
        // through postServerError instead.
        sendNoResultsEvent("No Results")
    }

    /**
     * Used both for empty searches and for server errors. The errorType argument is the only value
     * that tells the two apart in the logged event.
     */
    private fun sendNoResultsEvent(errorType: String) {
        val attributes = TextHolder()

        // SearchExceptionEvent reads the search term, the screen and the error type in this order.
        attributes.primaryText = courseSearchViewModel.searchKeyword
        attributes.secondaryText = "SelectCourseInternal - ${searchBundle?.courseId}"
        attributes.tertiaryText = errorType

        Analytics.logEvent(
            SearchExceptionEvent(
                attributes
            ),
            context
        )
    }

    /**
     * Returns the screen to its content state by hiding the loader, the spinner and both
     * empty-state containers. showLoading does the reverse of these five visibility changes.
     */
    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    private fun readArguments() {
        arguments?.let {
            // On API 33 and above the typed getParcelable overload is used; older releases use the
            // untyped overload. When there are no arguments, searchBundle stays null.
            searchBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(
                    "pageBundle",
                    CourseSearchBundle::class.java
                )
            else
                it.getParcelable("pageBundle")
        }
    }

    /**
     * An active module opens CytaNoActivity with the course id and name from searchBundle. An
     * inactive one opens ModuleStateHandlingActivity in "Practice" mode, which requires a non-null
     * course id or getCourseId()!! throws NullPointerException.
     */
    private fun onCytaNoModuleClicked(moduleBundle: SelvoLiaModuleBundle) {
        val moduleId: String = moduleBundle.moduleId ?: ""
        val sectionName = moduleBundle.sectionName ?: ""
        val sectionId = moduleBundle.sectionId ?: ""
        val moduleName = moduleBundle.moduleName

        if (moduleBundle.isActive) {
            val bundle = CytaNoNewBundle(
                getCourseId(),
                moduleId,
                sectionId,
                sectionName,
                getCourseName()
            )
            CytaNoActivity.startPractice(requireContext(), bundle)
        } else {
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Practice",
                moduleId,
                getCourseId()!!,
                "from_module_list",
                sectionName,
                sectionId,
                getCourseName()
            )
        }

        //premium analytics
        if (getCoursePremiumInfo()) {
            val attributes = BannerTexts()
            attributes.setHeading("SelectCourseEntity")
            // With course id C1 and module id M9 the caption is
            // "SelectCourseEntity~C1~practice~notDemo~M9".
            attributes.setCaption("SelectCourseEntity~${getCourseId()}~practice~notDemo~${moduleBundle.moduleId}")
            Analytics.logEvent(
                GkPageViewEvent(
                    attributes
                ), context
            )
        }
    }

    /**
     * Fills the next-activity card and builds the bundle that its button opens. Nothing happens,
     * and the card is not made visible, when data, currentActivity or a non-empty moduleId is
     * missing.
     */
    private fun onGetNextActivityData(moduleData: CurrentActivityData) {
        moduleData.data?.currentActivity?.let { currentActivity ->
            if (!currentActivity.moduleId.isNullOrEmpty()) {
                // The bundle is marked premium and active, so openModule takes its active
                // branches: notes open directly and practice starts CytaNoActivity.
                val bundle = SelvoLiaModuleBundle()
                bundle.courseName = ""
                bundle.moduleId = currentActivity.moduleId
                bundle.moduleName = currentActivity.moduleName
                bundle.isPremium = true
                bundle.isActive = true

                if (!currentActivity.sectionName.isNullOrEmpty()) {
                    binding.nextActivityUI.sectionName.apply {
                        // Uses truncateSectionName, so for example a 30-character section shows
                        // its first 13 characters, then "...", then " | ".
                        text = "${truncateSectionName(currentActivity.sectionName)} | "
                        visibility = View.VISIBLE
                    }
                }
                // When isNextModule is null, the button keeps whatever text it already has.
                currentActivity.isNextModule?.let {
                    if (it) {
                        binding.nextActivityUI.resumeCta.text = "Start"
                    } else {
                        binding.nextActivityUI.resumeCta.text = "Resume"
                    }
                }
                currentActivity.moduleName?.let {
                    binding.nextActivityUI.moduleNameTv.text = it
                }
                currentActivity.sectionId?.let {
                    bundle.sectionId = it
                }
                currentActivity.sectionName?.let {
                    bundle.sectionName = it
                }
                // Starts as the searched course. The Quiz branch below may replace it with the
                // next course's id.
                bundle.courseId = searchBundle?.courseId
                bundle.isPremium = true
                bundle.isActive = true
                binding.nextActivityUI.root.visibility = View.VISIBLE
                val icon: ImageView = binding.nextActivityUI.entityLogo
                val metaInfo: TextView = binding.nextActivityUI.moduleDetails
                // Matching is by exact, case-sensitive string comparison. An unmatched type leaves
                // the icon, the meta text and bundle.clickTag as they were. The Notes branch also
                // leaves the meta text unchanged.
                when {
                    currentActivity.moduleType.equals("Quiz") -> {
                        // When a next course with an id exists, the quiz is opened against it.
                        // courseId and courseName take the next course's values, and
                        // secondCourseId keeps the searched course id, or "" when there is none.
                        // openModule passes these on as parentId and secondaryObjectId.
                        currentActivity.nextCourse?.let {
                            it.id?.let { courseId ->
                                bundle.courseId = courseId
                                bundle.courseName = it.name
                                bundle.secondCourseId =
                                    searchBundle?.courseId
                                        ?: ""
                            }
                        }
                        icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_quiz_outline)
                        // For example, 25 total questions shows "25 Qs".
                        metaInfo.text = "${currentActivity.totalQuestions} Qs"
                        bundle.clickTag = ClickTagConstants.getQuizTag()
                    }
                    currentActivity.moduleType.equals("Notes") -> {
                        icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notes_outline)
                        bundle.clickTag = ClickTagConstants.getNotesTag()
                    }
                    currentActivity.moduleType.equals("Test") -> {
                        icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_outline)
                        metaInfo.text = "${currentActivity.totalQuestions} Qs"
                        bundle.clickTag = ClickTagConstants.getTestTag()
                    }
                    currentActivity.moduleType.equals("Practice") -> {
                        icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_practice_outline)
                        metaInfo.text = "${currentActivity.totalQuestions} Qs"
                        bundle.clickTag = ClickTagConstants.getPracticeTag()
                    }
                    currentActivity.moduleType.equals("Video") -> {
                        icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                        // The duration is formatted through ClickTagConstants with the fragment's
                        // resources. The same formatting is repeated for live and doubt classes.
                        metaInfo.text =
                            ClickTagConstants.formatDuration(
                                resources,
                                currentActivity.duration
                            ).toString()
                        bundle.clickTag = ClickTagConstants.getVideoClassTag()
                    }
                    currentActivity.moduleType
                        .equals("Live Class") -> {
                        icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                        metaInfo.text =
                            ClickTagConstants.formatDuration(
                                resources,
                                currentActivity.duration
                            ).toString()
                        bundle.clickTag = ClickTagConstants.getLiveClassTag()
                    }
                    currentActivity.moduleType
                        .equals(
                            "Doubt Class"
                        ) -> {
                        icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                        metaInfo.text =
                            ClickTagConstants.formatDuration(
                                resources,
                                currentActivity.duration
                            ).toString()
                        bundle.clickTag = ClickTagConstants.getDoubtClassTag()
                    }
                    currentActivity.moduleType
                        .equals(
                            "Lesson"
                        )
                        -> {
                        icon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_item)
                        // Counts are converted with toInt, and missing values show 0. For example,
                        // 3 of 10 completed shows "3/10 Activities", and null counts show "0/0
                        // Activities".
                        metaInfo.text =
                            "${currentActivity.modulesComplete?.toInt() ?: 0}/${currentActivity.totalModules?.toInt()
                                ?: 0} Activities"
                        bundle.clickTag = ClickTagConstants.getLessonTag()
                    }
                }

                // The lambda captures the bundle built during this emission, so a tap opens the
                // activity that the card is currently showing.
                binding.nextActivityUI.resumeCta.click(
                    action = {
                        openModule(bundle)
                    }
                )
            }
        }
    }

    /**
     * Bundle.getBoolean returns false when "premium_course" is absent, as it is from newInstance's
     * arguments. The method also returns false when there are no arguments at all.
     */
    private fun getCoursePremiumInfo(): Boolean {
        arguments?.let {
            return it.getBoolean("premium_course")
        }
        return false
    }

    private fun getCourseId(): String? {
        return searchBundle?.courseId
    }

    private fun getCourseName(): String? {
        return searchBundle?.courseName
    }

    /**
     * Only names of 23 or more characters are cut, to their first 13 characters plus "..." (16
     * characters total). A 22-character name is returned whole, and null becomes "".
     */
    private fun truncateSectionName(sectionName: String?): String {
        return sectionName?.takeIf { it.length >= 23 }?.subSequence(0, 13)?.toString()
            ?.plus("...") ?: sectionName ?: ""
    }

    private fun requestNextActivity() {
        // No request is made when the bundle or its courseId is null.
        searchBundle?.courseId?.let { courseSearchViewModel.getNextActivity(it) }
    }

    /**
     * The when covers the three RequestResult cases handled here: Loading, Success and Error.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val e = result.throwable
        // The branch depends on connectivity when the error is handled, not on the kind of
        // throwable. For example, a timeout that is reported while offline takes the no-network
        // path.
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Unchecked cast: the search result's data must be a ModuleListViewType. A null or any
        // other type throws here.
        val moduleListViewType = result.data as ModuleListViewType
        showModuleTabs(moduleListViewType)
    }

    private fun showModuleTabs(data: ModuleListViewType) {
        // Success clears any earlier empty or error display before the tabs are rebuilt.
        hideLoading()
        binding.noResultsLayout.root.visibility = View.GONE
        pagerAdapter =
            MutableFragmentListAdapter(childFragmentManager, lifecycle)
        // Clearing before refilling keeps searchTabs the same length and order as the new
        // adapter's fragments.
        searchTabs.clear()
        data.getSearchTabs()
            .forEach {
                searchTabs.add(it)
                // This mutates the shared bundle, so after the loop it holds the last tab. Each
                // section fragment instead receives a copy that carries its own tab.
                searchBundle?.setSearchTab(it)
                pagerAdapter?.addFragment(
                    CourseSearchSectionFragment.newInstance(
                        searchBundle?.copy(searchTab = it)
                    )
                )
            }

        // Keeps every page alive. For example, 4 tabs give a limit of 3, while 0 or 1 tabs are
        // coerced to 1 because ViewPager2 rejects limits below 1 other than its default of -1.
        binding.viewPager.offscreenPageLimit = (searchTabs.size - 1).coerceAtLeast(1)
        binding.viewPager.adapter = pagerAdapter
        // Detaching first removes the old mediator's listeners from the pager and tab layout
        // before the new one attaches.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            { tab, pos -> tab.text = searchTabs[pos] }
        ).also { it.attach() }

        // resultCount is the size of moduleList, not the number of tabs.
        sendSearchResultEvent(data.moduleList.size, getModulesWithoutResults(data.getSearchTabs()))
    }

    private fun sendSearchResultEvent(resultCount: Int, modules: String) {
        val attributes = CourseSearchResultEventAttributes()

        attributes.modulesWithNoResults = modules
        attributes.screen = "SelectCourseInternal - ${searchBundle?.courseId}"
        attributes.searchTerm = courseSearchViewModel.searchKeyword
        attributes.resultCount = resultCount

        Analytics.logEvent(
            CourseSearchResultEvent(
                attributes
            ),
            context
        )
    }

    // Lists the known module types that are missing from the server's search tabs
    private fun getModulesWithoutResults(serverData: ArrayList<String>): String {
        // LinkedHashSet keeps the preset order. For example, server tabs ["Quiz", "Video"] give
        // "notes, test, live class, doubt class, practice, lesson, multilang video". Matching with
        // contains is case-sensitive, and when every preset is present the result is "".
        val eventModules = LinkedHashSet<String>()
        val presetModules = LinkedHashSet<String>()
        presetModules.add("Quiz")
        presetModules.add("Notes")
        presetModules.add("Test")
        presetModules.add("Live Class")
        presetModules.add("Doubt Class")
        presetModules.add("Video")
        presetModules.add("Practice")
        presetModules.add("Lesson")
        presetModules.add("Multilang Video")
        presetModules.forEach {
            if (!serverData.contains(it))
                // Locale.ENGLISH keeps the lowercasing the same whatever the device locale.
                eventModules.add(it.lowercase(Locale.ENGLISH))
        }

        // List.toString joins with ", " inside brackets, and the brackets are then stripped.
        return eventModules.toList().toString().removePrefix("[").removeSuffix("]")
    }

    private fun retry() {
        // Assigning value requires the main thread, which the retry click listeners provide. The
        // retry itself happens wherever retryData is observed.
        courseSearchViewModel.retryData
            .apply { value = true }
    }

    /**
     * Routes a tapped module by clickTag. Branches are checked in order and the first tag that
     * compares equal wins. Branches that use !! throw NullPointerException when that field is
     * null. In this fragment the bundle comes from onGetNextActivityData, which sets a quiz,
     * notes, test, practice, video, live, doubt or lesson tag, or none.
     */
    private fun openModule(moduleBundle: SelvoLiaModuleBundle) {
        val moduleId = moduleBundle.moduleId ?: ""
        val sectionName = moduleBundle.sectionName ?: ""
        val sectionId = moduleBundle.sectionId ?: ""
        val moduleName = moduleBundle.moduleName
        val clickTag = moduleBundle.clickTag

        when (clickTag) {
            // The four class-video tags start CourseVideoActivity with identical arguments. They
            // differ only in the lastClickedTab label.
            ClickTagConstants.getSelectLiveClassTag() -> {
                lastClickedTab = "selectLiveClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(), moduleBundle.courseId!!, moduleBundle.moduleId!!,
                    true, "from_module_list", "", sectionId,
                    moduleBundle.courseName, sectionName
                )
            }

            ClickTagConstants.getLiveClassTag() -> {
                lastClickedTab = "liveClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(), moduleBundle.courseId!!, moduleBundle.moduleId!!,
                    true, "from_module_list", "", sectionId,
                    moduleBundle.courseName, sectionName
                )
            }

            ClickTagConstants.getDoubtClassTag() -> {
                lastClickedTab = "doubtClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(), moduleBundle.courseId!!, moduleBundle.moduleId!!,
                    true, "from_module_list", "", sectionId,
                    moduleBundle.courseName, sectionName
                )
            }

            ClickTagConstants.getVideoClassTag() -> {
                lastClickedTab = "videoClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(), moduleBundle.courseId!!, moduleBundle.moduleId!!,
                    true, "from_module_list", "", sectionId,
                    moduleBundle.courseName, sectionName
                )
            }

            ClickTagConstants.getNotesTag() -> {
                lastClickedTab = "notes"

                // This path needs a non-null moduleName and course name, or the !! operators
                // throw. Bundles from the next-activity card are always active.
                if (moduleBundle.isActive) {
                    IxbeVexNotesActivity.start(
                        requireContext(),
                        moduleId,
                        moduleBundle.moduleName!!,
                        getCourseName()!!,
                        true,
                        true,
                        null,
                        sectionId,
                        false,
                        moduleBundle.courseId,
                        sectionName,
                        "from_module_list"
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Notes",
                        moduleId,
                        moduleBundle.courseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        moduleBundle.courseName
                    )
                }
            }

            ClickTagConstants.getVideoQuizTag() -> {
                lastClickedTab = "test"

                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Quiz",
                    moduleBundle.moduleId!!,
                    moduleBundle.courseId!!,
                    "from_video_activity",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            ClickTagConstants.getTestTag() -> {
                lastClickedTab = "test"

                // Course id and name come from searchBundle rather than from the module bundle,
                // falling back to "".
                val courseId = getCourseId() ?: ""
                val courseName = getCourseName() ?: ""
                val isPremium = getCoursePremiumInfo()

                val quizCreationBundle = RevampedTestBundle(
                    moduleId = moduleId,
                    courseName = courseName,
                    isPremiumEnabled = isPremium,
                    courseId = courseId,
                    source = "Live Courses Notes"
                )

                RevampedTestLauncher.launch(context, quizCreationBundle)
            }

            ClickTagConstants.lockedTestTag() -> {
                lastClickedTab = "test"

                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Test",
                    moduleBundle.moduleId!!,
                    moduleBundle.courseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName
                )
            }

            ClickTagConstants.lockedQuizTag() -> {
                lastClickedTab = "quiz"

                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Quiz",
                    moduleBundle.moduleId!!,
                    moduleBundle.secondCourseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            // Nothing opens when moduleId is null. For a next-course quiz, parentId is the next
            // course and secondaryObjectId is the searched course.
            ClickTagConstants.getQuizTag() -> {
                lastClickedTab = "quiz"

                moduleBundle.moduleId?.let {
                    val courseId = moduleBundle.courseId ?: ""
                    val isPremium = getCoursePremiumInfo()

                    val quizCreationBundle = RevampedTestBundle(
                        moduleId = it,
                        isSpecial = true,
                        isPremiumEnabled = isPremium,
                        parentId = courseId,
                        parentType = "class",
                        secondaryObjectId = moduleBundle.secondCourseId,
                        source = "Quiz Analysis"
                    )

                    RevampedTestLauncher.launch(context, quizCreationBundle)
                }
            }

            ClickTagConstants.getUnavailableQuizTag() -> {
                lastClickedTab = "quiz"

                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Quiz",
                    moduleBundle.moduleId!!,
                    moduleBundle.secondCourseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            // The practice handling, including the premium analytics event, lives in
            // onCytaNoModuleClicked.
            ClickTagConstants.getPracticeTag() -> {
                lastClickedTab = "practice"

                onCytaNoModuleClicked(moduleBundle)
            }

            // This is the only branch that leaves lastClickedTab unchanged.
            ClickTagConstants.getVideoPracticeTag() -> {
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Practice",
                    moduleBundle.moduleId!!,
                    moduleBundle.courseId!!,
                    "from_video_activity",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            ClickTagConstants.getLessonTag() -> {
                lastClickedTab = "lesson"

                // The module id is passed through even when it is null, with no fallback.
                LessonsExploreActivity.launchCourse(
                    requireContext(), getCourseId(), moduleBundle.moduleId
                )
            }
        }
    }
}
