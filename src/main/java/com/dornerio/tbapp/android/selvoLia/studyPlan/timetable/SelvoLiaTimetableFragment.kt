/*
 * Shows a course timetable in a week view and acts on taps on its events. When the view is
 * created, the fragment reads its arguments, registers observers and asks the view model for the
 * course's class dates. When those dates arrive, it compares them with now and either loads
 * modules for the whole course range or loads from today; isFilteredByDate records which. Module
 * results go through handleResult, which shows the loading or error containers or hands the events
 * to the adapter. bindTimetableEvent shows one event in an inline card or a bottom sheet, and its
 * buttons go through handleModuleClick. onVisibleRangeChanged uses the same shared date state to
 * decide when to load more.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.timetable

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.common.ConsumingEventObserver
import bindings.PurchasedCourseTimetableViewBinding
import app.goal.state.AppPrefs
import app.selvolia.timetable.TimetableWeekViewAdapter
import app.selvolia.timetable.SelvoLiaTimetableViewModel
import app.share.CommonUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.selvoLia.emiAccess.EmiAccessBottomSheetFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import course.navigation.SelvoLiaViewModel
import galralin.RevampedTestBundle
import viewmodel.EmiAccessViewModel
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SelvoLiaTimetableFragment : BaseFragment() {

    /**
     * Set in onCreateView. Every later use needs the view to exist, because reading a lateinit
     * property before it is assigned throws.
     */
    private lateinit var binding: PurchasedCourseTimetableViewBinding

    /**
     * Only onVisibleRangeChanged writes these, using the first and last days it receives.
     */
    private var visibleStartDate: Calendar? = null
    private var visibleEndDate: Calendar? = null

    /**
     * Read from the arguments and passed on to the adapter, every module load and the module
     * details bottom sheet.
     */
    private var isSkill: Boolean = false
    /**
     * True when modules are loaded for the server's start–end range and false when they are loaded
     * from today. It decides where the week view first opens, whether the go-to-today button can
     * show, and which load path onVisibleRangeChanged takes.
     */
    private var isFilteredByDate: Boolean = false
    /**
     * Only the future-start branch of the dates observer sets this to true, and nothing in this
     * class sets it back to false. Once true, handleSuccess opens the week view on startDate
     * rather than three days before endDate.
     */
    private var hasStartDate: Boolean = false
    /**
     * Parsed from the strings in the dates LiveData. They stay null until that LiveData delivers.
     * minDate, maxDate and the load checks all read them.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * A null value means the week view has not yet been set up for the current view. onViewCreated
     * clears it so that a recreated view gets a new adapter.
     */
    private var adapter: TimetableWeekViewAdapter? = null
    /**
     * Both view models are activity-scoped and are assigned in initViewModel. That call must come
     * before observeViewModel, which reads paymentResultLiveData.
     */
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    /**
     * Assigned in bindTimetableEvent before the card's button listeners are attached. Those
     * listeners read this field when clicked, so they always act on the most recently bound event.
     */
    private lateinit var selvoLiaModuleBundle: SelvoLiaModuleBundle

    /**
     * Scoped to this fragment. The factory builds the view model with the fragment's resources.
     */
    private val viewModel by viewModels<SelvoLiaTimetableViewModel> {
        ViewModelFactory(SelvoLiaTimetableViewModel::class) {
            SelvoLiaTimetableViewModel(resources)
        }
    }
    /**
     * These stay empty unless the arguments supply them, because readArguments keeps the current
     * value when a key is missing.
     */
    private var courseId: String = ""
    private var courseName: String = ""

    /**
     * Starts true. In this class only the error observer sets it to false. While it is true,
     * handleSuccess positions the week view and sets its bounds, and onVisibleRangeChanged loads
     * more only when the loaded span falls short of the course dates.
     */
    private var isInitialLoad: Boolean = true

    /**
     * Starts at the fragment's creation time and is then set to each first visible day.
     * onVisibleRangeChanged compares against it to tell a backward scroll from a forward one, and
     * updateGoToTodayVisibility compares it with today.
     */
    private var lastFetchDate: Date = Date()

    companion object {
        // The argument keys used here must match the ones readArguments reads back.
        fun newInstance(
            courseId: String,
            courseName: String,
            isSkill: Boolean,
        ): SelvoLiaTimetableFragment {
            val args = Bundle().apply {
                putString("course_id",courseId)
                putString("course_name",courseName)
                putBoolean("is_skill",isSkill)
            }
            return SelvoLiaTimetableFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Builds the click event for a module tap. For example, courseId "c1", lastClickTag "test" and
     * moduleId "m9" give the entity id "SelectCourseEntity~c1~notDemotest~m9". handleModuleClick
     * sets lastClickTag before it calls this.
     */
    private fun createAnalyticsEvent(moduleName: String, moduleId: String): AnalyticsEventBuilder2 {
        val event = AnalyticsEventBuilder2()
        event.setEventCategory("SelectCourseInternal")
        event.setEventLabel("SelectCourseInternal~$courseId")
        event.setEventAction(moduleName)
        event.setEntityType("SelectCourseEntity")
        event.setEntityId("SelectCourseEntity~${courseId}~notDemo$lastClickTag~$moduleId")
        return event
    }

    /**
     * Empty until a module is launched. When the EMI sheet is shown instead, or the click tag
     * matches no case, the value from the previous tap stays and goes into the event.
     */
    private var lastClickTag: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_purchased_course_timetable_view,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the adapter before init makes the next successful result build a new adapter
        // for this view's week view and set it up again.
        adapter = null
        init()
        // Must come after init, because readArguments inside init fills in the courseId this call
        // uses.
        fetchTimetable()
    }

    private fun readArguments() {
        // With no arguments Bundle, every field keeps its default and isSkill stays false.
        arguments?.let {
            courseId = it.getString("course_id") ?: courseId
            courseName = it.getString("course_name") ?: courseName
            isSkill = it.getBoolean("is_skill", false)
        }
    }

    private fun setupGoToTodayButton() {
        binding.goToTodayMb.setDebouncedClick {
            binding.weekView.j(Calendar.getInstance())
        }
    }

    private fun fetchTimetable() {
        // The answer arrives through the dates observer, which then starts the module load. retry
        // follows the same path.
        viewModel.fetchClassDates(courseId)
    }

    /**
     * Both retry buttons start again from the class dates, so the range-or-today decision runs
     * again instead of only reloading modules.
     */
    private fun onServerRetryClicked(view: View) {
        retry()
    }

    private fun onNetworkRetryClicked(view: View) {
        retry()
    }

    private fun observeViewModel() {
        viewModel.getModulesLiveData().observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        // The LiveData holds a pair of server time strings, the start and end of the course's
        // classes. The three branches below pick how to load modules. An end date before now loads
        // the full range. A start date not after now loads from today. Otherwise the start lies in
        // the future. For example, with classes on days 1 to 10: viewed on day 20, the first
        // branch runs; on day 5, the second; on day 0, the third.
        viewModel.getDatesLiveData().observe(viewLifecycleOwner) { (start, end) ->
            startDate = AppUtils.parseServerTime(start)
            endDate = AppUtils.parseServerTime(end)
            endDate.toString();startDate.toString()
            val diffWithEndDate = AppUtils.compareDates(endDate, Date())
            if (diffWithEndDate == -1) {
                startDate?.let {
                    endDate?.let {
                        // The nested lets only guard against either date being null. If either is
                        // null, no load is made, but isFilteredByDate is still set to true below.
                        viewModel.loadModulesForRange(courseId, courseName, startDate!!, endDate!!, hasStartDate, isSkill)
                    }
                }
                isFilteredByDate = true
            } else if (AppUtils.compareDates(startDate, Date()) != 1) {
                // The false flag matches what onVisibleRangeChanged passes when the user scrolls
                // back before the last first visible day.
                viewModel.loadModulesFromToday(courseId, courseName, false,  isSkill)
                isFilteredByDate = false
            }
            else{
                // Classes start in the future: show the range from its start date
                startDate = AppUtils.parseServerTime(start)
                endDate = AppUtils.parseServerTime(end)
                // Setting this makes handleSuccess open on the start date. It is also passed to
                // the range load.
                hasStartDate = true
                startDate?.let {
                    endDate?.let {
                        viewModel.loadModulesForRange(courseId, courseName, startDate!!, endDate!!, hasStartDate, isSkill)
                    }
                }
                isFilteredByDate = true
            }
        }
        // Any error from the dates request falls back to loading modules from today, whatever the
        // message says. It also clears isInitialLoad, so handleSuccess will not position the week
        // view or set its bounds.
        viewModel.getErrorLiveData().observe(viewLifecycleOwner) { errorMessage ->
            viewModel.loadModulesFromToday(courseId, courseName, false, isSkill)
            isInitialLoad = false
        }
        // This LiveData lives in the activity-scoped view model. Its results reach this fragment
        // through the observer and go on to onStartInstalmentPaymentOfCourse.
        emiAccessSharedViewModel.paymentResultLiveData.observe(
            viewLifecycleOwner,
            ConsumingEventObserver {
                onStartInstalmentPaymentOfCourse(it)
            }
        )
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onLoading()
            }

            is RequestResult.Success -> {
                handleSuccess(result)
            }

            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleError(
        it: RequestResult.Error<Any>,
    ) {
        val throwable = it.throwable
        // Connectivity is checked when the error is handled, not read from the throwable. It
        // decides whether the no-network container or the server-error container is shown.
        val isConnected = NetworkUtils.isConnected(requireContext())
        if (isConnected) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleSuccess(
        result: RequestResult.Success<Any>,
    ) {
        // The adapter, date formatter, bounds and first visible day are set up only on the first
        // successful result for each view; later results only replace the events, so the user's scroll position
        // is kept.
        if (adapter == null) {
            // The adapter is given this fragment and the isSkill flag.
            adapter = TimetableWeekViewAdapter(this, isSkill)
            binding.weekView.setAdapter(adapter)
            // The day name with a comma, such as "EEE, ", comes before the day and short month
            // from "dd MMM". Both are formatted through AppUtils.formatDateLocale.
            binding.weekView.setDateFormatter { date ->
                val day = AppUtils.formatDateLocale(date.time, "EEE, ")
                val dateStr = AppUtils.formatDateLocale(date.time, "dd MMM")
                "$day$dateStr"
            }
            // If the dates request failed, isInitialLoad is already false here. In that case the
            // week view is neither positioned nor bounded.
            if (isInitialLoad) {
                // The string comparison is true exactly when isFilteredByDate is true.
                if(isFilteredByDate.toString().lowercase(Locale.getDefault()) == "true"){
                    if (hasStartDate) {
                        startDate?.let {
                            binding.weekView.j(
                                DateUtils2.getCalendar(
                                    startDate!!
                                )
                            )
                        }
                    } else {
                        // Open three days before the last class date
                        endDate?.let {
                            // Three days is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. That fits in
                            // an Int before it is subtracted from the Long timestamp.
                            binding.weekView.j(
                                DateUtils2.getCalendar(
                                    Date(
                                        endDate!!.time - 3 * 24 * 60 * 60 * 1000
                                    )
                                )
                            )
                        }
                    }
                }
                else{
                    // In from-today mode, the week view opens on the current moment.
                    binding.weekView.j(Calendar.getInstance())
                }
                // Both getters are computed fresh on each access, from endDate and startDate.
                binding.weekView.setMaxDate(maxDate)
                binding.weekView.setMinDate(minDate)
                binding.weekView.k(Calendar.getInstance())
            }
        }
        // The cast only checks that the data is a List. Its element type is erased, so the data
        // must really hold TimetableEvent items.
        adapter?.A(result.data as List<TimetableEvent>)
        hideLoading()
    }

    /**
     * Starts from the current time, then replaces the day, month and year with those read from
     * endDate's string form. The day is moved one past the end date. For example, an extracted day
     * "10" and month "3" give DAY_OF_MONTH 11 and MONTH 2, because Calendar months count from 0.
     * The time of day stays as now, and a lenient Calendar rolls a day past the month's end into
     * the next month.
     */
    private val maxDate: Calendar
        get() {
            val cal = Calendar.getInstance()
            cal.set(Calendar.DAY_OF_MONTH, viewModel.extractDay(endDate.toString()).toInt() + 1)
            cal.set(
                Calendar.MONTH,
                viewModel.parseMonth(endDate.toString()).first.toInt() - 1
            )
            cal.set(Calendar.YEAR, viewModel.extractYear(endDate.toString()).toInt())
            return cal
        }
    /**
     * Built the same way from startDate, with no extra day added.
     */
    private val minDate: Calendar
        get() {
            val cal = Calendar.getInstance()
            cal.set(Calendar.DAY_OF_MONTH, viewModel.extractDay(startDate.toString()).toInt())
            cal.set(
                Calendar.MONTH,
                viewModel.parseMonth(startDate.toString()).first.toInt() - 1
            )
            cal.set(Calendar.YEAR, viewModel.extractYear(startDate.toString()).toInt())
            return cal
        }

    /**
     * Shows the EMI sheet when EMI is available and the user is either eligible or on an
     * instalment plan, as long as paymentStarted is false. In every other case it clears
     * paymentStarted and launches the screen that matches the click tag. So when a payment has
     * started, the next tap skips the sheet once. Analytics are tracked on every path.
     */
    private fun handleModuleClick(bundle: SelvoLiaModuleBundle) {
        var moduleId = bundle.moduleId ?: ""
        var sectionName = bundle.sectionName ?: ""
        var sectionId = bundle.sectionId?:""
        // The EMI checks come from the activity-scoped SelvoLiaViewModel. Only the paymentStarted
        // flag lives on the shared EmiAccessViewModel.
        val emiAccessViewModel = selvoLiaViewModel

        if (emiAccessViewModel.isEmiAvailable() &&
            (emiAccessViewModel.isEmiEligible() || emiAccessViewModel.isInstalmentPlan()) &&
            !emiAccessSharedViewModel.paymentStarted
        ) {
            val data = Bundle()
            data.putParcelable("installmentDetails", selvoLiaViewModel.instalmentDetails)
            data.putBoolean("isPremiumCourse", true)
            // The shared view model receives the tapped module so that the sheet can read it.
            emiAccessSharedViewModel.setSelvoLiaLiveData(bundle)
            val bottomSheetFragment = EmiAccessBottomSheetFragment.newInstance(data)
            bottomSheetFragment.show(childFragmentManager, "AccessEMI")
        } else {
            emiAccessSharedViewModel.paymentStarted = false
            // A click tag that matches none of these cases launches nothing, but the click is
            // still tracked below.
            when (bundle.clickTag) {
                ClickTagConstants.selectLiveClassTag() -> {
                    lastClickTag = "selectLiveClass"
                    // bindTimetableEvent fills courseId from the fragment's non-null field.
                    // moduleId comes from the event and must be non-null here.
                    CourseVideoActivity.startCourseVideo(
                        context = requireContext(),
                        courseId = bundle.courseId!!,
                        moduleId = bundle.moduleId!!,
                        shouldShow = false,
                        instanceFrom = "from_module_list",
                        courseName = "",
                        sectionId = sectionId,
                        productName = bundle.courseName,
                        sectionName = sectionName
                    )
                }

                ClickTagConstants.liveClassTag() -> {
                    lastClickTag = "liveClass"
                    CourseVideoActivity.startCourseVideo(
                        context = requireContext(),
                        courseId = bundle.courseId!!,
                        moduleId = bundle.moduleId!!,
                        shouldShow = false,
                        instanceFrom = "from_module_list",
                        courseName = "",
                        sectionId = sectionId,
                        productName = bundle.courseName,
                        sectionName = sectionName
                    )
                }

                ClickTagConstants.doubtClassTag() -> {
                    lastClickTag = "doubtClass"
                    CourseVideoActivity.startCourseVideo(
                        context = requireContext(),
                        courseId = bundle.courseId!!,
                        moduleId = bundle.moduleId!!,
                        shouldShow = false,
                        instanceFrom = "from_module_list",
                        courseName = "",
                        sectionId = sectionId,
                        productName = bundle.courseName,
                        sectionName = sectionName
                    )
                }

                ClickTagConstants.testTag() -> {
                    lastClickTag = "test"
                    // These locals shadow the outer names. clickTag actually holds the course name
                    // and is passed as analyticsCourseName.
                    val courseId=courseId
                    val clickTag=  courseName
                    RevampedTestLauncher.RevampedTestNavigator.startTest(
                        context,
                        RevampedTestBundle(
                            moduleId as String? ?: "",
                            liveModule =true,
                            shouldPurchase = false,
                            derivedCourseId = courseId,
                            analyticsCourseName = clickTag,
                            screenWhereFrom = "Live Courses Notes"
                        )
                    )
                }

                ClickTagConstants.lessonTag() -> {
                    lastClickTag = "lesson"
                    // Uses the fragment's courseId rather than the one in the bundle.
                    LessonsExploreActivity.launchCourse(
                        requireContext(), courseId, bundle.moduleId
                    )
                }
            }
        }
        // Null module fields become the text "null" through toString.
        AnalyticsTracker.track(
            SelectScreenClickEvent(createAnalyticsEvent(
                bundle.moduleName.toString(),bundle.moduleId.toString()
            )),
            context
        )
    }

    private fun onModuleTapped(view: View) {

    }

    /**
     * Uses the inline card when the event is of type Practice or Notes, or when the instructor is
     * missing or lacks a name, company logo, image or short bio. Any other event, meaning one with
     * a full instructor, is shown in ModuleDetailsBottomSheet. The go-to-today button is hidden
     * first in both cases.
     */
    @SuppressLint("SetTextI18n")
    fun bindTimetableEvent(timetableEvent: TimetableEvent) {
        binding.goToTodayMb.visibility = View.GONE
        if (timetableEvent.type.toString() == "Practice" || timetableEvent.type.toString() == "Notes" || timetableEvent.instructor?.name == null || timetableEvent.instructor?.companyLogo == null || timetableEvent.instructor?.image == null || timetableEvent.instructor?.shortBio == null) {

            updateBackgroundColor()
            binding.moduleDetails.root.setOnClickListener {
                onModuleTapped(it)
            }
            // A fresh bundle is built for each bound event, carrying only the module, course and
            // click tag fields.
            selvoLiaModuleBundle = SelvoLiaModuleBundle()
            selvoLiaModuleBundle.moduleName = timetableEvent.moduleName
            selvoLiaModuleBundle.moduleId = timetableEvent.moduleId
            selvoLiaModuleBundle.courseName = courseName
            selvoLiaModuleBundle.courseId = courseId
            selvoLiaModuleBundle.clickTag = timetableEvent.clickTag

            // The card is reused between events, so the live status and instructor views are reset
            // on every bind and shown again further down only when they apply.
            binding.moduleDetails.root.visibility = View.VISIBLE
            binding.moduleDetailsContainer.visibility = View.VISIBLE
            binding.moduleDetails.liveStatusContainer.visibility = View.GONE
            binding.moduleDetails.instructorIv.visibility = View.GONE
            binding.moduleDetails.instructorNameTv.visibility = View.GONE
            if (timetableEvent.isClassRescheduled) {
                binding.moduleDetails.moduleNameTv.text = timetableEvent.rescheduledClassName
            } else {
                binding.moduleDetails.moduleNameTv.text = timetableEvent.moduleName
            }
            if(!timetableEvent.isClassRescheduled){
                timetableEvent.startTime?.let {
                    // The "|" from formatStartTime becomes "at". For example, "x | y" becomes "x
                    // at y".
                    binding.moduleDetails.moduleTimeTv.text =
                        ClickTagConstants.formatStartTime(it).replace("|","at")
                    updateTextColor()
                }

            }
            // Closing the card checks again whether the go-to-today button should show.
            binding.moduleDetails.crossIv.setDebouncedClick {
                binding.moduleDetails.root.visibility = View.GONE
                binding.moduleDetailsContainer.visibility = View.GONE
                updateGoToTodayVisibility()
            }

            // If the event has no type, the whole tag styling block is skipped.
            timetableEvent.type?.let {
                // Test events hide the type tag, show question count, marks and dividers, and put
                // the duration in the time field. The {count} placeholder is filled with
                // questionCount.
                if (timetableEvent.clickTag == ClickTagConstants.testTag()) {
                    binding.moduleDetails.moduleTypeTagTv.visibility = View.GONE
                    binding.moduleDetails.moduleTypeTagTv.textSize = 12f
                    binding.moduleDetails.moduleTypeTagTv.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.color.transparent
                        )
                    )
                    binding.moduleDetails.moduleTimeTv.text = timetableEvent.duration
                    binding.moduleDetails.questionCountTv.text = requireContext().getString(R.string.x_questions).replace("{count}",timetableEvent.questionCount.toString())
                    binding.moduleDetails.totalMarksTv.text = timetableEvent.totalMarks
                    binding.moduleDetails.questionCountTv.visibility = View.VISIBLE
                    binding.moduleDetails.totalMarksTv.visibility = View.VISIBLE
                    binding.moduleDetails.questionsDivider.visibility = View.VISIBLE
                    binding.moduleDetails.marksDivider.visibility = View.VISIBLE
                    binding.moduleDetails.moduleTypeTv.visibility = View.GONE
                } else {
                    binding.moduleDetails.moduleTypeTagTv.visibility = View.VISIBLE
                    binding.moduleDetails.questionCountTv.visibility = View.GONE
                    binding.moduleDetails.totalMarksTv.visibility = View.GONE
                    binding.moduleDetails.questionsDivider.visibility = View.GONE
                    binding.moduleDetails.marksDivider.visibility = View.GONE
                    binding.moduleDetails.moduleTypeTv.visibility = View.GONE
                    // The first matching case wins. The first four cases need nonLiveModule to be
                    // true. The fifth takes every event where it is false. The else covers a true
                    // nonLiveModule with none of the four flags set.
                    when {
                        // A rescheduled event shows its module name in red in the time field,
                        // beside a grey-bordered type tag.
                        timetableEvent.isClassRescheduled && timetableEvent.nonLiveModule -> {
                            binding.moduleDetails.moduleTimeTv.text = timetableEvent.moduleName
                            binding.moduleDetails.moduleTimeTv.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.dornerio.tbapp.resource_module.R.color.red
                                )
                            )
                            binding.moduleDetails.moduleTypeTagTv.text = timetableEvent.type
                            binding.moduleDetails.moduleTypeTagTv.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.dornerio.tbapp.resource_module.R.color.gray_600
                                )
                            )
                            binding.moduleDetails.liveStatusContainer.visibility = View.GONE
                            binding.moduleDetails.moduleTypeTagTv.visibility = View.VISIBLE
                            binding.moduleDetails.moduleTypeTagTv.background =
                                ContextCompat.getDrawable(requireContext(),com.dornerio.tbapp.resource_module.R.drawable.bg_grey_border_tag)
                        }

                        timetableEvent.willBeLive && timetableEvent.nonLiveModule -> {
                            binding.moduleDetails.moduleTypeTagTv.text = it
                            binding.moduleDetails.moduleTypeTagTv.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.dornerio.tbapp.resource_module.R.color.red
                                )
                            )
                            binding.moduleDetails.moduleTypeTagTv.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.dornerio.tbapp.resource_module.R.color.white
                                )
                            )
                            binding.moduleDetails.liveStatusContainer.visibility = View.GONE
                            binding.moduleDetails.moduleTypeTagTv.visibility = View.VISIBLE

                        }

                        timetableEvent.wasLive && timetableEvent.nonLiveModule -> {
                            // This case needs startTime to be non-null, because it is formatted
                            // with !!.
                            binding.moduleDetails.moduleTypeTagTv.text = requireContext().getString(R.string.was_live_at_date).replace("{date}",
                                DateUtils2.formatTime12(timetableEvent.startTime!!)
                            )
                            binding.moduleDetails.moduleTypeTagTv.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.dornerio.tbapp.resource_module.R.color.gray_600
                                )
                            )
                            binding.moduleDetails.liveStatusContainer.visibility = View.GONE
                            binding.moduleDetails.moduleTypeTagTv.visibility = View.VISIBLE
                            binding.moduleDetails.moduleTypeTagTv.background =
                                ContextCompat.getDrawable(requireContext(),com.dornerio.tbapp.resource_module.R.drawable.bg_grey_border_tag)
                        }

                        timetableEvent.startingSoon && timetableEvent.nonLiveModule -> {
                            binding.moduleDetails.liveStatusContainer.visibility = View.VISIBLE
                            binding.moduleDetails.liveDotView.visibility = View.GONE
                            binding.moduleDetails.liveStatusTv.text = getString(R.string.starting_soon_title)
                            // INVISIBLE keeps the tag's space in the layout, unlike GONE.
                            binding.moduleDetails.moduleTypeTagTv.visibility = View.INVISIBLE
                        }

                        !timetableEvent.nonLiveModule -> {
                            binding.moduleDetails.liveStatusContainer.visibility = View.GONE
                            binding.moduleDetails.moduleTypeTagTv.visibility = View.GONE
                            binding.moduleDetails.moduleTypeTv.visibility = View.VISIBLE
                            binding.moduleDetails.moduleTypeTv.text = it
                            binding.moduleDetails.goToClassTv.visibility = View.GONE
                            binding.moduleDetails.nextClassArrow.visibility = View.GONE
                        }

                        else -> {
                            // Uses a grey background for the live status container.
                            binding.moduleDetails.liveStatusContainer.visibility = View.VISIBLE
                            binding.moduleDetails.liveStatusContainer.background =
                                ContextCompat.getDrawable(requireContext(), com.dornerio.tbapp.resource_module.R.color.gray_600)
                            binding.moduleDetails.moduleTypeTagTv.visibility = View.INVISIBLE
                        }
                    }
                }

            }
            // The button text follows the click tag. Lessons and tests have their own labels, and
            // every other tag uses the class label.
            when (timetableEvent.clickTag) {
                ClickTagConstants.lessonTag() -> {
                    binding.moduleDetails.goToClassTv.text =
                        requireContext().getString(R.string.go_to_lesson)
                }

                ClickTagConstants.testTag() -> {
                    binding.moduleDetails.goToClassTv.text = requireContext().getString(R.string.go_to_test)
                }

                else -> {
                    binding.moduleDetails.goToClassTv.text = requireContext().getString(R.string.go_to_class)
                }
            }
            // This runs after the type cases, so showGoToModuleCta has the final say on the button
            // and arrow, even for the non-live case that hid them.
            if (!timetableEvent.showGoToModuleCta) {
                binding.moduleDetails.goToClassTv.visibility = View.GONE
                binding.moduleDetails.nextClassArrow.visibility = View.GONE
            } else {
                binding.moduleDetails.goToClassTv.visibility = View.VISIBLE
                binding.moduleDetails.nextClassArrow.visibility = View.VISIBLE
            }
            // The button and the arrow both open the module stored in selvoLiaModuleBundle.
            binding.moduleDetails.goToClassTv.setDebouncedClick {
                handleModuleClick(selvoLiaModuleBundle)
            }
            binding.moduleDetails.nextClassArrow.setDebouncedClick {
                handleModuleClick(selvoLiaModuleBundle)
            }

            // Any non-null instructor shows the name row. A null name fills the {name} placeholder
            // with an empty string.
            timetableEvent.instructor?.let { instructor ->
                binding.moduleDetails.instructorNameTv.text = requireContext().getString(R.string.by_name).replace("{name}",instructor.name ?: "")
                binding.moduleDetails.instructorIv.visibility = View.VISIBLE
                binding.moduleDetails.instructorNameTv.visibility = View.VISIBLE
            }

        } else {
            binding.moduleDetails.root.visibility = View.GONE
            // Uses the parent fragment manager, with an empty string as the last argument.
            val bottomSheet =
                ModuleDetailsBottomSheet.newInstance(
                    courseId,
                    courseName,
                    timetableEvent,
                    isSkill,
                    ""
                )
            bottomSheet.show(parentFragmentManager,ModuleDetailsBottomSheet.getTag())
        }
    }

    /**
     * A theme value of 0 gives a white card background, and any other value gives black.
     * updateTextColor picks the opposite colour for the time text.
     */
    private fun updateBackgroundColor() {
        if (AppPrefs.theme.toInt() != 0) {
            binding.moduleDetails.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.black
                )
            )
        } else {
            binding.moduleDetails.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.white
                )
            )
        }
    }

    private fun updateTextColor() {
        if (AppPrefs.theme.toInt() == 0) {
            binding.moduleDetails.moduleTimeTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.black
                )
            )
        } else {
            binding.moduleDetails.moduleTimeTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.white
                )
            )
        }


    }

    private fun retry() {
        viewModel.fetchClassDates(courseId)
    }

    /**
     * Each container is looked up in the fragment's view, so nothing happens once the view is
     * gone.
     */
    private fun hideLoading() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }


    /**
     * Shows the progress container and hides both empty-state containers.
     */
    private fun showLoading() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * The order matters. The arguments must be read before the fetch, the view models must exist
     * before observers use them, and the view must exist before the retry buttons are looked up.
     */
    private fun init() {
        readArguments()
        initViewModel()
        observeViewModel()
        initNetworkContainer()
        setupGoToTodayButton()
    }

    /**
     * Both view models are scoped to the activity, so other fragments in the same activity share
     * them. Only EmiAccessViewModel needs a factory, which builds it with the resources.
     */
    fun initViewModel() {
        emiAccessSharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel(resources) }
        ).get(EmiAccessViewModel::class.java)

        selvoLiaViewModel = ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)
    }


    /**
     * Each empty-state container has its own retry TextView. Both buttons lead to retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onNetworkRetryClicked(it)
            }

        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onServerRetryClicked(it)
            }
    }

    /**
     * Shows only the no-network container, fades it in and shows the network-not-found message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        val message = getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        CommonUtils.showErrorMessage(requireContext(), message)
    }

    /**
     * Shows only the server-error container. The message comes from NetworkUtils for the given
     * throwable.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showErrorMessage(requireContext(), message)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onStartInstalmentPaymentOfCourse(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Loading -> {
                onStartInstalmentPaymentOfCourseLoading()
            }
            is RequestResult.Success -> {
                onStartInstalmentPaymentOfCourseSuccess(it)
            }
            is RequestResult.Error -> {
                onStartInstalmentPaymentOfCourseError()
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    private fun onStartInstalmentPaymentOfCourseSuccess(
        result: RequestResult.Success<Any>,
    ) {
        // Sets the item id from the product id and the item type before handing the response on.
        // The cast requires the host activity to be a BasePaymentActivity, and it throws
        // otherwise.
        if (result.data is CourseResponse) {
            var data = result.data as CourseResponse
            data.itemId = data.data.product.id
            data.itemType = "selectCourse"
            val activity = this.activity as BasePaymentActivity
            activity.startPayment(result.data as CourseResponse)
        }
    }

    /**
     * Hides the go-to-today button when the last first visible day is today, or when modules are
     * shown by course range.
     */
    private fun updateGoToTodayVisibility() {
        val isSameDay = DateUtils2.isSameDay(lastFetchDate, Date())
        if (isSameDay || isFilteredByDate) {
            binding.goToTodayMb.visibility = View.GONE
        } else {
            binding.goToTodayMb.visibility = View.VISIBLE
        }
    }

    fun onVisibleRangeChanged(firstDay: Calendar, lastDay: Calendar) {
        val isSameDay = DateUtils2.isSameDay(firstDay.time, Date())
        // The button is also hidden while the inline card is visible.
        if (isSameDay || isFilteredByDate || (binding.moduleDetails.root?.isVisible == true)) {
            binding.goToTodayMb.visibility = View.GONE
        } else {
            binding.goToTodayMb.visibility = View.VISIBLE
        }
        visibleStartDate = firstDay
        visibleEndDate = lastDay
        // Load more modules once the visible range leaves the already loaded one
        if (isFilteredByDate) {
            // In range mode, this reloads the whole course range when the view model's loaded span
            // ends before endDate or starts after startDate. It compares against the course dates,
            // not the visible days.
            startDate?.let { startDate ->
                endDate?.let { endDate ->
                    if (AppUtils.compareDates(endDate, viewModel.endingModulesDate) == 1
                        || AppUtils.compareDates(
                            startDate,
                            viewModel.startingModulesDate
                        ) == -1
                    ) {
                        viewModel.loadModulesForRange(courseId, courseName, startDate, endDate, hasStartDate, isSkill)
                    }
                }
            }
        }
        else{
            // The direction comes from the previous first visible day. For example, if it was day
            // 10 and now is day 3, the user moved back and false is passed; moving forward passes
            // true. While isInitialLoad is true, a load happens only when the course dates reach
            // past the loaded span in that direction. After the error fallback, every scroll
            // loads.
            if (lastFetchDate > firstDay.time) {
                if (isInitialLoad) {
                    if (AppUtils.compareDates(startDate, viewModel.startingModulesDate) == -1) {
                        viewModel.loadModulesFromToday(courseId, courseName, false, isSkill)
                    }
                } else {
                    viewModel.loadModulesFromToday(courseId, courseName, false, isSkill)
                }
            } else {
                if (isInitialLoad) {
                    if (AppUtils.compareDates(endDate, viewModel.endingModulesDate) == 1) {
                        viewModel.loadModulesFromToday(courseId, courseName, true, isSkill)
                    }
                } else {
                    viewModel.loadModulesFromToday(courseId, courseName, true, isSkill)
                }
            }
        }

        // Recorded last, so the next call and updateGoToTodayVisibility compare against this
        // range.
        lastFetchDate = firstDay.time
    }
}
