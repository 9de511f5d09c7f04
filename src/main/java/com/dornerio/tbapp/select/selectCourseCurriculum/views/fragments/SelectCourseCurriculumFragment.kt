/*
 * Shows a course's curriculum as a tabbed ViewPager2 of child fragments: an optional "Free Demo"
 * tab, then one tab per subject. onViewCreated reads the arguments, subscribes to the view model's
 * LiveData and asks it for the course subject list. When that list arrives, setupCurriculum
 * rebuilds the parallel fragment and title lists, and initAdapter binds them to the pager and tab
 * strip. A failure shows a no-network or server-error panel whose retry button loads again. Page
 * changes, callback requests and enroll taps send analytics and lead events, branching on
 * isDalteVia and isSkillCourse, and while started the fragment listens on EventBus for curriculum
 * download requests.
 */
package com.dornerio.tbapp.select.selectCourseCurriculum.views.fragments

import app.module.fragments.MutableFragmentListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.analytics.BannerTexts
import app.analytics.ScreenTextContent
import app.analytics.ZalteTiaCourseCurriculumClickedEventAttributes
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base_course.courseDemo.CourseDemoFragment
import com.dornerio.tbapp.models.CourseDemoBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.select.velviRa.VelviRaEnrollDialogFragment
import com.dornerio.tbapp.select.velviRa.viewHolders.RequestACallBack2Fragment
import com.dornerio.tbapp.ui.R
import databinding.WhatIsCoveredContentFragmentBinding
import app.analytics.events.CourseCurriculumClickedEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.ZalteTiaCurriculumClickedEvent
import viewmodel.factory.TypedViewModelFactory
import leads.EventTracker
import leads.LeadEvents
import retrofit2.HttpException
import com.dornerio.tbapp.base.utils.ToastUtils
import busevents.BookNowEvent
import de.greenrobot.event.EventBus
import app.selectcourse.viewmodel.SelectCourseCurriculumViewModel

/**
 * The arguments Bundle must be set, normally through Factory.newInstance, before onViewCreated,
 * because readArguments takes every configuration field from it.
 */
class SelectCourseCurriculumFragment : BaseFragment() {

    /**
     * Comes from "course_id". While it is null, loadData requests nothing and the call-back button
     * ignores taps.
     */
    private var courseId: String? = null

    /**
     * Index of the tab selected once the adapter is built, from "set_position", defaulting to 0.
     * It counts the demo tab, so when a demo exists, 1 is the first subject.
     */
    private var setPosition = 0

    /**
     * Set only by setupCurriculum when the loaded list holds a CourseResponse. Until then
     * analytics use empty titles, and lead events treat the course as not a career program.
     */
    private var courseResponse: CourseResponse? = null

    private var courseDemoResponse: CourseDemoResponse? = null

    /**
     * Starts from "course_name" and is replaced by every CurriculumDownloadClickEvent;
     * downloadCurriculum needs it non-null.
     */
    private var courseName: String? = null

    private var goalId: String? = null

    private var goalTitle: String? = null

    private var isSkillCourse = false

    /**
     * Read from the "is_super_course" argument and forwarded to each subject tab under the same
     * key. On page change it selects the goal-lead and ZalteTia analytics path.
     */
    private var isDalteVia = false

    private var preFilledCouponCode: String? = null

    /**
     * Assigned in onCreateView, so every access before that throws.
     */
    lateinit var binding: WhatIsCoveredContentFragmentBinding

    /**
     * Built on the first enroll tap and reused afterwards, so later taps keep the Bundle captured
     * on that first tap.
     */
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null

    /**
     * Set only by CurriculumDownloadClickEvent and read by downloadCurriculum.
     */
    private var curriculum: Curriculum? = null

    private val viewModel by viewModels<SelectCourseCurriculumViewModel> {
        TypedViewModelFactory(SelectCourseCurriculumViewModel::class) { SelectCourseCurriculumViewModel() }
    }

    /**
     * Parallel to fragments: subjectTitles[i] labels page i. setupCurriculum adds to both lists
     * under the same conditions, so their sizes always match.
     */
    private val subjectTitles = mutableListOf<String>()

