/*
 * Runs one course selling page: init asks the activity-scoped VelviRaViewModel for the course, the
 * LiveData observers route Loading, Success and Error to the progress, page or empty-state views,
 * and handleSuccess stores the VelviRaResponse, sets up video, tabs and the buy or enroll bar,
 * fires the page-view analytics and submits the item list to VelviRaAdapter. Coupons move from
 * couponCodeApplyViewModel through the activity's CouponViewModel into
 * onGetCheckCouponValidityResponse, which rewrites the product's cost and EMI plans and refreshes
 * the list. Taps on demo modules arrive as click tags from CourseDemoViewModel and open screens by
 * publishing parameter objects through BaseCourseModule. Card taps arrive as EventBus events,
 * received only between onStart and onStop. Many helpers read the lateinit velviRaResponse or
 * product, so they assume a course load has already succeeded.
 */
package com.dornerio.tbapp.select.velviRa

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEventBuilder
import app.analytics.NineValueHolder
import app.velvira.VelviRaAdapter
import app.velvira.VelviRaViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.remoteConfig.VelviRaConfiguration
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.select.velviRa.enrollNowPopUp.EnrollNowBottomSheet
import com.dornerio.tbapp.select.velviRa.viewHolders.RequestACallBack2Fragment
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.video_module.ExoPlayerFragment
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import com.dornerio.tbapp.base.utils.ToastUtils
import app.course.unpurchased.CourseDemoViewModel
import app.course.unpurchased.CourseViewModel
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel

import ui.toast.ToastHelper
import viewmodel.EmiAccessViewModel
import app.goal.state.AppPrefs
import app.databinding6.VideoDetailBinding
import viewmodel.factory.TypedViewModelFactory
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import app.analytics.AnalyticsEventBuilder2
import attributes.ProductViewedAttributes
import app.analytics.ScreenTextContent
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.IntercomUserHelper
import com.dornerio.tbapp.base.utils.onClick
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.select.testbookSelect.views.fragments.NewBatchesRequestACallDialogFragment
import de.greenrobot.event.EventBus as AppEventBus
import app.analytics.events.CourseCurriculumClickedEvent
import events.ProductViewedEvent
import app.analytics.events.SelectScreenClickEvent
import io.intercom.android.sdk.UserAttributes
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectDemoDownloadCurriculumEventAttributes
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import app.analytics.EmiAvailabilityCheckedEventAttributes
import app.analytics.LiveLearnCourseState
import app.analytics.events.VelviRaFeaturesViewedEvent
import app.analytics.events.EmiAvailabilityCheckedEvent
import app.analytics.events.InterestedInLearnCourseEvent
import app.analytics.events.ScreenViewEvent
import events.SelectDemoDownloadCurriculumEvent
import app.extensions.mirror
import java.util.ArrayList
import java.util.Date
import com.dornerio.tbapp.payment.R as PaymentR
import android.widget.Button
import app.analytics.BannerTexts
import app.analytics.BillingAddress
import app.analytics.LiveLearnCourseInfo
import attributes.SectionalSummaryViewHolder
import busevents.BookNowEvent
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import events.CourseItemClickEvent
import events.CourseViewEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.LearnCourseEnrollNowEvent
import events.TargetViewEvent
import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.lifecycle.Lifecycle
import app.analytics.events.WatchTimeEvent
import app.analytics.events.LearnCourseOldBatchVisitedEvent
import app.analytics.events.SelectIndividualPageActivityEvent
import app.analytics.events.SelectLiveCoachingVisitedEvent
import app.analytics.BannerContent
import app.analytics.SelectIndividualPageActivityEventAttributes
import app.analytics.WatchTimeEventAttributes
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveCoachingVisitedAttributes
import com.dornerio.tbapp.base.FullscreenHelper
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import masterclass.SectionLabelName
import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SkillCourseVisitedEvent
import analytics.events.SkillIndividualCourseActivityEvent
import app.course.ui.BaseCourseModule
import com.dornerio.tbapp.analytics.analytics_events.attributes.SkillCourseVisitedEventAttributes
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import android.content.Intent
import androidx.core.view.isVisible
import app.analytics.EventPayloadBuilder
import app.analytics.ViewCartAttributes
import app.analytics.events.ViewCartEvent
import app.analytics.events.ViewContentEvent
import com.google.android.material.tabs.TabLayout
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.analytics.events.ViewItemEvent
import app.analytics.events.ViewItemListEvent
import app.velvira.VelviRaItemDecoration
import app.analytics.TimedEventAttributes
import app.analytics.ViewItemListEventAttributes
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.common.ConsumingEventObserver
import events.EntityEventModel
import app.course.unpurchased.CourseDemoViewModelFactory
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import util.Pair2
import app.analytics.events.CouponUsedEvent
import events.FreeDemoEvent
import events.PaymentTypeSelectedEvent
import app.analytics.events.SelectDemoStartedEvent
import app.analytics.events.SkillDemoViewedEvent
import app.analytics.CheckoutState2
import app.analytics.PaymentTypeSelectedEventAttributes
import app.analytics.ScreenNavigationEventAttributes
import app.analytics.SelectDemoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.CourseResponse.Data
import com.dornerio.tbapp.models.velviRa.DraveToList
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R.id as UiIdResources
import leads.EventTracker
import leads.LeadEvents
import retrofit2.HttpException
import android.net.Uri
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.setOnDebouncedClickListener
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import java.net.URLEncoder
import com.dornerio.tbapp.resource_module.R as ResourceModuleR
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearSmoothScroller
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.select.velviRa.skillBottomCurtain.SkillMiniBottomCurtainBottomSheet
import de.greenrobot.event.EventBus
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.models.ViewClickedEvent
import com.dornerio.tbapp.models.course.FeaturesImageViewedModel
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.EnrollNowEvent
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.video_module.ExoPlayerDialogFragment
import app.course.ui.FaqClickEvent
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectRewardItem
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2

/**
 * The page fragment doubles as the YouTube player API's initialization listener;
 * onInitializationSuccess cues the product's intro video once a response has been stored.
 */
class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {

    /**
     * Assigned only in handleSuccess, and only when the payload is a VelviRaResponse. Most
     * analytics and list helpers read it with no isInitialized check, so calling them before the
     * first successful load throws UninitializedPropertyAccessException.
     */
    lateinit var velviRaResponse: VelviRaResponse
    /**
     * Becomes true with the first VelviRaResponse. refreshItems checks it, together with
     * isPreviewEnabled, before it touches velviRaResponse.
     */
    private var dataLoaded = false
    /**
     * Inflated in onCreateView. insertFreeDemoTitle compares it with listenersBinding to tell when
     * a new view has been created, so that the tab and scroll listeners are attached once per
     * view.
     */
    private lateinit var binding: VideoDetailBinding
    /**
     * Read again from RemoteConfigManager by both applyWhatsappConfig and setupWhatsappButtons, so
     * each of them sees the current remote values.
     */
    private var velviRaConfiguration: VelviRaConfiguration? = null
    /**
     * Created in setupExoPlayer only when both the intro entity id and the promo lesson id are
     * present. Its player is paused before dialogs open and before the EMI lock overlay is shown.
     */
    private var exoPlayerFragment: ExoPlayerFragment? = null
    /**
     * Set by onGetModuleListSuccess. Until the demo module list has arrived, refreshItems does not
     * rebuild the list.
     */
    private var isPreviewEnabled: Boolean = false
    /**
     * Created lazily, by showCallbackDialog or by the curriculum download handler, and then reused
     * by both. onDestroy dismisses it and drops the reference.
     */
    private var requestCallBackFragment: RequestACallBack2Fragment? = null
    /**
     * Guards the offer countdown in updateOfferTimer. Once true, later rebinds of the buy bar do
     * not start a second countdown on the same TextView. It is a separate flag from
     * isCallbackRequested.
     */
    private var isCallBackRequested = false
    /**
     * One enroll dialog per fragment. openEnrollDialog creates it on first use and afterwards only
     * shows it again when it is not already added. hideCourseViews and onDestroy dismiss it.
     */
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null
    /**
     * Written by handleSuccess, bindCurriculum and the curriculum download event.
     * onDownloadCurriculumSuccess reads it for the PDF url and file name once the server confirms
     * the download event.
     */
    private var curriculum: Curriculum? = null
    /**
     * Copied from the product's selectionProof on each successful load.
     */
    private var selectedCurriculum: com.dornerio.tbapp.models.velviRa.SelectionProof? = null
    /**
     * Starts from the "isSkilledCourse" argument. Each successful load overwrites it with
     * product.isSkillCourse. It picks labels, tab titles, event names and whether lead events are
     * posted.
     */
    private var isSkillCourse = false
    /**
     * A copy of sellingResponse.courseResponse, made in handleSelectedCourseResponseObserver. The
     * start-demo button, the talk-to-expert result listener and applyEmisToProduct read this copy
     * rather than the view model.
     */
    private var courseResponse: CourseResponse? = null
    /**
     * Set from the current screen name by sendFreeDemoEvent and by the Instructor handler. It is
     * "SelectCourse" only when that screen name equals the select-course template; otherwise it is
     * "LearnCourse".
     */
    private var productCategory: String? = null

    /**
     * Activity-scoped and built with VelviRaRepositoryInitializer in initViewModels. Its
     * applyCoupon calls come from bindProduct and trackCouponShown, and its resultLiveData feeds
     * handleCouponResult.
     */
    lateinit var couponCodeApplyViewModel: CouponApplyViewModel
    /**
     * Activity-scoped, with a factory that takes courseId. It supplies module lists, reminder
     * registration, share links and trial results.
     */
    lateinit var courseViewModel: CourseViewModel
    /**
     * Scoped to this fragment, unlike the two above. Its moduleBundle holds the module last tapped
     * in the list, and onModuleClicked reads it.
     */
    private lateinit var courseDemoViewModel: CourseDemoViewModel
    private lateinit var couponViewModel: CouponViewModel
    /**
     * Created in initAdapter, after the view models, because its constructor takes several of
     * them.
     */
    private lateinit var adapter: VelviRaAdapter
    /**
     * Set in onVideoReady. Every caller that pauses it checks isInitialized first, because the
     * YouTube player may never be set up, for example when the ExoPlayer path is used.
     */
    private lateinit var videoPlayer: YouTubePlayer
    lateinit var videoDetailBinding: VideoDetailBinding

    /**
     * Assigned in handleSelectedCourseResponseObserver from the selling response. Some helpers
     * guard it with isInitialized; trackCalveDexEvent, postSelectPageEvent and sendTargetViewEvent
     * read it directly.
     */
    lateinit var product: Product
    lateinit var sourceScreen: String
    lateinit var selectedLanguage: String
    lateinit var courseStartDate: String
    lateinit var courseEndDate: String
    lateinit var productType: String
    lateinit var goalId: String
    lateinit var goalTitle: String

    /**
     * Holds the coupon sheet most recently opened by toggleDraveToSheet, so that the hide branch
     * and onDestroy can dismiss it.
     */
    private var couponBottomSheet: DraveToBottomSheet? = null

    /**
     * Shared by the whole activity. Its sellingResponse holds the latest course response, and most
     * purchase, coupon and EMI code reads that shared object instead of velviRaResponse.
     */
    val velviRaViewModel: VelviRaViewModel by activityViewModels()

