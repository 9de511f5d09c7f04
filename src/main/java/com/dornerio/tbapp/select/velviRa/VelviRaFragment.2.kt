package com.dornerio.tbapp.select.velviRa

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import app.analytics.AnalyticsEventBuilder2
import attributes.CourseEventAttributes
import attributes.ProductViewedAttributes
import app.analytics.ScreenTextContent
import com.google.android.material.button.MaterialButton
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomUserHelper
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.onClick
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.select.velviRa.viewHolders.RequestACallBack2Fragment
import com.dornerio.tbapp.select.testbookSelect.views.fragments.NewBatchesRequestACallDialogFragment
import com.dornerio.tbapp.ui.R
import com.dornerio.video_module.ExoPlayerFragment
import app.course.unpurchased.CourseDemoViewModel
import coupon2.CouponApplyViewModel
import eventbus.EventBus as AppEventBus
import app.analytics.events.CourseCurriculumClickedEvent
import events.ProductViewedEvent
import app.analytics.events.SelectScreenClickEvent
import io.intercom.android.sdk.UserAttributes

open class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a_2.a_3 {
    private var courseEventAttributes: CourseEventAttributes? = null

    private lateinit var courseId: String
    private var courseName: String = ""
    private lateinit var fromScreen: String
    private var isDeepLink = false
    private var couponCode: String? = null
    private lateinit var videoPlayer: YouTubePlayer
    private var isCouponApplied = false
    private var isSkillCourse = false
    private var batchId : String ?= null
    private var courseDemoViewModel : CourseDemoViewModel? = null
    private var courseResponse: CourseResponse? = null

    private var isEmiPendingLocked = false
    private lateinit var couponBottomSheet: DraveToBottomSheet



    private var exoPlayerFragment: ExoPlayerFragment? = null
    private val items = ArrayList<Any>()
    var couponCodeApplyViewModel: CouponApplyViewModel? = null

