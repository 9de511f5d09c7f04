/*
 * Shows a course dashboard in a RecyclerView and turns the view model's events into screens,
 * analytics and payment steps. The skill-course argument picks one of two adapters and decides
 * which success handler fills the list. Every onResume and retry asks the dashboard view model to
 * load again, and its Loading, Success and Error results switch between the progress, error,
 * no-network and content views. Click tags from the view model, and the keys taken by
 * onModuleClicked, open a video, notes, test, quiz, practice, lesson or assignment screen. Each of
 * those screens gets the view model's current module bundle plus the section id and name captured
 * from loaded items. Most view models come from the activity, so module, coupon, EMI and schedule
 * state are shared with other screens of that activity, and init must run after the view exists
 * and in its fixed order.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import app.recyclerview.adapters.ItemSpacingDecoration
import dashboard.adapters.SelvoLiaDashboardAdapter as SelvoLiaSkillDashboardAdapter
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
import app.course.ui.VideoDownloadViewModel
import viewmodel.EmiAccessViewModel
import java.util.Date
import android.widget.Toast
import androidx.lifecycle.Observer
import app.analytics.events.CourseAnalyticsEvent
import app.analytics.events.SelectScreenClickEvent
import app.channel.LegacyModule
import app.common.ConsumingEventObserver
import app.extensions.mirror
import app.common.Event2 as Event
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.download.LicenseExpiryBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import galralin.RevampedTestBundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.channel.AppHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import daltano.CourseDetailsCheckoutViewModelFactory
import viewmodel.factory.TypedViewModelFactory
import app.download.VideoDownloadViewModelFactory
import com.dornerio.tbapp.base.utils.setThrottledOnClickListener
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import app.payment.instalment.InstalmentHelper
import com.dornerio.tbapp.android.selvoLia.emiAccess.EmiAccessBottomSheetFragment
import android.content.Intent
import android.net.Uri
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.announcement_module.announcements.superAnnouncements.bottomsheet.AnnouncementBottomSheet
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.courseResource.ResourceEnum
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.payment.applyCoupon.CouponCodeApplyDialogFragment
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.share.CommonUtils
import app.analytics.events.ReferralVisitEvent
import app.analytics.events.VideoDownloadedEvent
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import app.goal.state.AppPrefs
import retrofit2.HttpException
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.utils.setSingleClickListener
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import masterclass.MasterclassModule


/**
 * Arguments are read again through the getters below on every access rather than cached; only
 * isSkillCourse is copied once, in onCreate.
 */
class SelvoLiaDashboardFragment : BaseFragment() {

    /**
     * Inflated in onCreateView and used by every view helper; because it is lateinit, touching it
     * before then throws.
     */
    private lateinit var binding: SelvoLiaDashboardBinding
    /**
     * Activity-scoped, so its selvoLiaLiveData, the module bundle every click branch reads, is the
     * same object that other fragments of that activity see.
     */
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    /**
     * Activity-scoped; holds course access, instalment details and the flags this fragment sets,
     * such as showValneTroDialog and onScheduleCtaClicked.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    /**
     * Scoped to this fragment, so its download events are observed only here; its refreshTrigger
     * makes the dashboard model recompute download state.
     */
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    /**
     * Taken from the activity; its paymentStarted flag gates the EMI sheet in onModuleClicked.
     */
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    /**
     * Scoped to this fragment; fetches course details for the learning-pass price and hands the
     * course over to the payment flow.
     */
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    /**
     * Activity-scoped, so a coupon entered in CouponCodeApplyDialogFragment reaches this fragment
     * through the model's LiveData.
     */
    private lateinit var couponSharedViewModel: CouponViewModel
    /**
     * Adapter for the regular dashboard, created only when skillCourseKey is false; callers test
     * isInitialized before using it because a skill-course dashboard never creates it.
     */
    lateinit var adapter: SelvoLiaDashboardAdapter
    /**
     * Adapter for skill-course dashboards; it stays null otherwise, so every call on it goes
     * through the safe-call operator.
     */
    private var newAdapter: SelvoLiaSkillDashboardAdapter? = null
    /**
     * Section of the current module, passed to every screen opened from a click; it stays null
     * until initialiseSectionId or initSectionIdForSkillCourse finds one.
     */
    private var sectionId: String? = null
    private var sectionName: String? = null

    companion object {
        /**
         * Argument keys. newInstance writes the same strings as literals, so renaming a constant
         * means changing the matching literal there too.
         */
        private const val IS_SKILL_COURSE = "is_skill_course"
        private const val IS_PREMIUM = "is_premium"
        private const val IS_FREE_COURSE = "is_free_course"
        /**
         * The key name differs from its content: it carries the isDalteVia flag, which
         * isDalteViaArg reads back.
         */
        private const val IS_SUPER_COURSE = "is_super_course"
        private const val CLASS_TYPE = "class_type"
        private const val COURSE_NAME = "course_name"
        private const val COURSE_ID = "course_id"

        fun newInstance(
            courseId: String,
            courseName: String,
            isPremiumCourse: Boolean,
            isSkillCourse: Boolean,
            isDalteVia: Boolean = false,
            isFreeCourse: Boolean,
            classType: String?
        ): SelvoLiaDashboardFragment {
            // These keys must match the ones read back from arguments; isDalteVia defaults to
            // false, and classType may be null.
            val bundle = Bundle().apply {
                putString("course_id", courseId)
                putString("course_name", courseName)
                putBoolean("is_premium", isPremiumCourse)
                putBoolean("is_skill_course", isSkillCourse)
                putBoolean("is_super_course", isDalteVia)
                putBoolean("is_free_course", isFreeCourse)
                putString("class_type", classType)
            }
            return SelvoLiaDashboardFragment().apply { arguments = bundle }
        }

    }

    /**
     * Starts as true, then onCreate overwrites it with isSkillCourseArg, which is false when the
     * argument is missing. It is only forwarded to launched screens; the adapter choice reads
     * skillCourseKey instead.
     */
    private var isSkillCourse: Boolean = true
    private var product: Product? = null
    /**
     * Set by most click branches before navigating and read by getSelectScreenClickEventAttributes
     * for its label. It therefore holds the type of the latest click, or an empty string before
     * any click; the assignment and valneTro branches leave it unchanged.
     */
    private var moduleType = ""
    private var languageInfo: MutableList<String> = ArrayList()
    /**
     * Set once by pushReferralVisitEvent and never reset, so one referral visit event is sent per
     * fragment instance.
     */
    private var firedOnce = false
    /**
     * Adapter index of the referral card, or RecyclerView.NO_POSITION while none has been seen;
     * the scroll listener compares it with the last visible item.
     */
    private var referralCardposition = RecyclerView.NO_POSITION

