package com.dornerio.tbapp.android.selvoLia.dashboard

import app.recyclerview.adapters.ItemSpacingDecoration
import app.recyclerview.adapters.SelvoLiaSkillDashboardAdapter
import app.analytics.AnalyticsEventBuilder2
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.testpopup.*
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import coupon2.CouponViewModel
import course.navigation.SelvoLiaViewModel
import daltano.CourseDetailsCheckoutViewModel
import app.databinding5.SelvoLiaDashboardBinding
import videodownload.VideoDownloadViewModel
import viewmodel.EmiAccessViewModel
import java.util.Date

class SelvoLiaDashboardFragment : BaseFragment() {

    private lateinit var binding: SelvoLiaDashboardBinding
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    private lateinit var couponSharedViewModel: CouponViewModel
    lateinit var adapter: SelvoLiaDashboardAdapter
    private var newAdapter: SelvoLiaSkillDashboardAdapter? = null
    private var sectionId: String? = null
    private var sectionName: String? = null

    companion object {
        private const val IS_SKILL_COURSE = "is_skill_course"
        private const val IS_PREMIUM = "is_premium"
        private const val IS_FREE_COURSE = "is_free_course"
        private const val IS_SUPER_COURSE = "is_super_course"
        private const val CLASS_TYPE = "class_type"
        private const val COURSE_NAME = "course_name"
        private const val COURSE_ID = "course_id"
    }

    private var isSkillCourse: Boolean = true
    private var product: Product? = null
    private var moduleType = ""
    private var languageInfo: MutableList<String> = ArrayList()
    private var firedOnce = false
    private var referralCardposition = 0

