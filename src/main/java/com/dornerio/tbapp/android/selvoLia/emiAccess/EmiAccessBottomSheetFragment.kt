/*
 * Shows a bottom sheet that warns a student about overdue course instalments and lets them either
 * pay or open the course item held in a shared view model. The arguments carry an
 * InstalmentDetails parcel and a premium flag. init reads them, wires the buttons, gets the
 * activity-scoped EmiAccessViewModel, and works out the days left, the grace status and which
 * instalment numbers are due. It then fills in the greeting, the warning text and the pay amount.
 * The fields hold this computed state: the description step sets paymentSource and the click
 * routing sets eventSource, and both feed the analytics events sent later.
 */
package com.dornerio.tbapp.android.selvoLia.emiAccess

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEventBuilder2
import app.analytics.BannerTexts
import app.analytics.PaymentAlertClickedEventAttributes
import app.analytics.events.GkPageViewEvent
import app.analytics.events.PaymentAlertClickedEvent
import app.analytics.events.SelectScreenClickEvent
import databinding.EmiAccessBottomsheetBinding
import app.goal.state.AppPrefs
import app.shared.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import java.util.Date
import kotlin.math.abs
import galralin.RevampedTestBundle
import viewmodel.EmiAccessViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * The computed fields depend on each other, so init must run its steps in the order shown. Clicks
 * read the state that init leaves behind.
 */
class EmiAccessBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var viewModel: EmiAccessViewModel
    lateinit var binding: EmiAccessBottomsheetBinding
    /**
     * Copied from instalmentDetails in loadInstalmentState and shown on the pay button.
     */
    private var pendingAmount: Double = 0.0
    private var instalmentPayments: List<Instalment> = listOf()
    /**
     * Days from now until the single due instalment's due date, made negative once that date has
     * passed. It is -1 when more than one payment is due, and it stays 0 when none is due or the
     * matched instalment is not "unpaid".
     */
    private var daysLeft = 0
    /**
     * True only when exactly one instalment is due, that instalment is overdue, and it is still
     * inside gracePeriod days of its due date.
     */
    private var isGracePeriod = false
    private var isPremiumCourse = false
    private var duePaymentCount = 0
    lateinit var instalmentDetails: InstalmentDetails
    /**
     * Becomes "GracePeriod" or "AfterDeadline" in setupDescription. It stays empty when neither
     * warning branch runs, and it is sent as paymentAlertType.
     */
    private var paymentSource: String = ""
    /**
     * The 1-based positions of the due instalments within instalmentPayments, such as "3" or "2,
     * 4". It is shown in the warning and in the analytics screen name.
     */
    private var instalmentNumbers: String = ""
    /**
     * Set only on the single-due, unpaid path. Reading it before that path runs would throw.
     */
    lateinit var installmentDueDate: Date
    /**
     * Set by handleClickTag before buildSelectCourseEvent reads it, so the event names the kind of
     * item that was opened.
     */
    private var eventSource = ""

    companion object {
        /**
         * The bundle should hold a parcelable under "installmentDetails" and may hold a boolean
         * "isPremiumCourse". As fragment arguments, the platform restores them when it recreates
         * the fragment.
         */
        fun newInstance(bundle: Bundle): EmiAccessBottomSheetFragment {
            val fragment = EmiAccessBottomSheetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * init needs the binding made in onCreateView, so it runs only once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout comes from the select module's R while the strings come from
        // resource_module's R, so the two R imports are not interchangeable.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.emi_access_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    /**
     * Makes the sheet's container transparent so that only the inflated layout's own background is
     * drawn.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * readArguments must come before loadInstalmentState and the click handlers, because they read
     * the lateinit instalmentDetails. If the "installmentDetails" key is missing,
     * loadInstalmentState throws. bindInstalmentData must come after loadInstalmentState, because
     * the text depends on daysLeft, isGracePeriod and instalmentNumbers.
     */
    fun init() {
        readArguments()
        setupClickListeners()
        initViewModel()
        loadInstalmentState()
        bindInstalmentData()
    }

    private fun readArguments() {
        arguments?.let { bundle ->

            if (bundle.containsKey("installmentDetails"))
                // Android 13 and later use the typed getParcelable overload, and older versions
                // use the untyped one. In both cases, a key that is present but holds null throws
                // through the !!.
                instalmentDetails =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        bundle.getParcelable("installmentDetails", InstalmentDetails::class.java)!!
                    else
                        bundle.getParcelable("installmentDetails")!!

            // isPremiumCourse stays false when the key is absent. It controls whether the premium
            // analytics events fire and is passed on to revamped tests.
            if (bundle.containsKey("isPremiumCourse"))
                isPremiumCourse = bundle.getBoolean("isPremiumCourse")
        }
    }

    /**
     * The lambdas read viewModel only when they run, so registering them before initViewModel
     * works because clicks come after init has finished.
     */
    private fun setupClickListeners() {

        // Closing still reports a "CloseIcon" click, with whatever paymentSource the description
        // step set.
        binding.crossIv.setDebouncedClick {
            dismiss()
            trackInstalmentClick(instalmentDetails, "CloseIcon")
        }

        // Marks payment as started, but handleClickTag clears that flag first thing. The sheet
        // then opens the item in selvoLiaLiveData and closes. This button is hidden in the
        // after-deadline case.
        binding.detailsCl.setDebouncedClick {
            viewModel.setPaymentStarted(true)
            handleClickTag(viewModel.selvoLiaLiveData)
            dismiss()
            trackInstalmentClick(instalmentDetails, "GoToActivity")
        }

        // Hands the instalment to the view model to look up its course, then records the click and
        // closes the sheet.
        binding.payCl.setDebouncedClick {
            viewModel.fetchCourseForInstalment(instalmentDetails)
            trackInstalmentClick(instalmentDetails, "PayAmount")
            dismiss()
        }
    }

    /**
     * calculateDaysLeft also sets duePaymentCount, instalmentNumbers, isGracePeriod and sometimes
     * installmentDueDate as side effects, so this step must finish before any text is built.
     */
    private fun loadInstalmentState() {
        pendingAmount = instalmentDetails.pendingAmount
        instalmentPayments = instalmentDetails.instalmentPayments
        daysLeft = calculateDaysLeft(instalmentDetails)
    }

    /**
     * Runs after loadInstalmentState, because the description branch chosen depends on the values
     * that step computed.
     */
    private fun bindInstalmentData() {
        setupGreeting()
        setupDescription(instalmentDetails)
        setupPayAmount()
    }

    /**
     * The view model is scoped to the host activity, so this sheet shares its instance, including
     * selvoLiaLiveData, with the activity. The factory lambda builds one from this fragment's
     * resources only if none exists yet.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel(resources) }
        )[EmiAccessViewModel::class.java]
    }

    /**
     * Uses the Double's default text, so a pending amount of 1500 appears as "1500.0" in place of
     * {money}.
     */
    private fun setupPayAmount() {
        binding.payAmountTv.text = getString(R.string.pay_money).replace(
            "{money}",
            pendingAmount.toString()
        )
    }

    /**
     * Puts the name from AppPrefs.getDecryptedName into the {studentName} placeholder of the
     * greeting string.
     */
    private fun setupGreeting() {
        binding.greetingTv.text = getString(R.string.hi_student).replace(
            "{studentName}",
            AppPrefs.getDecryptedName()
        )
    }

    /**
     * The placeholders are filled with <b> tags and rendered through setHtmlText. When daysLeft is
     * 1 or more, neither branch runs, so the text, the visibility of detailsCl and paymentSource
     * stay unchanged.
     */
    private fun setupDescription(instalmentDetails: InstalmentDetails) {
        when {
            // The grace text shows the days remaining as daysLeft plus gracePeriod. For example, a
            // due date 2 days ago with a 5-day grace period shows 3.
            daysLeft < 1 && isGracePeriod -> {
                val description = getString(R.string.emi_warning_deadline)
                    .replace(
                        "{number}",
                        "<b>$instalmentNumbers</b>"
                    )
                    .replace(
                        "{courseName}",
                        "<b>${instalmentDetails.productName}</b>"
                    )
                    .replace(
                        "{gracePeriod}",
                        "<b>${daysLeft + instalmentDetails.gracePeriod}</b>"
                    )
                binding.descTv.setHtmlText(description)
                // Read by trackInstalmentClick as the alert type for every click on this sheet.
                paymentSource = "GracePeriod"
            }
            // This branch also covers the cases where no instalment is due or the matched one is
            // not "unpaid". There, daysLeft stays 0 and instalmentNumbers may be empty.
            daysLeft < 1 && !isGracePeriod -> {
                val description = getText(R.string.emi_warning_disabled).toString()
                    .replace(
                        "{number}",
                        "<b>$instalmentNumbers</b>"
                    ).replace("{courseName}", "<b>${instalmentDetails.productName}</b>")
                binding.descTv.setHtmlText(description)
                // Once access is off, the button that opens course content is hidden and only
                // paying or closing is left.
                binding.detailsCl.visibility = View.GONE
                paymentSource = "AfterDeadline"
            }
        }
    }

    /**
     * Only the cases of exactly one due payment and of several due payments are handled. With an
     * empty duePayments, the fields keep their defaults and daysLeft returns 0.
     */
    private fun calculateDaysLeft(instalmentDetails: InstalmentDetails): Int {
        duePaymentCount = instalmentDetails.duePayments.size
        when {
            duePaymentCount == 1 -> {
                val duePayment = instalmentDetails.duePayments[0]
                // Counts every instalment as it is visited, so a match on the third entry records
                // instalment number "3".
                var i = 1
                instalmentDetails.instalmentPayments.forEach {

                    val instalmentNumber = (i++).toString()

                    if (it.instalmentId == duePayment) {
                        instalmentNumbers = instalmentNumber
                        if (it.status == "unpaid") {

                            // The difference is computed from the current time to the due date.
                            // The sign is then corrected below when the due date is already past.
                            installmentDueDate = AppUtils.parseServerTime(it.dueOn)
                            daysLeft = DateUtils2.daysBetween(Date(), installmentDueDate)

                            // When compareDates reports the due date as earlier than now, daysLeft
                            // is forced to be negative, whatever sign daysBetween returned.
                            if (AppUtils.compareDates(installmentDueDate, Date()) == -1) {
                                daysLeft = -abs(daysLeft)
                            }
                            // Check if grace period on if yes then setup else show only pay dues button
                            if (daysLeft + instalmentDetails.gracePeriod > 0 && daysLeft < 0) {
                                // For example, with daysLeft of -2 and a gracePeriod of 5, the sum
                                // is 3, so grace applies. With daysLeft of -6, the sum is -1, and
                                // access is treated as disabled.
                                isGracePeriod = true
                            }
                        }
                    }
                }
            }
            // With several payments due, grace is never offered. daysLeft is fixed at -1 so that
            // setupDescription always takes the disabled branch.
            duePaymentCount > 1 -> {
                isGracePeriod = false
                daysLeft = -1
                // For each due id in order, j holds the 1-based position of the matching payment.
                // For example, due ids b and d among payments a, b, c, d give "2, 4, ".
                instalmentDetails.duePayments.forEach { dueInstalment ->
                    var j = 0
                    instalmentDetails.instalmentPayments.forEach payments@{
                        j++
                        if (dueInstalment == it.instalmentId) {
                            instalmentNumbers += "$j, "
                            return@payments
                        }
                    }
                }
                // Removes the trailing separator, turning "2, 4, " into "2, 4".
                instalmentNumbers = instalmentNumbers.removeSuffix(", ")
            }
        }
        // Returns the same value it stored in the daysLeft field, so loadInstalmentState's
        // assignment does not change it.
        return daysLeft
    }

    /**
     * Called with selvoLiaLiveData itself, so courseBundle and viewModel.selvoLiaLiveData refer to
     * the same data here.
     */
    private fun handlePractice(courseBundle: SelvoLiaModuleBundle, isPractise: Boolean) {
        val courseId = courseBundle.courseId
        val mId = courseBundle.moduleId

        // Returning here guarantees the later !! on courseId and moduleId cannot fail. It also
        // skips the premium page-view event.
        if (courseId == null || mId == null) return

        // date, moduleName and saveCytaNoNewBundle are built but not passed to either
        // launch call below.
        val date = formatDateOrToday(viewModel.selvoLiaLiveData.date)

        val moduleName = dateSegment(courseBundle.date)
        val courseName = viewModel.selvoLiaLiveData.courseName
        val saveCytaNoNewBundle = CytaNoNewBundle(
            courseId,
            mId,
            date,
            moduleName,
            courseName,
            true,
            courseId,
            true,
            "from_day_view"
        )

        // An active module starts practice directly with a bundle that has only the ids. An
        // inactive one goes through the module state screen, which receives the date segment and
        // the resolved date.
        if (courseBundle.isActive) {
            val bundle = CytaNoNewBundle(courseId, mId, null, null, null)
            CytaNoActivity.startPracticeWithLesson(
                requireContext(),
                bundle,
                isPractise,
                null
            )
        } else {
            ModuleStateHandlingActivity.openModule(
                requireContext(),
                "Practice",
                courseBundle.moduleId!!,
                courseBundle.courseId!!,
                "from_day_view",
                dateSegment(viewModel.selvoLiaLiveData.date),
                formatDateOrToday(viewModel.selvoLiaLiveData.date),
                viewModel.selvoLiaLiveData.courseName
            )
        }
        // The caption joins the event type, course id, "practice", "notDemo" and module id with
        // "~".
        if (isPremiumCourse) {
            val bannerTexts = BannerTexts().apply {
                heading = "SelectCourseEntity"
                caption = "SelectCourseEntity~" +
                        viewModel.selvoLiaLiveData.courseId +
                        "~practice~notDemo~" +
                        mId
            }
            AnalyticsTracker.trackEvent(
                GkPageViewEvent(bannerTexts),
                context
            )
        }
    }

    /**
     * Routes on the click tag to the screen for that kind of item. Most branches pass
     * "from_day_view", the first segment of the date, and the date with "Today" replaced by the
     * current date. Many branches use !! on ids from selvoLiaLiveData, so a null id there throws.
     */
    private fun handleClickTag(liveData: SelvoLiaModuleBundle) {
        val clickTag = liveData.clickTag
        // Clears the flag that the details click set just before this call.
        viewModel.setPaymentStarted(false)

        // Kotlin's when takes only the first branch whose tag equals clickTag. A tag that matches
        // no branch opens nothing, but still reaches the premium analytics below.
        when (clickTag) {
            ClickTagConstants.selectLiveClassTag() -> {
                eventSource = "selectLiveClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    "from_day_view",
                    viewModel.selvoLiaLiveData.courseName,
                    formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    viewModel.selvoLiaLiveData.courseName,
                    dateSegment(viewModel.selvoLiaLiveData.date)
                )
            }

            ClickTagConstants.liveClassTag() -> {
                eventSource = "liveClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    "from_day_view",
                    viewModel.selvoLiaLiveData.courseName,
                    formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    viewModel.selvoLiaLiveData.courseName,
                    dateSegment(viewModel.selvoLiaLiveData.date)
                )
            }

            ClickTagConstants.doubtClassTag() -> {
                eventSource = "doubtClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    "from_day_view",
                    viewModel.selvoLiaLiveData.courseName,
                    formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    viewModel.selvoLiaLiveData.courseName,
                    dateSegment(viewModel.selvoLiaLiveData.date)
                )
            }

            ClickTagConstants.videoClassTag() -> {
                eventSource = "videoClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    "from_day_view",
                    viewModel.selvoLiaLiveData.courseName,
                    formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    viewModel.selvoLiaLiveData.courseName,
                    dateSegment(viewModel.selvoLiaLiveData.date)
                )
            }

            // An active module opens its notes directly, while an inactive one opens the module
            // state screen with "Notes".
            ClickTagConstants.notesTag() -> {
                eventSource = "notes"
                if (viewModel.selvoLiaLiveData.isActive) {
                    IxbeVexNotesActivity.launchNotes(
                        requireContext(),
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.moduleName!!,
                        viewModel.selvoLiaLiveData.courseName!!,
                        true,
                        true,
                        featureSlidersListResponse = null,
                        formatDateOrToday(viewModel.selvoLiaLiveData.date),
                        false,
                        viewModel.selvoLiaLiveData.courseId,
                        dateSegment(viewModel.selvoLiaLiveData.date),
                        "from_day_view"
                    )

                } else {
                    ModuleStateHandlingActivity.openModule(
                        requireContext(),
                        "Notes",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        "from_day_view",
                        dateSegment(viewModel.selvoLiaLiveData.date),
                        formatDateOrToday(viewModel.selvoLiaLiveData.date),
                        viewModel.selvoLiaLiveData.courseName
                    )

                }
            }

            ClickTagConstants.testTag() -> {
                eventSource = "test"

                ModuleStateHandlingActivity.openModule(
                    requireContext(),
                    "Test",
                    viewModel.selvoLiaLiveData.moduleId!!,
                    viewModel.selvoLiaLiveData.courseId!!,
                    "from_day_view",
                    dateSegment(viewModel.selvoLiaLiveData.date),
                    formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    viewModel.selvoLiaLiveData.courseName
                )


            }

            ClickTagConstants.testTagAlt() -> {

                ModuleStateHandlingActivity.openModule(
                    requireContext(),
                    "Test",
                    viewModel.selvoLiaLiveData.moduleId!!,
                    viewModel.selvoLiaLiveData.courseId!!,
                    "from_day_view",
                    dateSegment(viewModel.selvoLiaLiveData.date),
                    formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    viewModel.selvoLiaLiveData.courseName
                )

            }

            ClickTagConstants.notesTestTag() -> {
                eventSource = "test"
                // Launches only when moduleId is non-null. A missing course id or name is sent as
                // an empty string.
                viewModel.selvoLiaLiveData.moduleId?.let {
                    val courseId = viewModel.selvoLiaLiveData.courseId ?: ""
                    val courseName = viewModel.selvoLiaLiveData.courseName ?: ""
                    val revampedTestBundle = RevampedTestBundle(
                        moduleId = it,
                        courseId = courseId,
                        packageName = courseName,
                        isPremiumCourse = isPremiumCourse,
                        isFromDeeplink = false,
                        source = "Live Courses Notes"
                    )
                    RevampedTestLauncher.navigate(context, revampedTestBundle)

                }

            }

            ClickTagConstants.testTagAlt() -> {
                ModuleStateHandlingActivity.startModule(
                    requireContext(),
                    "Test",
                    viewModel.selvoLiaLiveData.moduleId!!,
                    viewModel.selvoLiaLiveData.courseId!!
                )
            }

            ClickTagConstants.quizPromoTag() -> {
                eventSource = "quiz"
                // Builds parameters only if moduleName, courseId and moduleId are all non-null.
                // Otherwise params is null and no screen opens.
                val params = viewModel.selvoLiaLiveData.moduleName?.let { moduleName ->
                    viewModel.selvoLiaLiveData.courseId?.let { courseId ->
                        viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                            TestPromoStartParams(
                                moduleId,
                                -1,
                                true,
                                Date(),
                                "QUIZ",
                                courseId,
                                moduleName,
                                false
                            )
                        }
                    }
                }
                if (params != null) {
                    TestPromotionActivity.launchWithSectionDetails(
                        requireContext(),
                        params,
                        formatDateOrToday(viewModel.selvoLiaLiveData.date),
                        dateSegment(viewModel.selvoLiaLiveData.date),
                        "from_day_view",
                        viewModel.selvoLiaLiveData.courseName,
                        viewModel.selvoLiaLiveData.secondCourseId
                    )
                }
            }

            ClickTagConstants.quizAnalysisTag() -> {
                eventSource = "quiz"
                // Both entityId and courseId come from courseId, defaulting to an empty string.
                // The bundle always marks the course as premium here.
                viewModel.selvoLiaLiveData.moduleId?.let {
                    val entityId = viewModel.selvoLiaLiveData.courseId ?: ""
                    val courseId = viewModel.selvoLiaLiveData.courseId ?: ""
                    val secondCourseId = viewModel.selvoLiaLiveData.secondCourseId
                    val revampedTestBundle = RevampedTestBundle(
                        moduleId = it,
                        isAnalysis = true,
                        isPremiumCourse = true,
                        courseId = courseId,
                        entityId = entityId,
                        entityType = "class",
                        isFromDeeplink = false,
                        secondCourseId = secondCourseId,
                        source = "Quiz Analysis"
                    )
                    RevampedTestLauncher.navigate(context, revampedTestBundle)
                }
            }

            ClickTagConstants.quizTag() -> {


                // This branch passes secondCourseId, not courseId, as the course argument, so a
                // null secondCourseId throws.
                ModuleStateHandlingActivity.openModule(
                    requireContext(),
                    "Quiz",
                    viewModel.selvoLiaLiveData.moduleId!!,
                    viewModel.selvoLiaLiveData.secondCourseId!!,
                    "from_day_view",
                    dateSegment(viewModel.selvoLiaLiveData.date),
                    formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    viewModel.selvoLiaLiveData.courseName
                )

            }

            ClickTagConstants.practiceTag() -> {
                eventSource = "practice"
                handlePractice(viewModel.selvoLiaLiveData, false)
            }

            ClickTagConstants.lessonTag() -> {
                eventSource = "lesson"
                LessonsExploreActivity.launchCourse(
                    context = requireContext(),
                    courseId = viewModel.selvoLiaLiveData.courseId,
                    moduleId = viewModel.selvoLiaLiveData.moduleId
                )

            }
            ClickTagConstants.practiceTagAlt() -> {
                eventSource = "practice"
                ModuleStateHandlingActivity.openModule(
                    requireContext(),
                    "Practice",
                    viewModel.selvoLiaLiveData.moduleId!!,
                    viewModel.selvoLiaLiveData.courseId!!,
                    "from_day_view",
                    dateSegment(viewModel.selvoLiaLiveData.date),
                    formatDateOrToday(viewModel.selvoLiaLiveData.date),
                    viewModel.selvoLiaLiveData.courseName
                )
            }
        }
        // Runs after every click tag, including ones no branch handled. A null moduleName or
        // moduleId becomes the text "null" through toString.
        if (isPremiumCourse) {
            AnalyticsTracker.trackEvent(
                SelectScreenClickEvent(
                    buildSelectCourseEvent(
                        "SelectCourseEntity",
                        viewModel.selvoLiaLiveData.moduleName.toString(),
                        viewModel.selvoLiaLiveData.moduleId.toString()
                    )
                ),
                context
            )
        }
    }

    /**
     * Keeps the text before the first "|". For example, "X|Y" gives "X", and a string without "|"
     * is returned whole.
     */
    private fun dateSegment(date: String): String {
        return date.split("|")[0]
    }

    /**
     * Takes the part of the view model's curTime before "T" and reorders it into day-month-year
     * form.
     */
    private fun currentDate(): String {
        val time = viewModel.selvoLiaLiveData.curTime
        val date = time.split("T")[0]
        return reformatDate(date)
    }

    /**
     * All fields come from the arguments plus courseId and eventSource, so eventSource must
     * already be set by handleClickTag.
     */
    private fun buildSelectCourseEvent(
        eventType: String,
        moduleName: String,
        moduleId: String
    ): AnalyticsEventBuilder2 {
        val selectCourseEvent = AnalyticsEventBuilder2()
        selectCourseEvent.eventName = "SelectCourseInternal"
        selectCourseEvent.eventId = "SelectCourseInternal~" + viewModel.selvoLiaLiveData.courseId
        selectCourseEvent.itemName = moduleName
        selectCourseEvent.itemType = eventType
        // With course id c1, eventSource "notes" and module id m1, this yields
        // "SelectCourseEntity~c1~notDemonotes~m1".
        selectCourseEvent.eventDetail =
            eventType + "~" + viewModel.selvoLiaLiveData.courseId + "~notDemo" + eventSource + "~" + moduleId
        return selectCourseEvent
    }

    /**
     * Any date text that contains "Today" is replaced completely by the current date from curTime.
     * Other text passes through unchanged.
     */
    private fun formatDateOrToday(date: String): String {
        return if (date.contains("Today")) {
            currentDate()
        } else {
            date
        }
    }

    /**
     * Assumes a YYYY-MM-DD layout and returns DD-MM-YYYY. Input shorter than 10 characters makes
     * subSequence throw IndexOutOfBoundsException.
     */
    private fun reformatDate(date: String): String {
        val day = date.subSequence(8, 10)
        val month = date.subSequence(5, 7)
        val year = date.subSequence(0, 4)
        return "$day-$month-$year"
    }

    /**
     * The screen attribute trims instalmentNumbers, giving for example "Instalment-2, 4". A null
     * product name is sent as an empty string. This is called after dismiss, and it still takes
     * its context from binding.root.
     */
    private fun trackInstalmentClick(instalmentDetails: InstalmentDetails, clickText: String) {
        AnalyticsTracker.trackEvent(
            PaymentAlertClickedEvent(
                PaymentAlertClickedEventAttributes(
                    productName = instalmentDetails.productName.orEmpty(),
                    productID = instalmentDetails.productId,
                    category = "SelectCourseEntity",
                    clickText = clickText,
                    paymentAlertType = paymentSource,
                    screen = "Instalment-" + instalmentNumbers.trim(),
                    amount = instalmentDetails.pendingAmount
                )
            ), binding.root.context
        )
    }

}