    /**
     * The adapter receives this list itself. setupCurriculum empties and refills it, then builds a
     * new adapter over it.
     */
    private var fragments = mutableListOf<Fragment>()

    /**
     * Kept so initAdapter can unregister the previous callback before adding a new one; otherwise
     * each reload would add another listener and duplicate analytics per page change.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.what_is_covered_content_fragment, container, false)
        return binding.root
    }

    /**
     * EventBus calls this on the main thread through the onEventMainThread naming convention, and
     * only between onStart and onStop. The stored curriculum and course name are what
     * downloadCurriculum then uses.
     */
    fun onEventMainThread(event: CurriculumDownloadClickEvent) {
        curriculum = event.curriculum
        courseName = event.courseName
        downloadCurriculum()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregistration in onStop, so download events reach the
        // fragment only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init has to come first: readArguments sets courseId and isSkillCourse, which loadData
        // and the skill-course branch below read.
        init()
        loadData()
        setupTitle()
        setupBackButton()
        trackSelectCourseInternal()
        // The enroll area is made visible and wired only for skill courses; otherwise it keeps the
        // visibility the layout gives it.
        if (isSkillCourse) {
            binding.enrollCourseInclude.root.visibility = View.VISIBLE
            setupStartDemoButton()
        }
    }

    private fun setupBackButton() {
        view?.findViewById<ImageView>(R.id.back_arrow_iv)?.setOnClickListener {
            activity?.finish()
        }
    }

