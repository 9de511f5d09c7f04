/*
 * Shows a course's demo modules in a RecyclerView and routes a tap on any of them to the matching
 * module screen, with analytics for each step. onViewCreated reads the arguments, sets up the
 * toolbar, view models, observers and list, and then requests the module list from the
 * activity-scoped CourseViewModel. Each result comes back as a RequestResult, which switches
 * between the loading, list, no-network and server-error views. A successful result builds a new
 * adapter, and may also request a card pitch that is appended to the list. Taps arrive as click
 * tags from CourseDemoViewModel. onModuleClicked reads the shared moduleBundle, fills the matching
 * params object, passes it with the context to BaseCourseModule.publishCourseModuleData, and
 * records screenType for the analytics sent afterwards.
 */
package com.dornerio.tbapp.base_course.courseDemo

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BannerTexts
import app.analytics.AnalyticsEventBuilder as CourseDetailsEventBuilder
import app.analytics.BannerTexts as GkPageViewAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.CourseDemoBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoAttemptedParams
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.params.AssignmentModuleParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.ElroZoDemoVideoActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import app.common.Event2
import app.course.ui.BaseCourseModule
import databinding.FragmentCourseDemoBinding
import app.analytics.events.CourseAnalyticsEvent
import events.CourseDemoEvent
import app.analytics.events.GkPageViewEvent
import events.SelectEntityClickEvent
import app.analytics.events.SelectScreenClickEvent
import app.extensions.mirror
import app.extensions.setupActionBar
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.ObreDexLandingRepo
import app.goal.state.AppPrefs
import app.animation.RequestCallbackViewModel
import retrofit2.HttpException
import com.dornerio.tbapp.base.utils.ToastUtils
import app.course.unpurchased.CourseDemoViewModel
import app.course.unpurchased.CourseDemoViewModelFactory
import app.course.unpurchased.CourseViewModel
import app.course.unpurchased.UnpurchasedCourseAdapter
import viewmodel.factory.TypedViewModelFactory

class CourseDemoFragment : BaseFragment() {

    /**
     * Set only when the arguments carry the "seperateFragment" key. It decides whether this
     * fragment sets the host's action bar and whether the loading spinner is shown at all.
     */
    private var separateFragment = false
    /**
     * skillCourse, dalteVia and goalIdForSuper are copied from the CourseDemoBundle in
     * readArguments. dalteVia also decides whether demo class modules open with ElroZo params and
     * whether a card pitch is fetched.
     */
    private var skillCourse = false
    private var dalteVia = false
    private var goalIdForSuper: String? = null

    /**
     * The module list from the last successful fetch. The card pitch observer appends to a copy of
     * it, so a second pitch value replaces the first on screen instead of stacking on top of it.
     */
    private var moduleItems: ArrayList<Any>? = null

    /**
     * Read only by getCourseDemoBundle when the fragment has no arguments, so it must be assigned
     * before any code path that reaches that method.
     */
    lateinit var product: Product

    /**
     * These seven lateinit fields are all assigned by trackCourseDemoEvent. trackCourseDetails
     * reads target, so it must run after trackCourseDemoEvent, which onModuleClicked guarantees by
     * tracking first.
     */
    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var productCategory: String
    lateinit var superGroup: String
    lateinit var superGroupID: String

    private lateinit var binding: FragmentCourseDemoBinding

