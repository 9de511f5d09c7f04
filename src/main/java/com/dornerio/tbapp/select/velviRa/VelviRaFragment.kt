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
import l60.ExperimentHelper
import ui.toast.ToastHelper
import viewmodel.EmiAccessViewModel
import app.goal.state.AppPrefs
import app.databinding6.VideoDetailBinding
import viewmodel.factory.TypedViewModelFactory

class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a.a {

    lateinit var velviRaResponse: VelviRaResponse
    private var dataLoaded = false
    private var binding: NineValueHolder? = null
    private var velviRaConfiguration: VelviRaConfiguration? = null
    private var exoPlayerFragment: ExoPlayerFragment? = null
    private var isPreviewEnabled: Boolean = false
    private var requestCallBackFragment: RequestACallBack2Fragment? = null
    private var isCallBackRequested = false
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null
    private var curriculum: Curriculum? = null
    private var selectedCurriculum: Curriculum? = null
    private var isSkillCourse = false
    private var courseResponse: CourseResponse? = null
    private var productCategory: String? = null

    lateinit var couponCodeApplyViewModel: CouponApplyViewModel
    lateinit var courseViewModel: CourseViewModel
    private lateinit var courseDemoViewModel: CourseDemoViewModel
    private lateinit var couponViewModel: CouponViewModel
    private lateinit var adapter: VelviRaAdapter
    private lateinit var videoPlayer: YouTubePlayer
    lateinit var videoDetailBinding: VideoDetailBinding

    lateinit var product: Product
    lateinit var sourceScreen: String
    lateinit var selectedLanguage: String
    lateinit var courseStartDate: String
    lateinit var courseEndDate: String
    lateinit var productType: String
    lateinit var goalId: String
    lateinit var goalTitle: String

    private var couponBottomSheet: DraveToBottomSheet? = null

    val velviRaViewModel: VelviRaViewModel by activityViewModels()