    private fun handleError(it: Throwable) {
        // The panel is chosen by connectivity at the moment of failure, not by exception type, so
        // with a network present every failure is shown and reported as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(it)
        } else {
            onNetworkError(it)
        }
    }

    /**
     * If the tracker's current screen name is still the literal template "Specific Select Course -
     * {courseName}", the placeholder is filled and the footer is "SelectCourse". Any other screen
     * gives "Specific Course - <title>" with "LearnCourse"; for example, title "Physics" yields
     * the caption "Specific Course - Physics".
     */
    private fun trackCourseCurriculumEvent(action: String, subject: String) {
        val screenTextContent = ScreenTextContent()

        val product = courseResponse?.data?.product
        // Shadows the courseName field: uses the loaded product's titles, and also copies its id
        // and titles into the event, or "" when no product is loaded.
        val courseName = product?.let {
            screenTextContent.subtitle = it.id
            screenTextContent.header = it.titles
            it.titles
        } ?: ""

        screenTextContent.heading = action
        screenTextContent.summary = subject

        var currentScreenName = AnalyticsTracker.getCurrentScreenName()
        val footer: String
        if (currentScreenName == "Specific Select Course - {courseName}") {
            currentScreenName = currentScreenName.replace("{courseName}", courseName)
            footer = "SelectCourse"
        } else {
            currentScreenName = "Specific Course - {courseName}".replace("{courseName}", courseName)
            footer = "LearnCourse"
        }

        screenTextContent.footer = footer
        screenTextContent.caption = currentScreenName

        AnalyticsTracker.trackEvent(
            CourseCurriculumClickedEvent(screenTextContent), context
        )
    }

    private fun trackSelectCourseInternal() {
        val bannerTexts = BannerTexts()
        bannerTexts.heading = "SelectCourseInternal"
        // A Kotlin string template writes a null courseId as "null".
        bannerTexts.caption = "SelectCourseInternal~${courseId}"
        AnalyticsTracker.trackEvent(GkPageViewEvent(bannerTexts), context)
    }

    /**
     * Unlike trackCourseCurriculumEvent, action goes to summary and subject goes to heading. The
     * footer is fixed at "goalSubs", and the goal id and name are set only when present.
     */
    private fun trackZalteTiaEvent(action: String, subject: String) {
        val product = courseResponse?.data?.product
        val zalteTiaCourseCurriculumClickedEventAttributes = ZalteTiaCourseCurriculumClickedEventAttributes()

        val goalId = goalId
        val goalTitle = goalTitle

        val courseName = product?.let {
            zalteTiaCourseCurriculumClickedEventAttributes.subtitle = it.id
            zalteTiaCourseCurriculumClickedEventAttributes.header = it.titles
            it.titles
        } ?: ""

        zalteTiaCourseCurriculumClickedEventAttributes.summary = action
        zalteTiaCourseCurriculumClickedEventAttributes.heading = subject

        val currentScreenName = "ZalteTiaCourse - {courseName}".replace("{courseName}", courseName)

        zalteTiaCourseCurriculumClickedEventAttributes.footer = "goalSubs"

        zalteTiaCourseCurriculumClickedEventAttributes.caption = currentScreenName

        goalId?.let {
            zalteTiaCourseCurriculumClickedEventAttributes.goalId = it
        }

        goalTitle?.let {
            zalteTiaCourseCurriculumClickedEventAttributes.goalName = it
        }

        AnalyticsTracker.trackEvent(
            ZalteTiaCurriculumClickedEvent(zalteTiaCourseCurriculumClickedEventAttributes), context
        )
    }

    private fun setupStartDemoButton() {
        // Called only for skill courses. The button is given a phone icon and opens a
        // request-a-callback dialog.
        val startDemoCourseTV = binding.enrollCourseInclude.startDemoBt
        startDemoCourseTV.setCompoundDrawablesWithIntrinsicBounds(com.dornerio.tbapp.select.R.drawable.ic_blue_phone_18dp, 0, 0, 0)

        startDemoCourseTV.setOnClickListener {
            // Both values are passed to newInstance as non-null, so taps before the course loads,
            // or without a course id, do nothing.
            if (courseId == null || courseResponse?.data?.product?.titles == null) return@setOnClickListener

            val requestACallBack2Fragment = RequestACallBack2Fragment.newInstance(
                curriculum = courseResponse?.data?.product?.classProperties?.curriculum,
                courseId = courseId!!,
                courseName = courseResponse?.data?.product?.titles!!,
                isSkillCourse = isSkillCourse
            )

            // When fragmentManager is null the dialog is not shown, but the events below are still
            // posted.
            fragmentManager?.let { requestACallBack2Fragment.show(it, "RequestACallBack2DialogFragment") }
            if (isSkillCourse) EventBus.getDefault().post(BookNowEvent(action = "BookNowClicked"))

            EventBus.getDefault().post(CounsellingClickEvent("TalkToExpert"))
            EventBus.getDefault().post(SelectExploreEvent("Counselling", "TalkToExpert"))
            postLeadEvent("request_callback")
        }

        val enrollNowTV = binding.enrollCourseInclude.enrollNowButton
        enrollNowTV?.setOnClickListener {
            // A fresh Bundle is built on every tap, but only the first tap's Bundle reaches the
            // dialog, because of the reuse check below.
            val data = Bundle()
            data.putParcelable("courseResponse", courseResponse)
            data.putString("pre_filled_coupon_code", preFilledCouponCode)
            data.putBoolean("isSkilledCourse", isSkillCourse)
            data.putString("from_screen", "Course Curriculum")
            data.putBoolean("isCareerProgram", courseResponse?.data?.product?.isCareerProgram ?: false)
            if (enrollDialogFragment == null) {
                enrollDialogFragment = VelviRaEnrollDialogFragment.newInstance(data)
            }
            // Skips the show while the dialog is already added or visible, since adding an
            // already-added fragment again throws IllegalStateException.
            enrollDialogFragment?.let { dialog ->
                if (dialog.isAdded || dialog.isVisible) return@let

                dialog.show(childFragmentManager, "VelviRaEnrollDialogFragment")
            }

            // Analytics
            postLeadEvent("learn_course_enroll_now")
        }
    }

    private fun setupTitle() {
        view?.findViewById<TextView>(R.id.title_tv)?.text = getString(com.dornerio.tbapp.resource_module.R.string.course_curriculum)
    }

    /**
     * Sends a lead only for skill courses, so on other courses the page-change path in initAdapter
     * posts no lead. prodType is "career_program" when the loaded product says so, and otherwise
     * "mini_course".
     */
    private fun postLeadEvent(action: String) {
        if (isSkillCourse) {
            val product = courseResponse?.data?.product
            val isCareerProgram = product?.isCareerProgram == true

            val prodType = if (isCareerProgram) "career_program" else "mini_course"

            val postLeadBody = PostLeadBody()
            postLeadBody.action = action
            postLeadBody.prodId = courseId ?: ""
            postLeadBody.prodType = prodType
            postLeadBody.type = "CalveDex"
            postLeadBody.on = ""

            EventTracker.track(
                LeadEvents.PostLeadEvent(postLeadBody)
            )
        }
    }

    private val fileLineNo: String
        get() {
            // Index 3 skips the runtime's two stack-trace frames and this getter, so the result
            // names the caller, e.g. "SelectCourseCurriculumFragment.postServerError():395".
            val l = Thread.currentThread().stackTrace[3].className
            // Keeps only the part after the last dot, so "com.x.Foo" becomes "Foo"; a nested or
            // anonymous class keeps its "$" suffix.
            val fileName = l.substring(l.lastIndexOf(".") + 1)
            return (
                fileName + "." + Thread.currentThread().stackTrace[3].methodName +
                    "():" + Thread.currentThread().stackTrace[3].lineNumber
                )
        }

    /**
     * Called when a new adapter is installed, so a successful load clears the spinner and both
     * error panels.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Observers are attached before the first loadData call, and tied to the view lifecycle, so
     * results arriving after the view is destroyed are not delivered.
     */
    private fun init() {
        readArguments()
        initViewModelObservers()
        initNetworkContainer()
    }

    private fun initAdapter() {
        hideLoading()
        // ViewPager2 keeps up to three pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = MutableFragmentListAdapter(
            childFragmentManager,
            this.lifecycle,
            fragments
        )
        // The tab title at each position comes from subjectTitles, which depends on that list
        // matching fragments in size and order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = subjectTitles[position]
        }.attach()

        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // In isDalteVia mode a goal lead is posted only when both goalId and courseId exist,
            // then ZalteTia analytics run. In any other mode a skill-course lead and curriculum
            // analytics are sent.
            override fun onPageSelected(position: Int) {
                if (isDalteVia) {
                    goalId?.let { goalId ->
                        courseId?.let { productId ->
                            viewModel.postGoalLead(
                                goalId = goalId,
                                courseId = productId,
                                action = "course_curriculum_clicked"
                            )
                        }
                    }

                    trackZalteTiaEvent("SubjectChanged", subjectTitles[position])
                } else {
                    postLeadEvent("course_curriculum_explored")
                    trackCourseCurriculumEvent("SubjectChanged", subjectTitles[position])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        // ViewPager2 clamps the index to the last page and ignores the call when the adapter is
        // empty, so an oversized "set_position" lands on the final tab.
        binding.viewPager.setCurrentItem(setPosition, true)
    }

    /**
     * Both error panels reuse a retry view id from the base_question module; each one calls retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(
            com.dornerio.tbapp
                .base_question.R.id.retry
        )
            ?.setOnClickListener { retry() }
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(
            com.dornerio.tbapp
                .base_question.R.id.retry
        )
            ?.setOnClickListener { retry() }
    }

    private fun initViewModelObservers() {
        // Each emission rebuilds all tabs from scratch through setupCurriculum.
        viewModel.courseSubjectData.observe(viewLifecycleOwner, Observer { data ->
            setupCurriculum(data)
        })

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { exception ->
            handleError(exception)
        })
    }

    /**
     * Unlike onServerError, this posts no error event; it only shows the no-network panel and a
     * toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_no_network_container))
        ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))
        ToastUtils.show(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))
        postServerError(throwable)
    }

    /**
     * errorCode and api are filled only for HttpException, with -1 and "" when they are
     * unavailable. fileLineNo is read here, so its stack frame names this method.
     */
    private fun postServerError(it: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = AnalyticsTracker.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.getErrorMessage(context, it)
        attributes.fileLineNo = fileLineNo
        attributes.setConstantAttributes(requireContext())

        if (it is HttpException) {
            attributes.errorCode = RetrofitErrorUtils.getErrorCode(it) ?: -1
            attributes.api = RetrofitErrorUtils.getApi(it) ?: ""
        }
        postErrorEvent(attributes, it)
    }

    private fun retry() {
        // loadData shows the spinner again, and the observers hide it on the next result or error.
        loadData()
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Tabs follow the order of the incoming list. For example, [demo-enabled CourseResponse,
     * subject(id "a", "Maths"), subject(id null), subject(id "b", name null)] yields three tabs:
     * "Free Demo", "Maths" and "". A subject without an id gets no tab at all.
     */
    private fun setupCurriculum(data: List<Any>) {
        fragments.clear()
        subjectTitles.clear()
        for (obj in data) {
            if (obj is CourseResponse) {
                courseResponse = obj

                if (obj.data.product.isDemoModuleAvail) {
                    // Uses the same literal template string that trackCourseCurriculumEvent
                    // compares the current screen name against.
                    AnalyticsTracker.trackScreenView(
                        ScreenViewEvent("Specific Select Course - {courseName}"),
                        context
                    )
                    val courseDemoBundle = CourseDemoBundle(
                        obj.data.product,
                        isSkillCourse,
                        isDalteVia,
                        goalId
                    )
                    val demoFragment: Fragment = CourseDemoFragment.newInstance(courseDemoBundle)

                    fragments.add(demoFragment)
                    subjectTitles.add("Free Demo")
                }
            } else if (obj is WhatIsCoveredSubject) {
                val subject = obj
                if (subject.id != null) {
                    subjectTitles.add(subject.name ?: "")
                }

                if (subject.id != null) {
                    // Each subject tab gets its own Bundle carrying the course, goal and mode
                    // context along with its subject_id.
                    val data = Bundle()
                    data.putString("course_id", courseId)
                    data.putString("subject_id", subject.id)
                    data.putBoolean("is_skill_course", isSkillCourse)
                    data.putBoolean("is_super_course", isDalteVia)
                    data.putString("goal_id", goalId)
                    data.putString("goal_title", goalTitle)
                    fragments += SelectCourseCurriculumSubjectFilterFragment.newInstance(data)
                }
            } else if (obj is CourseDemoResponse) {
                courseDemoResponse = obj
            }
        }
        initAdapter()
    }

    private fun loadData() {
        // Without a courseId nothing is requested, but the spinner is still shown.
        courseId?.let { viewModel.getCourseSubjectDataList(it) }
        showLoading()
    }

    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            courseId = bundle.getString("course_id")
            setPosition = bundle.getInt("set_position")
            courseName = bundle.getString("course_name")
            goalId = bundle.getString("goal_id")
            goalTitle = bundle.getString("goal_title")
            isSkillCourse = bundle.getBoolean("is_skill_course", false)
            // Some argument keys differ from the field names: "is_super_course" feeds isDalteVia
            // and "couponCode" feeds preFilledCouponCode. A null bundle leaves every default in
            // place.
            isDalteVia = bundle.getBoolean("is_super_course", false)
            preFilledCouponCode = bundle.getString("couponCode")
        }
    }

    fun downloadCurriculum() {
        val curriculumName = curriculum?.title ?: null
        val curriculumUrl = curriculum?.url ?: null

        // A download starts only when both the URL and the title are non-empty. Once it passes,
        // courseId and courseName must be non-null, because the !! operators throw otherwise.
        if (curriculumUrl != null && curriculumUrl.isNotEmpty()
            && curriculumName != null && curriculumName.isNotEmpty()
        ) {
            DownloadUtil.downloadCoursePdf(
                curriculumUrl,
                curriculumName,
                requireContext(),
                DownloadUtil.pdfMimeType,
                courseId!!,
                courseName!!
            )
        }
    }

    companion object Factory {
        /**
         * Attaches the given Bundle unchanged as the arguments. Its keys must match those read in
         * readArguments.
         */
        fun newInstance(bundle: Bundle): SelectCourseCurriculumFragment {
            val selectCourseCurriculumFragment = SelectCourseCurriculumFragment()
            selectCourseCurriculumFragment.arguments = bundle
            return selectCourseCurriculumFragment
        }
    }
}