    private var result: MutableList<Any> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater,container,savedInstanceState)
        binding = SelvoLiaDashboardBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun pushReferralVisitEvent(isPremium: Boolean) {
        // firedOnce is set before anything else, so a scroll callback arriving while the event is
        // being built cannot send it again.
        firedOnce = true
        val eventBuilder = AnalyticsEventBuilder2()
        // For a premium course the label becomes "Referral~Visit~Paid~AppDashboard~YouTab".
        // Otherwise the middle part is "Free".
        eventBuilder.setCategory("Referral")
            .setSubCategory(
                    if (isPremium)
                        Constants.PAID_REFERRAL_SUBHEAD
                    else
                        Constants.FREE_REFERRAL_SUBHEAD
            )
            .setAction("Visit")
            .setActionClass("Absolute")
            .setLabel(
                    "Referral~Visit~${if (isPremium) "Paid" else "Free"}" +
                            "~AppDashboard~YouTab"
            )
            .setEventModel(courseDetailsHelper.getCourseDetailsModel(courseIdArg, true, languageInfo, null, "", "CS")?.getAnalyticsEventModel(true, Constants.ACTION_MARK_ATTENDENCE)?: AnalyticsEventModel2())
        showEmiCard = false
        analyticsService.track(eventBuilder)
    }

    /**
     * The order matters. The adapters receive viewModel, emiAccessSharedViewModel and the schedule
     * and download view models, so initViewModels must run before initAdapter. Observers are
     * registered after the adapter exists.
     */
    private fun init() {
        initViewModels()
        initViews()
        initAdapter()
        handleRVScroll()
        initViewModelObservers()
        registerListeners()
    }

    private fun handleRVScroll() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    binding.recyclerView.layoutManager as LinearLayoutManager
                // Scroll callbacks arrive many times per gesture. The firedOnce check limits the
                // referral visit event to one per fragment instance, once the layout manager's
                // i2() matches referralCardposition.
                if (layoutManager.i2() == referralCardposition) {
                    if (!firedOnce) {
                        pushReferralVisitEvent(isPremium)
                    }
                }
            }
        })
    }

    private fun initAdapter() {

        // Each branch builds its adapter only once and guards on that adapter. A repeat call
        // therefore does not add a second ItemSpacingDecoration, which would double the spacing.
        if (skillCourseKey) {
            if (newAdapter == null) {
                newAdapter = SelvoLiaSkillDashboardAdapter(
                    requireContext(),
                    viewModel,
                    childFragmentManager,
                    emiAccessSharedViewModel,
                    resources,
                    courseIdArg,
                    courseNameArg,
                    requireActivity(),
                    selvoLiaScheduleViewModel,
                    viewLifecycleOwner,
                    isSkillCourse
                )
                binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.recyclerView.adapter = newAdapter
                binding.recyclerView.addItemDecoration(
                    ItemSpacingDecoration(
                        requireContext()
                    )
                )
                (binding.recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            }

        } else {
            if (!::adapter.isInitialized) {
                adapter = SelvoLiaDashboardAdapter(
                    isPremium,
                    courseIdArg,
                    courseNameArg,
                    isDalteViaArg,isSkillCourseArg,childFragmentManager, requireContext(),  viewModel,videoDownloadViewModel, selvoLiaScheduleViewModel, viewLifecycleOwner, emiAccessSharedViewModel
                )

                binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.addItemDecoration(
                    ItemSpacingDecoration(
                        requireContext()
                    )
                )
                (binding.recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            }
        }

    }

    private fun initSectionIdForSkillCourse(currentActivity: CurrentActivity) {
        currentActivity.let {
            // Both fields must be present. If either is null, the previously stored section id and
            // name are kept unchanged.
            if (it.sectionId != null && it.sectionName != null) {
                this@SelvoLiaDashboardFragment.sectionId = it.sectionId
                this@SelvoLiaDashboardFragment.sectionName = it.sectionName

            }
        }

    }

    private fun hideLoading() {
        // These containers are looked up through the view with safe calls, so a missing view or a
        // layout without these ids is skipped. binding is accessed directly.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun getSelvoLiaDashboard() {
        if (skillCourseKey) {
            val courseStated = selvoLiaViewModel.getCourseAccessLiveData().value
            if (courseStated != null) {
                val lastEnrolDate = courseStated.data?.lastEnrolDate
                // The cutoff below uses integer days: 1000 * 60 * 60 * 24 = 86,400,000 ms. An
                // enrolment 6 days 23 hours old gives 6, so it falls short of 7.
                val classFrom = courseStated.data?.classFrom
                // True when the enrolment is at least 7 days old or its date cannot be read
                val isEnrolledRecently =
                    if (AppUtils.isValidServerDate(courseStated.data.enrolledOn)) {
                        (Date().time - AppUtils.parseServerTime(
                            courseStated.data.enrolledOn
                        ).time) / (1000 * 60 * 60 * 24) >= 7
                    } else {
                        true
                    }
                // This is false when lastEnrolDate is null, empty or not a valid server date.
                // Otherwise it is true unless compareDates of that date against now returns -1.
                val isAfterLastEnrol =
                    if (!lastEnrolDate.isNullOrEmpty() && AppUtils.isValidServerDate(lastEnrolDate)) {
                        AppUtils.compareDates(
                            AppUtils.parseServerTime(lastEnrolDate),
                            Date()
                        ) != -1
                    } else {
                        false
                    }

                // This is true when classFrom is missing or unreadable. Otherwise it is true only
                // when compareDates of classFrom against now returns -1.
                val isClassFrom =
                    if (classFrom.isNullOrEmpty()) {
                        true
                    } else {
                        if (AppUtils.isValidServerDate(classFrom)) {
                            AppUtils.compareDates(
                                AppUtils.parseServerTime(classFrom),
                                Date()
                            ) == -1
                        } else {
                            true
                        }
                    }

                // classFrom is passed on as a value, so this request is made only when the access
                // data carries one.
                classFrom?.let {
                    viewModel.initGetData(
                        courseIdArg,
                        courseNameArg,
                        isClassFrom,
                        classFrom,
                        isAfterLastEnrol,
                        isEnrolledRecently,
                        true,
                        !isFreeCourse
                    )
                }
            } else {
                // With no course access data yet, fixed defaults are sent: class started, no class
                // date, not past last enrolment, and enrolment treated as old enough.
                viewModel.initGetData(
                    courseIdArg,
                    courseNameArg,
                    true,
                    "",
                    false,
                    true,
                    true,
                    !isFreeCourse
                )
            }
        } else {
            // The non-skill path passes the current access value as is, which may be null.
            viewModel.getSelvoLiaDashboard(
                courseIdArg,
                courseNameArg,
                isPremium,
                selvoLiaViewModel.getCourseAccessLiveData().value, isDalteViaArg,isClassTypeLiveClass()
            )
        }
    }

    private fun bindCourseDetails(it: CourseResponse) {
        // The !! throws if the view is gone or the layout lacks new_cost_tv. A null cost is
        // rendered as the text "null" inside the rupee string.
        view?.findViewById<TextView>(UiR.id.new_cost_tv)!!.text =
            getString(R.string.rupee_amount_nospace).replace("{amount}", "${it.data?.product?.cost}")
        view?.findViewById<TextView>(UiR.id.old_cost_tv)!!.text =
            getString(R.string.rupee_amount_nospace).replace("{amount}", "${it.data?.product?.oldCost}")
        // The OR keeps the existing paint flags and adds strike-through, so the old price shows
        // crossed out.
        view?.findViewById<TextView>(UiR.id.old_cost_tv)!!.paintFlags =
            view?.findViewById<TextView>(UiR.id.old_cost_tv)!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.priceLayout.visibility = View.VISIBLE
    }

    private val classTypeArg get() = run{arguments?.getString(CLASS_TYPE)}
    /**
     * Bundle.getBoolean returns false for a missing key, so absent flags read as false.
     */
    private val isFreeCourse get() = arguments?.getBoolean(IS_FREE_COURSE) ?:false
    private val isSkillCourseArg get() = arguments?.getBoolean(IS_SKILL_COURSE, false) ?: false
    private val isDalteViaArg get() = arguments?.getBoolean(IS_SUPER_COURSE, false) ?: false
    /**
     * This is false when there are no arguments or the key is absent. It is only true when
     * IS_SKILL_COURSE was explicitly put as true.
     */
    private val skillCourseKey get() = if (arguments != null && arguments?.containsKey(IS_SKILL_COURSE)!!) arguments?.getBoolean(IS_SKILL_COURSE, false)!! else false
    /**
     * If arguments exist but COURSE_ID is missing, the !! throws. The empty string is used only
     * when there are no arguments at all.
     */
    private val courseIdArg get() = if (arguments != null) arguments?.getString(COURSE_ID)!! else ""
    /**
     * Same rule as courseIdArg: a missing COURSE_NAME with arguments present throws.
     */
    private val courseNameArg get() = if (arguments != null) arguments?.getString(COURSE_NAME)!! else ""
    private val isPremium get() = arguments?.getBoolean(IS_PREMIUM) ?: false

    private fun getRegisterModuleBody(bundle: SelvoLiaModuleBundle, source: String): RegisterModuleBody {
        return RegisterModuleBody(
            bundle.moduleId ?: "",
            source,
            bundle.courseId ?: ""
        )
    }



    private fun getSelectScreenClickEventAttributes(
        moduleTypeTitle: String,
        moduleTypeId: String?,
        action: String?,
        actionClass: String,
        id: String
    ): AnalyticsEventBuilder2 {
        val eventBuilder = AnalyticsEventBuilder2()
        eventBuilder.setCategory("SelectCourseInternal")
        eventBuilder.setSubCategory("SelectCourseInternal~$moduleTypeTitle")
        eventBuilder.setActionClass(actionClass)
        eventBuilder.setAction(action)
        // For example, action "Click", title "Video", an empty moduleType and id "42" give
        // "Click~Video~notDemo~42".
        eventBuilder.setLabel("$action~$moduleTypeTitle~notDemo$moduleType~$id")
        return eventBuilder
    }

    private fun hideAppliedCouponViews() {
        view?.findViewById<TextView>(UiR.id.coupon_applied_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(UiR.id.remove_coupon_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(UiR.id.i_have_coupon_code_tv)?.visibility = View.VISIBLE

    }

    private fun isClassTypeLiveClass(): Boolean {
        if(classTypeArg !=null && !classTypeArg.isNullOrEmpty()){
            // The match ignores case, so "LiveClass" and "LIVECLASS" both count.
            if(classTypeArg.equals("liveclass",true)){
                return true
            }
        }
        return false
    }



    inner class Diff(
        var oldList: List<ModuleItem>,
        var newList: List<ModuleItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Items match only when they are the same instance. A fresh but equal ModuleItem is
            // treated as a different item and rebound.
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Contents are compared by identity too, so any replaced instance is redrawn even if
            // its data is unchanged.
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

    }

    // Builds "SimpleClassName.method():line" for the caller from the current stack trace
    private fun getFileLineNo(): String {
        // Index 2 skips the frames of getStackTrace and of this method itself, giving the caller's
        // frame. Inlining or adding a wrapper would shift it.
        val currentClassName = Thread.currentThread().stackTrace[2].className
        val currentClass = currentClassName.substring(currentClassName.lastIndexOf(".") + 1)
        return currentClass + "." + Thread.currentThread().stackTrace[2].methodName + "():" + Thread.currentThread().stackTrace[2].lineNumber
    }
}