    private val emiAccessViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel() },
        ).get(EmiAccessViewModel::class.java)
    }

    private var items = ArrayList<Any>()

    private var courseId = ""
    private var courseName = ""
    private var batchId = ""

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
        // The player reads the bundle under this exact key; renaming it on one side breaks
        // playback setup.
        bundle.putParcelable("video_player_bundle_new", simpleExoBundle)
        return bundle
    }

    private var isCallbackRequested = false
    lateinit var countDownTimer: CountDownTimer

    private fun handleRegisterResult(registerResult: RequestResult<*>?) {
        // Loading and null results are deliberately ignored; only success and error change the
        // screen.
        when (registerResult) {
            is RequestResult.Success<*> -> onModuleRegistered(registerResult.data as RegisterModuleResponse)
            is RequestResult.Error -> handleError(registerResult.throwable)
            is RequestResult.Loading, null -> {
            }
        }
    }

    private fun bindProductPrice(product: Product) {
        // Throws if the view is gone or the layout lacks the buy-course include; call only while
        // the view exists.
        val parent = view?.findViewById<View>(UiR.id.buy_course_include)!!
        val costText = parent.findViewById<TextView>(UiR.id.new_cost_tv)
        val oldCostText = view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<TextView>(UiR.id.old_cost_tv)

        // Decimals are dropped, so a cost of 499.99 is shown as ₹499.
        costText.text = "₹${product.cost.toInt()}"

        // Both prices are truncated to Int before comparing, so 499.9 against 499.0 shows no
        // strike-through; the old price text itself keeps its fractional form.
        if (product.oldCost.toInt() > product.cost.toInt()) {
            oldCostText.text = "₹ ${product.oldCost}"
            oldCostText.paintFlags = oldCostText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun getPageName() =
        if (isSkillCourse)
            "SelectSkillCourse"
        else
            "SelectCourse"

    private fun onModuleRegistered(response: RegisterModuleResponse) {
        val registeredModuleId = response.moduleId

        // With no items loaded the registration is ignored entirely, including the toast.
        if (items.size > 0) {
            // Both live-class and lesson items can share the registered module id, so every match
            // is flagged rather than stopping at the first.
            items.forEach { item ->
                if (item is UnpurchasedLiveClassItemViewType && item.selvoLiaModuleBundle.moduleId == registeredModuleId) {
                    item.isRegistered = true
                }

                if (item is UnpurchasedLessonItemViewType && item.selvoLiaModuleBundle.moduleId == registeredModuleId) {
                    item.isRegistered = true
                }
            }

            // Runs after the flags are set so the free-demo title reflects the new registration
            // state.
            insertFreeDemoTitle()
            ToastUtils.showToast(requireContext(), "Reminder is ON")
        }
    }

    private var isCallbackShown: Boolean = false

    private var currentVideoId: String = ""
    private var callBackRequested: Boolean = false

    private var isFirstLoad = true

    /**
     * Null module and course ids become empty strings, so the request is still built without them.
     */
    private fun buildRegisterBody(lesson: UnpurchasedCourseModuleListBundle, lessonId: String) =
        RegisterModuleBody(
            lesson.moduleId.orEmpty(),
            lessonId,
            lesson.courseId.orEmpty(),
        )

    /**
     * The placeholder is replaced literally, so a name "Maths" yields "Specific Select Course -
     * Maths".
     */
    private fun getSpecificCourseTitle(courseName: String) = if (isSkillCourse) {
        "Specific Skill Course - {courseName}".replace("{courseName}", courseName)
    } else {
        "Specific Select Course - {courseName}".replace("{courseName}", courseName)
    }

    private var isEmiPendingLocked: Boolean = false

    private var isCouponSheetShown: Boolean = false

    private fun onLessonSelected(data: Any?) {
        if (data !== null) {
            // Any non-null payload is cast to Lesson, so other types throw here.
            val lesson = data as Lesson

            /** Update the current item */
            adapter.updateLesson(lesson)

            val context = requireContext()

            // The reminder toast only appears when the lesson has its reminder flag set, but
            // analytics is sent either way.
            if (lesson.reminderFlag) {
                val toast = ToastHelper()
                val text = context.getString(ResourceR.string.masterclass_join_toast_msg)
                toast.showToast(context, text, null)
            }

            courseDemoViewModel.sendReminderAnalytics(context, lesson, courseName)
        }
    }

    private fun buildDemoEvent(
        action: String,
        previousView: String,
        targetName: String?,
        id: String?,
    ) = AnalyticsEventBuilder()
        .apply {
            setPageSection("SelectVelviRa")
            setAction("SelectVelviRa~$action")
            setTargetName(targetName)
            setItemType(previousView)
            // Item id joins the fields with "~"; for example previousView "Home", action "Start",
            // batch "b1" and id "m2" give "Home~Start~Demo~b1~m2". A null id becomes the text
            // "null".
            setItemId("$previousView~$action~Demo~$batchId~$id")
        }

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

    private fun bindValidity(product: Product) {
        val parent = view?.findViewById<View>(UiR.id.buy_course_include)
        val daysLeftTv = parent?.findViewById<TextView>(UiR.id.days_left_tv)
        // The parsed time is not used; daysLeftTv shows the label from the selling response
        // instead.
        AppUtils.parseServerTime(product.availTill)
        daysLeftTv?.text = velviRaViewModel.sellingResponse?.label
        if (isSkillCourse) {
            val cost = product.cost
            // A skill course hides the validity label only when cost is non-null, truncates to 0
            // and the product is flagged free; a cost of 0.5 truncates to 0 too, so it also hides
            // when free.
            if (cost != null && cost.toInt() == 0 && product.isFree) {
                daysLeftTv?.visibility = View.GONE
                return
            }
        }
        // Reset to visible on every other path, since the view may have been hidden by an earlier
        // bind.
        daysLeftTv?.visibility = View.VISIBLE
    }

    private val isExperimentOn = AnalyticsModule.isEnabled()

    private val isCallbackEnabled: Boolean = ExperimentHelper.isEnabled()

    private var duration: Long? = RemoteConfigManager.getInstance().fromInstance

    private var isDeepLink = false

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
                ).also { it.setPredefinedProductIds(courseId) },
            )
            couponBottomSheet =
                DraveToBottomSheet.newInstance(args, couponCodeApplyViewModel)
            // A fresh sheet is built on every show request, so this check only guards the instance
            // just created; an older sheet still on screen is not dismissed first.
            if (!couponBottomSheet!!.isAdded) {
                couponBottomSheet!!.show(parentFragmentManager, "")
            }
        } else {
            // With no attached context the dismiss is skipped, so a sheet shown earlier can stay
            // in couponBottomSheet without being dismissed.
            context?.let {
                val dynamicBottomSheet = couponBottomSheet
                if (dynamicBottomSheet != null && dynamicBottomSheet.isAdded) {
                    dynamicBottomSheet.dismiss()
                }
            }
        }
    }

    private fun bindEnrollButton(product: Product) {
        val parent = view?.findViewById<View>(UiR.id.enroll_course_include)
        val enrollNowTv = parent?.findViewById<TextView>(R.id.enroll_now_tv)
        val btnText = enrollButtonText

        enrollNowTv?.text = btnText
        enrollNowTv?.setOnClickListener {

            val forSelectSkill = RemoteConfigManager.getInstance().showSkillQuestionnaireForm()

            // The questionnaire sheet opens when the remote flag is true or null, the product is a
            // career program or leaves that unset, and the form page visit flag is not 1; every
            // other case falls through to the enroll dialog.
            if (forSelectSkill != false && (product.isCareerProgram == null || product.isCareerProgram!!) && AppPrefs.getCourseFormPageVisited() != 1) {
                EnrollNowBottomSheet.newInstance(product.id, product.titles).show(parentFragmentManager, EnrollNowBottomSheet.TAG)
                trackSelectCourseClick(product, "SelectVelviRa", btnText)
                // The player is only assigned once a video has loaded, so pausing before that
                // would throw on the uninitialized lateinit.
                if (::videoPlayer.isInitialized) {
                    videoPlayer.pause()
                }
            } else {
                openEnrollDialog(btnText)
                postLeadAction("learn_course_enroll_now")
            }
        }
    }

    private fun openSubjectCurriculum(item: BlueButtonViewType) {
        (item.any as? SubjectFilter)?.let {
            val context = requireContext()
            // Non-SubjectFilter payloads are silently ignored.
            SelectCourseCurriculumActivity.start(
                context,
                it.courseId,
                it.position,
                it.name,
                isSkillCourse,
            )
        }
    }

    private fun openSelvoLia() {
        val course = velviRaViewModel.sellingResponse?.courseResponse?.data?.product
        val isFree = course?.isFree
        // Nothing happens, and the activity stays open, when the selling response has no product.
        if (course != null) {
            val courseData =
                SelvoLiaBundle(
                    course.id,
                    course.titles
                )
            // isFree is copied only when the response provides it; otherwise the bundle keeps its
            // own default.
            isFree?.let {
                courseData.isFree = it
            }

            val context = requireContext()
            ExperimentHelper.startSelvoLia(Pair(context, courseData))
            // The selling activity is closed after launching so back does not return to the
            // unpurchased view.
            requireActivity().finish()
        }
    }

    private fun showEnrollView(product: Product) {
        // The buy panel's coupon hat is hidden as well, since it is nested inside that panel.
        view?.findViewById<View>(UiR.id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.enroll_course_include)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.buy_course_include)
            ?.findViewById<View>(UiR.id.coupon_applied_hat_include)?.visibility = View.GONE
        bindEnrollButton(product)
        // Demo button setup follows the enroll bind so both actions are ready when the enroll
        // panel shows.
        setupStartDemoButton()
    }

    companion object {
        fun newInstance(bundle: Bundle) =
            VelviRaFragment().apply {
                this.arguments = bundle
            }
    }

}