    /**
     * Collects the items of every successful dashboard load, appended in
     * ongetSelvoLiaDashboardItemsSuccess; postVideoDownloadEvent searches it for a module's
     * target.
     */
    private var result: MutableList<Any> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied here so the launch branches all use one fixed value; arguments set through
        // newInstance are already available at this point.
        isSkillCourse = isSkillCourseArg
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base return value is discarded. The binding's root becomes the fragment view,
        // inflated with attachToRoot false so the fragment manager attaches it.
        super.onCreateView(inflater,container,savedInstanceState)
        binding = SelvoLiaDashboardBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here and not in onCreateView because initViews and registerListeners look views up
        // through getView(), which is non-null only after onCreateView has returned.
        init()
    }

    private fun pushReferralVisitEvent(isPremium: Boolean) {
        // Set first; the scroll listener checks it to keep this to one event.
        firedOnce = true
        // The page type tells a paid course's dashboard from a free one's.
        val attributes = ReferralEventAttributes().apply {
            sid = AppPrefs.getStudent()._id
            pageType = if (isPremium) "paidCourseDashboard" else "freeCourseDashboard"
            client = "tbApp"
        }
        AnalyticsTracker.trackEvent(ReferralVisitEvent(attributes), context)
    }

    private fun init() {
        // initViewModels must come first: initAdapter passes the view models to the adapter
        // constructors and the observers read them, and an unset lateinit throws.
        initViewModels()
        initViews()
        // Creates the adapter before any observer attaches, so the first list an observer submits
        // has an adapter to go to.
        initAdapter()
        handleRVScroll()
        // Observers use viewLifecycleOwner, so they stop with the view and are registered again if
        // the view is recreated.
        initViewModelObservers()
        // Comes last; the buy-button lookup uses !! and throws if the layout lacks that view.
        registerListeners()
    }

    private fun handleRVScroll() {
        // The cast below assumes initAdapter installed a LinearLayoutManager, which both of its
        // branches do.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    binding.recyclerView.layoutManager as LinearLayoutManager
                // Scroll callbacks arrive many times per gesture. The firedOnce check limits the
                // referral visit event to one per fragment instance, once the layout manager's
                // findLastVisibleItemPosition() matches referralCardposition.
                if (referralCardposition != RecyclerView.NO_POSITION && layoutManager.findLastVisibleItemPosition() == referralCardposition) {
                    if (!firedOnce) {
                        pushReferralVisitEvent(isPremium)
                    }
                }
            }
        })
    }

    /**
     * Each branch is guarded, so later calls from submitAdapterList or the purchased-dashboard
     * handler neither replace the adapter nor stack a second ItemSpacingDecoration, since
     * addItemDecoration appends rather than replaces.
     */
    private fun initAdapter() {

        // Picks the skill adapter when the is_skill_course argument is present and true; a missing
        // key gives the regular adapter.
        if (skillCourseKey) {
            if (newAdapter == null) {
                // Takes the view models and the child fragment manager as constructor arguments,
                // with two empty strings in its last two positions.
                newAdapter = SelvoLiaSkillDashboardAdapter(
                    requireContext(),
                    viewModel,
                    videoDownloadViewModel,
                    selvoLiaScheduleViewModel,
                    viewLifecycleOwner,
                    childFragmentManager,
                    isDalteViaArg,
                    "",
                    ""
                )
                binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.recyclerView.adapter = newAdapter
                // The decoration is added once per adapter creation. Change animations are then
                // turned off, so an item updated by submitList is redrawn without the default
                // crossfade.
                binding.recyclerView.addItemDecoration(
                    ItemSpacingDecoration(
                        requireContext()
                    )
                )
                (binding.recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            }

        } else {
            // Regular dashboards also pass the course arguments and the EMI view model, in
            // addition to the shared models.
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

    /**
     * Copies the section only when both fields are non-null. Unlike initialiseSectionId, it
     * accepts empty strings; when either field is null the earlier section stays.
     */
    private fun initSectionIdForSkillCourse(currentActivity: CurrentActivity) {
        currentActivity.let {
            if (it.sectionId != null && it.sectionName != null) {
                this@SelvoLiaDashboardFragment.sectionId = it.sectionId
                this@SelvoLiaDashboardFragment.sectionName = it.sectionName

            }
        }

    }

    /**
     * Hides every state view and shows the list. showLoading, onNetworkError and onServerError are
     * its counterparts, and each success handler ends here.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.stateContainer.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Runs on every onResume and retry, so the dashboard reloads whenever the fragment comes back;
     * results arrive through the observers, not as a return value.
     */
    private fun getSelvoLiaDashboard() {
        if (skillCourseKey) {
            // Reads the current value once instead of observing it, so if course access has not
            // loaded yet, the defaults in the else branch are used.
            val courseStated = selvoLiaViewModel.courseAccess.value
            if (courseStated != null) {
                val lastEnrolDate = courseStated.data?.lastEnrolDate
                val classFrom = courseStated.data?.classFrom
                // True when the enrolment is at least 7 days old or its date cannot be read
                val isEnrolledRecently =
                    if (AppUtils.isValidServerDate(courseStated.data.enrolledOn)) {
                        (Date().time - AppUtils.parseServerTime(
                            courseStated.data.enrolledOn
                        ).time) / (1000 * 60 * 60 * 24) >= 7
                    } else {
                        // Reached when enrolledOn fails isValidServerDate. In the branch above,
                        // the millisecond gap is divided by 86,400,000 with integer division, so a
                        // gap of 6 days 23 hours gives 6 and false, while exactly 7 days gives 7
                        // and true.
                        true
                    }
                // True unless AppUtils.compareDates returns -1 for the last-enrol date against
                // now; a missing, empty or invalid date gives false.
                val isAfterLastEnrol =
                    if (!lastEnrolDate.isNullOrEmpty() && AppUtils.isValidServerDate(lastEnrolDate)) {
                        AppUtils.compareDates(
                            AppUtils.parseServerTime(lastEnrolDate),
                            Date()
                        ) != -1
                    } else {
                        false
                    }

                // A null, empty or invalid classFrom gives true; a valid one gives true only when
                // AppUtils.compareDates returns -1 against now.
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

                // When classFrom is null, no load starts from this branch, even though isClassFrom
                // came out true for that case; an empty string still reaches initGetData.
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
                // Without course access, the flags take the same values the branch above falls
                // back to for missing dates: class-from true, an empty class date,
                // after-last-enrol false and enrolled-recently true.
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
            // Regular dashboards pass course access as it is, possibly null, together with whether
            // class_type names a live class.
            viewModel.getSelvoLiaDashboard(
                courseIdArg,
                courseNameArg,
                isPremium,
                selvoLiaViewModel.courseAccess.value, isDalteViaArg,isClassTypeLiveClass()
            )
        }
    }

    /**
     * Fills the price views by replacing the {amount} placeholder of one string resource. The !!
     * lookups require the fragment's view to exist, and the strike-through flag is OR-ed in so the
     * old price keeps its other paint flags.
     */
    private fun bindCourseDetails(it: CourseResponse) {
        view?.findViewById<TextView>(UiR.id.new_cost_tv)!!.text =
            getString(R.string.rupee_amount_nospace).replace("{amount}", "${it.data?.product?.cost}")
        view?.findViewById<TextView>(UiR.id.old_cost_tv)!!.text =
            getString(R.string.rupee_amount_nospace).replace("{amount}", "${it.data?.product?.oldCost}")
        view?.findViewById<TextView>(UiR.id.old_cost_tv)!!.paintFlags =
            view?.findViewById<TextView>(UiR.id.old_cost_tv)!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Shown only after both prices are set; a valid coupon later rewrites the new price alone.
        binding.priceLayout.visibility = View.VISIBLE
    }

    /**
     * These getters read arguments again on each access, so a changed arguments bundle is seen at
     * once.
     */
    private val classTypeArg get() = run{arguments?.getString(CLASS_TYPE)}
    private val isFreeCourse get() = arguments?.getBoolean(IS_FREE_COURSE) ?:false
    /**
     * isSkillCourseArg and skillCourseKey both give false for a missing key and the stored flag
     * otherwise.
     */
    private val isSkillCourseArg get() = arguments?.getBoolean(IS_SKILL_COURSE, false) ?: false
    private val isDalteViaArg get() = arguments?.getBoolean(IS_SUPER_COURSE, false) ?: false
    private val skillCourseKey get() = if (arguments != null && arguments?.containsKey(IS_SKILL_COURSE)!!) arguments?.getBoolean(IS_SKILL_COURSE, false)!! else false
    /**
     * If arguments exist but have no course_id, the !! throws NullPointerException; with no
     * arguments at all the id is an empty string. The course-name getter below follows the same
     * rule.
     */
    private val courseIdArg get() = if (arguments != null) arguments?.getString(COURSE_ID)!! else ""
    private val courseNameArg get() = if (arguments != null) arguments?.getString(COURSE_NAME)!! else ""
    /**
     * A missing is_premium gives false through getBoolean's default, so the elvis only covers null
     * arguments.
     */
    private val isPremium get() = arguments?.getBoolean(IS_PREMIUM) ?: false

    /**
     * Null module and course ids become empty strings; the clickTag observer passes source Video
     * when a reminder is set.
     */
    private fun getRegisterModuleBody(bundle: SelvoLiaModuleBundle, source: String): RegisterModuleBody {
        return RegisterModuleBody(
            bundle.moduleId ?: "",
            source,
            bundle.courseId ?: ""
        )
    }

    /**
     * The label joins action, title, moduleType and id with tildes, except that moduleType follows
     * notDemo with no separator. For example, action SelectCourseEntity, title Algebra, moduleType
     * notes and id m1 give SelectCourseEntity~Algebra~notDemonotes~m1.
     */
    private fun getSelectScreenClickEventAttributes(
        moduleTypeTitle: String,
        moduleTypeId: String?,
        action: String,
        actionClass: String,
        id: String
    ): AnalyticsEventBuilder2 {
        val eventBuilder = AnalyticsEventBuilder2()
        // The category is fixed; the subcategory appends the title after a tilde.
        eventBuilder.setCategory("SelectCourseInternal")
        eventBuilder.setSubCategory("SelectCourseInternal~$moduleTypeTitle")
        eventBuilder.setActionClass(actionClass)
        eventBuilder.setAction(action)
        eventBuilder.setLabel("$action~$moduleTypeTitle~notDemo$moduleType~$id")
        return eventBuilder
    }

    /**
     * Reverses showAppliedCouponViews and brings back the enter-coupon link.
     */
    private fun hideAppliedCouponViews() {
        view?.findViewById<TextView>(UiR.id.coupon_applied_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(UiR.id.remove_coupon_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(UiR.id.i_have_coupon_code_tv)?.visibility = View.VISIBLE

    }

    /**
     * Case-insensitive match on the whole value: LiveClass or LIVECLASS give true, while live
     * class or a null or empty argument give false.
     */
    private fun isClassTypeLiveClass(): Boolean {
        if(classTypeArg !=null && !classTypeArg.isNullOrEmpty()){
            if(classTypeArg.equals("liveclass",true)){
                return true
            }
        }
        return false
    }

    /**
     * Both callbacks compare by reference, so an equal but newly built item counts as a different
     * item and is rebound.
     */
    inner class Diff(
        var oldList: List<ModuleItemViewType>,
        var newList: List<ModuleItemViewType>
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
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

    }

    // Builds "SimpleClassName.method():line" for the caller from the current stack trace
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's stack-trace frames and the frame of this method itself,
        // giving the caller's frame. Inlining or adding a wrapper would shift it.
        val currentClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot: com.example.Foo becomes Foo. A name with no dot stays
        // whole, because lastIndexOf returns -1 and the substring starts at 0.
        val currentClass = currentClassName.substring(currentClassName.lastIndexOf(".") + 1)
        // With the frame choice above, a call from postServerError yields postServerError's class
        // and method name followed by the source line of the call.
        return currentClass + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun initViewModelObservers() {
        // Regular and skill-course dashboards both go through ongetSelvoLiaDashboardItems;
        // null emissions are dropped.
        viewModel.selvoLiaDashboardItems.observe(viewLifecycleOwner) {
            it?.let { t ->
                ongetSelvoLiaDashboardItems(t)
            }
        }

        // Empty lists are ignored, so an update never clears the list. The regular adapter is
        // accessed directly, which relies on initAdapter having created it during init.
        viewModel.onUpdateItemMLD.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                if (skillCourseKey) {
                    newAdapter?.submitList(it)
                } else {
                    adapter.submitList(it)
                }
            }
        }

        // Results of the purchased-dashboard load; their success handler feeds only the skill
        // adapter.
        viewModel.selvoLiaSelectDashboardData.observe(viewLifecycleOwner) { result: RequestResult<Any> ->  onGetPurchasedSelectDashboardData(result) }

        // Only true shows the toast; false and null are ignored.
        viewModel.showComingSoonToast.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                ToastUtils.show(context, getString(R.string.coming_soon))
            }
        }

        // Skipped when the fragment has no context; otherwise the bundle goes to LegacyModule with
        // the START_UPCOMING_LIVE_CLASSES_ACTIVITY event.
        viewModel.onOpenUpcomingLiveClassActivity.mirror().observe(viewLifecycleOwner) {
            it?.let { bundle ->
                context?.let { context ->
                    val navigationEvent =
                        Triple(context, bundle, LegacyModule.NavigationEvent.START_UPCOMING_LIVE_CLASSES_ACTIVITY)
                    LegacyModule.sendEvent(navigationEvent)
                }
            }
        }

        viewModel.clickTag.mirror().observe(viewLifecycleOwner) {
            // A pending reminder overrides navigation for every tag: the module is registered with
            // source Video and no screen opens, though the premium analytics below still fire.
            if (viewModel.selvoLiaLiveData.isSetReminderClicked) {
                val body = getRegisterModuleBody(
                    viewModel.selvoLiaLiveData,
                    "Video"
                )
                viewModel.postRegisterModule(
                    body,
                    viewModel.selvoLiaLiveData.moduleName
                )
            } else {
                // Branches read the shared selvoLiaLiveData, so it must already hold the clicked
                // module when the tag arrives; the !! on course and module ids throws if either is
                // missing.
                when (it) {
                    // The four class and video tags make the same CourseVideoActivity call and
                    // differ only in the moduleType they record for analytics.
                    ClickTagConstants.selectLiveClass -> {
                        moduleType = "selectLiveClass"
                        CourseVideoActivity.startCourseVideo(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            sectionId = sectionId,
                            productName = viewModel.selvoLiaLiveData.courseName,
                            sectionName = sectionName,
                            isSkillCourse = isSkillCourse
                        )
                    }
                    ClickTagConstants.liveClass -> {
                        moduleType = "liveClass"
                        CourseVideoActivity.startCourseVideo(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            sectionId = sectionId,
                            productName = viewModel.selvoLiaLiveData.courseName,
                            sectionName = sectionName,
                            isSkillCourse = isSkillCourse
                        )
                    }
                    ClickTagConstants.doubtClass -> {
                        moduleType = "doubtClass"
                        CourseVideoActivity.startCourseVideo(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            sectionId = sectionId,
                            productName = viewModel.selvoLiaLiveData.courseName,
                            sectionName = sectionName,
                            isSkillCourse = isSkillCourse
                        )
                    }
                    ClickTagConstants.videoClass -> {
                        moduleType = "videoClass"
                        CourseVideoActivity.startCourseVideo(
                            requireContext(),
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            true,
                            "from_module_list",
                            "",
                            sectionId = sectionId,
                            productName = viewModel.selvoLiaLiveData.courseName,
                            sectionName = sectionName,
                            isSkillCourse = isSkillCourse
                        )
                    }
                    ClickTagConstants.notes -> {
                        moduleType = "notes"
                        // An active notes module opens the notes reader; an inactive one opens
                        // ModuleStateHandlingActivity, which here requires a non-null course name.
                        if (viewModel.selvoLiaLiveData.isActive) {
                            IxbeVexNotesActivity.launch(
                                requireContext(),
                                viewModel.selvoLiaLiveData.moduleId!!,
                                viewModel.selvoLiaLiveData.moduleName!!,
                                courseNameArg,
                                true,
                                true,
                                null,
                                sectionId,
                                false,
                                viewModel.selvoLiaLiveData.courseId!!,
                                sectionName,
                                "from_module_list"
                            )
                        } else {
                            ModuleStateHandlingActivity.launch(
                                requireContext(),
                                "Notes",
                                viewModel.selvoLiaLiveData.moduleId!!,
                                viewModel.selvoLiaLiveData.courseId!!,
                                openedSourceKey = "from_module_list",
                                sectionName = sectionName,
                                sectionId = sectionId,
                                courseName = viewModel.selvoLiaLiveData.courseName!!
                            )
                        }
                    }
                    ClickTagConstants.test -> {
                        moduleType = "test"
                        ModuleStateHandlingActivity.launch(
                            requireContext(),
                            "Test",
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.courseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = sectionName,
                            sectionId = sectionId,
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    // Skipped without a module id; the parent id and type come from
                    // LessonsExploreActivity's getters rather than from this fragment.
                    ClickTagConstants.lessonTest -> {
                        moduleType = "test"
                        viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                            val bundle = RevampedTestBundle(
                                moduleId = moduleId,
                                productId = viewModel.selvoLiaLiveData.courseId ?: "",
                                productName = viewModel.selvoLiaLiveData.courseName ?: "",
                                isPremiumCourse = isPremium,
                                parent_id = LessonsExploreActivity.getParentId(),
                                parent_type = LessonsExploreActivity.getParentType(),
                                rankNavigation = false,
                                courseNavigation = true,
                                attemptedSource = "Live Courses Notes"
                            )

                            RevampedTestLauncher.RevampedTestNavigator.start(
                                context,
                                bundle
                            )
                        }
                    }
                    ClickTagConstants.moduleTest -> {
                        moduleType = "test"
                        ModuleStateHandlingActivity.launch(
                            requireContext(),
                            "Test",
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.courseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = sectionName,
                            sectionId = sectionId,
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    // Quiz branches pass secondCourseId as the course. onGetNextActivityData sets
                    // it to courseIdArg for quizzes, while courseId holds the quiz's own course.
                    ClickTagConstants.quiz -> {
                        moduleType = "quiz"
                        ModuleStateHandlingActivity.launch(
                            requireContext(),
                            "Quiz",
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.secondCourseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = sectionName,
                            sectionId = sectionId,
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    ClickTagConstants.quizAnalysis -> {
                        moduleType = "quiz"
                        // Skipped without a module id; secondCourseId travels as lectureId, and
                        // the bundle sets the parent type to class.
                        viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                            val bundle = RevampedTestBundle(
                                moduleId = moduleId,
                                parent_id = viewModel.selvoLiaLiveData.courseId
                                    ?: "",
                                productId = viewModel.selvoLiaLiveData.courseId
                                    ?: "",
                                lectureId = viewModel.selvoLiaLiveData.secondCourseId,
                                isPremiumCourse = isPremium,
                                isPremium = true,
                                parent_type = "class",
                                rankNavigation = false,
                                attemptedSource = "Quiz Analysis"
                            )
                            RevampedTestLauncher.RevampedTestNavigator.start(
                                context,
                                bundle
                            )
                        }
                    }
                    ClickTagConstants.moduleQuiz -> {
                        moduleType = "quiz"
                        ModuleStateHandlingActivity.launch(
                            requireContext(),
                            "Quiz",
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.secondCourseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = sectionName,
                            sectionId = sectionId,
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    ClickTagConstants.practice -> {
                        moduleType = "practice"
                        // onCytaNoModuleClicked sends its own page-view event for premium courses,
                        // so a premium practice click produces both that event and the click event
                        // below.
                        onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
                    }
                    ClickTagConstants.practiceModule -> {
                        // Unlike the other branches, moduleType takes the tag constant itself.
                        moduleType = ClickTagConstants.practiceModule
                        ModuleStateHandlingActivity.launch(
                            activity = requireContext(),
                            moduleType = "Practice",
                            moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                            courseId = viewModel.selvoLiaLiveData.courseId!!,
                            openedSourceKey = "from_module_list",
                            sectionName = sectionName,
                            sectionId = sectionId,
                            courseName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                    // valneTro only signals the shared view model to show the dialog; it does
                    // not set a module type.
                    ClickTagConstants.valneTro -> {
                        selvoLiaViewModel.showValneTroDialog.value = true
                    }
                    ClickTagConstants.lesson -> {
                        moduleType = "lesson"
                        // Opens the lesson with courseIdArg and the clicked module id, which may
                        // be null.
                        LessonsExploreActivity.launchAutoStart(
                            requireContext(),
                            courseIdArg,
                            viewModel.selvoLiaLiveData.moduleId,
                            isSkillCourse = isSkillCourse
                        )
                    }
                    ClickTagConstants.assignment -> {
                        // Passes the bundle's nullable fields without checks and leaves moduleType
                        // as it was.
                        AssignmentModuleActivity.start(
                                requireContext(),
                                viewModel.selvoLiaLiveData.moduleName,
                                deadlineData = viewModel.selvoLiaLiveData.deadLineDate,
                                courseId = viewModel.selvoLiaLiveData.courseId,
                                assignmentId = viewModel.selvoLiaLiveData.moduleId,
                                isAvailable = viewModel.selvoLiaLiveData.isActive,
                                isExpired = viewModel.selvoLiaLiveData.isExpired,
                                isFinallyExpired = viewModel.selvoLiaLiveData.isFinallyExpired,
                                finallyExpiredDate = viewModel.selvoLiaLiveData.finallyExpiredDate,
                                assignmentStatus = viewModel.selvoLiaLiveData.assignmentStatus
                            )
                    }
                }
            }

            // Premium-course analytics fire for every click tag, including the reminder path,
            // valneTro and tags matched by no branch, after any navigation has started.
            if (isPremium) {
                 AnalyticsTracker.track(
                    SelectScreenClickEvent(
                        getSelectScreenClickEventAttributes(
                            moduleTypeTitle = viewModel.selvoLiaLiveData.moduleName.toString(),
                            moduleTypeId = courseIdArg,
                            action = "SelectCourseEntity",
                            actionClass = courseNameArg,
                            id = viewModel.selvoLiaLiveData.moduleId.toString()
                        )
                    ), context
                )
            }
        }

        viewModel.onLearningPassClicked.observe(viewLifecycleOwner) {
            // Any emission, whatever its value, asks for the same dialog as the valneTro tag.
            selvoLiaViewModel.showValneTroDialog.value = true
        }

        viewModel.onSectionClicked.mirror().observe(viewLifecycleOwner) {
            // A bundle is built only when sectionBundle.isSelfPacedCourse is known. Otherwise
            // nothing opens, yet the two assignments below still update sectionBundle.
            val moduleListBundle = viewModel.sectionBundle.isSelfPacedCourse?.let { isSelfPacedCourse ->
                ModuleListBundle(
                    productName = courseNameArg,
                    productId = viewModel.sectionBundle.productId,
                    sectionId = viewModel.sectionBundle.sectionId,
                    isSelfPacedCourse = isSelfPacedCourse,
                    true,
                    0,
                    product,
                    isSkillCourse = isSkillCourse
                )
            }
            // sectionBundle is a shared view-model object, so writing the premium flag and product
            // name here also changes what ModuleListActivity receives as sectionList.
            viewModel.sectionBundle.isPremiumCourse = isPremium
            viewModel.sectionBundle.productName = courseNameArg
            moduleListBundle?.run {
                ModuleListActivity.start(
                    activity = requireActivity(),
                    moduleListBundle = moduleListBundle,
                    sectionList = viewModel.sectionBundle,
                    isPremiumCourse = isPremium
                )
            }
        }

        viewModel.onScheduleCtaClicked.observe(viewLifecycleOwner) {
            // Forwards the value into the activity-scoped selvoLiaViewModel, where other observers
            // of that model receive it.
            selvoLiaViewModel.onScheduleCtaClicked.value = it
        }

        viewModel.updatedModuleList.observe(viewLifecycleOwner) {
            // Only Success results are handled; Loading and Error are dropped.
            onUpdatedModuleListResponse(it)
        }
        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner) {
            // Each trigger makes the dashboard model recompute module download state.
            viewModel.updateModuleDownloadState()
        }
        videoDownloadViewModel.selectedModule.observe(viewLifecycleOwner) {
            // Tracked even for a null module, with the text null as the type and null entity
            // fields.
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", courseNameArg,
                    action = "Module Download Initiated - ${it?.type.toString()}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )

            // The detailed download event needs both an id and a name; it looks the module up in
            // result to find its target.
            it?.selvoLiaModuleBundle?.moduleId?.let { moduleId ->
                it.selvoLiaModuleBundle?.moduleName?.let { moduleName ->
                    postVideoDownloadEvent(
                        moduleId,
                        moduleName
                    )
                }
            }
        }
        videoDownloadViewModel.queuedModule.observe(viewLifecycleOwner) {
            // These four observers each send one CourseAnalyticsEvent with the action text written
            // here plus the module type, under the same null rules as the initiated event.
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", courseNameArg,
                    action = "Module Download Paused - ${it?.type.toString()}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }
        videoDownloadViewModel.removedModule.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", courseNameArg,
                    action = "Module Download Stopped - ${it?.type.toString()}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }
        videoDownloadViewModel.pausedModule.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", courseNameArg,
                    action = "Download Complete - ${it?.type.toString()}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }
        videoDownloadViewModel.cancelledModule.observe(viewLifecycleOwner) {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal", courseNameArg,
                    action = "Download Failed  - ${it?.type.toString()}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }

        // The host must be a BasePaymentActivity; the cast throws ClassCastException in any other
        // activity.
        courseDetailsCheckoutViewModel.courseLiveData.observe(viewLifecycleOwner) {
            (activity as BasePaymentActivity).startPayment(it)
        }

        courseDetailsCheckoutViewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Only a Success result changes the screen, by binding the prices.
            onGetCourseDetails(it)
        }
        couponSharedViewModel.couponResponseLiveData.mirror().observe(viewLifecycleOwner) {
                // A non-null coupon response is applied to this course through the shared coupon
                // model.
                onGetCouponCodeResponse(it)
        }
        couponSharedViewModel.clearedCouponLiveData.observe(viewLifecycleOwner) {
            // After a coupon is cleared, the applied views are hidden and refreshCourse is called
            // on the checkout model.
            hideAppliedCouponViews()
            courseDetailsCheckoutViewModel.refreshCourse()
        }
        // Observed with the activity as owner, so it stays registered beyond this fragment's view,
        // and getContentIfNotHandled lets only the first observer act on each event. The pair's
        // first value marks a valid coupon, and its second carries the price data.
        couponSharedViewModel.applyResultLiveData.observe(requireActivity()) {
            it.getContentIfNotHandled()?.let { result ->
                if (result.first) {
                    result.second?.let { couponData ->
                        onGetCheckCouponValidityResponse(couponData)
                    }
                } else {
                    Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Fires after ongetSelvoLiaDashboardItemsSuccess calls doesExpiredLicenseExist; false
        // shows nothing, and showIfNeeded decides whether the sheet appears.
        viewModel.expiredLicenseExist.observe(viewLifecycleOwner, Observer {
            if (it) {
                activity?.let { act ->
                    act.supportFragmentManager?.let { fragmentManager ->
                        val bottomShSet = LicenseExpiryBottomSheet.newInstance()
                        bottomShSet.showIfNeeded(fragmentManager)
                    }
                }
            }
        })
        videoDownloadViewModel.drmParams.observe(viewLifecycleOwner) { event: Event<VideoDownloadDialogParams> ->
            event.getContentIfNotHandled()?.let {
                // Each parameter event is consumed once, so a value delivered again does not
                // restart a download.
                onVideoDownloadDialogParamsDataReceived(it)
            }
        }
        viewModel.onGetSkillCourseDashboardMLD.observe(viewLifecycleOwner) {
            // Skill dashboards share the regular result handler, which skips the adapter and
            // section steps when skillCourseKey is true.
            it?.let { t ->
                ongetSelvoLiaDashboardItems(t)
            }
        }
        emiAccessSharedViewModel.startInstalmentPaymentResult.observe(viewLifecycleOwner, ConsumingEventObserver {
            // Results of starting an instalment payment; only Success continues, into the payment
            // activity.
            onStartInstalmentPaymentOfCourse(it)
        })
        viewModel.announcementOnReadMoreClicked.mirror().observe(viewLifecycleOwner, ConsumingEventObserver { announcementItem ->
                showAnnouncementBottomSheet(announcementItem)
        })

        viewModel.showPopUp.observe(viewLifecycleOwner) {
            // showWeldeZoPopUp resets this LiveData to null after sending, so the null emission
            // that follows returns at once.
            showWeldeZoPopUp(it)
        }

        viewModel.resourceEntityClick.observe(viewLifecycleOwner) {
            // Doubts, Help and one-to-one resources each have their own action; other types do
            // nothing.
            resourceEntityClicked(it)
        }

        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner) {
            // Fills the continue-where-you-left card each time the next-activity data changes.
            onGetNextActivityData(it)
        }
    }

    /**
     * Activity-scoped models are shared with other fragments of the same activity, and a factory's
     * resources are used only when the model is first created there. The download and checkout
     * models live only as long as this fragment.
     */
    private fun initViewModels() {
        viewModel = ViewModelProviders.of(
            requireActivity(),
            SelvoLiaDashboardViewModelFactory(resources)
        )[SelvoLiaDashboardViewModel::class.java]
        selvoLiaViewModel =
            ViewModelProviders.of(requireActivity())[SelvoLiaViewModel::class.java]
        // The application must be available; the !! below throws if AppHolder returns null.
        val application = AppHolder.getApplication()
        videoDownloadViewModel = ViewModelProviders.of(
            this,
            VideoDownloadViewModelFactory(application!!)
        )[VideoDownloadViewModel::class.java]
        courseDetailsCheckoutViewModel = ViewModelProviders.of(
            this,
            CourseDetailsCheckoutViewModelFactory()
        )[CourseDetailsCheckoutViewModel::class.java]

        couponSharedViewModel = ViewModelProviders.of(requireActivity())[CouponViewModel::class.java]
        selvoLiaScheduleViewModel = ViewModelProviders.of(
            requireActivity(),
            SelvoLiaScheduleViewModelFactory(resources)
        )[SelvoLiaScheduleViewModel::class.java]
        // Shared with the activity so other screens see the same EMI access state
        emiAccessSharedViewModel = ViewModelProvider(
            requireActivity(), TypedViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel(resources) }
        ).get(EmiAccessViewModel::class.java)
    }

    /**
     * Both empty-state containers carry a retry view, and each one retries the dashboard load; a
     * missing container skips its listener silently.
     */
    private fun initViews() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    // Takes the section of the first item that carries both a section id and a section name
    private fun initialiseSectionId(result: java.util.ArrayList<Any>?) {
        result?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    // Items are checked in list order and the first usable one wins; types not
                    // listed here are skipped, and a null or empty list keeps the earlier section.
                    when (item) {
                        is LiveClassItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is VideoLessonItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is DoubtClassItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is TestItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is QuizItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is NotesItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is PracticeModuleItemViewType -> {
                            if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                                sectionId = item.sectionId
                                sectionName = item.sectionName
                                return
                            }
                        }
                        is SectionItemViewType -> {
                            // Section headers carry their name in title, so the pair is taken from
                            // title and sectionId.
                            if (!item.title.isNullOrEmpty() && !item.sectionId.isNullOrEmpty()) {
                                sectionName = item.title
                                sectionId = item.sectionId
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the regular adapter is not yet created or is empty, so the loading and
     * error handlers take over the screen only when nothing is listed. Skill dashboards never
     * create this adapter, so for them it always returns true.
     */
    private fun isAdapterInitialised(): Boolean {
        if (!this::adapter.isInitialized || adapter.itemCount == 0) {
            return true
        }
        return false
    }

    private fun onCytaNoModuleClicked(moduleData: SelvoLiaModuleBundle) {
        // Reaching this method counts as purchased, so the practice bundle always carries true.
        val coursePurchased = true
        val courseId = moduleData.courseId
        val moduleId = moduleData.moduleId
        // Without a course or module id nothing opens, but the premium page-view event below is
        // still sent.
        if (courseId != null && moduleId != null) {
            // An active module starts practice; an inactive one shows the state-handling screen
            // with the same ids.
            if (moduleData.isActive) {
                val bundle = CytaNoNewBundle(courseId, moduleId, sectionId, sectionName, courseNameArg, coursePurchased, "", isPremium)
                CytaNoActivity.startPractice(requireContext(), bundle)
            } else {
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Practice",
                    moduleId,
                    courseId,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    courseNameArg
                )
            }
        }
        if (isPremium) {
            val bannerTexts = BannerTexts()
            bannerTexts.heading = "SelectCourseEntity"
            // With course c1 and module m1 the caption reads
            // SelectCourseEntity~c1~practice~notDemo~m1; both ids come from the shared bundle, not
            // from the parameter.
            bannerTexts.caption =
                "SelectCourseEntity~" + viewModel.selvoLiaLiveData.courseId + "~practice~notDemo~" + viewModel.selvoLiaLiveData.moduleId
            AnalyticsTracker.trackEvent(
                GkPageViewEvent(
                    bannerTexts
                ), context
            )
        }
    }

    private fun onGetCheckCouponValidityResponse(data: CouponData) {
        showAppliedCouponViews()
        // The lookup uses !!, so the view must exist; only the new price changes, and the old
        // price keeps its strike-through text.
        val newCostTv = view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)
        newCostTv!!.text = getString(R.string.rupee_amount_nospace).replace("{amount}", data.cost.toString())
    }

    private fun onGetCouponCodeResponse(response: CouponCodeResponse?) {
        response?.let {
            // The course id ties the coupon to this course; the outcome returns through
            // applyResultLiveData.
            couponSharedViewModel.applyCouponToCourse(courseIdArg, it)
        }
    }

    /**
     * A null result is accepted and ignored; Success data is cast to CourseResponse and throws
     * ClassCastException if it is anything else.
     */
    private fun onGetCourseDetails(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> {
                onGetCourseDetailsLoading()
            }
            is RequestResult.Success -> {
                onGetCourseDetailsSuccess(result.data as CourseResponse)
            }
            is RequestResult.Error -> {
                onGetCourseDetailsError(result.throwable)
            }
            null -> {}
        }
    }

    private fun onGetCourseDetailsSuccess(response: CourseResponse) {
        bindCourseDetails(response)
    }

    /**
     * Builds the continue-where-you-left card from the current activity. It needs a non-empty
     * module id, sets the section, button text, icon and detail text by module type, and binds the
     * button to a module bundle for viewModel.onModuleClicked.
     */
    private fun onGetNextActivityData(data: CurrentActivityData) {
        data.data?.let { moduleData ->
            moduleData.currentActivity?.let { activityData ->

                if (skillCourseKey) {
                    // Skill dashboards also take their section from the current activity, since
                    // their success handler does not run initialiseSectionId.
                    initSectionIdForSkillCourse(activityData)
                }

                activityData.moduleId?.let {
                    if(it.isNotEmpty()) {
                        val moduleBundle = SelvoLiaModuleBundle()
                        moduleBundle.courseName = courseNameArg
                        moduleBundle.moduleId = activityData.moduleId
                        moduleBundle.moduleName = activityData.moduleName
                        moduleBundle.isPremium = true
                        moduleBundle.isActive = true

                        activityData.sectionName?.let {
                            // An empty name leaves the section label hidden. Assignments show the
                            // name alone; other types append a bar separator before the detail
                            // text.
                            if (it.length > 0) {

                                val sectionName = truncateSectionName(activityData.sectionName)
                                val moduleType = activityData.moduleType
                                binding.dashboardContinueWhereYouLeftModule.sectionName.text =
                                        if (moduleType != null && moduleType.equals("Assignment"))
                                            "$sectionName"
                                        else
                                            "$sectionName | "

                                binding.dashboardContinueWhereYouLeftModule.sectionName.visibility = View.VISIBLE
                            }
                        }

                        activityData.isNextModule?.let {
                            // A null isNextModule keeps whatever text the button already had.
                            if (it) binding.dashboardContinueWhereYouLeftModule.resumeCta.text = "Start"
                            else binding.dashboardContinueWhereYouLeftModule.resumeCta.text = "Resume"
                        }

                        activityData.moduleName?.let {
                            binding.dashboardContinueWhereYouLeftModule.moduleNameTv.text = it
                        }

                        activityData.sectionId?.let {
                            moduleBundle.sectionId = it
                        }

                        activityData.sectionName?.let {
                            moduleBundle.sectionName = it
                        }

                        moduleBundle.courseId = courseIdArg
                        moduleBundle.isPremium = true
                        moduleBundle.isActive = true
					
                        binding.dashboardContinueWhereYouLeftModule.root.visibility = View.VISIBLE
                        binding.dashboardContinueWhereYouLeftModule.root.visibility = View.VISIBLE

                        val moduleIcon = binding.dashboardContinueWhereYouLeftModule.entityLogo
                        val moduleCount = binding.dashboardContinueWhereYouLeftModule.moduleDetails

                        // Type names are matched exactly and case-sensitively; an unknown type
                        // leaves the icon and detail text unchanged and the clickTag unset.
                        if (activityData.moduleType.equals("Quiz")) {
                            activityData.nextCourse?.let { course ->
                                course.id?.let {
                                    // The quiz's own course becomes the course id and this
                                    // dashboard's course moves to secondCourseId, which the quiz
                                    // click branches pass as the course.
                                    moduleBundle.courseId = it
                                    moduleBundle.courseName = course.name
                                    moduleBundle.secondCourseId = courseIdArg
                                }
                            }
                            moduleIcon.setImageResource(R.drawable.ic_quiz_outline)
                            moduleCount.text = "${activityData.totalQuestions} Qs"
                            moduleBundle.clickTag = ClickTagConstants.quizClickTag()
                        } else if (activityData.moduleType.equals("Notes")) {
                            moduleIcon.setImageResource(R.drawable.ic_notes_outline)
                            moduleBundle.clickTag = ClickTagConstants.notesClickTag()
                        } else if (activityData.moduleType.equals("Test")) {
                            moduleIcon.setImageResource(R.drawable.ic_test_outline)
                            moduleCount.text = "${activityData.totalQuestions} Qs"
                            moduleBundle.clickTag = ClickTagConstants.testClickTag()
                        } else if (activityData.moduleType.equals("Practice")) {
                            moduleIcon.setImageResource(R.drawable.ic_practice_outline)
                            moduleCount.text = "${activityData.totalQuestions} Qs"
                            moduleBundle.clickTag = ClickTagConstants.practiceClickTag()
                        } else if (activityData.moduleType.equals("Video")) {
                            moduleIcon.setImageResource(R.drawable.ic_video_outline)
                            moduleCount.text =
                                    "${ClickTagConstants.formatDuration(resources, activityData.duration)}"
                            moduleBundle.clickTag = ClickTagConstants.videoClickTag()
                        } else if (activityData.moduleType.equals("Live Class")) {
                            moduleIcon.setImageResource(R.drawable.ic_video_outline)
                            moduleCount.text =
                                    "${ClickTagConstants.formatDuration(resources, activityData.duration)}"
                            moduleBundle.clickTag = ClickTagConstants.liveClassClickTag()
                        } else if (activityData.moduleType.equals("Doubt Class")) {
                            moduleIcon.setImageResource(R.drawable.ic_video_outline)
                            moduleCount.text =
                                    "${ClickTagConstants.formatDuration(resources, activityData.duration)}"
                            moduleBundle.clickTag = ClickTagConstants.doubtClassClickTag()
                        } else if (activityData.moduleType.equals("Lesson")) {
                            moduleIcon.setImageResource(R.drawable.ic_lesson_item)
                            // Null counts become 0, so a module without counts shows 0/0
                            // Activities.
                            moduleCount.text =
                                    "${activityData.modulesComplete?.toInt()
                                            ?: 0}/${activityData.totalModules?.toInt()
                                            ?: 0} Activities"
                            moduleBundle.clickTag = ClickTagConstants.lessonClickTag()
                        } else if (activityData.moduleType.equals("Assignment")) {
                            moduleIcon.setImageResource(R.drawable.assignment_module_icon)
                            moduleBundle.clickTag = ClickTagConstants.assignmentClickTag()
                        }

                        // Setting the listener again on each update replaces the old one, so the
                        // button always opens the most recent module bundle; throttling drops
                        // rapid repeated taps.
                        binding.dashboardContinueWhereYouLeftModule.resumeCta.setThrottledOnClickListener {
                            viewModel.onModuleClicked(moduleBundle)
                        }
                    }
                }
            }
        }
    }

    private fun onGetPurchasedSelectDashboardDataSuccess(success: RequestResult.Success<*>) {
        // initAdapter creates newAdapter only for skill dashboards, so on a regular dashboard
        // newAdapter stays null and this list is not shown.
        if (newAdapter == null) {
            initAdapter()
        }
        newAdapter?.submitList(success.data as MutableList<Any>)
        (success.data as MutableList<*>).forEach { response ->
            if (response is ReferralCardResponse) {
                // indexOf returns the first equal element, so with more than one referral card the
                // position recorded is the first match, while the loop keeps overwriting it; with
                // no card the previous value (initially RecyclerView.NO_POSITION) stays.
                referralCardposition = (success.data as MutableList<*>).indexOf(response)
            }
            (response as? InstalmentDetails)?.let { details ->
                selvoLiaViewModel.instalmentDetails = details
                // This path stores mapped instalment data with setInstalmentData, while the
                // regular success path uses setPaymentDetails.
                selvoLiaViewModel.setInstalmentData(InstalmentHelper.mapInstalmentDetails(details))
            }
        }

        hideLoading()

        // An empty list shows the no-data layout only for live-class super courses, as decided in
        // showNoDataLayoutForSuperLiveClasses.
        showNoDataLayoutForSuperLiveClasses((success.data as? MutableList<*>).isNullOrEmpty())
    }

    private fun onGetPurchasedSelectDashboardData(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                // Loading and Error reuse the regular dashboard handlers, so they too depend on
                // isAdapterInitialised.
                ongetSelvoLiaDashboardItemsLoading()
            }

            is RequestResult.Success -> {
                onGetPurchasedSelectDashboardDataSuccess(result)
            }

            is RequestResult.Error -> {
                ongetSelvoLiaDashboardItemsError(result)
            }
        }
    }

    private fun onModuleClicked(moduleKey: String) {
        val args = Bundle()
        // Show the EMI access sheet instead of opening the module
        if (selvoLiaViewModel.isEmiAvailable() && (selvoLiaViewModel.isInstalmentPlan() || selvoLiaViewModel.isEmiEligible()) && !emiAccessSharedViewModel.paymentStarted) {
            // The bottom sheet receives the instalment details, which may be null, and whether the
            // course is premium.
            args.putParcelable("installmentDetails", selvoLiaViewModel.instalmentDetails)
            args.putBoolean("isPremiumCourse", isPremium)
            // The clicked module goes to the EMI model; once its paymentStarted is true, the gate
            // is skipped and the module opens directly.
            emiAccessSharedViewModel.setSelvoLiaLiveData(viewModel.selvoLiaLiveData)
            EmiAccessBottomSheetFragment.newInstance(args).show(childFragmentManager, "AccessEMI")
            return
        }
        // Each key is a function call evaluated in order, and the first equal one wins, so two
        // tags returning the same string would always select the earlier branch.
        when (moduleKey) {
            ClickTagConstants.tags.selectLiveClass() -> {
                moduleType = "selectLiveClass"
                CourseVideoActivity.startCourseVideo(
                    context = requireContext(),
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    shouldShow = true,
                    instanceFrom = "from_module_list",
                    courseName = "",
                    sectionId = sectionId,
                    productName = viewModel.selvoLiaLiveData.courseName,
                    sectionName = sectionName,
                    isSkillCourse = isSkillCourse,
                )
            }
            ClickTagConstants.tags.liveClass() -> {
                moduleType = "liveClass"
                CourseVideoActivity.startCourseVideo(
                    context = requireContext(),
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    shouldShow = true,
                    instanceFrom = "from_module_list",
                    courseName = "",
                    sectionId = sectionId,
                    productName = viewModel.selvoLiaLiveData.courseName,
                    sectionName = sectionName,
                    isSkillCourse = isSkillCourse,
                )
            }
            ClickTagConstants.tags.doubtClass() -> {
                moduleType = "doubtClass"
                CourseVideoActivity.startCourseVideo(
                    context = requireContext(),
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    shouldShow = true,
                    instanceFrom = "from_module_list",
                    courseName = "",
                    sectionId = sectionId,
                    productName = viewModel.selvoLiaLiveData.courseName,
                    sectionName = sectionName,
                    isSkillCourse = isSkillCourse,
                )
            }
            ClickTagConstants.tags.videoClass() -> {
                moduleType = "videoClass"
                CourseVideoActivity.startCourseVideo(
                    context = requireContext(),
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    shouldShow = true,
                    instanceFrom = "from_module_list",
                    courseName = "",
                    sectionId = sectionId,
                    productName = viewModel.selvoLiaLiveData.courseName,
                    sectionName = sectionName,
                    isSkillCourse = isSkillCourse,
                )
            }
            ClickTagConstants.tags.notes() -> {
                moduleType = "notes"
                // Both ids are read with !! before the active check, so the inactive path needs
                // them as well.
                val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                val courseId = viewModel.selvoLiaLiveData.courseId!!
                if (viewModel.selvoLiaLiveData.isActive) {
                    IxbeVexNotesActivity.launchNotes(
                        context = requireContext(),
                        moduleId = moduleId,
                        moduleName = viewModel.selvoLiaLiveData.moduleName!!,
                        courseName = courseNameArg,
                        isIxbeVex = true,
                        reviseKiliye = true,
                        featureSlidersListResponse = null,
                        tagId = sectionId,
                        shouldShowTabLayout = false,
                        courseId = courseId,
                        chapterName = sectionName,
                        source = "from_module_list"
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Notes",
                        moduleId = moduleId,
                        courseId = courseId,
                        source = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName!!,
                    )
                }
            }
            ClickTagConstants.tags.moduleTest() -> {
                moduleType = "test"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.revampedTest() -> {
                moduleType = "test"
                // Skipped without a module id; a null course id or name becomes an empty string.
                val previousScreenName = "Live Courses Notes"

                viewModel.selvoLiaLiveData.moduleId?.let {
                    val testId = it
                    val courseId = viewModel.selvoLiaLiveData.courseId ?: ""
                    val courseName = viewModel.selvoLiaLiveData.courseName ?: ""
                    val isCoursePremium = isPremium

                    RevampedTestLauncher.launch(
                        context,
                        RevampedTestBundle(
                            testId = testId,
                            testName = courseName,
                            isCoursePremium = isCoursePremium,
                            courseId = courseId,
                            sourceId = LessonsExploreActivity.getParentId(),
                            source = LessonsExploreActivity.getParentType(),
                            mockTest = false,
                            fullScreen = true,
                            previousScreenName = previousScreenName,
                        )
                    )
                }
            }
            ClickTagConstants.tags.moduleTestAlt() -> {
                moduleType = "test"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.quizModule() -> {
                moduleType = "quiz"
                // Quiz modules pass secondCourseId as the course; onGetNextActivityData sets it
                // for quizzes.
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Quiz",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.quizRevamped() -> {
                moduleType = "quiz"
                viewModel.selvoLiaLiveData.moduleId?.let {
                    val testId = it
                    val courseId = viewModel.selvoLiaLiveData.courseId ?: ""
                    val courseName = viewModel.selvoLiaLiveData.courseId ?: ""
                    val secondCourseId = viewModel.selvoLiaLiveData.secondCourseId
                    val isCoursePremium = isPremium

                    RevampedTestLauncher.launch(
                        context,
                        RevampedTestBundle(
                            testId = testId,
                            goToRoot = true,
                            isCoursePremium = isCoursePremium,
                            courseId = courseName,
                            sourceId = courseId,
                            source = "class",
                            mockTest = false,
                            previousScreenId = secondCourseId,
                            previousScreenName = "Quiz Analysis",
                        )
                    )
                }
            }
            ClickTagConstants.tags.quizModuleAlt() -> {
                moduleType = "quiz"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Quiz",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.practice() -> {
                moduleType = "practice"
                onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
            }
            ClickTagConstants.tags.practiceModule() -> {
                moduleType = ClickTagConstants.tags.practiceModule()
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Practice",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.valneTro() -> {
                // Shows the same dialog as the valneTro click tag and records no module type.
                selvoLiaViewModel.showValneTroDialog.value = true
            }
            ClickTagConstants.tags.lesson() -> {
                moduleType = "lesson"
                // Unlike the other branches, the parent comes from courseIdArg, and a null
                // module id is passed through without a check.
                LessonsExploreActivity.launchWithFlags(
                    context = requireContext(),
                    courseId = courseIdArg,
                    moduleId = viewModel.selvoLiaLiveData.moduleId,
                    isNewTask = false,
                    isSkillCourse = isSkillCourse,
                )
            }
            ClickTagConstants.tags.assignment() -> {
                AssignmentModuleActivity.start(
                    context = requireContext(),
                    assignmentName = viewModel.selvoLiaLiveData.moduleName,
                    deadlineData = viewModel.selvoLiaLiveData.deadLineDate,
                    courseId = viewModel.selvoLiaLiveData.courseId,
                    assignmentId = viewModel.selvoLiaLiveData.moduleId,
                    isAvailable = viewModel.selvoLiaLiveData.isActive,
                    isExpired = viewModel.selvoLiaLiveData.isExpired,
                    isFinallyExpired = viewModel.selvoLiaLiveData.isFinallyExpired,
                    finallyExpiredDate = viewModel.selvoLiaLiveData.finallyExpiredDate,
                    assignmentStatus = viewModel.selvoLiaLiveData.assignmentStatus,
                )
            }
        }
        // This runs after the when block for every key: matched, unmatched, valneTro and
        // assignment alike. It runs only for premium courses, and only when the EMI gate did not
        // return early.
        if (isPremium) {
            val courseId = courseIdArg
            val courseName = courseNameArg
            val obj = "SelectCourseEntity"
            val name = viewModel.selvoLiaLiveData.moduleName.toString()
            val id = viewModel.selvoLiaLiveData.moduleId.toString()
            val eventAttributes = getSelectScreenClickEventAttributes(courseId, courseName, obj, name, id)
            AnalyticsTracker.track(SelectScreenClickEvent(eventAttributes), context)
        }
    }

    private fun onUpdatedModuleListSuccess(mLiveEvent: RequestResult.Success<*>) {
        // The cast requires an ArrayList and throws ClassCastException for any other data type.
        val moduleItemViews = mLiveEvent.data as ArrayList<Any>
        submitAdapterList(moduleItemViews)

        // An empty update can switch to the no-data layout for live-class super courses.
        showNoDataLayoutForSuperLiveClasses(moduleItemViews.isEmpty())
    }

    private fun ongetSelvoLiaDashboardItems(mLiveEvent: RequestResult<*>) {
        when (mLiveEvent) {
            is RequestResult.Loading -> {
                ongetSelvoLiaDashboardItemsLoading()
            }
            is RequestResult.Success -> {
                ongetSelvoLiaDashboardItemsSuccess(mLiveEvent)
            }
            is RequestResult.Error -> {
                ongetSelvoLiaDashboardItemsError(mLiveEvent)
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourse(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onStartInstalmentPaymentOfCourseLoading()
            is RequestResult.Success -> onStartInstalmentPaymentOfCourseSuccess(result)
            is RequestResult.Error -> onStartInstalmentPaymentOfCourseError()
        }
    }

    private fun onUpdatedModuleListResponse(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> onUpdatedModuleListSuccess(result)
            else -> {}
        }
    }

    private fun onStartInstalmentPaymentOfCourseSuccess(result: RequestResult.Success<*>) {
        val courseResponseModel = result.data
        // Other data types are ignored. Before payment starts, the course is tagged with its
        // product id and the selectCourse item type.
        if (courseResponseModel is CourseResponse) {
            courseResponseModel.itemId = courseResponseModel.data.product.id
            courseResponseModel.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(courseResponseModel)
        }
    }

    private fun onVideoDownloadDialogParamsDataReceived(videoDownloadDialogParams: VideoDownloadDialogParams?) {
        videoDownloadDialogParams?.let {
            // Nothing starts when the tracker is unavailable; the dialog params supply the module,
            // manifest, size and the list of size options.
            childFragmentManager?.let { fragmentManager ->
                val downloadTracker =
                    DownloadComponents
                        .getOrCreate(requireContext())
                        .downloadTracker

                downloadTracker?.startDownload(
                    moduleId = it.moduleId,
                    size = it.duration,
                    manifestUrl = it.manifestUrl,
                    fragmentManager = fragmentManager,
                    moduleItemViewType = it.moduleItemViewType,
                    availableSizeList = it.downloadList
                )
            }
        }
    }

    private fun postVideoDownloadEvent(entityId: String, entityName: String) {

        // Every item in result is checked, and the last video, doubt or live-class item matching
        // the entity id sets the target; with no match the target keeps its default.
        val videoDownloadVideoAttributes = VideoDownloadedEventAttributes().apply {
            result.forEach {
                if (it is VideoLessonItemViewType && (it as ModuleItemViewType).id == entityId) {

                    target = (it as ModuleItemViewType).target
                } else if (it is DoubtClassItemViewType && (it as ModuleItemViewType).id == entityId) {
                    target = (it as ModuleItemViewType).target
                } else if (it is LiveClassItemViewType && (it as ModuleItemViewType).id == entityId) {
                    target = (it as ModuleItemViewType).target
                }
            }
            this.productId = courseIdArg
            this.entityId = entityId
            this.productName = courseNameArg
            // The type is always Paid, while the product type and screen depend on isPremium: for
            // a course named Algebra, a premium course gives Specific Select Course Internal -
            // Algebra.
            this.type = "Paid"
            if (isPremium) {
                this.productType = "SelectCourse"
                this.screen = "Specific Select Course Internal - ${courseNameArg}"
            } else {
                this.productType = "LearnCourse"
                this.screen = "Specific Course Internal - ${courseNameArg}"
            }
            this.productName = courseNameArg
            this.clickText = entityName
            this.entityName = entityName
        }
        AnalyticsTracker.trackEvent(
            VideoDownloadedEvent(videoDownloadVideoAttributes),
            context
        )
    }

    private fun postServerError(it: Throwable) {
        // The error code falls back to -1 and the api to an empty string when RetrofitErrorUtils
        // returns null; other throwables keep the defaults of ErrorStateEventAttributes.
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, it)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (it is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(it) ?: -1
                api = RetrofitErrorUtils.getApiUrl(it) ?: ""
            }
        }
        postErrorEvent(errorStateEventAttributes, it)
    }

    private fun ongetSelvoLiaDashboardItemsSuccess(mLiveEvent: RequestResult.Success<*>) {

        // When skillCourseKey is true the adapter list and section id are not set here, but
        // instalment details, the result cache, the expired-license check and the no-data state
        // still run.
        if (!this.skillCourseKey)
        {
            // Safe casts, so data that is not an ArrayList reaches both calls as null.
            submitAdapterList(mLiveEvent.data as? ArrayList<Any>)
            initialiseSectionId(mLiveEvent.data as? ArrayList<Any>)
        }

        (mLiveEvent.data as MutableList<*>).forEach {
            when(it){
                is InstalmentDetails -> {
                    // Instalment details found among the items are stored on the shared model,
                    // where the EMI gate in onModuleClicked reads them.
                    selvoLiaViewModel.instalmentDetails = it
                    selvoLiaViewModel.setPaymentDetails(InstalmentHelper.getPaymentDetails(it))
                }
            }
        }
        hideLoading()

        // This cast throws ClassCastException if the data is not an ArrayList; the items are
        // appended to result on every success.
        result.addAll(mLiveEvent.data as ArrayList<Any>)
        // Requests the expired-license check; the answer arrives through expiredLicenseExist.
        viewModel.doesExpiredLicenseExist()

        (mLiveEvent.data as? ArrayList<*>)?.isEmpty()?.let {
            showNoDataLayoutForSuperLiveClasses(it)
        } ?: run {
            // Data that is not an ArrayList counts as empty.
            showNoDataLayoutForSuperLiveClasses(true)
        }

    }

    private fun ongetSelvoLiaDashboardItemsError(mLiveEvent: RequestResult.Error<*>) {
        // Errors show a state screen only when nothing is listed, so a failed reload keeps the
        // current list on screen.
        if (isAdapterInitialised()) {
            val t = mLiveEvent.throwable
            // On a connected device the failure counts as a server error; otherwise the no-network
            // screen is shown.
            if (NetworkUtils.isNetworkConnected(
                    requireContext()
                )
            ) {
                onServerError(t)
            } else {
                onNetworkError(t)
            }
        }
    }

    private fun ongetSelvoLiaDashboardItemsLoading() {
        // A reload over an existing list shows no spinner.
        if (isAdapterInitialised()) showLoading()
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        // Shows the no-network container and hides the others, then fades it in and shows an error
        // message.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            this.getString(ResourceR.string.network_not_found)
        )
    }

    private fun resourceEntityClicked(data: ResourceEntityModel?) {
        // Matching is by enum name; null data or a null type matches no branch.
        when (data?.type?.name) {

            ResourceEnum.Doubts.name -> {
                selvoLiaViewModel.getDoubtsClickLiveData().value = true
            }
            ResourceEnum.Help.name -> {
                // Logs a showSkillChatBot event on the Intercom client, then opens its messages
                // space.
                val intercom = Intercom.client()
                intercom.logEvent("showSkillChatBot")
                Intercom.client().present(IntercomSpace.Messages)
            }

            ResourceEnum.OneToOne.name -> {
                // Opens the link with ACTION_VIEW; a null link, or a detached fragment with no
                // context, does nothing.
                data?.link?.let {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    context?.startActivity(intent)
                }
            }

        }
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), e)
        )
        // Only server errors are reported to analytics; network errors are not.
        postServerError(e)
    }

    private fun showAppliedCouponViews() {
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.visibility = View.GONE
    }

    private fun registerListeners() {
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.setOnClickListener {
            couponSharedViewModel.onDismiss()
        }

        // The lookup uses !!, so the layout must contain the buy button. A non-empty coupon code
        // in the shared model is sent with the purchase; otherwise null is sent.
        view?.findViewById<MaterialButton>(R.id.buy_course_tv)!!.setOnClickListener {
            if (!couponSharedViewModel.couponResponseLiveData.value?.couponCode.isNullOrEmpty()) {
                couponSharedViewModel.couponResponseLiveData.value?.let {
                    courseDetailsCheckoutViewModel.applyCoupon(it.couponCode)
                }
            } else {
                courseDetailsCheckoutViewModel.applyCoupon(null)
            }
        }

        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.setOnClickListener {
            val couponCodeApplyDialogFragment =
                CouponCodeApplyDialogFragment.newInstance(
                    CouponCodeApplyDialogFragment.CouponCodeExtras(courseIdArg, "course")
                )
            // Shown on the fragment's own fragment manager rather than the child one; its result
            // comes back through the activity-scoped coupon model.
            couponCodeApplyDialogFragment.show(
                requireFragmentManager(),
                "CouponCodeApplyDialogFragment"
            )
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
        // Hides the content while loading; hideLoading brings it back.
        binding.contentContainer.visibility = View.GONE
    }

    private fun retry() {
        getSelvoLiaDashboard()
    }

    private fun showAnnouncementBottomSheet(item: AnnouncementItem) {
        AnnouncementBottomSheet.show(childFragmentManager, item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first, so returning from a module screen
        // refreshes the dashboard.
        getSelvoLiaDashboard()
    }

    private fun showNoDataLayoutForSuperLiveClasses(showIfNoWorkbook: Boolean) {
        // All three conditions must hold: the list is empty, the course is flagged isDalteVia, and
        // the class type is a live class.
        if (showIfNoWorkbook && isDalteViaArg && isClassTypeLiveClass()) {
            binding.noData.noDataLayout.visibility = View.VISIBLE
            binding.dashboardContentLayout.visibility = View.GONE
            // The click listener is set again each time the empty state appears, and it sends the
            // empty-state click to the shared model.
            binding.noData.navigationCTALl.setSingleClickListener {
                selvoLiaViewModel.getEmptyStateClicked().value = true
            }
        } else {
            binding.noData.noDataLayout.visibility = View.GONE
            binding.dashboardContentLayout.visibility = View.VISIBLE
        }

    }

    private fun showWeldeZoPopUp(text: WhatsappTextTriple?) {
        if (text == null)
            return
        else if (text.shouldShowPopUp || text.directlySendText) {
            val optionInConfirmationFragmentBundle =
                OptInConfirmationFragmentBundle(
                    "SelvoLiaDashboardFragment",
                    "master_class",
                    text.assetName,
                    text.directlySendText

                )
            context?.let {
                MasterclassModule.sendPair(Pair(it, optionInConfirmationFragmentBundle))
            }
            // Cleared after sending, so a value delivered again, for instance when the view is
            // recreated, does not send the pop-up a second time.
            viewModel.showPopUp.value = null
        }
    }

    private fun submitAdapterList(list: ArrayList<Any>?) {
        // initAdapter creates this adapter only when skillCourseKey is false, so for skill
        // dashboards the submit is skipped and only the referral and learning-pass steps run.
        if (!this::adapter.isInitialized) {
            initAdapter()
        }
        if (this::adapter.isInitialized) {
            adapter.submitList(list)
        }
        if (list != null) {
            // Takes the first referral card and stops; with none, the old position stays.
            for ((index, element) in list.withIndex()) {
                if (element is ReferralCardResponse) {
                    referralCardposition = index
                    break
                }
            }
        }
        val learningPassViewTypeList = list?.filter { it is LearningPassViewType }
        // A learning-pass item triggers a course-details fetch to show prices. A non-null list
        // without one hides the learning-pass layout, and a null list changes neither.
        if (learningPassViewTypeList?.isNotEmpty() == true) {
            courseDetailsCheckoutViewModel.getCourseDetails(courseIdArg)
        } else if (learningPassViewTypeList != null) {
            binding.learningPassLayout.visibility = View.GONE
        }
    }

    private fun truncateSectionName(sectionName: String?): String {
        // Names of up to 22 characters are kept whole. Longer ones keep their first 13 characters
        // and gain an ellipsis, so a 30-character name becomes 16 characters.
        return when {
            sectionName == null -> ""
            sectionName.length < 23 -> sectionName
            else -> "${sectionName.subSequence(0, 13)}..."
        }
    }

    private fun onGetCourseDetailsLoading() {

    }

    private fun onGetCourseDetailsError(it: Throwable) {

    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }
}