    companion object {
        private const val TAG_REQUEST_A_CALLBACK = "RequestACallBack2DialogFragment"
        private const val SHOW_TALK_TO_EXPERT_SHEET = "SHOW_TALK_TO_EXPERT_SHEET"
        private const val TRIGGER_SKILL_LEADS = "TRIGGER_SKILL_LEADS"

        fun newInstance(bundle: Bundle): VelviRaFragment {
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private fun updateEnrollmentViews() {
        view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<View>(R.id.enroll_course_include)?.visibility = View.GONE

        // Show the "Course has ended" UI
        view?.findViewById<ConstraintLayout>(R.id.expired_course_layout)?.visibility = View.VISIBLE

        // Disable and hide the "Go to course" button
        view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.isEnabled = false
        view?.findViewById<MaterialButton>(R.id.go_to_course_btn)?.visibility = View.GONE

        // Put the last enrollment date into the "enrollment closed" text
        val lastEnrollmentDate = velviRaViewModel.getVelviRaResponse()?.courseResponse?.data?.product?.classProperties?.classType?.lastEnrollmentDate
        // The closed-enrollment text is set only when a last enrollment date is present; otherwise
        // the layout keeps its default text.
        lastEnrollmentDate?.let {
            view?.findViewById<TextView>(R.id.expired_course_tv)?.text =
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.enrollment_closed_on).replace("{date}", DateUtils2.formatDate(it)!!)
        }
        postSelectCourseEvent()
        val newBatchProductId = velviRaViewModel.getVelviRaResponse()?.courseResponse?.data?.product?.id
        // The new-batch button gets its listener only when the product id is known, because the
        // request dialog is built for that id.
        newBatchProductId?.let { productId ->
            view?.findViewById<MaterialButton>(R.id.new_batch_mb)?.onClick {
                onCurriculumRetry()
                // Open the new batch request dialog
                val requestDialog = NewBatchesRequestACallDialogFragment.newInstance(productId)
                requestDialog.show(childFragmentManager, "NewBatchDialog")
            }
        }

        view?.findViewById<TextView>(R.id.explore_courses_tv)?.onClick {
            // The explore screen is requested through the event bus before this activity finishes,
            // so the request is posted while the screen still exists.
            AppEventBus.getInstance().post("ExploreScreen") // Ask for the explore screen
            activity?.finish()              // Close this course details screen
        }
    }

    private fun pauseVideoAndPlayer() {
        // Calls the player's onResume, not a pause; only the YouTube player below is paused here.
        exoPlayerFragment?.player?.onResume()
        // videoPlayer is lateinit, so it is paused only after it has been assigned; touching it
        // earlier would throw.
        if (::videoPlayer.isInitialized) videoPlayer.pause()
    }

    private fun registerFragmentResultListeners() {
        setFragmentResultListener(SHOW_TALK_TO_EXPERT_SHEET) { _, _ ->
            val requestACallBackFragment = RequestACallBack2Fragment.newInstance(
                courseResponse?.data?.product?.classProperties?.curriculum,
                courseId,
                courseName,
                isSkillCourse
            )

            // If the fragment is no longer attached to a manager, the listener returns without
            // showing the sheet.
            requestACallBackFragment.show(fragmentManager ?: return@setFragmentResultListener, TAG_REQUEST_A_CALLBACK)
        }

        setFragmentResultListener(TRIGGER_SKILL_LEADS) { _, bundle ->
            bundle.getString("LEAD_ACTION_TYPE")?.let { handleCallbackRequest(it) }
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
        // Costs are truncated toward zero by toInt, so a cost of 499.9 is reported as 499.
        productAttributes.setOldCost(product.oldCost.toInt())
        productAttributes.setProductName(product.titles)
        productAttributes.setCost(product.cost.toInt())
        productAttributes.setCurrency("INR")
        productAttributes.setCategory("product")

        // Products without super groups send empty strings rather than leaving the IDs and titles
        // unset.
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


    private fun handleEmiPendingStatus(emiStatus: EmiStatus) {
        // Lock the content when an EMI is unpaid and the recovery alert is active
        val isEmiPending = emiStatus.payments?.any { it.isUnPaid() } == true &&
                "recovery_alert".equals(emiStatus.recoveryAction, ignoreCase = true)

        // When neither condition is met, nothing here unlocks content or restores the buy and
        // enroll views. This method only ever locks.
        if (isEmiPending) {
            velviRaViewModel.setContentUnlocked(false)
            pauseVideoAndPlayer()
            view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.GONE
            view?.findViewById<View>(R.id.enroll_course_include)?.visibility = View.GONE
            // Records the locked state for the rest of the fragment once content is locked and
            // both purchase views are hidden.
            isEmiPendingLocked = true

            binding.emiLockedComposeView?.apply {
                visibility = View.VISIBLE
                // Making the overlay clickable keeps touches from reaching the views beneath the
                // locked content.
                isClickable = true
                setContent {
                    theme.appTheme {
                        LockedContentComposable(
                            this@VelviRaFragment,
                            emiStatus = emiStatus
                        )
                    }
                }
            }
        }
    }

    private fun trackSelectCourseClick(product: Product, action: String, btnName: String) {
        val clickData = AnalyticsEventBuilder2().apply {
            setScreen("SelectVelviRa")
            // Screen info and click info use the form "<name>~<productId>". For example, action
            // "SelectCourseInternal" on product "p1" gives "SelectCourseInternal~p1".
            setScreenInfo("SelectVelviRa~${product.id}")
            setClickText(btnName)
            setClickType(action)
            setClickInfo("${action}~${product.id}")
        }
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(clickData), context)
    }

    private fun readFragmentArguments() {
        arguments?.let {
            // Each field is overwritten only when its key is present. Without a "courseId" or
            // "fromScreen" key, those lateinit fields stay unassigned and throw when read. A
            // present key with a null value reads as "".
            if (it.containsKey("courseId")) courseId = it.getString("courseId", "")
            if (it.containsKey("isDeepLink")) isDeepLink = it.getBoolean("isDeepLink")
            if (it.containsKey("couponCode")) couponCode = it.getString("couponCode", "")
            if (it.containsKey("fromScreen")) fromScreen = it.getString("fromScreen", "")
            // The argument key is "isSkilledCourse", which differs from the field name.
            if (it.containsKey("isSkilledCourse")) isSkillCourse = it.getBoolean("isSkilledCourse")
        }
    }

    private fun trackSelectCourse(screenText: String, action: String) {
        val selectVelviRaTrackEventData = ScreenTextContent()
        // Reads courseResponseData when the event fires, so the course data must already be
        // loaded.
        val product = courseResponseData.product
        selectVelviRaTrackEventData.apply {
            setSubtitle(product.id)
            setHeader(product.titles)
            setFooter("SelectCourse")
            setHeading(screenText)
            setSummary(action)
            setCaption(AnalyticsTracker.getCurrentScreenName())
        }
        AnalyticsTracker.trackEvent(CourseCurriculumClickedEvent(selectVelviRaTrackEventData), context)
    }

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

            // Pushes the last viewed course to Intercom so that the user profile reflects this
            // product.
            IntercomUserHelper.updateUser(userAttributes)
        }
    }
}