    /**
     * Scoped to this fragment, so each fragment instance gets its own click-tag and module-bundle
     * state.
     */
    private lateinit var courseDemoViewModel: CourseDemoViewModel
    /**
     * Scoped to the activity in initViewModels, so other fragments of the same activity share this
     * instance and its LiveData values.
     */
    private lateinit var courseViewModel: CourseViewModel
    /**
     * Built lazily on first access through viewModels, from a factory that creates the view model
     * with the two landing repos. It is passed to each new adapter and is also driven by the
     * scroll listener.
     */
    private val demoViewModel: RequestCallbackViewModel by viewModels {
        TypedViewModelFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(
                ObreDexLandingRepo(),
                AlnoLiaPageRepo()
            )
        }
    }

    /**
     * Replaced by a new instance on every successful fetch. The card pitch observer checks whether
     * it is initialized, because a pitch value can be delivered before any list has been built.
     */
    private lateinit var adapter: UnpurchasedCourseAdapter
    /**
     * Set by each click branch before analytics runs, and read by buildSelectCourseEntity into the
     * entity id. The assignment branch does not touch it, so it keeps the previous click's value,
     * or "" on the first click.
     */
    private var screenType = ""
    /**
     * Read by the scroll listener. When it is non-zero, the item at its value minus one becoming
     * the last visible item triggers the callback animation.
     */
    var scrollPosition: Int? = 0
        private set

    /**
     * Bound to the retry view inside the no-network container. It refetches the module list.
     */
    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    /**
     * Bound to the retry view inside the server-error container. It behaves exactly like the
     * no-network retry.
     */
    private fun onErrorRetryClick(view: View) {
        retry()
    }

    /**
     * Only a separate fragment takes over the action bar, setting the demo title, an empty
     * subtitle and a back action. The host activity must be a BaseActivity for the cast to hold.
     */
    private fun setupToolbar() {
        if (separateFragment) {
            (activity as BaseActivity).setupActionBar(
                getString(R.string.demo),
                ""
            ) { it.onBackPressed() }
        }
    }

    /**
     * The peeked content must be a RequestResult or the cast throws. A null event or null content
     * is ignored.
     */
    private fun onRequestResult(result: Event2<*>?) {
        (result?.peek() as RequestResult<*>?)?.let(::handleRequestResult)
    }

    /**
     * Receives the click tag that CourseDemoViewModel emits when a module is tapped.
     * onModuleClicked then compares it against the ClickTagConstants values.
     */
    private fun onModuleTagClicked(tag: String) {
        onModuleClicked(tag)
    }

    /**
     * Fires only for demo bundles. The module type is appended with no separator, so a moduleType
     * of "Video" gives the action "Demo Module Download InitiatedVideo".
     */
    private fun trackDemoDownload(it: UnpurchasedCourseModuleListBundle?) {
        it?.let { bundle ->
            if (bundle.isDemo) {
                AnalyticsTracker.track(
                    CourseAnalyticsEvent(
                        "Specific Course",
                        getCourseDemoBundle().product.titles,
                        "Demo Module Download Initiated" + bundle.moduleType,
                        bundle.moduleId,
                        bundle.moduleName
                    ),
                    context
                )
            }
        }
    }

    /**
     * Builds the practice bundle only when both ids are non-null. The analytics step still runs
     * for premium courses either way. For courseId "c1" and moduleId "m1", the caption is
     * "SelectCourseEntity~c1~practice~demo~m1". Here the course id is read from
     * courseDemoViewModel.moduleBundle, which is the same object onModuleClicked passes in.
     */
    private fun launchFreeDemoPractice(moduleBundle: UnpurchasedCourseModuleListBundle) {
        val courseId = moduleBundle.courseId
        val moduleId = moduleBundle.moduleId
        if (courseId != null && moduleId != null) {
            val bundle = CytaNoNewBundle(
                courseId,
                moduleId,
                "section_id",
                "Free Demo",
                getCourseDemoBundle().product.titles,
                coursePremiumInfo
            )
            bundle.moduleAvailable = moduleBundle.isModuleAvailable
            bundle.courseId = moduleBundle.courseId!!
            bundle.isFromPremiumCourse = coursePremiumInfo
            BaseCourseModule.publishCourseModuleData(Pair(requireContext(), bundle))
        }
        if (coursePremiumInfo) {
            val gkPageViewAttributes = GkPageViewAttributes()
            val heading = "SelectCourseEntity"
            gkPageViewAttributes.heading = heading
            gkPageViewAttributes.caption =
                "$heading~${courseDemoViewModel.moduleBundle.courseId!!}~practice~demo~$moduleId"
            AnalyticsTracker.track(GkPageViewEvent(gkPageViewAttributes), context)
        }
    }

    /**
     * The branch depends on connectivity at the moment the error is handled, not on the exception
     * type. When connected, the error is treated as a server error, which also posts analytics;
     * when offline, only the no-network view and toast are shown.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val e = error.throwable
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * An embedded fragment shows no spinner, so the list stays as it is until the result arrives.
     */
    private fun showLoadingIfNeeded() {
        if (separateFragment) {
            showLoading()
        }
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingIfNeeded()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * The success data must be a ModuleListViewType, or the cast throws. A card pitch is requested
     * only after the list exists, and only when there is a super goal id, that goal is not
     * subscribed, and dalteVia is set. The pitch comes back through cardPitchEvent.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        initAdapter((result.data as ModuleListViewType).moduleList)
        hideLoading()

        if(getCourseDemoBundle().goalIdForSuper != null && !DependencyRepository.isGoalSubscribed(getCourseDemoBundle().goalIdForSuper!!) && dalteVia)
            courseViewModel.fetchCardPitch(getCourseDemoBundle().goalIdForSuper)
    }

    /**
     * Picks the category and screen title from the current screen name. For course title "Maths",
     * the result is "Specific Select Course - Maths" under SelectCourse, otherwise "Specific
     * Course - Maths" under LearnCourse. It also assigns every lateinit analytics field before
     * building the demo event.
     */
    private fun trackCourseDemoEvent() {

        val bundle = courseDemoViewModel.moduleBundle
        val courseTitle: String = getCourseDemoBundle().product.titles ?: ""
        val productTitles: String
        // The current name is compared with the template as written, placeholder included, not
        // with the filled-in title.
        if (AnalyticsTracker.getCurrentScreenName() == "Specific Select Course - {courseName}") {
            productCategory = "SelectCourse"
            productTitles = "Specific Select Course - {courseName}".replace("{courseName}", courseTitle)
        } else {
            productCategory = "LearnCourse"
            productTitles = "Specific Course - {courseName}".replace("{courseName}", courseTitle)
        }

        // Each pair of fields becomes empty strings when its source list is null, so all six
        // fields are assigned on every call.
        if(getCourseDemoBundle().product.targets != null) {
            target = getCourseDemoBundle().product.targetTitleString
            targetID = getCourseDemoBundle().product.targetIDString
        } else {
            target = ""
            targetID = ""
        }

        if(getCourseDemoBundle().product.targetGroups != null) {
            targetGroup = getCourseDemoBundle().product.targetGroupTitleString
            targetGroupID = getCourseDemoBundle().product.targetGroupIDString
        } else {
            targetGroup = ""
            targetGroupID = ""
        }

        if(getCourseDemoBundle().product.superGroups != null) {
            superGroup = getCourseDemoBundle().product.superGroupTitleString
            superGroupID = getCourseDemoBundle().product.superGroupIDString
        } else {
            superGroup = ""
            superGroupID = ""
        }

        AnalyticsTracker.track(
            CourseDemoEvent(
                bundle.moduleName,
                bundle.moduleId,
                bundle.moduleType,
                getCourseDemoBundle().product.titles,
                getCourseDemoBundle().product.id,
                productCategory,
                productTitles,
                true,
                getCourseDemoBundle().product.cost.toInt(),
                getCourseDemoBundle().product.oldCost.toInt(),
                "FreeDemo",
                    target,
                    targetID,
                    targetGroup,
                    targetGroupID,
                    superGroup,
                    superGroupID
            ),
            context
        )
    }

    /**
     * Sent only for non-premium courses. Both module fields go through toString, so a null id or
     * name is sent as the text "null".
     */
    private fun trackCourseDetails() {
        val courseDetailsEventBuilder: CourseDetailsEventBuilder = CourseDetailsEventBuilder()
        val product: Product = getCourseDemoBundle().product
        val moduleBundle: UnpurchasedCourseModuleListBundle = courseDemoViewModel.moduleBundle
        val courseTitle: String = getCourseDemoBundle().product.titles ?: ""
        val screenName: String = "Specific Course - {courseName}".replace("{courseName}", courseTitle)
        courseDetailsEventBuilder.setProductId(product.id)
        courseDetailsEventBuilder.setProductName(product.titles)
        courseDetailsEventBuilder.setScreen(screenName)
        courseDetailsEventBuilder.setTarget(target)
        courseDetailsEventBuilder.setModuleId(moduleBundle.moduleId.toString())
        courseDetailsEventBuilder.setModuleName(moduleBundle.moduleName.toString())
        AnalyticsTracker.track(SelectScreenClickEvent(courseDetailsEventBuilder), context)
    }

    /**
     * A null product id makes initViewModels pass no factory to the activity-scoped provider.
     */
    private val courseId: String?
        get() = getCourseDemoBundle().product.id

    /**
     * A null premium value counts as a non-premium course.
     */
    private val coursePremiumInfo: Boolean
        get() = getCourseDemoBundle().product?.premium ?: false

    private val fileLineNo: String
        get() {
            // Frame 3 is taken as the caller of this getter (frames 0 and 1 are the runtime's
            // stack-trace methods, frame 2 the getter itself), so the label names the method that
            // read fileLineNo, e.g. "CourseDemoFragment.postServerError():696". The stack is
            // fetched three times, so all three reads must keep the same depth.
            var fileName = Thread.currentThread().stackTrace[3].className
            fileName = fileName.substring(fileName.lastIndexOf(".") + 1)
            return "$fileName.${Thread.currentThread().stackTrace[3].methodName}():" +
                Thread.currentThread().stackTrace[3].lineNumber
        }

    /**
     * The result is not returned here. It arrives through courseViewModel.getModuleList, which
     * initViewModelObservers has already subscribed to.
     */
    private fun getModuleList() {
        val bundle = getCourseDemoBundle()
        courseViewModel.fetchModuleList(bundle.product.id, false)
    }

    /**
     * Hides the spinner and both error containers and shows the list. The view lookups are
     * null-safe, but binding must already be inflated.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The order matters. readArguments sets separateFragment before setupToolbar reads it. The
     * view models must exist before the observers reference them. initViewModels reads courseId,
     * which in turn depends on the arguments.
     */
    private fun init() {
        readArguments()
        setupToolbar()
        initViewModels()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    /**
     * The list must be an ArrayList, or the cast throws. It is kept as moduleItems so that a later
     * card pitch can be appended to it.
     */
    private fun initAdapter(moduleList: Any?) {
        adapter = UnpurchasedCourseAdapter(
            requireContext(),
            courseDemoViewModel,
            true,
            demoViewModel
        )
        binding.recyclerView.adapter = adapter
        val items = moduleList as ArrayList<Any>
        moduleItems = items
        adapter.submitList(items)
    }

    /**
     * Both containers hold a view with the same retry id, so each lookup is made inside its own
     * container.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener(::onNoNetworkRetryClick)
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener(::onErrorRetryClick)
    }

    /**
     * RecyclerView also calls onScrolled after a layout that changes the visible range. A list
     * short enough to fit on screen can therefore trigger the callback animation without any
     * scrolling, and the animation runs again on every scroll event while at the bottom.
     */
    private fun initRV() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.visibility = View.VISIBLE

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // With a scrollPosition of 5, the animation fires when the last visible index is
                // 4. The return prevents a second call when the bottom check would also match.
                if (scrollPosition != 0 && scrollPosition?.minus(1) == layoutManager.findLastVisibleItemPosition()) {
                    demoViewModel.animateReqCallback()
                    return
                }
                if (!recyclerView.canScrollVertically(1)) {
                    demoViewModel.animateReqCallback()
                }
            }
        })
    }

    private fun initViewModelObservers() {
        // A null PDF list is sent as an empty list.
        demoViewModel.currPdfListLiveData.mirror().observe(viewLifecycleOwner) {
            BaseCourseModule.publishCourseModuleData(Pair(requireContext(), PDFLanguageSelectionBundle(it.orEmpty())))
        }
        // Appends the pitch item to a copy of the fetched list and resubmits it, which leaves
        // moduleItems unchanged.
        courseViewModel.cardPitchEvent.observe(viewLifecycleOwner) {
            it?.let { item ->
                val list = moduleItems?.toMutableList()
                list?.add(item)
                if (::adapter.isInitialized) {
                    adapter.submitList(list)
                }
            }
        }
        courseViewModel.getModuleList.observe(viewLifecycleOwner, ::onRequestResult)
        courseDemoViewModel.clickTag.mirror()
            .observe(viewLifecycleOwner, ::onModuleTagClicked)
        courseDemoViewModel.bundleLiveData.observe(viewLifecycleOwner, ::onModuleBundleChanged)
    }

    private fun onModuleBundleChanged(it: UnpurchasedCourseModuleListBundle?) {
        trackDemoDownload(it)
    }

    /**
     * ViewModelProvider returns the activity's existing CourseViewModel when there is one, so the
     * factory and its course id take effect only for the first fragment that creates it.
     */
    private fun initViewModels() {
        courseDemoViewModel = ViewModelProviders.of(this).get(CourseDemoViewModel::class.java)
        val factory = courseId?.let {
            CourseDemoViewModelFactory(resources, it)
        }
        courseViewModel =
            ViewModelProviders.of(requireActivity(), factory).get(CourseViewModel::class.java)
    }

    /**
     * With arguments present, they must hold a CourseDemoBundle under "courseDemoModule", or the
     * non-null assertion throws. API 33 and later use the typed getParcelable overload. Without
     * arguments, a bundle is built from product, which must already be set.
     */
    private fun getCourseDemoBundle(): CourseDemoBundle {
        return if (arguments != null) {
            arguments?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("courseDemoModule", CourseDemoBundle::class.java)
                } else {
                    getParcelable<CourseDemoBundle>("courseDemoModule")
                }
            }!!
        } else CourseDemoBundle(product = product)
    }

    /**
     * A missing module or course id is sent as an empty string.
     */
    private fun buildRegisterModuleBody(
        bundle: UnpurchasedCourseModuleListBundle,
        moduleType: String
    ): RegisterModuleBody {
        val moduleId = bundle.moduleId ?: ""
        val courseId = bundle.courseId ?: ""
        return RegisterModuleBody(moduleId, moduleType, courseId)
    }

    /**
     * Demo analytics are tracked first, because that assigns the fields trackCourseDetails reads.
     * A null module type defaults to "Video". With the set-reminder flag set, the module is
     * registered, the flag is cleared and a toast is shown, with no navigation. Otherwise the tag
     * selects which params to publish. Premium and course-details analytics run in both cases.
     */
    private fun onModuleClicked(moduleType: Any?) {
        trackCourseDemoEvent()
        AppPrefs.setHasViewedDemo(true)
        val moduleTypeName: String = if (courseDemoViewModel.moduleBundle.moduleType != null) {
            courseDemoViewModel.moduleBundle.moduleType!!
        } else {
            "Video"
        }
        if (courseDemoViewModel.moduleBundle.isSetReminderClicked) {
            val registerModuleBody =
                buildRegisterModuleBody(courseDemoViewModel.moduleBundle, moduleTypeName)
            courseViewModel.registerModule(registerModuleBody)
            courseDemoViewModel.moduleBundle.isSetReminderClicked = false
            ToastUtils.showToast(requireContext(), getString(R.string.reminder_set))
        } else {
            // The when conditions are evaluated top to bottom until one equals the tag. A tag that
            // matches none publishes nothing, but the analytics below still run.
            val tag = ClickTagConstants.liveClassTag()
            when (moduleType) {
                tag -> {
                    screenType = "liveClass"

                    // A demo module under dalteVia opens with ElroZo params for the super goal.
                    // Any other module gets IxbeVex video params. The live, doubt and video
                    // branches differ only in their class type and module type strings.
                    if (courseDemoViewModel.moduleBundle.isDemo && dalteVia) {
                        val bundle = ElroZoDemoVideoActivityParams(goalIdForSuper, courseDemoViewModel.moduleBundle.courseId!!, courseDemoViewModel.moduleBundle.moduleId!!, null, "class")
                        BaseCourseModule.publishCourseModuleData(Pair(requireContext(), bundle))
                    }
                    else {

                        val bundle = IxbeVexVideosActivityParams()
                        bundle.setModuleName(courseDemoViewModel.moduleBundle.moduleName!!)
                        bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                        bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                        bundle.setDemo(courseDemoViewModel.moduleBundle.isDemo)
                        bundle.setPaidCourse(true)
                        bundle.setEnrolledCourse(false)
                        bundle.setSectionId("section_id")
                        bundle.setClassProgress(null)
                        bundle.setClassType("Live Class")
                        bundle.setCourseName(getCourseDemoBundle().product.titles)
                        bundle.setDeepLink(false)
                        bundle.setModuleAvailable(courseDemoViewModel.moduleBundle.isModuleAvailable)
                        bundle.setModuleType("Live Class")
                        bundle.setSectionName("Free Demo")
                        bundle.setSkillCourse(skillCourse)
                        bundle.setDalteVia(dalteVia)

                        BaseCourseModule
                            .publishCourseModuleData(Pair(requireContext(), bundle))
                    }
                }
                // The same as the live class branch, with "Doubt Class" as both the class type and
                // the module type.
                ClickTagConstants.doubtClassTag() -> {
                    screenType = "doubtClass"

                    if (courseDemoViewModel.moduleBundle.isDemo && dalteVia) {
                        val bundle = ElroZoDemoVideoActivityParams(goalIdForSuper, courseDemoViewModel.moduleBundle.courseId!!, courseDemoViewModel.moduleBundle.moduleId!!, null, "class")
                        BaseCourseModule.publishCourseModuleData(Pair(requireContext(), bundle))
                    }
                    else {
                        val bundle = IxbeVexVideosActivityParams()
                        bundle.setModuleName(courseDemoViewModel.moduleBundle.moduleName!!)
                        bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                        bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                        bundle.setDemo(courseDemoViewModel.moduleBundle.isDemo)
                        bundle.setPaidCourse(true)
                        bundle.setEnrolledCourse(false)
                        bundle.setSectionId("section_id")
                        bundle.setClassProgress(null)
                        bundle.setClassType("Doubt Class")
                        bundle.setCourseName(getCourseDemoBundle().product.titles)
                        bundle.setDeepLink(false)
                        bundle.setModuleAvailable(courseDemoViewModel.moduleBundle.isModuleAvailable)
                        bundle.setModuleType("Doubt Class")
                        bundle.setSectionName("Free Demo")
                        bundle.setSkillCourse(skillCourse)
                        bundle.setDalteVia(dalteVia)

                        BaseCourseModule
                            .publishCourseModuleData(Pair(requireContext(), bundle))
                    }
                }
                // The same as the live class branch, with "Video" as both the class type and the
                // module type.
                ClickTagConstants.videoClassTag() -> {
                    screenType = "videoClass"

                    if (courseDemoViewModel.moduleBundle.isDemo && dalteVia) {
                        val bundle = ElroZoDemoVideoActivityParams(goalIdForSuper, courseDemoViewModel.moduleBundle.courseId!!, courseDemoViewModel.moduleBundle.moduleId!!, null, "class")
                        BaseCourseModule.publishCourseModuleData(Pair(requireContext(), bundle))
                    }
                    else {

                        val bundle = IxbeVexVideosActivityParams()
                        bundle.setModuleName(courseDemoViewModel.moduleBundle.moduleName!!)
                        bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                        bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                        bundle.setDemo(courseDemoViewModel.moduleBundle.isDemo)
                        bundle.setPaidCourse(true)
                        bundle.setEnrolledCourse(false)
                        bundle.setSectionId("section_id")
                        bundle.setClassProgress(null)
                        bundle.setClassType("Video")
                        bundle.setCourseName(getCourseDemoBundle().product.titles)
                        bundle.setDeepLink(false)
                        bundle.setModuleAvailable(courseDemoViewModel.moduleBundle.isModuleAvailable)
                        bundle.setModuleType("Video")
                        bundle.setSectionName("Free Demo")
                        bundle.setSkillCourse(skillCourse)
                        bundle.setDalteVia(dalteVia)

                        BaseCourseModule
                            .publishCourseModuleData(Pair(requireContext(), bundle))
                    }
                }
                // Notes params take the module's own demo and availability flags, with no
                // skill-course or dalteVia flags.
                ClickTagConstants.notesTag() -> {
                    screenType = "notes"
                    val bundle = IxbeVexNotesActivityParams()
                    bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                    bundle.setModuleName(courseDemoViewModel.moduleBundle.moduleName!!)
                    bundle.setCourseName(getCourseDemoBundle().product.titles)
                    bundle.setPaidCourse(true)
                    bundle.setEnrolledCourse(false)
                    bundle.setClassProgress(null)
                    bundle.setSectionId("section_id")
                    bundle.setDemo(courseDemoViewModel.moduleBundle.isDemo)
                    bundle.setModuleAvailable(courseDemoViewModel.moduleBundle.isModuleAvailable)
                    bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                    bundle.setSectionName("Free Demo")
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                // Test analysis params carry no demo or premium flag.
                ClickTagConstants.testTag() -> {
                    screenType = "test"
                    val bundle = TestAnalysisActivityParams()
                    bundle.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    bundle.courseId = courseDemoViewModel.moduleBundle.courseId!!
                    bundle.isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                    bundle.sectionName = "Free Demo"
                    bundle.sectionId = "section_id"
                    bundle.courseName = getCourseDemoBundle().product.titles
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                // Uses the module's availability and the course's premium flag, and is always
                // marked as demo.
                ClickTagConstants.testQuestionsTag() -> {
                    screenType = "test"
                    val bundle = TestQuestionsActivityParams()
                    bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                    bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                    bundle.setScreenName("Live Courses Notes")
                    bundle.setModuleAvailable(courseDemoViewModel.moduleBundle.isModuleAvailable)
                    bundle.setSectionName("Free Demo")
                    bundle.setSectionId("section_id")
                    bundle.setCourseName(getCourseDemoBundle().product.titles)
                    bundle.setFromPremiumCourse(coursePremiumInfo)
                    bundle.setDemo(true)
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                // Unlike the branch above, availability is forced to false and no premium flag is
                // set.
                ClickTagConstants.testQuestionsFreeTag() -> {
                    screenType = "test"
                    val bundle = TestQuestionsActivityParams()
                    bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                    bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                    bundle.setScreenName("Live Courses Notes")
                    bundle.setModuleAvailable(false)
                    bundle.setSectionName("Free Demo")
                    bundle.setSectionId("section_id")
                    bundle.setCourseName(getCourseDemoBundle().product.titles)
                    bundle.setDemo(true)
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                // Quiz analysis forwards the module's second course id as the second course id.
                ClickTagConstants.quizAnalysisTag() -> {
                    screenType = "quiz"
                    val bundle = DailyQuizAnalysisActivityParams()
                    bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                    bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                    bundle.setScreenName("Quiz Analysis")
                    bundle.setModuleAvailable(courseDemoViewModel.moduleBundle.isModuleAvailable)
                    bundle.setSectionName("Free Demo")
                    bundle.setSectionId("section_id")
                    bundle.setCourseName(getCourseDemoBundle().product.titles)
                    bundle.setSecondCourseId(courseDemoViewModel.moduleBundle.secondCourseId)
                    bundle.setFromPremiumCourse(coursePremiumInfo)
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                // Quiz attempt forwards the second course id as the temp course id instead.
                ClickTagConstants.quizAttemptTag() -> {
                    screenType = "quiz"
                    val bundle = DailyQuizAttemptActivityParams()
                    bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                    bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                    bundle.setScreenName("Quiz Analysis")
                    bundle.setModuleAvailable(courseDemoViewModel.moduleBundle.isModuleAvailable)
                    bundle.setSectionName("Free Demo")
                    bundle.setSectionId("section_id")
                    bundle.setCourseName(getCourseDemoBundle().product.titles)
                    bundle.setTempCourseId(courseDemoViewModel.moduleBundle.secondCourseId)
                    bundle.setFromPremiumCourse(coursePremiumInfo)

                    bundle.setDemo(true)
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                // The free variant forces availability to false, sets no premium flag, and uses
                // the main course id as the second course id.
                ClickTagConstants.quizAttemptFreeTag() -> {
                    screenType = "quiz"
                    val bundle = DailyQuizAttemptActivityParams()
                    bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                    bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                    bundle.setScreenName("Quiz Analysis")
                    bundle.setModuleAvailable(false)
                    bundle.setSectionName("Free Demo")
                    bundle.setSectionId("section_id")
                    bundle.setCourseName(getCourseDemoBundle().product.titles)
                    bundle.setTempCourseId(courseDemoViewModel.moduleBundle.secondCourseId)

                    bundle.setDemo(true)
                    bundle.setSecondCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                ClickTagConstants.practiceAttemptedTag() -> {
                    screenType = "practice"
                    val bundle = CytaNoAttemptedParams()
                    bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                    bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)

                    bundle.setSectionId("section_id")
                    bundle.setSectionName("Free Demo")
                    bundle.setCourseName(getCourseDemoBundle().product.titles)
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                // launchFreeDemoPractice builds and publishes the practice bundle and adds its own
                // premium page-view event.
                ClickTagConstants.freeDemoPracticeTag() -> {
                    screenType = "practice"
                    launchFreeDemoPractice(courseDemoViewModel.moduleBundle)
                }
                ClickTagConstants.lessonTag() -> {
                    screenType = "lesson"
                    val bundle = LessonExploreActivityParams()
                    bundle.setModuleId(courseDemoViewModel.moduleBundle.moduleId!!)
                    bundle.setCourseId(courseDemoViewModel.moduleBundle.courseId!!)
                    bundle.setSkillCourse(skillCourse)
                    bundle.setDalteVia(dalteVia)
                    BaseCourseModule
                        .publishCourseModuleData(Pair(requireContext(), bundle))
                }
                // Publishes empty assignment params and leaves screenType as it was.
                ClickTagConstants.assignmentTag() -> BaseCourseModule.publishCourseModuleData(Pair(requireContext(), AssignmentModuleParams()))
            }
        }
        // For courseId "c1", moduleName "Intro", moduleId "m1" and screenType "videoClass", the
        // entity id is "SelectCourseEntity~c1~Demo~videoClass~m1" and the product id is
        // "SelectCourseInternal~c1".
        if (coursePremiumInfo) {
            val selectCourseEntity = buildSelectCourseEntity(
                courseDemoViewModel.moduleBundle.courseId!!,
                "SelectCourseEntity",
                courseDemoViewModel.moduleBundle.moduleName!!,
                courseDemoViewModel.moduleBundle.moduleId!!
            )
            AnalyticsTracker.track(SelectEntityClickEvent(selectCourseEntity), context)
        } else {
            trackCourseDetails()
        }
    }

    /**
     * Shows only the no-network container, hides the spinner and the server-error view, and fades
     * the container in. No analytics event is posted on this path.
     */
    private fun onNetworkError(e_: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.showErrorToast(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    /**
     * Mirrors onNetworkError for the error container, but the toast uses the message NetworkUtils
     * derives from the throwable, and the error is also posted to analytics.
     */
    private fun onServerError(e_: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val errorMessage: String = NetworkUtils.getErrorMessage(requireContext(), e_)
        ToastUtils.showErrorToast(requireContext(), errorMessage)
        postServerError(e_)
    }

    /**
     * The file and line label is read here, so it names this method. HTTP failures add an error
     * code, -1 when none is found, and the API, an empty string when none is found.
     */
    private fun postServerError(e: Throwable) {
        val data = ErrorStateEventAttributes()
        data.setScreen(AnalyticsTracker.getCurrentScreenName())
        data.setErrorMsg(NetworkUtils.getErrorMessage(context, e))
        data.setFileLineNo(fileLineNo)
        data.setConstantAttributes(requireContext())
        if (e is HttpException) {
            data.setErrorCode(RetrofitErrorUtils.getErrorCode(e) ?: -1)
            data.setApi(RetrofitErrorUtils.getApi(e) ?: "")
        }
        postErrorEvent(data, e)
    }

    /**
     * Reads the screenType field, so it must run after the click branch has set it.
     */
    private fun buildSelectCourseEntity(
        courseId: String,
        prefix: String,
        moduleName: String,
        moduleId: String
    ): BannerTexts {
        val builder = BannerTexts()
        builder.setProductType("SelectCourseInternal")
        builder.setProductId("SelectCourseInternal~$courseId")
        builder.setEntityName(moduleName)
        builder.setEntityType(prefix)
        builder.setEntityId("$prefix~$courseId~Demo~$screenType~$moduleId")
        return builder
    }

    private fun retry() {
        getModuleList()
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * A missing "seperateFragment" key leaves the flag false. The key spelling must match
     * newInstanceSeparate. Without arguments, every field keeps its default.
     */
    private fun readArguments() {
        if (arguments != null) {
            if (arguments?.containsKey("seperateFragment") == true) {
                separateFragment =
                    arguments?.getBoolean("seperateFragment", false) == true
            }
            skillCourse = getCourseDemoBundle().isSkillCourse
            dalteVia = getCourseDemoBundle().isDalteVia
            goalIdForSuper = getCourseDemoBundle().goalIdForSuper
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = FragmentCourseDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // init registers every observer before getModuleList starts the request, so the result
        // cannot arrive unobserved.
        init()
        getModuleList()
    }

    companion object {

        /**
         * No separate flag is stored, so the fragment runs embedded, without a toolbar or spinner.
         */
        fun newInstance(courseDemoBundle: CourseDemoBundle): CourseDemoFragment {
            val fragment = CourseDemoFragment()
            val bundle = Bundle()
            bundle.putParcelable("courseDemoModule", courseDemoBundle)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores the flag under the "seperateFragment" key that readArguments looks for.
         */
        fun newInstanceSeparate(
            courseDemoBundle: CourseDemoBundle,
            seperate: Boolean
        ): CourseDemoFragment {
            val fragment = CourseDemoFragment()
            val bundle = Bundle()
            bundle.putParcelable("courseDemoModule", courseDemoBundle)
            bundle.putBoolean("seperateFragment", seperate)
            fragment.arguments = bundle
            return fragment
        }
    }
}