    /**
     * This property and featureViewModel both ask the activity's ViewModelProvider for
     * EmiAccessViewModel under the class's default key, so they resolve to one instance. Whichever
     * is read first creates it; in init, featureViewModel is touched first, by
     * initViewModelObservers.
     */
    private val emiAccessViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel() },
        ).get(EmiAccessViewModel::class.java)
    }

    /**
     * The demo modules from the latest module list, without that list's first entry.
     * insertFreeDemoTitle copies at most eight of them into the SelectDemoModules row.
     */
    private var items = ArrayList<Any>()

    /**
     * Read from the "courseId" argument. It keys every fetch, coupon, lead and analytics call, so
     * readFragmentArguments must run before the view models and the first request.
     */
    private var courseId = ""
    private var courseName = ""
    /**
     * The type of the last demo module opened, such as "liveClass" or "notes". buildDemoEvent puts
     * it into the item id of every demo click event.
     */
    private var batchId = ""

    /**
     * Builds the arguments that ExoPlayerFragment reads under "video_player_bundle_new".
     * setupExoPlayer passes the intro video entity id as videoItem and the promo lesson entity id
     * as educatorName.
     */
    private fun createVideoBundle(videoItem: String, educatorName: String): Bundle {
        val courseVideoScreenAttributes = CourseVideoScreenAttributes(
            courseId,
            courseName,
            "",
            AnalyticsTracker.getCurrentScreenName(),
            courseName,
            "",
            videoItem,
            "",
        )
        // The entity type is fixed at "promotionalEntity". The three trailing flags here are
        // false, false, true; the Instructor handler builds the same bundle with true, false,
        // true.
        val simpleExoBundle = SimpleExoBundle(
            courseId,
            "promotionalEntity",
            educatorName,
            videoItem,
            courseVideoScreenAttributes,
            false,
            false,
            true,
        )
        val bundle = Bundle()
        bundle.putParcelable("video_player_bundle_new", simpleExoBundle)
        return bundle
    }

    /**
     * Set by showCallbackDialog the first time it decides to show the callback dialog. The next
     * back press then finishes the activity instead of offering the dialog again.
     */
    private var isCallbackRequested = false
    /**
     * Created in init through startCountdown, started in onResume and cancelled in onPause. init
     * runs from onViewCreated, which comes before onResume, so start never sees it uninitialized.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * A Success payload is cast to RegisterModuleResponse before the matching modules are marked.
     * Loading and null results are ignored.
     */
    private fun handleRegisterResult(registerResult: RequestResult<*>?) {
        when (registerResult) {
            is RequestResult.Success<*> -> onModuleRegistered(registerResult.data as RegisterModuleResponse)
            is RequestResult.Error -> handleError(registerResult.throwable)
            is RequestResult.Loading, null -> {
            }
        }
    }

    /**
     * Both include lookups use non-null assertions, so this needs the buy-course include in the
     * current view. Example: cost 4999 and oldCost 9999 give "₹4999" and a struck-through "₹
     * 9999".
     */
    private fun bindProductPrice(product: Product) {
        val parent = view?.findViewById<View>(UiR.id.buy_course_include)!!
        val costText = parent.findViewById<TextView>(UiR.id.new_cost_tv)
        val oldCostText = view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<TextView>(UiR.id.old_cost_tv)

        costText.text = "₹${product.cost.toInt()}"

        // The old cost is written and struck through only when it is strictly higher than the
        // cost. Otherwise old_cost_tv keeps whatever text it already had.
        if (product.oldCost.toInt() > product.cost.toInt()) {
            oldCostText.text = "₹ ${product.oldCost}"
            oldCostText.paintFlags = oldCostText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * The product-type label sent with feature-image and page-activity events: "SelectSkillCourse"
     * for skill courses, "SelectCourse" for all others.
     */
    private fun getPageName() =
        if (isSkillCourse)
            "SelectSkillCourse"
        else
            "SelectCourse"

    /**
     * Marks every live-class or lesson row whose module id matches the registered one, then
     * rebuilds the demo row and shows the confirmation toast. With no demo items loaded, nothing
     * is marked and no toast appears.
     */
    private fun onModuleRegistered(response: RegisterModuleResponse) {
        val registeredModuleId = response.moduleId

        if (items.size > 0) {
            items.forEach { item ->
                if (item is UnpurchasedLiveClassItemViewType && item.selvoLiaModuleBundle.moduleId == registeredModuleId) {
                    item.isRegistered = true
                }

                if (item is UnpurchasedLessonItemViewType && item.selvoLiaModuleBundle.moduleId == registeredModuleId) {
                    item.isRegistered = true
                }
            }

            insertFreeDemoTitle()
            ToastUtils.showToast(requireContext(), "Reminder is ON")
        }
    }

    /**
     * True when the saved request-dialog course set already holds this courseId.
     * showCallbackDialog then skips the callback dialog.
     */
    private var isCallbackShown: Boolean = false

    private var currentVideoId: String = ""
    /**
     * True when the saved success-dialog course set holds this courseId. A curriculum download
     * then goes straight to the PDF request without the callback form.
     */
    private var callBackRequested: Boolean = false

    private var isFirstLoad = true

    /**
     * The binding that already has the tab and scroll listeners. When insertFreeDemoTitle finds it
     * differs from binding, it attaches both listeners to the new view.
     */
    private var listenersBinding: VideoDetailBinding? = null

    /**
     * A null module or course id becomes an empty string. The lesson id argument is a type label:
     * "Video" for live classes and "Lesson" for lessons.
     */
    private fun buildRegisterBody(lesson: UnpurchasedCourseModuleListBundle, lessonId: String) =
        RegisterModuleBody(
            lesson.moduleId.orEmpty(),
            lessonId,
            lesson.courseId.orEmpty(),
        )

    /**
     * For example, a skill course named "Python" gives "Specific Skill Course - Python". Any other
     * course gives "Specific Select Course - Python".
     */
    private fun getSpecificCourseTitle(courseName: String) = if (isSkillCourse) {
        "Specific Skill Course - {courseName}".replace("{courseName}", courseName)
    } else {
        "Specific Select Course - {courseName}".replace("{courseName}", courseName)
    }

    /**
     * Set once the pending-EMI overlay is shown. While set, handleSelectedCourseResponseObserver
     * skips bindProduct and updateFabVisibility keeps the floating group hidden; nothing in this
     * class sets it back to false.
     */
    private var isEmiPendingLocked: Boolean = false

    /**
     * Makes a coupon code passed in the arguments open the enroll dialog only once for
     * enroll-style products, even though bindProduct runs on every reload.
     */
    private var isCouponSheetShown: Boolean = false

    /**
     * The data is cast to Lesson without a check, so any other non-null type throws
     * ClassCastException. A null result is ignored.
     */
    private fun onLessonSelected(data: Any?) {
        if (data !== null) {
            val lesson = data as Lesson

            /** Update the current item */
            adapter.updateLesson(lesson)

            val context = requireContext()

            // The join toast appears only when the updated lesson has its reminder flag on. The
            // reminder analytics are sent in both cases.
            if (lesson.reminderFlag) {
                val toast = ToastHelper()
                val text = context.getString(ResourceR.string.masterclass_join_toast_msg)
                toast.showToast(context, text, null)
            }

            courseDemoViewModel.sendReminderAnalytics(context, lesson, courseName)
        }
    }

    /**
     * In onModuleClicked, action is the course id, previousView is "SelectCourseEntity" or
     * "SkillCourseEntity", and id is the module id. With course "c1", module "m1" and batchId
     * "videoClass", the item id is "SelectCourseEntity~c1~Demo~videoClass~m1" and the action is
     * "SelectVelviRa~c1".
     */
    private fun buildDemoEvent(
        action: String,
        previousView: String,
        targetName: String?,
        id: String?,
    ) = AnalyticsEventBuilder()
        .apply {
            setPageSection("SelectVelviRa")
            setAction("SelectVelviRa~$action")
            setTargetName(targetName.orEmpty())
            setItemType(previousView)
            setItemId("$previousView~$action~Demo~$batchId~$id")
        }

    /**
     * Does nothing when isClick is false. Otherwise it opens the curriculum screen at position 0
     * and logs a preview-classes view-all click.
     */
    private fun openPreviewClasses(isClick: Boolean) {
        if (isClick) {
            val context = requireContext()
            SelectCourseCurriculumActivity.start(
                context,
                courseId,
                0,
                courseName,
                isSkillCourse,
            )
            trackCalveDexEvent("PreviewClassesViewAllClicked")
        }
    }

    /**
     * The label comes from the shared selling response. It is hidden only for a skill course that
     * is free with cost 0; every other case shows it.
     */
    private fun bindValidity(product: Product) {
        val parent = view?.findViewById<View>(UiR.id.buy_course_include)
        val daysLeftTv = parent?.findViewById<TextView>(UiR.id.days_left_tv)
        AppUtils.parseServerTime(product.availTill)
        daysLeftTv?.text = velviRaViewModel.sellingResponse?.label
        if (isSkillCourse) {
            val cost = product.cost
            if (cost != null && cost.toInt() == 0 && product.isFree) {
                daysLeftTv?.visibility = View.GONE
                return
            }
        }
        daysLeftTv?.visibility = View.VISIBLE
    }

    /**
     * Read once, when the fragment is constructed. It decides whether handleSuccess also sends the
     * ViewItem event from trackSelectCourse2.
     */
    private val isExperimentOn = AnalyticsModule.isEnabled()

    private val isCallbackEnabled: Boolean = RemoteConfigManager.getInstance().requestACallbackEnabled()

    /**
     * The delay, in seconds, before a watch-time event. startCountdown multiplies it by 1000 for
     * the timer, and onTimerTick converts the seconds back to milliseconds.
     */
    private var duration: Long = RemoteConfigManager.getInstance().watchTimeEventDelay()

    /**
     * Comes from the "isDeepLink" argument. isCoursePurchased needs both this and a purchased
     * course, so a purchased course reached any other way still gets the normal page.
     */
    private var isDeepLink = false

    /**
     * buildAnalyticsParams always fills "_for", "itemType" and "itemId", so the non-null
     * assertions hold. Each call builds a new sheet with the course id set as its predefined
     * product id, so there is no selection to carry over from a previous one.
     */
    private fun toggleDraveToSheet(shouldShow: Boolean) {
        if (shouldShow && context != null) {
            val eventMap = buildAnalyticsParams()
            val args = Bundle()
            args.putParcelable(
                "bundle",
                DraveToBundle(
                    eventMap["_for"]!!,
                    eventMap["itemType"]!!,
                    eventMap["itemId"]!!,
                    isSkillCourse,
                    isCareerProgram,
                    courseId,
                ).also { it.predefinedProductIds = courseId },
            )
            couponBottomSheet =
                DraveToBottomSheet.newInstance(args, couponCodeApplyViewModel)
            if (!couponBottomSheet!!.isAdded) {
                couponBottomSheet!!.show(parentFragmentManager, "")
            }
        } else {
            // Hiding needs a context, and dismisses the last sheet only while it is still added to
            // a fragment manager.
            context?.let {
                val dynamicBottomSheet = couponBottomSheet
                if (dynamicBottomSheet != null && dynamicBottomSheet.isAdded) {
                    dynamicBottomSheet.dismiss()
                }
            }
        }
    }

    /**
     * The tap handler captures this product instance. Later price changes reach the handler only
     * when bindProduct runs again and replaces the listener.
     */
    private fun bindEnrollButton(product: Product) {
        val parent = view?.findViewById<View>(UiR.id.enroll_course_include)
        val enrollNowTv = parent?.findViewById<TextView>(R.id.enroll_now_tv)
        val btnText = getEnrollButtonText()

        enrollNowTv?.text = btnText
        enrollNowTv?.setOnClickListener {

            val forSelectSkill = RemoteConfigManager.getInstance().showSkillQuestionnaireForm()

            // The questionnaire sheet opens when the remote flag is not false, the career flag is
            // null or true, and the course form page is not recorded as visited (value 1).
            // Otherwise the enroll dialog opens and a lead is posted.
            if (forSelectSkill != false && (product.isCareerProgram == null || product.isCareerProgram!!) && AppPrefs.getCourseFormPageVisited() != 1) {
                EnrollNowBottomSheet.newInstance(product.id, product.titles).show(parentFragmentManager, EnrollNowBottomSheet.TAG)
                trackSelectCourseClick(product, "SelectVelviRa", btnText)
                if (::videoPlayer.isInitialized) {
                    videoPlayer.pause()
                }
            } else {
                openEnrollDialog(btnText)
                postLeadAction("learn_course_enroll_now")
            }
        }
    }

    /**
     * Only a SubjectFilter payload opens anything. The curriculum screen starts at that subject's
     * position, under its name.
     */
    private fun openSubjectCurriculum(item: BlueButtonViewType) {
        (item.any as? SubjectFilter)?.let {
            val context = requireContext()
            SelectCourseCurriculumActivity.start(
                context,
                it.courseId,
                it.position,
                it.name,
                isSkillCourse,
            )
        }
    }

    /**
     * Nothing happens until the selling response has a product. A free flag is copied onto the
     * bundle only when the product carries one. The activity finishes after the bundle is
     * published.
     */
    private fun openSelvoLia() {
        val course = velviRaViewModel.sellingResponse?.courseResponse?.data?.product
        val isFree = course?.isFree
        if (course != null) {
            val courseData =
                SelvoLiaBundle(
                    course.id,
                    course.titles
                )
            isFree?.let {
                courseData.isFree = it
            }

            val context = requireContext()
            BaseCourseModule.publishCourseModuleData(Pair(context, courseData))
            requireActivity().finish()
        }
    }

    /**
     * Switches the bottom bar to the enroll layout, hides the coupon-applied header of the buy
     * layout, then binds the enroll and start-demo buttons.
     */
    private fun showEnrollView(product: Product) {
        view?.findViewById<View>(UiR.id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.enroll_course_include)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.buy_course_include)
            ?.findViewById<View>(UiR.id.coupon_applied_hat_include)?.visibility = View.GONE
        bindEnrollButton(product)
        setupStartDemoButton()
    }

    companion object {
        // Fragment-result keys set by the enroll-now and curriculum sheets.
        const val SHOW_TALK_TO_EXPERT_SHEET = "SHOW_TALK_TO_EXPERT_SHEET"
        const val TRIGGER_SKILL_LEADS = "TRIGGER_SKILL_LEADS"
        /**
         * Tag shared by every path that shows RequestACallBack2Fragment.
         */
        const val TAG_REQUEST_A_CALLBACK = "RequestACallBack2DialogFragment"

        /**
         * The caller's bundle becomes the arguments; readFragmentArguments reads only the keys it
         * contains.
         */
        fun newInstance(bundle: Bundle) =
            VelviRaFragment().apply {
                this.arguments = bundle
            }
    }


    private var courseEventAttributes: NineValueHolder? = null

    /**
     * Assigned only when the arguments contain "fromScreen". Event builders read it directly,
     * while getTitleOrDefault checks isInitialized first.
     */
    private lateinit var fromScreen: String

    /**
     * A coupon code from the arguments, applied once by bindProduct. For upfront products it is
     * cleared after applyCoupon; enroll products hand it to the enroll dialog as the pre-filled
     * code.
     */
    private var couponCode: String? = null

    /**
     * observeCouponData resets it to false. showBuyCourseView clears the coupon state when it
     * finds it set.
     */
    private var isCouponApplied = false

    /**
     * Used when enrollment is over: both purchase bars and the go-to-course button are hidden, the
     * expired layout is shown, and the closing-date text, analytics and two exits are set up.
     */
    private fun updateEnrollmentViews() {
        view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<View>(R.id.enroll_course_include)?.visibility = View.GONE

        // Show the "Course has ended" UI
        view?.findViewById<ConstraintLayout>(R.id.expired_course_layout)?.visibility = View.VISIBLE

        // Disable and hide the "Go to course" button
        view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.isEnabled = false
        view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.visibility = View.GONE

        // Put the last enrollment date into the "enrollment closed" text
        val lastEnrollmentDate = velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.classProperties?.classType?.lastEnrollmentDate
        // The date is formatted by DateUtils2 and put into "{date}" of the enrollment_closed_on
        // string. Without a last enrollment date the text keeps its layout default.
        lastEnrollmentDate?.let {
            view?.findViewById<TextView>(R.id.expired_course_tv)?.text =
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.enrollment_closed_on).replace("{date}", DateUtils2.formatDate(it)!!)
        }
        postSelectCourseEvent()
        val newBatchProductId = velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.id
        // The new-batch button gets its listener only when the product has an id. A tap pauses
        // both players before showing the request dialog for that id.
        newBatchProductId?.let { productId ->
            view?.findViewById<MaterialButton>(R.id.new_batch_mb)?.onClick {
                pauseVideoAndPlayer()
                // Open the new batch request dialog
                val requestDialog = NewBatchesRequestACallDialogFragment.newInstance(productId)
                requestDialog.show(childFragmentManager, "NewBatchDialog")
            }
        }

        view?.findViewById<TextView>(R.id.explore_courses_tv)?.onClick {
            // The string itself is posted as the event on the app EventBus.
            AppEventBus.getDefault().post("ExploreScreen") // Ask for the explore screen
            activity?.finish()              // Close this course details screen
        }
    }


    private fun pauseVideoAndPlayer() {
        // Pauses the embedded player and, below, the YouTube player.
        exoPlayerFragment?.player?.onPause()
        if (::videoPlayer.isInitialized) videoPlayer.pause()
    }


    /**
     * Called from onCreate, so both listeners exist before any child sheet can deliver a result. A
     * missing fragment manager makes the talk-to-expert result do nothing.
     */
    private fun registerFragmentResultListeners() {
        setFragmentResultListener(SHOW_TALK_TO_EXPERT_SHEET) { _, _ ->
            val requestACallBackFragment = RequestACallBack2Fragment.newInstance(
                courseResponse?.data?.product?.classProperties?.curriculum,
                courseId,
                courseName,
                isSkillCourse
            )

            requestACallBackFragment.show(fragmentManager ?: return@setFragmentResultListener, TAG_REQUEST_A_CALLBACK)
        }

        // Skill-lead results carry the action under "LEAD_ACTION_TYPE". postLeadAction sends it
        // only for skill courses, and a missing key sends nothing.
        setFragmentResultListener(TRIGGER_SKILL_LEADS) { _, bundle ->
            bundle.getString("LEAD_ACTION_TYPE")?.let { postLeadAction(it) }
        }
    }


    // ---------------------------
    // HELPER METHODS
    // ---------------------------
    private fun trackCourseViewed(courseResponse: CourseResponse) {
        val product = courseResponse.data.product

        val list = ArrayList<Any>()
        list.add(courseResponse)

        val productAttributes = ProductViewedAttributes()
        productAttributes.setProductId(product.id)
        productAttributes.setOldCost(product.oldCost.toInt())
        productAttributes.setProductName(product.titles)
        productAttributes.setCost(product.cost.toInt())
        productAttributes.setCurrency("INR")
        productAttributes.setCategory("product")

        if (product.superGroups != null) {
            productAttributes.setSuperGroupIds(product.superGroupIDString)
            productAttributes.setSuperGroupTitles(product.superGroupTitleString)
        } else {
            productAttributes.setSuperGroupIds("")
            productAttributes.setSuperGroupTitles("")
        }

        productAttributes.setProducts(list)
        AnalyticsTracker.trackEvent(ProductViewedEvent(productAttributes), context)
    }


    /**
     * The label of the tapped button is sent as the click text, after openSelvoLia has published
     * the course bundle and finished the activity.
     */
    private fun setupGoToCourseButton(product: Product) {
        view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.visibility = View.VISIBLE
        view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.setOnClickListener {
            openSelvoLia()
            trackSelectCourseClick(
                product,
                "SelectCourseInternal",
                view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.text.toString()
            )
        }
    }



    /**
     * For example, a payment that isUnPaid and a recoveryAction of "RECOVERY_ALERT" lock the page.
     * A status with no unpaid payment, or any other action, leaves the page unchanged.
     */
    private fun handleEmiPendingStatus(emiStatus: EmiStatus) {
        // Lock the content when an EMI is unpaid and the recovery alert is active
        val isEmiPending = emiStatus.payments?.any { it.isUnPaid() } == true &&
                "recovery_alert".equals(emiStatus.recoveryAction, ignoreCase = true)

        if (isEmiPending) {
            // The content is marked locked and playback stops before both purchase bars are
            // hidden. Setting isEmiPendingLocked stops later rebinds from bringing the bars back.
            velviRaViewModel.setContentUnlocked(false)
            pauseVideoAndPlayer()
            view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.GONE
            view?.findViewById<View>(R.id.enroll_course_include)?.visibility = View.GONE
            isEmiPendingLocked = true

            // The compose overlay is made clickable so that taps do not reach the page below it.
            // It shows EmiPendingContentLockedOverlay for this status.
            binding.emiLockedComposeView?.apply {
                visibility = View.VISIBLE
                isClickable = true
                setContent {
                    theme.appTheme {
                        EmiPendingContentLockedOverlay(
                            this@VelviRaFragment,
                            status = emiStatus
                        )
                    }
                }
            }
        }
    }


    /**
     * Example: action "SelectVelviRa", product "p1" and a button labelled "Buy" give screen info
     * "SelectVelviRa~p1", click type "SelectVelviRa" and click info "SelectVelviRa~p1".
     */
    private fun trackSelectCourseClick(product: Product, action: String, btnName: String) {
        val clickData = AnalyticsEventBuilder2().apply {
            setScreen("SelectVelviRa")
            setScreenInfo("SelectVelviRa~${product.id}")
            setClickText(btnName)
            setClickType(action)
            setClickInfo("${action}~${product.id}")
        }
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(clickData), context)
    }


    /**
     * Only keys that are present overwrite a field; absent keys keep the defaults. A missing
     * "fromScreen" leaves that lateinit unset.
     */
    private fun readFragmentArguments() {
        arguments?.let {
            if (it.containsKey("courseId")) courseId = it.getString("courseId", "")
            if (it.containsKey("isDeepLink")) isDeepLink = it.getBoolean("isDeepLink")
            if (it.containsKey("couponCode")) couponCode = it.getString("couponCode", "")
            if (it.containsKey("fromScreen")) fromScreen = it.getString("fromScreen", "")
            if (it.containsKey("isSkilledCourse")) isSkillCourse = it.getBoolean("isSkilledCourse")
        }
    }


    /**
     * Needs a stored velviRaResponse, because the product comes from getCourseResponseData. The
     * footer is always "SelectCourse" and the caption is the current screen name.
     */
    private fun trackSelectCourse(screenText: String, action: String) {
        val selectVelviRaTrackEventData = ScreenTextContent()
        val product = getCourseResponseData().product
        selectVelviRaTrackEventData.apply {
            subtitle = product.id
            header = product.titles
            footer = "SelectCourse"
            heading = screenText
            summary = action
            caption = AnalyticsTracker.getCurrentScreenName()
        }
        AnalyticsTracker.trackEvent(CourseCurriculumClickedEvent(selectVelviRaTrackEventData), context)
    }


    /**
     * Sends the course id, title and product type, plus the page title from
     * getSpecificCourseTitle, to Intercom as custom user attributes.
     */
    private fun updateUserAttributes(response: VelviRaResponse) {
        response.let {
            val product = it.courseResponse.data.product

            val userAttributes: UserAttributes =
                UserAttributes.Builder()
                    .withCustomAttribute(
                        "lastSelectCourseId",
                        product.id
                    )
                    .withCustomAttribute(
                        "lastSelectCourseName",
                        product.titles
                    )
                    .withCustomAttribute(
                        "lastSelectProductType",
                        product.type
                    )
                    .withCustomAttribute(
                        "currentScreenName",
                        getSpecificCourseTitle(
                            product.titles
                        )
                    )
                    .build()

            IntercomUserHelper.updateUser(userAttributes)
        }
    }


    private var course: CourseResponse? = null

    /**
     * The activity's CouponViewModel, set in initViewModel. It holds the applied coupon code that
     * markAppliedCoupons and onGetCheckCouponValidityResponse read.
     */
    private lateinit var couponSharedViewModel: CouponViewModel


    /**
     * Three streams: a cleared coupon restores the plain list and the pre-coupon price, a coupon
     * response is sent to be applied to this course, and an apply result either applies the
     * discounted data or shows "Not valid".
     */
    private fun observeCouponData() {
        isCouponApplied = false
        couponSharedViewModel.clearedCouponLiveData.observe(viewLifecycleOwner, Observer { resultCoupon ->
            hideAppliedCouponViews()
            setupStartDemoButton()
            updateItemList(velviRaResponse.itemList as ArrayList<*>)
            val data = velviRaViewModel.sellingResponse
            val product = data?.courseResponse?.data?.product
            if (product != null) {
                // With isCouponApplied false, updatePricingItem takes the view model's saved EMI
                // list and original cost, restoring what was shown before the first coupon.
                updatePricingItem(product, false)
            }
            adapter.notifyDataSetChanged()
        })

        couponSharedViewModel.couponResponseLiveData.mirror().observe(viewLifecycleOwner, Observer { resultCoupon ->
            onGetCouponCodeResponse(resultCoupon)
        })

        // This observer is tied to the view lifecycle. getContentIfNotHandled makes each apply
        // result act once even if this runs again after the view is recreated.
        couponSharedViewModel.applyResultLiveData.observe(viewLifecycleOwner, Observer { isApplied ->
            isApplied.getContentIfNotHandled()?.let {
                // The pair's first value is the validity flag and its second the CouponData. A
                // valid result with null data changes nothing.
                var canApplied = it.first
                var couponData = it.second
                if (canApplied) {
                    couponData?.let { it1 -> onGetCheckCouponValidityResponse(it1) }
                } else {
                    Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     * A coupon counts as applied here whenever the view model reports a discounted cost.
     */
    private fun trackProductViewed(product: Product) {
        val titles = product.titles
        val productId = product.id
        val isCouponApplied = velviRaViewModel.getDiscountedCost() != null
        val attributes = EmiAvailabilityCheckedEventAttributes(titles, productId, "SelectVelviRa", isCouponApplied)
        AnalyticsTracker.trackEvent(EmiAvailabilityCheckedEvent(attributes), context)
    }


    /**
     * Both lookups assert that the buy-course include exists. Example: a server time of 10:00 and
     * an offer start of 09:00 show the timer row; a start of 11:00, a missing offer id or an
     * unparsable time hides it.
     */
    private fun updateOfferTimer(product: Product) {
        val watchImage = view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<ImageView>(PaymentR.id.watch_iv)
        val tvTimer = view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<TextView>(UiR.id.offer_time_tv)

        val course = velviRaViewModel.sellingResponse
        val offers = course?.courseResponse?.data?.offers
        val currentDate: Date? = AppUtils.parseServerTime(course?.courseResponse?.curTime)
        val dateFrom: Date? = AppUtils.parseServerTime(offers?.offerStartTime)

        if (offers != null && !TextUtils.isEmpty(offers._id) && currentDate != null && dateFrom != null && currentDate.compareTo(dateFrom) > 0) {
            watchImage.visibility = View.VISIBLE
            tvTimer.visibility = View.VISIBLE
            view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.buy_course_info_hat_include)?.visibility = View.VISIBLE

            val dateTill: Date? = AppUtils.parseServerTime(offers.offerEndTime)

            // The countdown is started only once per fragment
            if (dateTill != null && !isCallBackRequested) {
                isCallBackRequested = true
                // DependencyRepository counts down on tvTimer from currentDate to the offer end.
                // It runs only once per fragment, because isCallBackRequested stays set.
                DependencyRepository.updateCountdown(tvTimer, dateTill, currentDate)
            }
        } else {
            watchImage.visibility = View.GONE
            tvTimer.visibility = View.GONE
            view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.buy_course_info_hat_include)?.visibility = View.GONE
        }
    }


    /**
     * Activity-scoped, so the coupon sheet and this fragment share one coupon state.
     */
    private fun initViewModel() {
        couponSharedViewModel = ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
    }


    /**
     * Returns quietly before the product is bound. subPage is not used; the screen is the
     * product's page title and the product type comes from getPageName.
     */
    private fun postFeatureImagesEvent(featureCount: String?, position: String?, subPage: String = "SelectCourse") {
        if (!::product.isInitialized) return

        val attributes = VelviRaFeatureImagesAttributes()
        attributes.screen = getSpecificCourseTitle(product.titles)
        attributes.productID = product.id
        attributes.productName = product.titles
        attributes.position = position
        attributes.target = product.targetTitleString
        attributes.targetId = product.targetIDString
        attributes.targetGroup = product.targetGroupTitleString
        attributes.targetGroupID = product.targetGroupIDString
        attributes.superGroup = product.superGroupTitleString
        attributes.superGroupID = product.superGroupIDString
        attributes.productType = getPageName()
        attributes.viewCount = featureCount
        AnalyticsTracker.trackEvent(VelviRaFeaturesViewedEvent(attributes), context)
    }



    /**
     * Example: oldCost 10000 and cost 7500 give 2500 / 10000 = 0.25, shown as "25% OFF". A cost at
     * or above the old cost gives 0 or less and hides the label.
     */
    private fun updateDiscountPercent(product: Product) {
        val oldCostInt = (product.oldCost.minus(product.cost.toInt())).toDouble()
        val priceRatio = oldCostInt / product.oldCost.toInt()
        val percent = (priceRatio * 100).toInt()
        val percentTv = view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<TextView>(UiR.id.percent_of_tv)
        if (percent > 0) {
            percentTv?.visibility = View.VISIBLE
            percentTv?.text = "$percent% OFF"
        } else {
            percentTv?.visibility = View.GONE
        }
    }


    private fun hideProgressView() {
        binding.progressView?.visibility = View.GONE
    }



    /**
     * Skipped until the product is bound. The screen is the current screen name with the title in
     * "{courseName}", and the click text is the CTA label, or empty.
     */
    private fun postDownloadCurriculumEvent(position: String?, determineWhichCtaPosition: String?) {
        if (!::product.isInitialized) return

        val attributes = SelectDemoDownloadCurriculumEventAttributes()
        attributes.productID = product.id ?: ""
        attributes.productName = courseName
        attributes.target = product.targetIDString
        attributes.screen = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)

        attributes.clickText = determineWhichCtaPosition ?: ""
        attributes.productName = product.titles
        AnalyticsTracker.trackEvent(SelectDemoDownloadCurriculumEvent(attributes), context)

    }


    /**
     * Before the bar is chosen, a discounted cost from the view model replaces the product's cost
     * and its saved EMI list replaces the product's plans. The product is changed in place.
     */
    private fun bindProduct(data: Product?, referInformation: ReferInformationItem?) {
        data?.let { product ->
            velviRaViewModel.getDiscountedCost()?.apply {
                product.cost = this.toInt()
            }
            velviRaViewModel.emiList?.apply {
                product.emis = this
            }
            // Upfront-cost products get the buy bar with price, timer and EMI status; all others
            // get the enroll bar.
            if (product.costUpfront) {
                showBuyCourseView(product, referInformation)
            } else {
                showEnrollView(product)
            }
            // A pending coupon code is applied once the product is shown
            if (!couponCode.isNullOrEmpty()) {
                // For enroll products the code is left in place and reaches the dialog as the
                // pre-filled coupon. For upfront products it is applied straight away and then
                // cleared, so a reload does not apply it again.
                if (!product.costUpfront) {
                    if (!isCouponSheetShown) {
                        isCouponSheetShown = true
                        openEnrollDialog(getEnrollButtonText())
                    }
                } else {
                    couponCodeApplyViewModel.applyCoupon(couponCode!!, courseId, "", "course", "")
                    couponCode = null
                }
            }
        }
    }


    /**
     * Sends the screen view and an InterestedInLearnCourseEvent. Its fields are filled from cost,
     * old cost, class dates, duration and the target, target group and super group strings;
     * missing groups become empty strings.
     */
    private fun onVelviRa(courseResponse: VelviRaResponse) {
        var velviRaResponse = courseResponse.courseResponse
        var product = velviRaResponse.data.product
        val courseTitle = getSpecificCourseTitle(product.titles)
        AnalyticsTracker.trackScreenView(ScreenViewEvent(courseTitle), context)

        val liveLearnCourseState = LiveLearnCourseState()
        liveLearnCourseState.courseName = product.titles
        liveLearnCourseState.courseCode = product.id
        liveLearnCourseState.courseLevel = product.cost
        liveLearnCourseState.tag = "SelectCourse"
        liveLearnCourseState.sessionIndex = product.oldCost
        liveLearnCourseState.live = product.cost != null && product.cost.toInt() == 0
        // The class start and end are parsed from server time strings. The duration fallback below
        // takes the day difference between these two dates.
        val liveClassesFromDate: Date = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        liveLearnCourseState.liveLearnCourseStartDate = liveClassesFromDate
        val liveClassesTillDate: Date = AppUtils.parseServerTime(product.classProperties.classType.classTill)
        liveLearnCourseState.liveLearnCourseEndDate = liveClassesTillDate

        liveLearnCourseState.status = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)

        // Course duration is converted from nanoseconds to days
        val diff = if (courseResponse.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            (courseResponse.courseResponse.data.product.classProperties.classType.courseDuration / 1000000000 / 86400).toInt()
        } else {
            0
        }
        // A duration below one day, or none at all, falls back to the days between the class dates.
        liveLearnCourseState.seatCount = if(diff > 0) diff else DateUtils2.daysBetweenRoundedUp(liveLearnCourseState.liveLearnCourseEndDate, liveLearnCourseState.liveLearnCourseStartDate)
        liveLearnCourseState.courseUrl = "Buy Now"
        liveLearnCourseState.channel = "MainCTA"
        liveLearnCourseState.enrolled = true
        if (product.targets != null) {
            liveLearnCourseState.timeSlot = product.targetIDString
            liveLearnCourseState.instructorName = product.targetTitleString
        } else {
            liveLearnCourseState.timeSlot = ""
            liveLearnCourseState.instructorName = ""
        }
        if (product.targetGroups != null) {
            liveLearnCourseState.mode = product.targetGroupIDString
            liveLearnCourseState.language = product.targetGroupTitleString
        } else {
            liveLearnCourseState.mode = ""
            liveLearnCourseState.language = ""
        }

        if (product.superGroups != null) {
            liveLearnCourseState.location = product.superGroupIDString
            liveLearnCourseState.superGroupTitle = product.superGroupTitleString
        } else {
            liveLearnCourseState.location = ""
            liveLearnCourseState.superGroupTitle = ""
        }

        AnalyticsTracker.trackEvent(InterestedInLearnCourseEvent(liveLearnCourseState), context)
    }


    /**
     * Replaces "{name}" and "{discount}" in the referral message with the item's values and makes
     * the strip visible.
     */
    private fun showReferralStrip(referInformation: ReferInformationItem?) {
        view?.findViewById<View>(UiR.id.referralStripLayout)?.visibility =View.VISIBLE;
        val informationTV= view?.findViewById<View>(UiR.id.referralStripLayout)?.findViewById<TextView>(PaymentR.id.information_tv);
        val referralInformation = resources.getString(ResourceR.string.hurray_referral_message).replace("{name}",referInformation?.name.toString(),false)
                .replace("{discount}",referInformation?.discount.toString(),false)
        informationTV?.text = referralInformation;
    }


    /**
     * Both flags are refreshed from the saved course sets. A set that has not been stored leaves
     * its flag as it was.
     */
    private fun loadEnrollmentSets() {
        val coursesSetForRequestDialog = AppPrefs.getCoursesSetForRequestDialog()
        coursesSetForRequestDialog?.let {
            isCallbackShown = it.contains(courseId)
        }
        val coursesSetForSuccessDialog = AppPrefs.getCoursesSetForSuccessDialog()
        coursesSetForSuccessDialog?.let {
            callBackRequested = it.contains(courseId)
        }
    }


    /**
     * The name argument is the enroll button text, sent as the owner name. extraInfo is "1" for
     * upfront-cost products and "0" otherwise; the duration uses the same nanosecond-to-day rule
     * as onVelviRa.
     */
    private fun sendCurriculumEvent(
        response: VelviRaResponse,
        name: String?
    ) {
        val product = response.courseResponse.data.product
        AnalyticsTracker.trackScreenEvent(ScreenViewEvent(this.getSpecificCourseTitle(product.titles)), context)

        val event = LiveLearnCourseInfo()
        event.batchId = product.titles
        event.batchName = product.id
        event.position = (product.cost).toInt()
        if (product.isSkillCourse) {
            event.examCode = "SelectSkillCourse"
        } else event.examCode = "SelectCourse"
        event.count = (product.oldCost).toInt()
        // isReady is true only for a cost of exactly 0.
        event.isReady = product.cost == 0
        event.liveLearnCourseStartDate = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        event.liveLearnCourseEndDate = AppUtils.parseServerTime(product.classProperties.classType.classTill)
        event.subject = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)
        event.attemptCount = (if (response.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            response.courseResponse.data.product.classProperties.classType.courseDuration / 1000000000 / (60 * 60 * 24)
        } else {
            0
        }).toInt().let {
            if (it <= 0) {
                DateUtils2.daysBetweenRoundedUp(
                    event.liveLearnCourseEndDate,
                    event.liveLearnCourseStartDate
                )
            } else {
                it
            }
        }

        event.ownerName = name.orEmpty()
        event.label = "CourseCurriculum"
        event.liveEnabled = true
        if (product.targets != null) {
            event.groupName = product.targetIDString
            event.sessionName = product.targetTitleString
        } else {
            event.groupName = ""
            event.sessionName = ""
        }
        if (product.targetGroups != null) {
            event.subjectLabel = product.targetGroupIDString
            event.teacherName = product.targetGroupTitleString
        } else {
            event.subjectLabel = ""
            event.teacherName = ""
        }
        if (product.superGroups != null) {
            event.note = product.superGroupIDString
            event.tagLine = product.superGroupTitleString
        } else {
            event.note = ""
            event.tagLine = ""
        }

        if (product.costUpfront)
            event.extraInfo = "1"
        else
            event.extraInfo = "0"

        AnalyticsTracker.trackEvent(LearnCourseEnrollNowEvent(event), context)
    }


    /*Sets up the behavior of start demo button present on course enroll fragment*/
    private fun setupStartDemoButton() {
        val includeView: View? = view?.findViewById(com.dornerio.tbapp.ui.R.id.enroll_course_include)
        val startDemoButton: Button? = includeView?.findViewById(com.dornerio.tbapp.ui.R.id.start_demo_bt)
        val curriculum = courseResponse?.data?.product?.classProperties?.curriculum
        val isDownloadCurriculum = curriculum?.url?.let { str ->
                !str.isBlank()
            } == true && !RemoteConfigManager.getInstance().showFreeDemoBtn()

        // The phone icon marks the talk-to-expert use of the button, which applies to skill
        // courses without a curriculum download.
        if (!isDownloadCurriculum && isSkillCourse && startDemoButton != null) {
            startDemoButton.setCompoundDrawablesWithIntrinsicBounds(
                com.dornerio.tbapp.resource_module.R.drawable.ic_blue_phone_18dp, 0, 0, 0
            )
        }
        // Four labels: download curriculum for skill courses, download course curriculum for
        // others, talk to expert for skill courses without a download, and start demo for the
        // rest.
        startDemoButton?.text = if (isDownloadCurriculum) {
            if (isSkillCourse) getString(com.dornerio.tbapp.select.R.string.download_curriculum) else getString(com.dornerio.tbapp.select.R.string.download_course_curriculum)
        } else {
            if (isSkillCourse) getString(com.dornerio.tbapp.resource_module.R.string.talk_to_expert) else getString(com.dornerio.tbapp.select.R.string.start_demo_now)
        }

        startDemoButton?.setOnClickListener {
            if (isDownloadCurriculum) {
                // Handled as if the curriculum card had been tapped. The non-null assertion holds,
                // because isDownloadCurriculum requires a curriculum with a url.
                onEventMainThread(
                    CurriculumDownloadClickEvent(
                        curriculum!!,
                        courseId,
                        courseName,
                        "CurriculumDownloaded - Bottom"
                    )
                )
                postDownloadCurriculumEvent("SelectCourse", startDemoButton.text.toString())
            } else {
                if(isSkillCourse){
                    // The same conditions as the enroll button's questionnaire check. Here the
                    // lateinit product is read at tap time, so it has to be bound by then.
                    val shouldShowQuestionnaire = RemoteConfigManager.getInstance().showSkillQuestionnaireForm() != false &&
                            (product.isCareerProgram == null || product.isCareerProgram == true) &&
                            AppPrefs.courseFormPageVisited != 1

                    if(shouldShowQuestionnaire) {
                        EnrollNowBottomSheet
                            .newInstance(
                                product.id,
                                product.titles,
                                fromScreen = "talk_to_expert"
                            )
                            .show(parentFragmentManager, EnrollNowBottomSheet.tag)

                        if (::videoPlayer.isInitialized) videoPlayer.pause()
                    } else {
                        // Without the questionnaire, a talk-to-expert tap opens the callback form,
                        // posts the BookNow, counselling and explore events, logs the click and
                        // records a request_callback lead.
                        val requestACallBack2Dialog= RequestACallBack2Fragment.newInstance(
                            curriculum, courseId, courseName, isSkillCourse
                        )
                        fragmentManager?.let {
                            requestACallBack2Dialog.show(it, "RequestACallBack2DialogFragment")
                        }
                        EventBus.getDefault().post(BookNowEvent(pageTitle = "BookNowClicked"))
                        val actionGk=buildDemoEvent(
                            courseId, courseName, "SelectCourseInternal",
                            "TalkToExpert"
                        )
                        AnalyticsTracker.trackEvent(SelectScreenClickEvent(actionGk), requireActivity())
                        EventBus.getDefault()
                            .post(CounsellingClickEvent("TalkToExpert"))

                        EventBus.getDefault()
                            .post(SelectExploreEvent("Counselling", "TalkToExpert"))

                        postLeadAction("request_callback")
                    }
                }  else {
                    // Start-demo taps on non-skill courses log the click, then open the curriculum
                    // screen at position 0, passing along any pending coupon code.
                    postDownloadCurriculumEvent("SkillCourse", startDemoButton.text.toString())
                    trackCalveDexEvent("StartFreeDemoClicked")
                    context?.let { context ->
                        SelectCourseCurriculumActivity.start(
                            context,
                            courseId,
                            0,
                            courseName,
                            isSkillCourse,
                            couponCode = couponCode
                        )
                    }
                }
            }
        }
    }


    /**
     * The player view must be in the current view, because it is asserted non-null when it is
     * added as a lifecycle observer. With no intro URL the player is hidden and the course logo is
     * shown as the thumbnail.
     */
    private fun setupIntroVideo(
        product: Product
    ) {
        lifecycle.addObserver(view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)!!)
        val introVideoUrl = product.classInfo.introVideoUrl
        if (introVideoUrl.isNullOrEmpty()) {
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)?.visibility = View.GONE
            loadVideoThumbnail(
                velviRaResponse.courseResponse.data.product.courseLogo
            )
        } else {
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)?.visibility = View.VISIBLE
            view?.findViewById<AspectRatioImageView>(com.dornerio.tbapp.ui.R.id.video_thumbnail_iv)?.visibility = View.GONE
            // The ID is taken as the last path segment, with a leading "watch?v=" removed; any
            // extra query parameters stay attached to the ID.
            val videoId =
                introVideoUrl.substringAfterLast("/").substringAfter("watch?v=")
            // The second argument, true, goes to the player view's initialize call together with
            // the init callback. The ready listener receives this fragment, the player and the id
            // taken from the URL.
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)?.initialize(
                { player ->
                    player.addListener(PlayerReadyListener(this, player, videoId))
                    setupFullScreenListener(player)
                },
                true
            )
            // The player UI shows neither the fullscreen button nor the YouTube button.
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)!!.playerUIController.showFullscreenButton(
                false
            )
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)!!.playerUIController.showYouTubeButton(
                false
            )
        }
    }


    private fun sendSelectVelviRaEvent(response: VelviRaResponse) {
        val bannerTexts = BannerTexts().apply {
            heading = "SelectVelviRa"
            // The caption joins the fixed heading and the product id with "~", for example
            // "SelectVelviRa~abc".
            caption = "SelectVelviRa~${response.courseResponse.data.product.id}"
        }
        AnalyticsTracker.trackEvent(GkPageViewEvent(bannerTexts), context)
    }


    /**
     * Needs both the bound product and a stored response. It also updates the shared target field,
     * which other events read.
     */
    private fun sendTargetViewEvent() {
        val targetEvent = BillingAddress()

        targetEvent.region = this.courseName
        targetEvent.addressLine2 = this.courseId
        targetEvent.postalCode = AnalyticsTracker.getCurrentScreenName().replace(
            "{courseName}", this.product.titles
        )

        if (getCourseResponseData().product.isSkillCourse) {
            targetEvent.countryCode = "SelectSkillCourse"
        } else targetEvent.countryCode = "SelectCourse"

        this.target = if (getCourseResponseData().product.targets != null)
            getCourseResponseData().product.targetTitleString
        else ""

        targetEvent.street = this.target
        targetEvent.city =
            if (getCourseResponseData().product.targetIDString != null)
                getCourseResponseData().product.targetIDString
            else ""
        AnalyticsTracker.trackEvent(TargetViewEvent(targetEvent), context)
    }

    /**
     * Called for FAQ taps with the row position. The target is the product's target titles, or
     * empty when it has no targets.
     */
    private fun sendCourseItemClickEvent(position: Int) {
        val eventData = SectionalSummaryViewHolder()
        eventData.position = position
        eventData.courseId = this.courseId
        eventData.courseName = this.courseName
        eventData.screenName = AnalyticsTracker.getCurrentScreenName()
        eventData.source = "SelectCourse"

        if (getCourseResponseData().product.targets != null) {
            this.target = getCourseResponseData().product.targetTitleString
        } else this.target = ""

        eventData.target = this.target
        AnalyticsTracker.trackEvent(CourseItemClickEvent(eventData), context)
    }


    /**
     * Sends the screen view first, then one CourseViewEvent with prices, dates, duration and group
     * strings. isFree is true only for a cost of exactly 0.
     */
    private fun sendCourseViewEvent(
        velviRaResponse: VelviRaResponse
    ) {
        val product = velviRaResponse.courseResponse.data.product
        AnalyticsTracker.trackScreenEvent(ScreenViewEvent(this.getSpecificCourseTitle(product.titles)), context)
        val courseId = product.id
        val productValue = product.cost
        // Skill courses are reported with the source "CalveDex" and a label built from a fixed
        // template; other courses reuse the current screen name with the title put in.
        val source = if (isSkillCourse) "CalveDex" else "SelectCourse"
        val isFree = product.cost == 0
        val liveLearnCourseStartDate = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        val liveLearnCourseEndDate = AppUtils.parseServerTime(product.classProperties.classType.classTill)

        val label = if (isSkillCourse)
            "Specific Skill Course - {courseName}".replace(
                "{courseName}",
                product.titles,
                false
            )
        else
            AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)

        // The same conversion as onVelviRa: nanoseconds divided by 10^9 and then by 86,400. A
        // result of zero or less falls back to the rounded-up day difference between the class
        // dates.
        val duration =
            (if (velviRaResponse.courseResponse.data.product.classProperties.classType.courseDuration != null) {
                velviRaResponse.courseResponse.data.product.classProperties.classType.courseDuration / 1000000000 / (60 * 60 * 24)
            } else {
                0
            }).toInt().let {
                if (it <= 0) {
                    DateUtils2.daysBetweenRoundedUp(
                        liveLearnCourseEndDate,
                        liveLearnCourseStartDate
                    )
                } else it
            }

        val targetIdString: String
        val targetTitleString: String
        if (product.targets != null) {
            targetIdString = product.targetIDString
            targetTitleString = product.targetTitleString
        } else {
            targetIdString = ""
            targetTitleString = ""
        }

        val targetGroupIdString: String
        val targetGroupTitleString: String
        if (product.targetGroups != null) {
            targetGroupIdString = product.targetGroupIDString
            targetGroupTitleString = product.targetGroupTitleString
        } else {
            targetGroupIdString = ""
            targetGroupTitleString = ""
        }

        val superGroupIdString: String
        val superGroupTitleString: String
        if (product.superGroups != null) {
            superGroupIdString = product.superGroupIDString
            superGroupTitleString = product.superGroupTitleString
        } else {
            superGroupIdString = ""
            superGroupTitleString = ""
        }

        AnalyticsTracker.trackEvent(
            CourseViewEvent(
                courseName = product.titles,
                courseId = courseId,
                source = source,
                label = label,
                isFree = isFree,
                mrp = productValue.toInt(),
                duration = duration,
                startTime = liveLearnCourseStartDate,
                endTime = liveLearnCourseEndDate,
                targetTitle = targetTitleString,
                targetStringId = targetIdString,
                targetGroupTitle = targetGroupTitleString,
                targetGroupStringId = targetGroupIdString,
                superGroupTitle = superGroupTitleString,
                superGroupStringId = superGroupIdString,
                fromScreen = fromScreen
            ), context
        )
    }

    private var skipVideoSetup: Boolean = false


    /**
     * Reads the lateinit product. Its only caller, updateEnrollmentViews, runs after
     * handleSelectedCourseResponseObserver has assigned it.
     */
    private fun postSelectCourseEvent() {
        val bannerContent = BannerContent().apply {
            ctaText = courseName
            price = courseId
            deepLink = fromScreen
            imageUrl = AnalyticsTracker.getCurrentScreenName().replace(
                "{courseName}",
                product.titles
            )

            badge = if (getCourseResponseData().product.isSkillCourse)
                "SelectSkillCourse"
            else
                "SelectCourse"
            val targetString =
                if (getCourseResponseData().product.targets != null) getCourseResponseData().product.targetTitleString else ""
            this@VelviRaFragment.target = targetString
            heading = this@VelviRaFragment.target
            caption =
                if (getCourseResponseData().product.targetIDString != null) getCourseResponseData().product.targetIDString else ""
        }
        AnalyticsTracker.trackEvent(LearnCourseOldBatchVisitedEvent(bannerContent), context)
    }


    /**
     * The caller's attribute object is filled with the category, course and screen, then sent. Any
     * fields it already set are kept.
     */
    private fun postSelectIndividualPageActivityEvent(
        source: String?,
        eventAttributes: SelectIndividualPageActivityEventAttributes = SelectIndividualPageActivityEventAttributes()
    ) {
        eventAttributes.category = source.orEmpty()
        eventAttributes.productName = courseName
        eventAttributes.productId = courseId
        eventAttributes.screen =
            AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)

        AnalyticsTracker.trackEvent(SelectIndividualPageActivityEvent(eventAttributes), context)
    }


    /**
     * When skipVideoSetup is false, two non-blank ids put an ExoPlayerFragment into the activity's
     * player container. Otherwise the YouTube intro path runs. Any exception falls back to the
     * course logo thumbnail.
     */
    private fun setupExoPlayer(videoUrl: String?, videoId: String?) {
        try {
            if (!skipVideoSetup) {
                if (!videoUrl.isNullOrBlank() && !videoId.isNullOrBlank()) {
                    exoPlayerFragment = ExoPlayerFragment.newInstance(createVideoBundle(videoUrl, videoId))
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(
                            com.dornerio.video_module.R.id.exo_player_FCV,
                            exoPlayerFragment!!,
                            "exo_player_fragment"
                        )
                        ?.commit()
                } else {
                    setupIntroVideo(velviRaResponse.courseResponse.data.product)
                }
            }
        } catch (e: Exception) {
            TAG
            loadVideoThumbnail(velviRaResponse.courseResponse.data.product.courseLogo)
        }
    }


    /**
     * In RESUMED the video starts at once with loadVideo. In any other state it is only cued, so
     * it does not play while the page is not in front.
     */
    internal fun onVideoReady(player: YouTubePlayer, videoId: String) {
        videoPlayer = player
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            player.loadVideo(videoId, 0f)
        } else {
            player.cueVideo(videoId, 0f)
        }
    }


    /**
     * The Select-course counterpart of trackCourseVisited, chosen by trackViewCourseEvent for
     * non-skill courses. isCostAvailable is "1" for upfront products and "0" for others.
     */
    private fun postLiveCoachingVisitedEvent(velviRaResponse1: VelviRaResponse) {
        val product = velviRaResponse1.courseResponse.data.product
        val productName: String = product.titles
        val productID: String = product.id
        val value: Int = product.cost
        val productType = if (isSkillCourse) "SelectSkillCourse" else "SelectCourse"
        val screen: String = AnalyticsTracker.getCurrentScreenName().replace(
            "{courseName}",
            product.titles
        )
        val target: String = if (product.targets != null) product.targetTitleString else ""
        val superGroupId: String = if (product.superGroups != null) product.superGroupIDString else ""
        val liveCoachingVisitedAttributes =
            SelectLiveCoachingVisitedAttributes().apply {
                this.productID = productID
                this.productName = productName
                this.target = target
                this.superGroupId = superGroupId
                this.productType = productType
                this.value = value
                this.screen = screen
                category = fromScreen
                if (product.costUpfront) isCostAvailable = "1" else isCostAvailable = "0"
            }
        AnalyticsTracker.trackEvent(SelectLiveCoachingVisitedEvent(liveCoachingVisitedAttributes), context)
    }


    /**
     * Does nothing to itemList when items is empty or the response is not set yet, but the tab
     * and scroll listeners are attached once per view and the refresh always runs.
     */
    private fun insertFreeDemoTitle() {
        // Needs at least one demo item and a stored response. Only the first SelectDemoModules row
        // is processed; the loop breaks after it.
        if (items.size > 0 && this::velviRaResponse.isInitialized &&
            velviRaResponse != null
        ) {
            for (item in velviRaResponse.itemList) {
                if (item is SelectDemoModules) {
                    val indexOfItem = velviRaResponse.itemList.indexOf(item)
                    // The free-demo title is inserted just before the demo row unless the item
                    // right before it is already a free_demo category title.
                    if (!(
                        velviRaResponse.itemList[indexOfItem - 1] is TBSelectCourseCategoryTitle &&
                            (
                                velviRaResponse.itemList[indexOfItem - 1] as TBSelectCourseCategoryTitle
                                ).title == R.string.free_demo
                        )
                    ) {
                        val isRecordedClassesAvailable = items.size > 1
                        val modelObject: Any =
                            FreeDemoTitle(
                                R.string.free_demo,
                                true,
                                true,
                                isRecordedClassesAvailable
                            )
                        // The check uses equals, so an equal FreeDemoTitle already in the list is
                        // not added a second time.
                        if (!velviRaResponse.itemList.contains(modelObject)) {
                            velviRaResponse.itemList.add(indexOfItem, modelObject)
                        }
                    }
                    (item as SelectDemoModules).moduleList.clear()
                    // At most 8 demo items are listed, followed by a view-all entry.
                    var index = 0
                    // Example: ten demo items give the first eight plus a SelectDemoViewAll entry.
                    // Exactly eight give all eight and no view-all entry.
                    for (mItem in items) {
                        if (index < 8) item.moduleList.add(mItem) else {
                            item.moduleList.add(SelectDemoViewAll())
                            break
                        }
                        index++
                    }
                    break
                }
            }
        }
        if (listenersBinding !== binding) {
            listenersBinding = binding
            setupTabListener()
            attachScrollListener()
        }
        refreshItems()
    }


    /**
     * The header's view-all action opens the masterclass series screen only when courseId is not
     * blank.
     */
    private fun createFreeDemoHeader(): SectionLabelName = SectionLabelName(
        R.string.free_title,
        R.string.live_classes_title,
        R.string.view_all,
        isSkillCourse
    ) {
        if (courseId.length > 0 && !courseId.isBlank()) {
            AllMasterclassSeriesActivity.start(requireContext(), null, isSkillCourse)
        }
    }


    /**
     * Sent only once a response is stored. The screen view carries the page title for the course
     * name, and the watch time is sent in milliseconds.
     */
    private fun postWatchTimeEvent(watchTimeInMillis: Long) {
        val watchTimeEventAttributes = WatchTimeEventAttributes()
        if (this::velviRaResponse.isInitialized) {
            watchTimeEventAttributes.apply {
                val product = velviRaResponse.courseResponse.data?.product
                courseId = product?.id ?: ""
                courseName = product?.titles ?: ""
                watchTime = watchTimeInMillis
            }
            AnalyticsTracker.trackScreenView(
                ScreenViewEvent(getSpecificCourseTitle(watchTimeEventAttributes.courseName)),
                context
            )
            AnalyticsTracker.trackEvent(WatchTimeEvent(watchTimeEventAttributes), context)
        }
    }


    /**
     * Entering fullscreen forces landscape and hides the system chrome; leaving forces portrait
     * and shows it again. Both do nothing once the fragment is detached.
     */
    private fun setupFullScreenListener(player: YouTubePlayer) {
        val fullScreenHelper = FullscreenHelper(requireActivity())
        val youTubePlayerView =
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)
        youTubePlayerView?.addFullScreenListener(object : YouTubePlayerFullScreenListener {

            override fun onYouTubePlayerEnterFullScreen() {
                activity?.let {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    fullScreenHelper.hideChrome()
                }
            }

            override fun onYouTubePlayerExitFullScreen() {
                activity?.let {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    fullScreenHelper.showChrome()
                }
            }
        })
    }


    /**
     * Needs the bound product, for the target, target-group and super-group strings. The category
     * is the source, or empty.
     */
    private fun postSelectPageEvent(source: String?) {
        val selectIndividualPageActivityEventAttributes =
            SelectIndividualPageActivityEventAttributes()

        selectIndividualPageActivityEventAttributes.category = source.orEmpty()
        selectIndividualPageActivityEventAttributes.target =
            product.targetTitleString
        selectIndividualPageActivityEventAttributes.targetId =
            product.targetIDString
        selectIndividualPageActivityEventAttributes.targetGroup =
            product.targetGroupTitleString
        selectIndividualPageActivityEventAttributes.targetGroupId = product.targetGroupIDString
        selectIndividualPageActivityEventAttributes.superGroup =
            product.superGroupTitleString
        selectIndividualPageActivityEventAttributes.superGroupId = product.superGroupIDString
        selectIndividualPageActivityEventAttributes.productType = getPageName()
        postSelectIndividualPageActivityEvent(source, selectIndividualPageActivityEventAttributes)
    }


    /**
     * Skill courses show tab index 2 as "placement" for career programs and as "certificate"
     * otherwise. Other courses rename tabs 1 and 2 to "Demo" and "Syllabus" and put the course
     * title in the toolbar.
     */
    private fun setupTabs() {
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv)
            ?.setImageResource(R.drawable.ic_menu_back)
        if (isSkillCourse) {
            binding.tabsContainer?.tabsView?.visibility = View.VISIBLE
            binding.skillCourseImage?.visibility = View.VISIBLE
            if (velviRaResponse.courseResponse.data.product
                    .isCareerProgram != null
            ) {
                val isCareerProgram: Boolean = velviRaResponse.courseResponse.data.product
                    .isCareerProgram
                if (isCareerProgram) {
                    val tab = binding.tabsContainer?.tabLayout?.getTabAt(2)
                    tab?.text = context?.getString(R.string.placement)

                    // Returns here so that the certificate label below does not overwrite the
                    // placement label.
                    return
                }
            }
            binding.tabsContainer?.tabLayout?.getTabAt(2)?.text =
                context?.getString(R.string.certificate)
        } else {
            binding.tabsContainer?.tabsView?.visibility = View.VISIBLE
            binding.tabsContainer?.tabLayout?.getTabAt(1)?.text = "Demo"
            binding.tabsContainer?.tabLayout?.getTabAt(2)?.text = "Syllabus"
            view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv)?.text =
                velviRaResponse.courseResponse.data
                    .product?.titles
        }
    }


    /**
     * The header goes before the first LessonsModel.Data item; an existing SectionLabelName in
     * that place is replaced instead. Only the first such item is handled.
     */
    private fun insertLiveClassesHeader(items: MutableList<Any>): MutableList<Any> {
        var position = 0
        for (item in items) {
            if (item is LessonsModel.Data) {
                if (items[position - 1] !is SectionLabelName) {
                    items.add(position, createFreeDemoHeader())
                } else {
                    items[position - 1] = createFreeDemoHeader()
                }
                // The break matters: the list was just changed inside a for loop over that same
                // list, and taking another element would make its iterator throw
                // ConcurrentModificationException.
                break
            }
            position++
        }
        return items
    }


    /**
     * Each "goalSubs" entry with a non-empty id publishes the goal's activity parameters and
     * finishes the activity. No purchase info, or an empty list, does nothing.
     */
    private fun handleGoalSubsPurchase(product: Product?) {
        if (product == null) return
        val purchaseInfo: List<PurchaseInfo>? = product.purchaseInfo
        if (purchaseInfo == null || purchaseInfo.size == 0) return

        for (purchaseInfoTemp in purchaseInfo) {
            val activity: Activity? = activity
            if ("goalSubs" == purchaseInfoTemp.type && !purchaseInfoTemp.id.isNullOrEmpty() && activity != null) {
                BaseCourseModule.publishCourseModuleData(
                    Pair(activity, DalteViaActivityParams(purchaseInfoTemp.id ?: "", courseId))
                )
                activity.finish()
            }
        }
    }



    /**
     * Skill-course counterpart of postLiveCoachingVisitedEvent. The value is the cost as a string,
     * and isCostAvailable is "1" for upfront products and "0" for others.
     */
    private fun trackCourseVisited(
        velviRaResponse: VelviRaResponse
    ) {
        val product = velviRaResponse.courseResponse.data.product
        val courseName = product.titles
        val courseId = product.id
        val courseValue = product.cost
        val screenUrl = AnalyticsTracker.getCurrentScreenName()
        val title = screenUrl.replace("{courseName}", product.titles)
        val target = if (product.targets != null) product.targetTitleString else ""
        val superGroupID = if (product.superGroups != null) product.superGroupIDString else ""
        SkillCourseVisitedEventAttributes().apply {
            screen = title
            productID = courseId
            productName = courseName
            this.target = target
            superGroupId = superGroupID
            productType = "SelectSkillCourse"
            value = courseValue.toString()
            category = fromScreen
            if (product.costUpfront) {
                isCostAvailable = "1"
            } else {
                isCostAvailable = "0"
            }

            AnalyticsTracker.track(
                SkillCourseVisitedEvent(this),
                context
            )
        }


    }



    /**
     * The thumbnail view is shown in every case. Only a non-null url loads an image, through
     * ToolbarUtils.thumbnailUrl.
     */
    private fun loadVideoThumbnail(url: String?) {
        view?.findViewById<AspectRatioImageView>(R.id.video_thumbnail_iv)
            ?.visibility = View.VISIBLE

        url?.run {
            ToolbarUtils.loadImage(
                requireContext(),
                view?.findViewById<AspectRatioImageView>(R.id.video_thumbnail_iv)!!,
                ToolbarUtils.thumbnailUrl(url),
                null
            )
        }
    }


    /**
     * For a skill course that is not a career program, the first coupon in the response is
     * applied, with a final true flag. Without a first coupon code nothing happens.
     */
    private fun trackCouponShown() {
        if (isSkillCourse && velviRaResponse.courseResponse.data.product.isCareerProgram != true) {
            if (velviRaResponse.coupons?.data?.coupons?.getOrNull(0)?.code != null) {
                velviRaResponse.coupons?.data?.coupons?.getOrNull(0)?.code?.let {
                    couponCodeApplyViewModel.applyCoupon(it, courseId, "", "course", "", true)
                }
            }
        }
    }


    /**
     * The buy label becomes "enroll for free" when the coupon cost is 0. Example: oldCost 9999 and
     * coupon cost 4999 make the success dialog show 5000.
     */
    private fun updateBuyButton(couponData: CouponData) {
        val courseDataList = velviRaResponse.itemList
        markAppliedCoupons(courseDataList as ArrayList<*>)
        adapter.notifyDataSetChanged()
        if (velviRaViewModel.sellingResponse != null) {
            val oldCost = velviRaViewModel.sellingResponse!!.courseResponse.data.product.oldCost

            val cost: Int? = couponData.cost


            view?.findViewById<View>(R.id.buy_course_include)
                ?.findViewById<TextView>(R.id.buy_course_tv)?.text =
                if (cost != 0) getString(com.dornerio.tbapp.resource_module.R.string.buy_course) else getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)

            if (context != null) {
                CouponAppliedSuccessfulDialog.showDialog(requireContext(), oldCost!! - cost!!, lifecycleScope)
            }

        }
    }


    /**
     * The event name is the source string passed in. The course title comes from the lateinit
     * product.
     */
    private fun trackEvent(eventName: String, event: BookNowEvent) {
        event.eventName = eventName
        event.courseName = courseName
        event.courseId = courseId
        event.courseTitle = getSpecificCourseTitle(product.titles)
        AnalyticsTracker.track(
            SkillIndividualCourseActivityEvent(event),
            context
        )
    }




    /**
     * Career-specific config applies the flags only to career programs. General config applies
     * them to every course. Any other case, including a missing configuration, hides both.
     */
    private fun applyWhatsappConfig(response: VelviRaResponse) {
        velviRaConfiguration = RemoteConfigManager.getInstance().velviRaConfiguration()
        val isCareer = response.courseResponse.data.product.isCareerProgram ?: false

        if(velviRaConfiguration?.isConfigCareerProgramSpecific == true && isCareer) {
            updateFabVisibility(velviRaConfiguration?.showWhatsappFab == true)
            // The button flag is passed to setLoadingVisible: true shows the bottom loading view
            // and hides the content view, and false does the reverse.
            setLoadingVisible(velviRaConfiguration?.showWhatsappButton == true)
        } else if(velviRaConfiguration?.isConfigCareerProgramSpecific == false) {
            updateFabVisibility(velviRaConfiguration?.showWhatsappFab == true)
            setLoadingVisible(velviRaConfiguration?.showWhatsappButton == true)
        } else {
            updateFabVisibility(false)
            setLoadingVisible(false)
        }
        setupWhatsappButtons(response)
    }


    // Keeps the selected tab in step with the section shown at the top of the list.
    private fun attachScrollListener() {
        // Each list item is compared by equality with fixed title values. When the first visible
        // position is that item's index, the matching tab is moved to: 3 for pricing, 2 for perks,
        // 1 for syllabus and 0 for overview.
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition =
                    (view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                velviRaResponse.itemList.forEachIndexed { index, item ->
                    when (item) {
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.pricing_faq
                        ),
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.pricing_faq,
                            false,
                            isSkillCourse
                        ) -> {
                            if (firstVisibleItemPosition == index) {
                                // setScrollPosition only moves the tab indicator and does not
                                // select the tab, so scrolling does not start a tab listener's own
                                // scroll back into the list.
                                binding.videoContent?.tabLayout?.setScrollPosition(3, 0f, true)
                            }
                        }

                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.resource_module.R.string.placement_support
                        ),
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.syllabus_course_selling,
                            true
                        ),
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.resource_module.R.string.become_certified
                        ) -> {
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(2, 0f, true)
                            }
                        }

                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.syllabus_and_about_program
                        ),
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.free_demo_modules,
                            true
                        ) -> {
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(1, 0f, true)
                            }
                        }

                        is CalveDexCourseTitleInfo -> {
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(0, 0f, true)
                            }
                        }
                        is VelviRaInfo -> {
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(0, 0f, true)
                            }
                        }
                    }
                }
            }
        })
    }


    /**
     * Both ids must be non-null for the demo screen to open. The page-view event is sent in every
     * case.
     */
    private fun openDemoModule(moduleBundle: UnpurchasedCourseModuleListBundle) {

        val courseId = moduleBundle.courseId
        val moduleId = moduleBundle.moduleId
        val courseName = velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.titles.orEmpty()
        if(courseId != null && moduleId != null) {
            val cytaNoNewBundle = CytaNoNewBundle(
                courseId = courseId,
                moduleId = moduleId,
                screenName = "demo_free_section",
                demoModule = "Free Demo",
                courseName = courseName,
                isModuleAvailable = moduleBundle.isModuleAvailable,
                isDeeplink = true,
                deeplinkCourseId = moduleBundle.courseId
            )

            BaseCourseModule.publishCourseModuleData(Pair(requireContext(), cytaNoNewBundle))
        }

        val bannerTextsDemo = BannerTexts()
        val bannerHeading = if (isSkillCourse) "SkillCourseEntity" else "SelectCourseEntity"
        // Example: course "c1" and module "m1" give "SelectCourseEntity~c1~practice~demo~m1", or
        // "SkillCourseEntity~c1~practice~demo~m1" for skill courses. The course id is asserted
        // non-null here.
        val caption = if (isSkillCourse) {
            "SkillCourseEntity~${courseDemoViewModel.moduleBundle.courseId!!}~practice~demo~$moduleId"
        } else {
            "SelectCourseEntity~${courseDemoViewModel.moduleBundle.courseId!!}~practice~demo~$moduleId"
        }
        bannerTextsDemo.heading = bannerHeading
        bannerTextsDemo.caption = caption
        AnalyticsTracker.track(
            GkPageViewEvent(bannerTextsDemo),
            context
        )
    }


    /**
     * The source string is used both as the event name and as sourceScreen. The target,
     * target-group and super-group strings come from the lateinit product, and flow is fixed at
     * "CalveDex".
     */
    private fun trackCalveDexEvent(sourceScreen: String) {
        trackEvent(sourceScreen, BookNowEvent().apply {
            this.sourceScreen = sourceScreen
            targetTitle = product.targetTitleString
            targetId = product.targetIDString
            targetGroupTitle = product.targetGroupTitleString
            targetGroupId = product.targetGroupIDString
            superGroupTitle = product.superGroupTitleString
            superGroupId = product.superGroupIDString
            flow = "CalveDex"
        })
    }




    /**
     * The share_course_content string with the section title, a blank line, then the URL.
     * trimIndent removes the indentation of the raw string.
     */
    private fun shareCourse(context: Context, sectionTitle: String, appUrl: String) {
        val text = """
            ${context.resources.getString(com.dornerio.tbapp.resource_module.R.string.share_course_content, sectionTitle)}

            $appUrl
            """.trimIndent()

        shareText(context, "Share course", text)
    }


    // Tab positions: 0 overview, 1 syllabus, 2 perks, 3 pricing
    private fun setupTabListener() {
        // Each matching item starts a smooth scroll and, on selection, logs an event.
        // startSmoothScroll stops a running scroller, so when several items match, the list stops
        // at the last one.
        binding.topTitle?.topTitleTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item is CalveDexCourseTitleInfo ||
                                item is VelviRaInfo
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                                trackCalveDexEvent("OverviewClicked")
                            }
                        }
                    }
                    1 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_and_about_program) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.free_demo_modules, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus, hasViewMore = true)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                                trackCalveDexEvent("SyllabusClicked")
                            }
                        }
                    }

                    2 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = ResourceR.string.placement_support) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_and_about_program, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_course_selling, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = ResourceR.string.become_certified)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                                trackCalveDexEvent("PerksClicked")
                            }
                        }
                    }

                    3 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = R.string.pricing_faq) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.pricing_faq, isSkillTab = isSkillCourse)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                                trackCalveDexEvent("PricingClicked")
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting a tab scrolls to the same sections as selecting it, but logs no click
            // event.
            override fun onTabReselected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item is CalveDexCourseTitleInfo ||
                                item is VelviRaInfo
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                            }
                        }
                    }

                    1 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_and_about_program) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.free_demo_modules, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus, hasViewMore = true)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                            }
                        }
                    }

                    2 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = ResourceR.string.placement_support) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_and_about_program, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_course_selling, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = ResourceR.string.become_certified)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                            }
                        }
                    }

                    3 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = R.string.pricing_faq) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.pricing_faq, isSkillTab = isSkillCourse)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                            }
                        }
                    }
                }
            }
        })
    }


    /**
     * A view-cart event for one unit, with the old price, the current price as a double and INR as
     * the currency.
     */
    private fun trackSelectCourse(velviRaResponse: VelviRaResponse) {
        val actionName = "SelectCourse"
        val productId = velviRaResponse.courseResponse.data.product.id
        val productName = velviRaResponse.courseResponse.data.product.titles
        val viewCartAttributes = ViewCartAttributes()
        viewCartAttributes.itemId = productId
        viewCartAttributes.itemName = productName
        viewCartAttributes.action = actionName
        viewCartAttributes.screenName = AnalyticsTracker.currentScreenName()
        viewCartAttributes.quantity = 1L
        viewCartAttributes.oldPrice = velviRaResponse.courseResponse.data.product.oldCost.toInt()
        viewCartAttributes.price = velviRaResponse.courseResponse.data.product.cost.toInt().toDouble()
        viewCartAttributes.currency = "INR"
        AnalyticsTracker.trackEvent(ViewCartEvent(viewCartAttributes), context)
    }


    /**
     * Wrapped in a chooser titled with the given title. The share text is the intent's only extra.
     */
    private fun shareText(context: Context, title: String, body: String) {
        val mimeType = "text/plain"

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = mimeType
        intent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(intent, title))
    }


    /**
     * True only when the shared response says the course is purchased and the page was opened from
     * a deep link; handleSuccess then sends the user into the course.
     */
    private fun isCoursePurchased(): Boolean {
        return velviRaViewModel.sellingResponse?.courseResponse?.data?.isPurchased == true && isDeepLink
    }


    /**
     * Selects exactly the plan whose emiId equals the id and clears every other plan, working on
     * the shared response in place.
     */
    private fun selectEmi(_id: String?) {
        velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.emis
            ?.forEach { emi ->
                emi.isSelected = (emi.emiId == _id)
            }
    }


    /**
     * Uses requireView, so it throws if called without a view. The screen name slot carries the
     * product id, and the whole response is the single item.
     */
    private fun trackProductView(velviRaResponse: VelviRaResponse) {
        val eventPayloadBuilder = EventPayloadBuilder()
        val screenName = velviRaResponse.courseResponse.data.product.id
        eventPayloadBuilder.screenName = screenName
        eventPayloadBuilder.items = arrayListOf(velviRaResponse)
        val sectionName = if (velviRaResponse.courseResponse.data.product.superGroups != null) {
            velviRaResponse.courseResponse.data.product.superGroupIDString
        } else {
            ""
        }
        val itemName = if (velviRaResponse.courseResponse.data.product.targets != null) {
            velviRaResponse.courseResponse.data.product.targetTitleString
        } else {
            ""
        }
        val source = velviRaResponse.courseResponse.data.product.titles
        val action = "product"
        val label = if (velviRaResponse.courseResponse.data.product.superGroups != null) {
            velviRaResponse.courseResponse.data.product.superGroupTitleString
        } else {
            ""
        }
        val currency = "INR"
        val count = velviRaResponse.courseResponse.data.product.cost

        eventPayloadBuilder.sectionName = sectionName
        eventPayloadBuilder.itemName = itemName
        eventPayloadBuilder.source = source
        eventPayloadBuilder.action = action
        eventPayloadBuilder.label = label
        eventPayloadBuilder.category = currency
        eventPayloadBuilder.count = count.toInt()

        AnalyticsTracker.trackEvent(ViewContentEvent(eventPayloadBuilder), requireView().context)
    }


    /**
     * Switches the coupon row to its applied state, hides the referral strip if it is visible,
     * then updates the buy button and shows the savings dialog.
     */
    private fun showCouponApplied(data: CouponData) {
        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.isVisible = true
        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.text = RemoteConfigManager.getInstance().draveToMoreOffers()

        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.isVisible = true
        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.text = getString(ResourceR.string.offer_applied)

        view?.findViewById<TextView>(UiR.id.coupon_applied_tv)?.isVisible = true

        view?.findViewById<TextView>(UiR.id.apply_coupon_tv)?.isVisible = false
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.isVisible = true
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.setImageResource(ResourceR.drawable.ic_green_tick)

        if (view?.findViewById<View>(UiR.id.referralStripLayout)?.isVisible == true) {
            view?.findViewById<View>(UiR.id.referralStripLayout)?.isVisible = false
        }

        updateBuyButton(data)
    }


    // Location of the calling method as "SimpleClassName.method():line"
    private fun getFileLineNo(): String {
        // Index 3 is the caller: 0 and 1 are the runtime's stack-trace methods and 2 is this
        // method. A call from init() on line 50 yields "VelviRaFragment.init():50".
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }


    private fun init() {
        // Order matters: arguments before view models, because the course view model's factory
        // takes courseId. Observers come before the fetch, and the coupon view model comes before
        // the adapter that takes it. LiveData delivers only once the view is started, so
        // handleSuccess runs after init has created the adapter.
        hideProgressView()
        registerListeners()
        readFragmentArguments()
        initViewModels()
        initViewModelObservers()
        velviRaViewModel.getVelviRaResponse(courseId)
        initRV()
        initViewModel5()
        initAdapter()
        initNetworkContainer()
        loadEnrollmentSets()
        startCountdown(duration)
    }


    // Hides the tabs whose sections are missing from the page
    private fun hideTabsForTitles(titlesList: List<Any>) {
        if ((titlesList.contains(VelviRaPageComponentTitleInfo(
                com.dornerio.tbapp.resource_module.R.string.placement_support
            )).not() && (titlesList.contains(
                VelviRaPageComponentTitleInfo(
                    com.dornerio.tbapp.resource_module.R.string.become_certified
                )
            ).not())) && isSkillCourse
        ) {
            (binding.dcp?.tabLayout?.getTabAt(2)?.view as LinearLayout).visibility = View.GONE
        }

        if (titlesList.contains(
                VelviRaPageComponentTitleInfo(
                    com.dornerio.tbapp.select.R.string.pricing_faq
                )
            ).not() && isSkillCourse
        ) {
            (binding.dcp?.tabLayout?.getTabAt(3)?.view as LinearLayout).visibility = View.GONE
        }

        if (titlesList.contains(
                VelviRaPageComponentTitleInfo(
                    com.dornerio.tbapp.select.R.string.pricing_faq,
                    false,
                    isSkillCourse
                )
            ).not() && isSkillCourse.not()
        ) {
            (binding.dcp?.tabLayout?.getTabAt(3)?.view as LinearLayout).visibility = View.GONE
        }

    }


    /**
     * Each call sends the enroll event. Skill courses also log the CalveDex click. The dialog gets
     * the shared course response, the pending coupon code, the skill and career flags, and the
     * source screen.
     */
    private fun openEnrollDialog(fentryText: String?) {
        sendCurriculumEvent(velviRaResponse, fentryText)
        if (isSkillCourse) {
            trackCalveDexEvent("EnrollNowClicked")
        }
        var bundle = Bundle()
        val courseResponse = velviRaViewModel.sellingResponse
        bundle.putParcelable("courseResponse", courseResponse?.courseResponse)
        bundle.putString("pre_filled_coupon_code", couponCode)
        bundle.putBoolean("isSkilledCourse", isSkillCourse)
        bundle.putBoolean("isCareerProgram", isCareerProgram)
        bundle.putString("from_screen", fromScreen)
        if (enrollDialogFragment == null)
            enrollDialogFragment = VelviRaEnrollDialogFragment.newInstance(bundle)
        if (enrollDialogFragment != null && !enrollDialogFragment!!.isAdded)
            enrollDialogFragment?.show(childFragmentManager, "VelviRaEnrollDialogFragment")
    }


    /**
     * Only sent when the experiment flag is on. It carries the product id, title, old cost and
     * cost, fixed "SelectCourse" and "INR" labels, and a timestamp of 1.
     */
    private fun trackSelectCourse2(velviRaResponse: VelviRaResponse) {
        val timedEventAttributes = TimedEventAttributes()
        val product = velviRaResponse.courseResponse.data.product
        timedEventAttributes.screenName = product.id
        timedEventAttributes.userId = product.titles
        timedEventAttributes.sessionId = "SelectCourse"
        timedEventAttributes.source = AnalyticsTracker.currentScreenName()
        timedEventAttributes.timestamp = 1
        timedEventAttributes.durationSeconds = product.oldCost.toDouble()
        timedEventAttributes.valueAmount = product.cost.toDouble()
        timedEventAttributes.eventName = "INR"
        AnalyticsTracker.trackEvent(ViewItemEvent(timedEventAttributes), context)
    }


    /**
     * The include16 block is re-aligned to the bottom of the info header, because the
     * coupon-applied header it sits under in the applied state is now hidden. The two buy-bar
     * lookups are asserted non-null.
     */
    private fun hideAppliedCouponViews() {
        getView()?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE
        val buyCourseInfoTop = getView()?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(R.id.buy_course_info_hat_include)
        val params = getView()?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(com.dornerio.tbapp.select.R.id.include16).layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_BOTTOM, buyCourseInfoTop.id)
        getView()?.findViewById<TextView>(R.id.more_offer_tv)?.visibility = View.VISIBLE
        getView()?.findViewById<TextView>(R.id.more_offer_tv)?.text =
            RemoteConfigManager.getInstance().draveToViewOffers()
        getView()?.findViewById<TextView>(R.id.coupon_code_tv)?.visibility = View.VISIBLE
        getView()?.findViewById<TextView>(R.id.coupon_code_tv)?.text =
            RemoteConfigManager.getInstance().draveToText()
        getView()?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.GONE
        // The apply-coupon link stays hidden for a free skill course with cost 0, and is shown for
        // every other product.
        if (this::product.isInitialized && isSkillCourse && product.cost == 0 && product.isFree) {
            getView()?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.GONE
        } else {
            getView()?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.VISIBLE
        }
        getView()?.findViewById<ImageView>(R.id.tick_iv)?.visibility = View.VISIBLE
        getView()?.findViewById<ImageView>(R.id.tick_iv)?.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_offer_tag)
        if (courseResponse?.data?.referInformationItem
                ?.let {  } != null) {
            getView()?.findViewById<View>(R.id.referralStripLayout)?.visibility = View.VISIBLE
        }
    }


    /**
     * The opposite of showLoading: the progress and both empty states are hidden and the list is
     * shown.
     */
    private fun hideLoading() {
        getView()?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        getView()?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        getView()?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        getView()?.findViewById<RecyclerView>(R.id.course_selling_rv)?.visibility = View.VISIBLE
    }


    /**
     * The flag switches between the bottom bar's loading view and its content view; only one of
     * them is visible at a time.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.bottomLayout.loadingView.visibility = View.VISIBLE
            binding.bottomLayout.contentView.visibility = View.GONE
        } else {
            binding.bottomLayout.loadingView.visibility = View.GONE
            binding.bottomLayout.contentView.visibility = View.VISIBLE
        }
    }


    /**
     * Clears the selection of every plan on the shared response in place.
     */
    private fun clearEmiSelections(mode: String) {
        val item = velviRaViewModel.sellingResponse
        item?.courseResponse?.data?.product?.emis?.forEach {
            it.isSelected = false
        }
    }


    /**
     * The payload is sent as the only item of a view-item-list event, together with the current
     * screen name.
     */
    private fun trackItemView(velviRaResponse: Any) {
        val viewItemListEventAttributes = ViewItemListEventAttributes()
        val list: MutableList<Any> = ArrayList()
        list.add(velviRaResponse)
        viewItemListEventAttributes.items = list
        viewItemListEventAttributes.screenName = AnalyticsTracker.currentScreenName()
        AnalyticsTracker.trackEvent(ViewItemListEvent(viewItemListEventAttributes), context)
    }


    /**
     * Example: oldCost 9999 and cost 4999 put "5000" into "{amount}" of the claim text. The header
     * lookup and both include lookups are asserted non-null.
     */
    private fun showCouponAppliedViews(product: Product) {
        val buyCourseTop = getView()?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(R.id.coupon_applied_hat_include)
        getView()?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.VISIBLE
        val params = getView()?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(com.dornerio.tbapp.select.R.id.include16).layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_BOTTOM, buyCourseTop.id)

        val success = getView()?.findViewById<View?>(R.id.buy_course_include)!!
            .findViewById<TextView>(R.id.success_tv)
        success.visibility = View.VISIBLE
        val string = getString(com.dornerio.tbapp.resource_module.R.string.claim_coupon_success)
        val s1: String =
            string.replace("{amount}", (product.oldCost - product.cost).toString() + "")
        val span = SpannableString(s1)
        // Bold from the rupee sign to the end
        val rupeeIndex = s1.indexOf("\u20b9")
        span.setSpan(StyleSpan(Typeface.BOLD), rupeeIndex, span.length, 0)
        success.text = span
    }


    /**
     * nineValueHolder is passed with its value at this moment. In init it has not yet been built,
     * because handleSuccess assigns it later.
     */
    private fun initAdapter() {
        // The argument order must match the VelviRaAdapter constructor.
        adapter = VelviRaAdapter(
            requireContext(),
            requireActivity().supportFragmentManager,
            courseDemoViewModel,
            getTitleOrDefault(""),
            couponCodeApplyViewModel,
            couponSharedViewModel,
            viewLifecycleOwner,
            nineValueHolder,
            parentFragmentManager,
            isSkillCourse,
            emiAccessViewModel,
            courseId,
            courseName
        )
        getView()?.findViewById<RecyclerView>(R.id.course_selling_rv)?.adapter = adapter
        getView()?.findViewById<RecyclerView>(R.id.course_selling_rv)
            ?.addItemDecoration(VelviRaItemDecoration())
    }


    /**
     * Both retry buttons, on the no-network state and on the error state, repeat the same course
     * request.
     */
    private fun initNetworkContainer() {
        getView()?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                velviRaViewModel.getVelviRaResponse(courseId)
            }
        getView()?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                velviRaViewModel.getVelviRaResponse(courseId)
            }
    }


    /**
     * A vertical, non-reversed list; attachScrollListener casts this layout manager to
     * LinearLayoutManager.
     */
    private fun initRV() {
        getView()?.findViewById<RecyclerView>(R.id.course_selling_rv)?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }


    /**
     * All observers are tied to the view lifecycle, so they are replaced when the view is
     * recreated and get no updates while it is stopped.
     */
    private fun initViewModelObservers() {
        velviRaViewModel.velviRaResultLiveData.mirror().observe(viewLifecycleOwner) { handleResult(it) }
        courseViewModel.trialResult.observe(viewLifecycleOwner) { onTrialResult(it) }
        velviRaViewModel.downloadCurriculumResultLiveData.observe(viewLifecycleOwner) { handleDownloadResult(it) }
        couponCodeApplyViewModel.resultLiveData.mirror().observe(viewLifecycleOwner) { handleCouponResult(it) }

        // getContentIfNotHandled means each module-list result is handled once, even after the
        // view is recreated.
        courseViewModel.getModuleList.mirror().observe(viewLifecycleOwner) { if (it != null) onGetModuleListResponse(it.getContentIfNotHandled() ?: return@observe) }
        courseDemoViewModel.clickTag.observe(viewLifecycleOwner) { onModuleClicked(it) }
        // Only a true value opens the login screen.
        courseDemoViewModel.loginRequiredEvent.observe(viewLifecycleOwner) { if (it == true) LoginActivityV2.start(requireContext()) }
        courseViewModel.registerModuleResponseMLD.observe(viewLifecycleOwner) { handleRegisterResult(it) }
        courseDemoViewModel.reminderResult.observe(viewLifecycleOwner) { requestResult -> handleRequestResult(requestResult) }
        courseViewModel.getShareLinkLiveData().observe(viewLifecycleOwner) { handleShareUrlResult(it) }

        // When the demo ends, the enroll dialog opens with the configured button text.
        courseDemoViewModel.demoEndedLiveData.mirror().observe(viewLifecycleOwner) { ended ->
            if (ended == true) {
                openEnrollDialog(getEnrollButtonText())
            }
        }
        // No picked EMI option clears the selection and any other id selects that plan; the adapter
        // is refreshed in both cases.
        featureViewModel.emiOptionId.mirror().observe(viewLifecycleOwner) {
            when (it) {
                null -> clearEmiSelections("FullPayment")
                else -> selectEmi(it)
            }
            adapter.notifyDataSetChanged()
        }
        featureViewModel.dismissSignal.mirror().observe(viewLifecycleOwner) {
            when {
                it -> {
                    // On the pay button, the picked EMI option decides between full payment (none)
                    // and paying by the plan.
                    when (featureViewModel.emiOptionId.value) {
                        null -> selectFullPayment()
                        else -> selectEmiPlan()
                    }
                }
            }
        }
        // A true value triggers a new fetch through reloadCourse.
        velviRaViewModel.progressVisibleLiveData.mirror().observe(viewLifecycleOwner) {
            if (it) {
                reloadCourse()
            }
        }
        // When EMI access is reported enabled, the purchase bar is bound again from the shared
        // response.
        velviRaViewModel.emiEnabledLiveData.mirror().observe(viewLifecycleOwner)
        { if (it) handleSelectedCourseResponseObserver() }

        // A non-null status is checked for the pending lock. A null status reloads the course
        // instead.
        velviRaViewModel.emiStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                handleEmiPendingStatus(status)
            } else {
                reloadCourse()
            }
        }

        // ConsumingEventObserver takes each installment result once. The payment starts only when
        // the host activity is a BasePaymentActivity.
        velviRaViewModel.installmentPaymentResultLiveData.mirror().observe(viewLifecycleOwner, ConsumingEventObserver { skillCourse ->
            (activity as? BasePaymentActivity)?.startPayment(skillCourse)
        })
    }


    /**
     * couponCodeApplyViewModel and courseViewModel are activity-scoped, so a factory is used only
     * when no instance exists in the activity yet. courseDemoViewModel is scoped to this fragment
     * and needs no factory.
     */
    private fun initViewModels() {
        val couponFactory = TypedViewModelFactory(
            viewModelClass = CouponApplyViewModel::class,
            viewModelCreator = VelviRaRepositoryInitializer,
        )
        couponCodeApplyViewModel = ViewModelProvider(requireActivity(), couponFactory)[CouponApplyViewModel::class.java]

        val factory = CourseDemoViewModelFactory(resources, courseId)
        courseViewModel = ViewModelProvider(requireActivity(), factory)[CourseViewModel::class.java]
        courseDemoViewModel = ViewModelProvider(this)[CourseDemoViewModel::class.java]
    }

    /**
     * True shows the floating group and tells the view model not to show its dialog; false does
     * the opposite. While the EMI lock is on, the group stays hidden whatever the argument.
     */
    private fun updateFabVisibility(firstVisibleItem: Boolean) {
        if (!isEmiPendingLocked) {
            if (firstVisibleItem) {
                velviRaViewModel.updateShowDialog(false)
                binding.groupTagId?.visibility = View.VISIBLE
            } else {
                velviRaViewModel.updateShowDialog(true)
                binding.groupTagId?.visibility = View.GONE
            }
        } else {
            binding.groupTagId?.visibility = View.GONE
            velviRaViewModel.updateShowDialog(false)
        }
    }


    /**
     * A Success payload is cast to CouponCodeResponse and handed to the shared coupon view model.
     * Errors show their localized message as a toast.
     */
    private fun handleCouponResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> clearState()
            is RequestResult.Success -> applyCouponResponse(it.data as CouponCodeResponse)
            is RequestResult.Error -> showErrorMessage(it.throwable)
        }
    }


    /**
     * Only a true remote flag gives enroll_now; false or null give get_access.
     */
    private fun getEnrollButtonText(): String = when (RemoteConfigManager.getInstance().showEnrollNow()) {
        true -> getString(R.string.enroll_now)
        else -> getString(R.string.get_access)
    }


    private fun showErrorMessage(t: Throwable) {
        ToastUtils.showToast(requireContext(), t.localizedMessage)
    }


    /**
     * The event time is the parsed server time, or the device time when that cannot be parsed. The
     * version code is 0 when there is no context.
     */
    private fun buildTrackingEvent(): EntityEventModel? {
        // The non-null assertion on courseResponse throws when it is missing, and an uninitialised
        // lateinit velviRaResponse also throws; both yield null instead of an event.
        return try {
            EntityEventModel(
                fromScreen, 0,
                "SelectVelviRa", "courses", AppUtils.parseServerTime(velviRaResponse.courseResponse!!.curTime)?.time
                    ?: System.currentTimeMillis(),
                0, "SelectVelviRa", "", "", "selectClass", courseId,
                AppPrefs.getUserId(),
                (context?.let { AppUtils.getVersionCode(it) } ?: 0).toString()
            )
        } catch (e: Exception) {
            null
        }
    }


    /** The course id this page shows (read when an action fires). */
    fun getCourseId(): String = courseId

    /** The page timer of [startCountdown] ran out: the user stayed [durationSeconds] on the page, reported as watch time. */
    internal fun onTimerTick(durationSeconds: Long) = postWatchTimeEvent(durationSeconds * 1000)

    /**
     * Example: a duration of 30 gives a 30,000 ms timer, with the raw 30 passed as the last
     * argument.
     */
    private fun startCountdown(emiEndTimestamp: Long) {
        countDownTimer = EmiCountdownTimer(emiEndTimestamp * 1000, this@VelviRaFragment, emiEndTimestamp)
    }


    private fun applyCouponResponse(couponResponse: CouponCodeResponse) {
        couponSharedViewModel.setCouponResponse(couponResponse)
    }


    /**
     * With a network connection the server-error state is shown and the error reported; without
     * one, the no-network state is shown.
     */
    private fun onRequestError(requestError: RequestResult.Error<*>) {
        val throwable = requestError.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }


    /**
     * data.copy makes new Emi objects, so the unselected plans do not change the objects held
     * elsewhere. The bar is then rebound from the courseResponse field, not from the local value.
     */
    private fun applyEmisToProduct() {
        val sellingResponse = velviRaViewModel.sellingResponse ?: return
        val courseResponseData = sellingResponse.courseResponse ?: return

        val copiedEmis = mutableListOf<Emi>()
        val originalEmis = courseResponseData.data?.product?.emis

        if (originalEmis != null) {
            for (emi in originalEmis) {
                // Each copy starts out unselected
                copiedEmis.add(emi.copy(isSelected = false))
            }
        }

        val product = courseResponseData.data?.product
        if (product != null) {
            product.emis = copiedEmis
        }

        setupCourseData(courseResponse)
    }


    /**
     * The keys are fixed; toggleDraveToSheet relies on all three being present.
     */
    private fun buildAnalyticsParams(): Map<String, String?> = buildMap {
        put("_for", "select")
        put("itemType", "Select")
        put("itemId", courseId)
    }


    private fun onFetchStarted() {
        showLoading()
    }


    /**
     * Shows the applied coupon UI first, then records the applied code on the shared response.
     */
    private fun onGetCheckCouponValidityResponse(couponCheckResponse: CouponData) {
        showCouponApplied(couponCheckResponse)
        val product = velviRaViewModel.sellingResponse?.courseResponse?.data?.product
        velviRaViewModel.sellingResponse?.courseResponse?.couponCode = couponSharedViewModel.couponCode
        if (product != null) {
            // The pre-coupon cost and EMI list are stored on the view model when the first coupon
            // is applied, so they can still be read after the discounted values replace them.
            if (velviRaViewModel.originalCost == null) {
                velviRaViewModel.originalCost = product.cost
                velviRaViewModel.emiList = product.emis
            }
            // Example: the first coupon saves originalCost 9999 and sets cost to 4999. A second
            // coupon keeps the saved 9999, so clearing a coupon restores the price before any
            // coupon.
            product.cost = couponCheckResponse.cost
            product.emis = couponCheckResponse.emis
            updatePricingItem(product, isCouponApplied = true)
            updateDiscountPercent(product)
        }
        val emiAvailableTv = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.emi_available_status_tv)
        // The EMI label follows the coupon's plans: no plans hide it.
        if (couponCheckResponse.emis.isNullOrEmpty()) {
            emiAvailableTv?.visibility = View.GONE
        } else {
            emiAvailableTv?.visibility = View.VISIBLE
        }
        if (product != null) {
            showCouponAppliedViews(product)
        }
        velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.emis = couponCheckResponse.emis

        val newCostTv = view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)
        if (newCostTv != null) {
            // The coupon cost is put into "{amount}" of the rupee string without a space.
            val rupeeFormat = getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
            val updatedAmount = rupeeFormat.replace("{amount}", couponCheckResponse.cost.toString())
            newCostTv.text = updatedAmount
        }
    }


    /**
     * A null response is ignored. Otherwise the shared view model applies it to this course, and
     * the fragment receives the outcome on applyResultLiveData.
     */
    private fun onGetCouponCodeResponse(couponCodeResponse: CouponCodeResponse?) {
        if (couponCodeResponse != null) {
            couponSharedViewModel.applyCouponToCourse(courseId, couponCodeResponse)
        }
    }


    /**
     * Same choice as onRequestError: server error with a connection, no-network state without one.
     */
    private fun onGetModuleListError(requestError: RequestResult.Error<*>) {
        val throwable = requestError.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }


    private fun onGetModuleListLoading() {
        showLoading()
    }


    private fun onGetModuleListResponse(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success -> onGetModuleListSuccess(requestResult)
            is RequestResult.Error -> onGetModuleListError(requestResult)
        }
    }



    /**
     * The payload is cast to ModuleListViewType, and its list loses its first entry in place.
     * Example: five modules become four demo items before the demo row is rebuilt.
     */
    private fun onGetModuleListSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        items.clear()
        val moduleList = (data as ModuleListViewType).moduleList
        // The first entry of the module list is not shown here
        if (moduleList.size > 0) {
            moduleList.removeAt(0)
        }
        items.addAll(moduleList)
        isPreviewEnabled = true
        insertFreeDemoTitle()
        hideLoading()
    }



    // Opens the screen matching the clicked demo module type, then logs the click
    private fun onModuleClicked(module: Any){

        // Every tap first sends the demo analytics, and the skill-demo event for skill courses,
        // then records that a demo was viewed. These events read the stored response.
        sendFreeDemoEvent()
        sendCourseSelectedEvent()
        if (isSkillCourse) sendSelectCourseEvent()
        AppPrefs.setHasViewedDemo(true)

        // Each tag is compared by equality with a ClickTagConstants value. An unmatched tag opens
        // nothing, but the click event at the end is still sent.
        when (module){
            ClickTagConstants.liveClassTag() -> {
                batchId = "liveClass"
                // With the reminder action, the module is registered for a reminder instead of
                // being opened; the result comes back through handleRegisterResult.
                if (courseDemoViewModel.moduleBundle.isSetReminderClicked) {
                    val body = buildRegisterBody(
                        courseDemoViewModel.moduleBundle,
                        "Video"
                    )
                    courseViewModel.registerReminder(body)
                } else {
                    val params = IxbeVexVideosActivityParams()
                    params.moduleName = courseDemoViewModel.moduleBundle.moduleName!!
                    params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                    params.isDemo = courseDemoViewModel.moduleBundle.isDemo
                    params.isPaidCourse = true
                    params.isEnrolledCourse = false
                    params.classProgress = null
                    params.classType = "Live Class"
                    // Reads velviRaResponse, so the course response must have loaded before
                    // a demo module can be opened.
                    params.courseName = velviRaResponse.courseResponse.data.product.titles
                    params.isDeepLink = false
                    params.sectionId = "demo_section_id"
                    params.sectionName = "Free Demo"
                    params.isSkillCourse = isSkillCourse

                    val pair = Pair2(requireContext(), params)
                    BaseCourseModule.publishCourseModuleData(pair)
                }
            }
            // Opens the video screen as a "Doubt Class"; the section id ends up as
            // "demo_section_id", because the later assignment wins.
            ClickTagConstants.dorlaVia() -> {
                batchId = "doubt"
                val params = IxbeVexVideosActivityParams()
                params.moduleName = courseDemoViewModel.moduleBundle.moduleName!!
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                params.isDemo = courseDemoViewModel.moduleBundle.isDemo
                params.isPaidCourse = true
                params.isEnrolledCourse = false
                params.sectionId = ""
                params.classProgress = null
                params.classType = "Doubt Class"
                params.courseName = velviRaResponse.courseResponse.data.product.titles
                params.isDeepLink = false
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isSkillCourse = isSkillCourse

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            // Opens the video screen as a "Video" class and also logs a preview-classes watch
            // click.
            ClickTagConstants.videoClassTag() -> {
                batchId = "videoClass"
                val params = IxbeVexVideosActivityParams()
                params.moduleName = courseDemoViewModel.moduleBundle.moduleName!!
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                params.isDemo = courseDemoViewModel.moduleBundle.isDemo
                params.isPaidCourse = true
                params.isEnrolledCourse = false
                params.sectionId = ""
                params.classProgress = null
                params.classType = "Video"
                params.courseName = velviRaResponse.courseResponse.data.product.titles
                params.isDeepLink = false
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isSkillCourse = isSkillCourse

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
                trackCalveDexEvent("PreviewClassesWatchNowClicked")

            }
            // Notes open in the notes screen with the demo section; this branch does not pass the
            // skill flag.
            ClickTagConstants.notesTag() -> {
                batchId = "notes"
                val params = IxbeVexNotesActivityParams()
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.moduleName = courseDemoViewModel.moduleBundle.moduleName!!
                params.courseName = velviRaResponse.courseResponse.data.product.titles
                params.isPaidCourse = true
                params.isEnrolledCourse = false
                params.classProgress = null
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isDemo = courseDemoViewModel.moduleBundle.isDemo
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            // Opens test analysis, with the module's availability passed through.
            ClickTagConstants.testTag() -> {
                batchId = "test"
                val params = TestAnalysisActivityParams()
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                params.isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            // The screen name keeps the literal "{courseName}" placeholder; the course name is not
            // put in here.
            ClickTagConstants.specificSkillTag() -> {
                batchId = "test"
                val params = TestQuestionsActivityParams()
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                params.screenName = if (isSkillCourse) "Specific Skill Course - {courseName}" else "Specific Select Course - {courseName}"
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isModuleAvailable =
                    courseDemoViewModel.moduleBundle.isModuleAvailable
                params.isFromPremiumCourse = true
                params.isDemo = true

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.skillTestTag() -> {

                batchId = "test"
                val params = TestQuestionsActivityParams()
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                params.screenName = if (isSkillCourse) "Specific Skill Course - {courseName}" else "Specific Select Course - {courseName}"
                params.isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                params.isFromPremiumCourse = true
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isDemo = true

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            // The module's secondCourseId is asserted non-null and passed as secondCourseId.
            ClickTagConstants.dailyQuizAnalysisTag() -> {
                batchId = "quiz"
                val params = DailyQuizAnalysisActivityParams()
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                params.screenName = "Live Courses"
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.secondCourseId = courseDemoViewModel.moduleBundle.secondCourseId!!
                params.isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                params.isFromPremiumCourse = true
                params.isDemo = true

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            // Here secondCourseId is passed as tempCourseId and must be non-null.
            ClickTagConstants.dailyQuizAttemptTag() -> {
                batchId = "quiz"
                val params = DailyQuizAttemptActivityParams()
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.screenName = "Quiz Analysis"
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.tempCourseId = courseDemoViewModel.moduleBundle.secondCourseId!!
                params.isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                params.isFromPremiumCourse = true
                params.isDemo = true

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            // Unlike the attempt tag above, tempCourseId takes secondCourseId without an
            // assertion, secondCourseId is set to the module's courseId, and the later
            // isModuleAvailable assignment replaces the earlier false.
            ClickTagConstants.dailyQuizAttemptWithCourseTag() -> {

                batchId = "quiz"
                val params = DailyQuizAttemptActivityParams()
                params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                params.screenName = "Quiz Analysis"
                params.isModuleAvailable = false
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                params.isFromPremiumCourse = true
                params.isDemo = true
                params.tempCourseId = courseDemoViewModel.moduleBundle.secondCourseId
                params.isDemo = true
                params.secondCourseId = courseDemoViewModel.moduleBundle.courseId!!

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.practiceTag() -> {
                batchId = "practice"
                openDemoModule(courseDemoViewModel.moduleBundle)
            }
            // Opens the demo module without updating batchId, so the click event below carries the
            // previous tap's type.
            ClickTagConstants.demoModuleTag() -> {
                openDemoModule(courseDemoViewModel.moduleBundle)
            }
            // Lessons follow the live-class pattern: the reminder action registers a "Lesson"
            // reminder, and otherwise the lesson explore screen opens.
            ClickTagConstants.lessonTag() -> {
                batchId = "lesson"
                if(courseDemoViewModel.moduleBundle.isSetReminderClicked) {
                    val body = buildRegisterBody(courseDemoViewModel.moduleBundle, "Lesson")
                    courseViewModel.registerReminder(body)
                }
                else{
                    val params = LessonExploreActivityParams()
                    params.courseId = courseDemoViewModel.moduleBundle.courseId!!
                    params.moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    params.isSkillCourse = isSkillCourse

                    val pair = Pair2(requireContext(), params)
                    BaseCourseModule.publishCourseModuleData(pair)
                }
            }
        }

        // The course id, module name and module id are asserted non-null, so a tap on a module
        // missing any of them throws here.
        val analyticsEventBuilder: AnalyticsEventBuilder2 = buildDemoEvent(
            courseDemoViewModel.moduleBundle.courseId!!,
            if(isSkillCourse) "SkillCourseEntity" else "SelectCourseEntity",
            courseDemoViewModel.moduleBundle.moduleName!!,
            courseDemoViewModel.moduleBundle.moduleId!!
        )
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(analyticsEventBuilder), context)
    }


    /**
     * Shows only the no-network state, fades it in and shows the network_not_found toast.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(
                UiIdResources.empty_state_no_network_container
        )?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }


    /**
     * Shows only the error state, with a toast built from the error, then reports the error to
     * analytics.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
                View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
                View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_error_container))
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMsg)

        postServerError(error)
    }


    /**
     * Loading shows the progress view, Success builds the page and Error picks the network or
     * server error state.
     */
    private fun handleResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onFetchStarted()
            }

            is RequestResult.Success -> {
                handleSuccess(result)
            }

            is RequestResult.Error -> {
                onRequestError(result)
            }
        }
    }


    /**
     * productCategory is "SelectCourse" only when the current screen name equals the template
     * literal. Example: with course "Python" the event name is then "Specific Select Course -
     * Python", and otherwise "Specific Course - Python".
     */
    private fun sendFreeDemoEvent() {
        val bundle = courseDemoViewModel.moduleBundle
        val courseName = velviRaResponse.courseResponse.data.product.titles ?: ""
        val eventName: String
        if (AnalyticsTracker.getCurrentScreenName() == "Specific Select Course - {courseName}") {
            productCategory = "SelectCourse"
            eventName = "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
        } else {
            productCategory = "LearnCourse"
            eventName = "Specific Course - {courseName}".replace("{courseName}", courseName, false)
        }
        // These writes fill the fragment's lateinit target fields. Missing targets, target groups
        // or super groups become empty strings.
        if (getCourseResponseData().product.targets != null) {
            val targetTitleString = getCourseResponseData().product.targetTitleString
            target = targetTitleString
            val targetIDString = getCourseResponseData().product.targetIDString
            targetID = targetIDString
        } else {
            target = ""
            targetID = ""
        }
        if (getCourseResponseData().product.targetGroups != null) {
            val targetGroupTitleString = getCourseResponseData().product.targetGroupTitleString
            targetGroup = targetGroupTitleString
            val targetGroupIDString = getCourseResponseData().product.targetGroupIDString
            targetGroupID = targetGroupIDString
        } else {
            targetGroup = ""
            targetGroupID = ""
        }
        if (getCourseResponseData().product.superGroups != null) {
            val superGroupTitleString = getCourseResponseData().product.superGroupTitleString
            superGroup = superGroupTitleString
            val superGroupIDString = getCourseResponseData().product.superGroupIDString
            superGroupID = superGroupIDString
        } else {
            superGroup = ""
            superGroupID = ""
        }
        AnalyticsTracker.trackEvent(FreeDemoEvent(bundle.moduleName, bundle.moduleId, bundle.moduleType, getCourseResponseData().product.titles, getCourseResponseData().product.id,
            productCategory, eventName, true, getCourseResponseData().product.cost.toInt(),
            getCourseResponseData().product.oldCost.toInt(),
            "FreeDemo", target, targetID, targetGroup, targetGroupID, superGroup, superGroupID), context
        )
    }


    private fun refreshItems() {
        // Runs only after a successful load and with preview enabled. Before a load,
        // velviRaResponse is not yet set, and reading it would throw.
        if(dataLoaded && isPreviewEnabled) {
            // insertLiveClassesHeader changes velviRaResponse.itemList itself, and that same list
            // object is marked and submitted.
            val list = insertLiveClassesHeader(velviRaResponse.itemList)
            markAppliedCoupons(list as ArrayList<*>)
            adapter.submitList(list as ArrayList<*>)
        }
    }


    /**
     * Sends the screen, message, calling location and constant attributes. For HttpException it
     * adds the status code, or -1, and the API path, or empty.
     */
    private fun postServerError(error: Throwable) {
        val errorEvents = ErrorStateEventAttributes()
        errorEvents.setScreen(AnalyticsTracker.getCurrentScreenName())
        errorEvents.setErrorMsg(NetworkUtils.getErrorMessage(context, error))
        errorEvents.setFileLineNo(getFileLineNo())
        errorEvents.setConstantAttributes(requireContext())
        if (error is HttpException) {
            errorEvents.setErrorCode(RetrofitErrorUtils.getErrorCode(error) ?: -1)
            errorEvents.setApi(RetrofitErrorUtils.getApi(error) ?: "")
        }
        postErrorEvent(errorEvents, error)
    }


    /**
     * Order matters: the loading flags are cleared first, and the bind and tracking calls below
     * read velviRaResponse, so they need a VelviRaResponse to have been stored by this
     * or an earlier success.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {
        velviRaViewModel.setCourseLoading(courseId, false)
        setLoadingVisible(false)
        velviRaViewModel.updateProgressVisible(false)
        // A purchased course reached by deep link goes into the course screen.
        if (isCoursePurchased()) {
            openSelvoLia()
        } else {
            hideLoading()
            val data = success.data
            // Only a VelviRaResponse payload updates the stored state; any other success
            // type leaves the earlier response and flags as they were.
            if (data is VelviRaResponse) {
                dataLoaded = true
                isSkillCourse = data.courseResponse.data.product.isSkillCourse
                velviRaResponse = data

                // The EMI availability event is sent only when the remote product-view tracking
                // flag is on.
                if (RemoteConfigManager.getInstance().isProductViewTrackingEnabled()) {
                    trackProductViewed(velviRaResponse.courseResponse.data.product)
                }
                courseName = velviRaResponse.courseResponse.data.product.titles
                curriculum = velviRaResponse.courseResponse.data.product.classProperties.curriculum
                selectedCurriculum = velviRaResponse.courseResponse.data.product.classProperties.selectionProof
                dataLoaded = true
                loadVideoThumbnail(velviRaResponse.courseResponse.data.product.courseLogo)
                // Missing ids become empty strings, and setupExoPlayer treats blank ids as a
                // reason to use the YouTube intro instead.
                val introVideoEntityId = velviRaResponse.courseResponse.data.product.classInfo.introVideoEntityId ?: ""
                val promoLessonEntityId = velviRaResponse.courseResponse.data.product.promoEntityLessonId ?: ""
                setupExoPlayer(introVideoEntityId, promoLessonEntityId)
                val introVideo = getIntroVideo()
                if (introVideo != null) {
                    velviRaViewModel.setIntroVideo(introVideo)
                }
            }
            hideLoading()
        }
        // Order matters: setupViews binds the product that later steps read, and the four bind
        // calls add or replace rows in itemList before updateItems submits it.
        setupViews()
        bindCourseHeading(velviRaResponse)
        bindCourseIncludes(velviRaResponse)
        if (isSkillCourse) bindSkillCurriculum(velviRaResponse)
        else bindCurriculum(velviRaResponse)
        showGroupPage(velviRaResponse)
        bindTestInformation(velviRaResponse)
        bindTestResult(velviRaResponse)
        bindRating(velviRaResponse)
        // Rebuilt on every success, from the newest response.
        nineValueHolder = createNineValueHolder(velviRaResponse)
        if (isExperimentOn){
            trackSelectCourse2(velviRaResponse)
        }
        trackViewCourseEvent(velviRaResponse)
        updateItems()
    }


    /**
     * Nothing is sent without a course response. Example: oldCost 9999 and cost 4999 give a
     * discount of 5000.0, and the chosen amount goes in the isAddTyped slot.
     */
    private fun sendCourseAnalytics(
            courseResponse: CourseResponse?,
            paymentType: String,
            isAddTyped: Double,
            couponCode: String
    ) {
        val courseResponseValue = courseResponse ?: return
        val productId = courseResponseValue.data.product.id
        val courseName = courseResponseValue.data.product.titles
        val courseIdValue = getSpecificCourseTitle(courseResponseValue.data.product.titles)
        val couponName = courseResponseValue.couponCode
        val productDiscount =
                (courseResponseValue.data.product.oldCost - courseResponseValue.data.product.cost.toInt()).toDouble()

        val paymentTypeSelectedEventAttributes = PaymentTypeSelectedEventAttributes(
                courseName,
                productId,
                courseIdValue,
                paymentType,
                couponName.orEmpty(),
                productDiscount,
                isAddTyped,
                couponCode
        )
        AnalyticsTracker.trackEvent(PaymentTypeSelectedEvent(paymentTypeSelectedEventAttributes), context)
    }


    /**
     * Sends the checkout state with the event's success flag, the product's cost and discount, the
     * coupon code, and fixed "INR", "SelectCourse" and "Android" labels.
     */
    private fun trackCouponApplied(event: CouponDetailsEvent) {
        val checkOutCurrentState = CheckoutState2()
        checkOutCurrentState.setSuccess(event.isSuccess)
        checkOutCurrentState.setCurrency("INR")
        val product = getCourseResponseData().product

        checkOutCurrentState.setCost(product.cost.toInt())
        checkOutCurrentState.setDiscount(product.oldCost - product.cost.toInt())
        checkOutCurrentState.setCouponCode(event.couponCode)
        checkOutCurrentState.setPassIds(product.id)
        checkOutCurrentState.setPassTitles(product.titles)
        checkOutCurrentState.setScreen(AnalyticsTracker.getCurrentScreenName())
        checkOutCurrentState.setProductType("SelectCourse")
        checkOutCurrentState.setFinalCost(product.cost.toInt())
        checkOutCurrentState.setOldCost(product.oldCost.toInt())
        checkOutCurrentState.setPlatform("Android")
        AnalyticsTracker.trackEvent(
                CouponUsedEvent(checkOutCurrentState),
                context
        )
    }


    /**
     * Throws UninitializedPropertyAccessException before the first successful load.
     */
    private fun getCourseResponseData(): Data {
        return velviRaResponse.courseResponse.data
    }


    private fun showSharingError() {
        ToastUtils.showToast(context, "Sharing Failed")
    }


    /**
     * The entity fields use toString, so a null module name, id or type is sent as "null". The
     * screen uses the same template rule as sendFreeDemoEvent.
     */
    private fun sendCourseSelectedEvent() {
        val bundle = courseDemoViewModel.moduleBundle
        val selectDemoStartedEventAttributes = SelectDemoStartedEventAttributes()
        selectDemoStartedEventAttributes.productName = getCourseResponseData().product.titles
        selectDemoStartedEventAttributes.productId = getCourseResponseData().product.id
        selectDemoStartedEventAttributes.entityName = bundle.moduleName.toString()
        selectDemoStartedEventAttributes.entityId = bundle.moduleId.toString()
        selectDemoStartedEventAttributes.type = bundle.moduleType.toString()
        target = if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else ""
        val screenCheck = AnalyticsTracker.getCurrentScreenName()
        val courseName = velviRaResponse.courseResponse.data.product.titles ?: ""
        if (screenCheck == "Specific Select Course - {courseName}") {
            val eventName = "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
            selectDemoStartedEventAttributes.screen = eventName
        } else {
            val eventName = "Specific Course - {courseName}".replace("{courseName}", courseName, false)
            selectDemoStartedEventAttributes.screen = eventName
        }
        selectDemoStartedEventAttributes.fromScreen = fromScreen
        AnalyticsTracker.trackEvent(SelectDemoStartedEvent(selectDemoStartedEventAttributes), context)
    }


    /**
     * Only skill courses post leads; career programs as "career_program" and other skill courses
     * as "mini_course".
     */
    private fun postLeadAction(type: String) {
        if (isSkillCourse) {
            val prodType = if (isCareerProgram) "career_program" else "mini_course"
            val postLeadBody = PostLeadBody()
            postLeadBody.action = type
            postLeadBody.prodId = courseId
            postLeadBody.prodType = prodType
            postLeadBody.type = "CalveDex"
            postLeadBody.on = ""
            EventTracker.post(LeadEvents.PostLeadEvent(postLeadBody))
        }
    }


    /**
     * Runs in init, so these views must be in the view by then. coupon_applied_tv is asserted
     * non-null, and apply_coupon_tv gets an underline.
     */
    private fun registerListeners() {
        view?.findViewById<TextView>(UiIdResources.apply_coupon_tv)?.setOnClickListener(::onEnrollClicked)
        view?.findViewById<TextView>(UiIdResources.apply_coupon_tv)?.paintFlags = view?.findViewById<TextView>(UiIdResources.apply_coupon_tv)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        view?.findViewById<TextView>(UiIdResources.coupon_applied_tv)!!.setOnClickListener(::onPurchaseClicked)
        view?.findViewById<ImageView>(UiIdResources.toolbar_navigation_iv)?.setOnClickListener(::onBackClicked)
        view?.findViewById<ImageView>(UiIdResources.iconShare_IV)?.setOnClickListener { courseViewModel.fetchShareLink(courseId) }
        view?.findViewById<TextView>(UiIdResources.more_offer_tv)?.setOnClickListener(::onCourseCardClicked)
    }


    private fun retry() {
        velviRaViewModel.getVelviRaResponse(courseId)
    }


    /**
     * Sent only for skill courses, from onModuleClicked. Module name, id and type are sent in the
     * referrer, screen and action slots.
     */
    private fun sendSelectCourseEvent() {
        val bundle = courseDemoViewModel.moduleBundle
        val screenNavigationEventAttributes = ScreenNavigationEventAttributes()
        screenNavigationEventAttributes.target = getCourseResponseData().product.titles
        screenNavigationEventAttributes.source = getCourseResponseData().product.id
        screenNavigationEventAttributes.referrer = bundle.moduleName.toString()
        screenNavigationEventAttributes.screen = bundle.moduleId.toString()
        screenNavigationEventAttributes.action = bundle.moduleType.toString()
        target = if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else ""
        val screenCheck = AnalyticsTracker.getCurrentScreenName()
        val courseName = velviRaResponse.courseResponse.data.product.titles ?: ""
        if (screenCheck == "Specific Select Course - {courseName}") {
            val eventName = "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
            screenNavigationEventAttributes.category = eventName
        } else {
            val eventName = "Specific Course - {courseName}".replace("{courseName}", courseName, false)
            screenNavigationEventAttributes.category = eventName
        }
        screenNavigationEventAttributes.fromScreen = fromScreen
        AnalyticsTracker.trackEvent(SkillDemoViewedEvent(screenNavigationEventAttributes), context)
    }


    private fun markAppliedCoupons(list: ArrayList<*>) {
        // Only DraveToList entries are touched; other items pass through unchanged.
        list.forEach { it ->
            when(it) {
                is DraveToList -> {
                    val draveToList: DraveToList = it
                    draveToList.couponList.forEach { code ->
                        code.isApplied = (code.code == couponSharedViewModel.couponCode)
                    }
                }
            }
        }
    }

    private var targetCategory: String? = null

    private var categoryId: String? = null

    /**
     * Rebuilt from each successful response by createNineValueHolder.
     */
    private var nineValueHolder: NineValueHolder? = null


    /**
     * Shows only the progress container and hides the list and both empty states.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.visibility = View.GONE
    }


    /**
     * Refetches with the extra argument set to true, unlike init, retry and the retry buttons.
     */
    private fun reloadCourse() {
        velviRaViewModel.getVelviRaResponse(courseId, true)
    }


    /**
     * Needs a selling response with a product, because of the non-null assertion. A leftover
     * coupon code is cleared from both the response and the shared view model before the bar is
     * bound.
     */
    private fun handleSelectedCourseResponseObserver() {
        courseResponse = velviRaViewModel.sellingResponse?.courseResponse
        val isPurchased: Boolean? = courseResponse?.data?.isPurchased
        product = courseResponse?.data?.product!!

        if (!TextUtils.isEmpty(couponSharedViewModel.couponCode)) {
            velviRaViewModel.sellingResponse?.courseResponse?.couponCode = ""
            couponSharedViewModel.couponCode = ""
        }
        if (this::product.isInitialized && isSkillCourse && (product.cost == 0 && product.isFree)) view?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.GONE else view?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.VISIBLE
        // Purchased hides the purchase bars, enrollment over shows the expired layout, and
        // otherwise the buy or enroll bar is bound unless the EMI lock is on.
        if (isPurchased == true) {
            hideCourseViews()
        } else {
            if (velviRaViewModel.sellingResponse?.isEnrollmentOver!!) {
                updateEnrollmentViews()
            } else {
                if (!isEmiPendingLocked)
                    bindProduct(courseResponse?.data?.product, courseResponse?.data?.referInformationItem)
            }
        }
    }


    /**
     * Success shares the link, Loading resets state and Error shows the sharing-failed toast.
     */
    private fun handleShareUrlResult(result: RequestResult<Any>) {
        if (result is RequestResult.Success) {
            onShareUrlFetched(result)
        } else if (result is RequestResult.Loading) {
            resetState()
        } else if (result is RequestResult.Error) {
            showSharingError()
        }
    }


    /**
     * The number and template come from the skill or non-skill configuration fields, empty if
     * missing. Example: a template "Join {courseName}" becomes "Join Python" for course Python,
     * with "{studentId}" replaced by the user id.
     */
    private fun setupWhatsappButtons(velviRaResponse: VelviRaResponse){
        velviRaConfiguration = RemoteConfigManager.getInstance().velviRaConfiguration()
        val contactNumber = if (isSkillCourse) {
            velviRaConfiguration?.skillWhatsappContactNumber ?: ""
        } else {
            velviRaConfiguration?.otherWhatsappContactNumber ?: ""
        }
        var message = if (isSkillCourse) {
            velviRaConfiguration?.skillTextMessage ?: ""
        } else {
            velviRaConfiguration?.otherTextMessage ?: ""
        }

        message = message.replace("{courseName}", courseName)
        message = message.replace("{studentId}", AppPrefs.getUserId())

        binding.fabSupport?.setOnDebouncedClickListener {
            openWhatsapp(contactNumber, message)
            trackCalveDexEvent("whatsappSupportFABClicked")
        }
        binding.enrollSection.enrollNowButton.setOnDebouncedClickListener {
            openWhatsapp(contactNumber, message)
            trackCalveDexEvent("whatsappSupportButtonClicked")
        }
    }


    /**
     * The label is "enroll for free" only for cost 0. A tap sends the view-cart and product-viewed
     * events, starts payment by EMI plan or in full, then logs the click.
     */
    private fun setupBuyButton(product: Product) {
        val buyCourseView: View? = view?.findViewById(R.id.buy_course_include)
        val buyCourseTv: TextView? = buyCourseView?.findViewById(R.id.buy_course_tv)

        if (product.cost == 0){
            buyCourseTv?.text = this.getString(ResourceModuleR.string.enroll_for_free)
        }else{
            buyCourseTv?.text = this.getString(ResourceModuleR.string.buy_course)
        }

        if (buyCourseTv != null) {
            buyCourseTv.setOnClickListener {
                trackSelectCourse(velviRaResponse)
                trackCourseViewed(velviRaResponse.courseResponse)
                openEMIAndNonEMIScreen()
                trackSelectCourseClick(product, "SelectVelviRa", buyCourseTv.text.toString())
            }
        }
    }


    /**
     * The number and the URL-encoded message fill the link template. Example: "Hi there" is
     * encoded as "Hi+there". A view intent hands the link to whatever app handles it.
     */
    private fun openWhatsapp(contactNumber: String, message: String){
        val whatsappURL = "https://wa.me/{countryCodeMobileNumber}?text={encodedMessage}"
        val replaceCountryCodeText =  whatsappURL.replace("{countryCodeMobileNumber}",contactNumber)
        val encodeMessage = URLEncoder.encode(message,"utf-8")
        val replaceMessage = replaceCountryCodeText.replace("{encodedMessage}", encodeMessage)
        val openWhatsappApp = Intent(Intent.ACTION_VIEW, Uri.parse(replaceMessage))
        startActivity(openWhatsappApp)
    }


    /**
     * The share-link payload must be a String, because it is cast without a check. Nothing is
     * shared once the fragment is detached.
     */
    private fun onShareUrlFetched(result: RequestResult.Success<Any>) {
        val url = result.data as String
        context?.let { shareCourse(it, courseName, url) }
    }


    private fun requestCourseData() {
        courseViewModel.requestCourseData(courseId)
    }


    /**
     * Only a Success result starts the download.
     */
    private fun handleDownloadResult(result: RequestResult<Any>) {
        if (result !is RequestResult.Loading && result is RequestResult.Success) {
            onDownloadCurriculumSuccess(result)
        }
    }


    /**
     * The PDF is downloaded only when a curriculum is stored, the server reports success, and both
     * a url and a file name exist.
     */
    private fun onDownloadCurriculumSuccess(result: RequestResult.Success<Any>) {
        val data = result.data
        val curriculum = this.curriculum; if (curriculum != null) {
            val downloadFileName = curriculum.downloadFileName
            if (data is DownloadCurriculumPostEventResponse && data.success) {
                curriculum.url?.let { url ->
                    downloadFileName?.let { fileName ->
                        DownloadUtil.downloadCoursePdf(
                            url,
                            fileName,
                            requireContext(),
                            DownloadUtil.pdfMimeType,
                            courseId,
                            courseName
                        )
                    }
                }
            }
        }
    }


    /**
     * The holder slots are, in order: product id, title, "SelectVelviRa", target title, target id,
     * target-group title, target-group id, super-group title and super-group id. Missing groups
     * become empty strings.
     */
    private fun createNineValueHolder(response: VelviRaResponse): NineValueHolder {
        val holder = NineValueHolder()
        val product = response.courseResponse.data.product
        val productName = product.titles
        val productID = product.id
        var superGroupTitleString = ""
        val targetIDString: String
        val targetTitleString: String
        if (product.targets != null) {
            targetIDString = product.targetIDString
            targetTitleString = product.targetTitleString
        } else {
            targetIDString = ""
            targetTitleString = ""
        }
        val targetGroupIDString: String
        val targetGroupTitleString: String
        if (product.targetGroups != null) {
            targetGroupIDString = product.targetGroupIDString
            targetGroupTitleString = product.targetGroupTitleString
        } else {
            targetGroupIDString = ""
            targetGroupTitleString = ""
        }
        val superGroupIDString: String
        if (product.superGroups != null) {
            superGroupIDString = product.superGroupIDString
            superGroupTitleString = product.superGroupTitleString
        } else {
            superGroupIDString = ""
        }
        holder.firstValue = productID
        holder.secondValue = productName
        holder.thirdValue = "SelectVelviRa"
        holder.fourthValue = targetTitleString
        holder.fifthValue = targetIDString
        holder.sixthValue = targetGroupTitleString
        holder.seventhValue = targetGroupIDString
        holder.eighthValue = superGroupTitleString
        holder.ninthValue = superGroupIDString
        return holder
    }


    /**
     * Both include lookups are asserted non-null. The buy bar replaces the enroll bar and the
     * coupon-applied header is hidden before the EMI status and buy button are bound.
     */
    private fun showBuyCourseView(product: Product, item: ReferInformationItem?) {
        if (isCouponApplied) {
            clearCouponState()
        }
        view?.findViewById<View>(R.id.buy_course_include)!!.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.enroll_course_include)!!.visibility = View.GONE
        view?.findViewById<View>(R.id.buy_course_include)
            ?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE
        bindEmiStatus(product, item)
        setupBuyButton(product)
    }


    // Without a coupon the view model's EMI plans and cost are shown, otherwise the product's
    private fun updatePricingItem(product: Product, isCouponApplied: Boolean) {
        // The first PricingAndEmiDataModel is replaced at the same index only when plans are not
        // empty and a cost exists; otherwise it stays. The break stops the iterator after the list
        // has been changed.
        val items: MutableList<Any> = velviRaResponse.itemList ?: ArrayList()
        val iterator = items.iterator()
        var i = 0
        while (iterator.hasNext()) {
            val currentIndex = i++
            val currentObject = iterator.next()
            if (currentObject is PricingAndEmiDataModel) {
                val emis: List<Emi>? =
                    if (!isCouponApplied) velviRaViewModel.emiList else product.emis
                val cost: Int? =
                    if (!isCouponApplied) velviRaViewModel.originalCost else product.cost
                if (!emis.isNullOrEmpty() && cost != null) {
                    items.remove(currentObject)
                    items.add(
                        currentIndex,
                        PricingAndEmiDataModel(emis as MutableList<Emi>, cost)
                    )
                }
                break
            }
        }

        adapter.notifyDataSetChanged()
    }


    /**
     * With no EMI option picked, the first plan is selected. Payment starts before analytics.
     * Example: a selected plan with three payment structures and a total of 10500 gives
     * "Installments-3" and 10500.0.
     */
    private fun selectEmiPlan() {
        val courseResponse = velviRaViewModel.sellingResponse?.courseResponse
        if (featureViewModel.emiOptionId.value == null) {
            courseResponse?.data?.product?.emis?.firstOrNull()?.isSelected = true
        }
        startPayment(courseResponse)
        var selectedPaymentAmount = 0.0
        var numberOf = 1
        courseResponse?.data?.product?.emis?.let {
            for (emi in it) {
                if (emi.isSelected) {
                    selectedPaymentAmount = emi.totalAmount.toDouble()
                    numberOf = emi.emiPaymentStructures.size
                }
            }
        }
        sendCourseAnalytics(
            courseResponse,
            "Installments-$numberOf",
            selectedPaymentAmount,
            "Installment-1"
        )
    }


    /**
     * Replaces the plans with unselected copies, so the payment starts with no plan chosen. The
     * amount sent is the cost, or 0.0 without one.
     */
    private fun selectFullPayment() {
        val courseResponse = velviRaViewModel.sellingResponse?.courseResponse
        // Copies of the EMI plans with none of them selected
        val emis = mutableListOf<Emi>()
        courseResponse?.data?.product?.emis?.forEach { emi ->
            emis.add(emi.copy(isSelected = false))
        }
        courseResponse?.data?.product?.emis = emis
        startPayment(courseResponse)
        val selectedPaymentAmount = courseResponse?.data?.product?.cost?.toDouble() ?: 0.0
        sendCourseAnalytics(courseResponse, "FullPayment", selectedPaymentAmount, "FullPayment")
    }

    /**
     * Obtained from the activity with the default factory. It holds the picked EMI option and the
     * pay signal that the observers in initViewModelObservers react to.
     */
    val featureViewModel : EmiAccessViewModel by lazy {
        ViewModelProvider(requireActivity())[EmiAccessViewModel::class.java]
    }

    /**
     * Keeps the skill curtain to one showing per fragment; later back presses finish the activity.
     */
    private var isSkillCurtainShown = false


    /**
     * The target fields are filled by the analytics helpers, so reading one before any of them has
     * run throws.
     */
    lateinit var target: String

    lateinit var targetID: String

    lateinit var targetGroup: String

    lateinit var targetGroupID: String

    lateinit var superGroup: String

    lateinit var superGroupID: String




    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so results are received even while the view is being recreated.
        registerFragmentResultListeners()
    }


     /**
      * Every resume refetches the course and resets the coupon row. CountDownTimer.start restarts
      * from the full duration, and onPause cancels it, so watch time is counted only for an
      * uninterrupted stretch on screen.
      */
     override fun onResume() {
        super.onResume()
        reloadCourse()
        hideAppliedCouponViews()

        countDownTimer.start()
    }



    /**
     * Discount, offer timer, validity and price are bound before the EMI label, and the referral
     * strip only when an item is given.
     */
    private fun bindEmiStatus(product: Product, referInformationItem: ReferInformationItem?) {
        updateDiscountPercent(product)
        updateOfferTimer(product)
        bindValidity(product)
        bindProductPrice(product)

        if (referInformationItem != null) {
         showReferralStrip(referInformationItem)
        }

        // A product with no plans or a cost of 0 hides the EMI label and has no EMI tap.
        if (product.emis.isNullOrEmpty() || product.cost == 0) {
            view?.findViewById<View?>(UiIdResources.buy_course_include)?.run {
                findViewById<TextView?>(UiIdResources.emi_available_status_tv)?.visibility = View.GONE
            }
            return
        }
        view?.findViewById<View?>(UiIdResources.buy_course_include)?.run {
            findViewById<TextView?>(UiIdResources.emi_available_status_tv)?.run {
                visibility = View.VISIBLE

                // Example: plans with raise percentages 0 and 5 show "no cost EMI available". If
                // every plan is above 0, the plain "EMI available" text is shown.
                val isNoCostEmi = product.emis?.any { it.raisePercentage <= 0 } ?: false
                text = if(isNoCostEmi) getString(com.dornerio.tbapp.resource_module.R.string.no_cost_emi_available)  else getString(com.dornerio.tbapp.resource_module.R.string.emi_available)
                setOnClickListener {
                    onEmiOptionsClicked(product, this)
                }
            }
        }
    }


    /**
     * Nothing opens when the shared response has no plans. The sheet gets the whole course
     * response; the click and availability events are sent after it is shown.
     */
    private fun onEmiOptionsClicked(product: Product, textView: TextView) {

        val emis = velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.emis
        emis?.let {
            val bundle = Bundle().apply {
                putParcelable("courseResponse", velviRaViewModel.sellingResponse?.courseResponse)
            }
            val fragment = EmiOptionsBottomSheetFragment.newInstance(bundle)
            fragment.show(childFragmentManager, "EmiOptions")

            trackSelectCourseClick(product, "SelectVelviRa", textView.text.toString())
            trackProductViewed(product)
        }
    }


    /**
     * Success updates the lesson, and Error shows the server_error toast. Other states are
     * ignored.
     */
    fun handleRequestResult(requestResult: RequestResult<Lesson>) {
        when (requestResult) {
            is RequestResult.Success -> {
                onLessonSelected(requestResult.data)
            }
            is RequestResult.Error -> {
                ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.server_error))
            }
            else -> {}
        }
    }



    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated through data binding without attaching to the container; init finds its views
        // once onViewCreated runs.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.course_selling_fragment, container, false)

        return binding.root
    }



    /**
     * The callback dialog is offered once, when enabled, not already shown for this course and
     * enrollment is still open; otherwise the activity finishes. Example: the first back press
     * shows the dialog, and the second finishes.
     */
    fun showCallbackDialog() {
        velviRaViewModel.sellingResponse?.run {
            val enrollmentOver = isEnrollmentOver
            loadEnrollmentSets()
            if (!isCallbackShown && isCallbackEnabled && !enrollmentOver && !isCallbackRequested) {
                isCallbackRequested = true
                // Without a curriculum no dialog is created, so that back press neither shows a
                // dialog nor finishes, while the flag is still set.
                if (requestCallBackFragment == null) {
                    if (curriculum != null) {
                        requestCallBackFragment = RequestACallBack2Fragment.newInstance(curriculum, courseId, courseName, isSkillCourse)
                    }
                }

                if (requestCallBackFragment?.isAdded==false){
                    requestCallBackFragment?.show(childFragmentManager, "RequestACallBack2DialogFragment")
                }
              }
            else{
                activity?.finish()
            }
            }
        }


    /**
     * Hides both purchase bars and closes the enroll dialog. The go-to-course button is set up
     * only once the product is bound.
     */
    fun hideCourseViews() {
        view?.findViewById<View?>(UiIdResources.buy_course_include)?.run { isVisible = false }
        view?.findViewById<View?>(UiIdResources.enroll_course_include)?.run { isVisible = false }
        enrollDialogFragment?.dismiss()

        if (::product.isInitialized) {
            setupGoToCourseButton(product)
        }
    }


    // Shows the skill course curtain once when coupons are available, otherwise closes the screen.
    fun showSkillCurtainOrFinish() {
        // Before the first load, or without coupons, the activity finishes. The curtain shows the
        // first coupon's short description.
        if (::velviRaResponse.isInitialized) {
            val hasCoupons = !velviRaResponse.coupons?.data?.coupons.isNullOrEmpty()
            if (hasCoupons && !isSkillCurtainShown) {
                val product = velviRaResponse.courseResponse.data.product
                isSkillCurtainShown = true
                SkillMiniBottomCurtainBottomSheet.newInstance(
                    product.id,
                    product.titles,
                    "SkillVelviRaPage",
                    velviRaResponse.coupons?.data?.coupons?.getOrNull(0)?.shortDesc
                ).show(parentFragmentManager, EnrollNowBottomSheet.TAG)
                return
            }
        }
        activity?.finish()
    }



    /**
     * Each dialog is dismissed only while it is still added, and the reference is dropped in every
     * case.
     */
    override  fun onDestroy() {
        super.onDestroy()
        couponBottomSheet?.let { if (it.isAdded==true) { couponBottomSheet?.dismiss()}  }
        couponBottomSheet = null
        requestCallBackFragment?.let { if (it.isAdded==true) { requestCallBackFragment?.dismiss() } }
        requestCallBackFragment = null
        enrollDialogFragment?.let { if(it.isAdded == true) { enrollDialogFragment?.dismiss() } }
        enrollDialogFragment = null
    }


    override  fun onStart() {
        super.onStart()
        // Registered from onStart to onStop, so the onEventMainThread handlers run only while the
        // fragment is visible.
        EventBus.getDefault().register(this)
    }


    override  fun onPause() {
        super.onPause()
        // Cancelled on pause, so the watch-time timer cannot finish while the page is not in
        // front.
        countDownTimer.cancel()
    }


    override  fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Opens the feature image pager in this fragment's child fragment manager with the tapped
     * model.
     */
    fun onEventMainThread(featureImage: FeaturesClickModel) {
        val fragmentManager = childFragmentManager

            val bundle = Bundle()
            bundle.putParcelable(FeaturesImagesViewPagerDialogFragment.featureImagesKey, featureImage)
            FeaturesImagesViewPagerDialogFragment.newInstance(bundle)
                .show(fragmentManager, "featureDialog")

    }


    // Smooth-scrolls to the given position, snapping the item with the given snap mode.
    fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int) {
        // The same snap mode is used for both axes, so the scroller works for vertical and
        // horizontal lists.
        val scroller = object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
        }
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }


    // Scrolls the list so the item at the given position snaps to the top (a tab's section).
    private fun RecyclerView.scrollToItem(position: Int) =
        smoothSnapToPosition(position, LinearSmoothScroller.SNAP_TO_START)


    /**
     * The download result comes back on downloadCurriculumResultLiveData, which
     * handleDownloadResult observes.
     */
    fun requestPdf(pdfType: String) {
        velviRaViewModel.postDownloadCurriculumEvent(courseId, pdfType)
    }


    /**
     * Clears the coupon code in the course view model and dismisses the shared coupon state.
     */
    fun clearCouponState() {
        velviRaViewModel.clearCouponCode()
        couponSharedViewModel.onDismiss()
    }


    /**
     * The host activity must be a BasePaymentActivity, or the cast throws. The pre-coupon plans
     * are sent as unselected copies of the view model's saved EMI list, which is empty when no
     * coupon was ever applied.
     */
    fun startPayment(response: CourseResponse?) {
        response?.let {
            response.itemId = response.data.product.id
            response.itemType = "selectCourse"
            response.emisWithoutCoupon = mutableListOf<Emi>().apply {
                velviRaViewModel.emiList?.forEach { emi ->
                    this.add(emi.copy(isSelected = false))
                }
            }
            // priceWithoutCoupon is set to the saved pre-coupon cost, or the current cost.
            response.priceWithoutCoupon = velviRaViewModel.originalCost ?: it.data.product.cost
            (activity as BasePaymentActivity).startPayment(it)
        }
    }



    override fun onInitializationSuccess(provider: com.google.android.youtube.player.YouTubePlayer.Provider?, player: com.google.android.youtube.player.YouTubePlayer?, wasRestored: Boolean) {
        try {
            // Only a fresh, unrestored initialization cues the video, and only after a response is
            // stored. A missing intro URL throws on the assertion and is caught below.
            if (::velviRaResponse.isInitialized) {
                if (!wasRestored) {
                    // Takes the last path segment, with a leading "watch?v=" removed. Any query
                    // parameters after the id stay attached to it.
                    var videoId: String = velviRaResponse.courseResponse.data.product.classInfo.introVideoUrl!!
                        .substringAfterLast("/").substringAfter("watch?v=")
                    player?.cueVideo(videoId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * False until a response is stored, and false when the purchased flag is null.
     */
    val isPurchased: Boolean
        get() {
            var purchased = false
            if (::velviRaResponse.isInitialized && velviRaResponse.courseResponse != null) {
                if (velviRaResponse.courseResponse.data != null) {
                    purchased = velviRaResponse.courseResponse.data.isPurchased ?: false
                }
            }
            return purchased
        }


    /**
     * False until a response is stored, and false when the product's career flag is null.
     */
    val isCareerProgram: Boolean
        get() {
            var careerProgram = false
            if (::velviRaResponse.isInitialized) {
                if (velviRaResponse.courseResponse.data != null) {
                    if (velviRaResponse.courseResponse.data.product != null) {
                        careerProgram = velviRaResponse.courseResponse.data.product.isCareerProgram ?: false
                    }
                }
            }
            return careerProgram
        }


    /**
     * Validity stays empty for free products. For paid products it is the formatted free validity,
     * "0 Day" for 0, or "1 Year" when there is none. Nothing opens without a product id.
     */
    fun openPostEnrollmentInfo() {
        val velviRaResponse = velviRaViewModel.sellingResponse
        val product = velviRaResponse?.courseResponse?.data?.product
        val classType = product?.classProperties?.classType
        val curTime = velviRaViewModel.sellingResponse?.courseResponse?.curTime
        // 1 before the class starts, -1 once it has started, 0 without a server time
        val isCourseLive =
            when {
                curTime == null -> 0
                // classFrom is asserted non-null here, so a server time with no class start
                // throws.
                curTime.compareTo(classType?.classFrom!!) < 0 -> 1
                else -> -1
            }

        val isCoachNotAvailable = product?.classProperties?.isCoachNotAvailable ?: false

        var validity = ""
        if (product?.isFree == false) {
            validity = product.freeProdValidity?.let {
                if (it != 0L)
                    DependencyRepository.formatValidity(it, true).toString()
                else "0 Day"
            } ?: "1 Year"
        }
        val productId = product?.id ?: return
        PostEnrollmentInfoActivity.Factory.create(
            requireContext(),
            productId,
            product.titles,
            product.classProperties.classType.classFrom,
            if (isSkillCourse) 1 else isCourseLive,
            product.courseLogo,
            true,
            validity,
            isSkillCourse,
            isCoachNotAvailable
        )
        activity?.finish()
    }


    @Suppress("unused")
    fun onEventMainThread(faqClickEvent: FaqClickEvent) {
        sendCourseItemClickEvent(faqClickEvent.position)
    }


    @Suppress("unused")
    fun onEventMainThread(counsellingClickEvent: CounsellingClickEvent) {
        if (!isSkillCourse)
            trackSelectCourse("Counselling", counsellingClickEvent.msg)
    }


    @Suppress("unused")
    fun onEventMainThread(attr: BookNowEvent) {
        if (isSkillCourse)
            trackCalveDexEvent(attr.value)
    }



    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(_couponDetailsEvent: CouponDetailsEvent) {
        trackCouponApplied(_couponDetailsEvent)
    }


    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(event: Instructor) {
        productCategory = if (AnalyticsTracker.getCurrentScreenName() ==
                "Specific Select Course - {courseName}"
        ) {
            "SelectCourse"
        } else "LearnCourse"
        val entityId: String = courseId
        val entityName = courseName
        val source = productCategory ?: ""
        val screenName = AnalyticsTracker.getCurrentScreenName()

        val attributes = CourseVideoScreenAttributes(
            entityId,
            entityName,
            source,
            screenName,
            courseName,
            "",
            "",
            ""
        )
        val videoId = event.videoId
        val lessonId = velviRaResponse.courseResponse.data.product.promoEntityLessonId
        if (videoId.isNullOrBlank().not()) {
            val videoPlayerBundle = SimpleExoBundle(
                courseId, "promotionalEntity",
                lessonId, videoId,
                attributes, true, false, true
            )
            val bundle = Bundle().apply {
                putParcelable("video_player_bundle_new", videoPlayerBundle)
            }
            // Pauses the embedded player's player, if there is one, before the dialog is shown.
            exoPlayerFragment?.player?.onPause()
            val fragment = ExoPlayerDialogFragment.newInstance(bundle)
            fragment.show(
                (context as AppCompatActivity).supportFragmentManager,
                "ExoPlayerDialogFragment"
            )
            postSelectPageEvent("KnowYourTutor")

        }
    }


    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(buyCourseEvent: BuyCourseEvent) {
        applyEmisToProduct()
    }


    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(viewClickedEvent: ViewClickedEvent) {
        if (viewClickedEvent.any is BlueButtonViewType) {
            val type = viewClickedEvent.any as BlueButtonViewType
            openSubjectCurriculum(type)
            trackSelectCourse(
                "CurriculumOpened",
                type.getCta(requireContext())
            )
        }

        if (viewClickedEvent.any is SubjectFilter) {
            val subject = viewClickedEvent.any as SubjectFilter
            trackSelectCourse("CurriculumOpened", subject.name)
        }
    }


    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {

        postSelectPageEvent(curriculumDownloadClickEvent.category)
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName
        loadEnrollmentSets()
        if (AppPrefs.isMobileVerifiedSet() || callBackRequested)
            requestPdf(curriculumDownloadClickEvent.pdfType)
        else {
            if (requestCallBackFragment == null) {
                requestCallBackFragment =
                    RequestACallBack2Fragment.newInstance(
                        curriculum,
                        courseId,
                        courseName,
                        isSkillCourse
                    )
            }
            requestCallBackFragment?.let { fragment ->
                if (!fragment.isAdded)
                    fragment.show(
                        childFragmentManager,
                        "RequestACallBack2DialogFragment"
                    )
            }
        }
    }


    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(feature: FeaturesImageViewedModel) {
        postFeatureImagesEvent(
            feature.viewCount.toString(),
            feature.position.toString()
        )
    }


    private fun handleError(throwable: Throwable) {
    }


    @Suppress("unused", "UNUSED_PARAMETER")
    private fun clearState() {
    }


    @Suppress("unused", "UNUSED_PARAMETER")
    private fun resetState() {
    }


    @Suppress("unused")
    fun onEventMainThread(enrollNowEvent: EnrollNowEvent) {
    }


    override fun onInitializationFailure(
        provider: com.google.android.youtube.player.YouTubePlayer.Provider?,
        result: com.google.android.youtube.player.YouTubeInitializationResult?
    ) {
    }

    /** Apply-coupon tap: opens the coupon sheet. */
    private fun onEnrollClicked(view: View) = toggleDraveToSheet(true)

    /** Tap on the applied coupon: opens the coupon sheet to change it. */
    private fun onPurchaseClicked(view: View) = toggleDraveToSheet(true)

    /** Toolbar back: the activity's back handling (callback dialog or skill curtain before closing). */
    private fun onBackClicked(view: View) = requireActivity().onBackPressed()

    /** "More offers" tap: opens the coupon sheet. */
    private fun onCourseCardClicked(view: View) = toggleDraveToSheet(true)

    /** A trial course response that carries a goal subscription opens the goal's course screen. */
    private fun onTrialResult(result: RequestResult<Any>) {
        // Only a successful CourseResponse is checked, for a goal subscription purchase.
        if (result is RequestResult.Success) {
            (result.data as? CourseResponse)?.let { handleGoalSubsPurchase(it.data.product) }
        }
    }

    /** Buy tap: pays by the selected EMI plan when one is chosen, else in full. */
    private fun openEMIAndNonEMIScreen() {
        if (featureViewModel.emiOptionId.value != null) selectEmiPlan() else selectFullPayment()
    }

    /** The screen this page was opened from, or [default] before the arguments are read. */
    private fun getTitleOrDefault(default: String): String = if (::fromScreen.isInitialized) fromScreen else default

    /** Shows [list] (the page items) again, with the applied coupon marked. */
    private fun updateItemList(list: ArrayList<*>) {
        // A new ArrayList is submitted, so the adapter gets a list object different from the
        // response's own list.
        markAppliedCoupons(list)
        adapter.submitList(ArrayList<Any>(list))
    }

    /** Shows the loaded page items: tabs of absent sections hidden, applied coupon marked. */
    private fun updateItems() {
        // Tabs are hidden from the full list before its copy is submitted.
        hideTabsForTitles(velviRaResponse.itemList)
        updateItemList(ArrayList(velviRaResponse.itemList))
    }

    /** Page chrome for the loaded course: tabs and toolbar, then the buy or enroll bar. */
    private fun setupViews() {
        // Tabs are set up before the purchase bar, and that bar binding assigns product, which
        // later steps in handleSuccess read.
        setupTabs()
        handleSelectedCourseResponseObserver()
    }

    /** Toolbar title of the loaded course. */
    private fun bindCourseHeading(response: VelviRaResponse) {
        view?.findViewById<TextView>(UiR.id.toolbar_title_tv)?.text = response.courseResponse.data.product.titles
    }

    /** The WhatsApp support buttons that the remote configuration switches on. */
    private fun bindCourseIncludes(response: VelviRaResponse) = applyWhatsappConfig(response)

    /** The curriculum download / demo button of the enroll bar. */
    private fun bindCurriculum(response: VelviRaResponse) {
        // The curriculum is stored before the button is set up, though the button reads the
        // courseResponse copy.
        curriculum = response.courseResponse.data.product.classProperties.curriculum
        setupStartDemoButton()
    }

    /** Skill courses use the same button; its label and icon follow isSkillCourse. */
    private fun bindSkillCurriculum(response: VelviRaResponse) = bindCurriculum(response)

    /** A course sold as part of a goal subscription opens the goal's page instead. */
    private fun showGroupPage(response: VelviRaResponse) = handleGoalSubsPurchase(response.courseResponse.data.product)

    /** The page-view events of the loaded course. */
    private fun trackViewCourseEvent(response: VelviRaResponse) {
        // The page-view events in a fixed order, ending with the skill or live-coaching visit
        // event.
        sendSelectVelviRaEvent(response)
        onVelviRa(response)
        sendCourseViewEvent(response)
        trackProductView(response)
        trackItemView(response)
        sendTargetViewEvent()
        updateUserAttributes(response)
        if (isSkillCourse) trackCourseVisited(response) else postLiveCoachingVisitedEvent(response)
    }

    /** The product's intro video URL, if it has one. */
    private fun getIntroVideo(): String? = velviRaResponse.courseResponse.data.product.classInfo.introVideoUrl

    /** Binds the buy or enroll bar again from [courseResponse]. */
    private fun setupCourseData(courseResponse: CourseResponse?) =
        bindProduct(courseResponse?.data?.product, courseResponse?.data?.referInformationItem)

    /** The activity's coupon view model (the adapter needs it) and the coupon observers. */
    private fun initViewModel5() {
        // observeCouponData uses couponSharedViewModel, so initViewModel must run first.
        initViewModel()
        observeCouponData()
    }

    /**
     * The students' reviews section from the course's testimonials: the average rating and up to
     * three reviewer photos over the reviews. The cached response comes back on every reload, so
     * the section is added once.
     */
    private fun bindRating(response: VelviRaResponse) {
        val testimonials = response.courseResponse.data.product.classInfo.testimonials
        // Example: ratings 4, 5 and 5 give "(3)" and an average of 14 / 3, formatted as "4.7".
        // Images of reviewers without a photo are skipped.
        if (testimonials.isNullOrEmpty() || response.itemList.any { it is CourseStudentReviews }) return
        response.itemList.add(
            CourseStudentsReviewsTitleItem(
                R.string.students_reviews,
                ratingText = "(${testimonials.size})",
                averageRatingText = String.format(java.util.Locale.US, "%.1f", testimonials.map { it.rating }.average()),
                images = testimonials.mapNotNull { it.image }.take(3)
            )
        )
        response.itemList.add(CourseStudentReviews(ArrayList<Any>(testimonials)))
    }

    /**
     * The certificate-tests banner (sample certificate of the first certificate test), as the
     * course's about page adds it; added once, since the cached response comes back on reloads.
     */
    private fun bindTestInformation(response: VelviRaResponse) {
        // Only the first certificate test's sample certificate is used; none means no banner.
        val sampleCerti = response.courseResponse.data.product.classProperties.certiTests
            ?.testsInfo?.firstOrNull()?.sampleCerti
        if (sampleCerti.isNullOrEmpty() || response.itemList.any { it is SkillCoursesBanner }) return
        response.itemList.add(SkillCoursesBanner(false, sampleCerti, null, false, false, null))
    }

    /**
     * The scholarship won on this course (the reward loaded with the page) as its card: the won
     * coupon and the test it was won in. A reward without them has no card and leaves the list.
     */
    private fun bindTestResult(response: VelviRaResponse) {
        // Only the first SelectReward row is handled, replaced in place or removed.
        val index = response.itemList.indexOfFirst { it is SelectReward }
        if (index < 0) return
        val data = (response.itemList[index] as SelectReward).data
        val coupon = data?.coupon
        val test = data?.test
        if (coupon != null && test != null) {
            response.itemList[index] = SelectRewardItem(coupon, test, isSkillCourse)
        } else {
            response.itemList.removeAt(index)
        }
    }
}
