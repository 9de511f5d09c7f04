package com.dornerio.tbapp.select.velviRa

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.events.CouponUsedEvent
import events.FreeDemoEvent
import events.PaymentTypeSelectedEvent
import app.analytics.events.SelectDemoStartedEvent
import app.analytics.events.SkillDemoViewedEvent
import app.analytics.CheckoutState2
import app.analytics.NineValueHolder
import app.analytics.PaymentTypeSelectedEventAttributes
import app.analytics.ScreenNavigationEventAttributes
import app.analytics.SelectDemoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Data
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.DraveToList
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R.id as UiIdResources
import common.CommonToastUtils
import app.course.unpurchased.CourseDemoViewModel
import coupon2.CouponViewModel
import app.velvira.VelviRaAdapter
import lead.EventTracker
import lead.LeadEvents
import retrofit2.HttpException
import java.util.ArrayList

open class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a_2.a_3 {

    private lateinit var couponSharedViewModel: CouponViewModel

    private lateinit var courseDemoViewModel: CourseDemoViewModel

    private lateinit var adapter: VelviRaAdapter

    private val isExperimentOn: Boolean = AnalyticsModule.isEnabled()


    private var isSkillCourse: Boolean = false



    /**
     * Read from remote config once, when the fragment is constructed.
     */
    private var duration: Long? = RemoteConfigManager.getInstance().getDuration()
    private var fromScreen: String? = null

    private var courseId: String? = null

    private var dataLoaded: Boolean = false

    private var isPreviewEnabled: Boolean = false

    private var binding: NineValueHolder? = null

    private lateinit var curriculum: Curriculum

    private var selectedCurriculum: Curriculum? = null

    private lateinit var courseName: String

    companion object {
        /**
         * Arguments are attached here so they survive the fragment being recreated by the system.
         */
        fun newInstance(bundle: Bundle): VelviRaFragment {
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        // Only one empty state may show at once. The no-network container is shown and the error
        // and progress containers are hidden.
        view?.findViewById<View>(
                UiIdResources.empty_state_no_network_container
        )?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_no_network_container))
        CommonToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        // The mirror of onNetworkError: the error container is shown and the no-network and
        // progress containers are hidden.
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
                View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
                View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_error_container))
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), error)
        CommonToastUtils.showToast(requireContext(), errorMsg)

        // The server-error analytics event is posted after the UI update, so the user sees the
        // error state even if posting fails.
        postServerError(error)
    }

    /**
     * Maps each request state to its handler: Loading shows progress, Success binds data, Error
     * shows the error state.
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

    private fun sendFreeDemoEvent() {
        val bundle = courseDemoViewModel.getModuleBundle()
        val courseName = velviRaResponse.courseResponse.data.product.titles ?: ""
        val eventName: String
        // The {courseName} placeholder is filled with the product title, or an empty string when
        // the title is null. For a title "Maths" the name becomes "Specific Course - Maths".
        if (AnalyticsTracker.getCurrentScreenName() == "Specific Select Course - {courseName}") {
            productCategory = "SelectCourse"
            eventName = "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
        } else {
            productCategory = "LearnCourse"
            eventName = "Specific Course - {courseName}".replace("{courseName}", courseName, false)
        }
        // When a product has no targets, target groups or super groups, the matching title and id
        // fields are sent as empty strings rather than left over from an earlier event.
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
        // Prices are truncated to Int before sending, so 799.5 is reported as 799.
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
            val list = filterItems(velviRaResponse.itemList)
            prepareItems(list)
            // The list is cast to ArrayList before submit. prepareItems runs first, so the adapter
            // gets the already-prepared items.
            adapter.submitList(list as ArrayList<*>)
        }
    }

    private fun postServerError(error: Throwable) {
        val errorEvents = ErrorStateEventAttributes()
        errorEvents.setScreen(AnalyticsTracker.getCurrentScreenName())
        errorEvents.setErrorMsg(NetworkUtils.getErrorMessage(context, error))
        errorEvents.setFileLineNo(getFileLineNo())
        errorEvents.setConstantAttributes(requireContext())
        // Only HTTP failures carry a status code and an API. If either can't be read, it falls
        // back to -1 or an empty string, so the event still has a value.
        if (error is HttpException) {
            errorEvents.setErrorCode(RetrofitErrorUtils.getErrorCode(error) ?: -1)
            errorEvents.setApi(RetrofitErrorUtils.getApi(error) ?: "")
        }
        // The error event is built in full before posting, including the screen name and message
        // taken when the error arrived.
        postErrorEvent(errorEvents, error)
    }

    /**
     * Order matters: the loading flags are cleared first, and the bind and tracking calls below
     * read velviRaResponse, so they need a VelviRaResponse to have been stored by this
     * or an earlier success.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {
        velviRaViewModel.setCourseLoading(courseId, false)
        velviRaSharedViewModel.setLoading(false)
        velviRaSharedViewModel.setRefreshing(false)
        // A purchased course goes to the purchased screen instead of showing the selling content.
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

                // Product-view tracking is switched by remote config, so it can be turned off
                // without touching this screen.
                if (RemoteConfigManager.getInstance().isProductViewTrackingEnabled()) {
                    trackProductViewed(velviRaResponse.courseResponse.data.product)
                }
                courseName = velviRaResponse.courseResponse.data.product.titles
                curriculum = velviRaResponse.courseResponse.data.product.classProperties.curriculum
                selectedCurriculum = velviRaResponse.courseResponse.data.product.classProperties.selectionProof
                dataLoaded = true
                loadCourseLogo(velviRaResponse.courseResponse.data.product.courseLogo)
                // Missing intro or promo ids become empty strings, so setupPromoVideo always gets
                // non-null arguments.
                val introVideoEntityId = velviRaResponse.courseResponse.data.product.classInfo.introVideoEntityId ?: ""
                val promoLessonEntityId = velviRaResponse.courseResponse.data.product.promoEntityLessonId ?: ""
                setupPromoVideo(introVideoEntityId, promoLessonEntityId)
                val introVideo = getIntroVideo()
                if (introVideo != null) {
                    velviRaViewModel.setIntroVideo(introVideo)
                }
            }
            showContent()
        }
        setupViews()
        bindCourseHeading(velviRaResponse)
        bindCourseIncludes(velviRaResponse)
        // Skill courses use their own curriculum layout; every other course uses the standard one.
        if (isSkillCourse) bindSkillCurriculum(velviRaResponse)
        else bindCurriculum(velviRaResponse)
        showGroupPage(velviRaResponse)
        bindTestInformation(velviRaResponse)
        bindTestResult(velviRaResponse)
        bindRating(velviRaResponse)
        binding = createBinding(velviRaResponse)
        // isExperimentOn is read once when the fragment is built, so a change to the flag only
        // takes effect on a new instance.
        if (isExperimentOn){
            showExperimentViews(velviRaResponse)
        }
        trackViewCourseEvent(velviRaResponse)
        updateItems()
    }

    private fun sendCourseAnalytics(
            courseResponse: CourseResponse?,
            paymentType: String,
            isAddTyped: Double,
            couponCode: String
    ) {
        val courseResponseValue = courseResponse ?: return
        val productId = courseResponseValue.data.product.id
        val courseName = courseResponseValue.data.product.titles
        val courseIdValue = getCourseCategory(courseResponseValue.data.product.titles)
        val couponName = courseResponseValue.couponCode
        // The discount is oldCost minus cost truncated to an Int. With oldCost 1000 and cost 799.5
        // it is 1000 - 799 = 201.0.
        val productDiscount =
                (courseResponseValue.data.product.oldCost - courseResponseValue.data.product.cost.toInt()).toDouble()

        val paymentTypeSelectedEventAttributes = PaymentTypeSelectedEventAttributes(
                courseName,
                productId,
                courseIdValue,
                paymentType,
                couponName,
                productDiscount,
                isAddTyped,
                couponCode
        )
        AnalyticsTracker.trackEvent(PaymentTypeSelectedEvent(paymentTypeSelectedEventAttributes), context)
    }

    private fun trackCouponApplied(event: CouponDetailsEvent) {
        val checkOutCurrentState = CheckoutState2()
        checkOutCurrentState.setSuccess(event.isSuccess)
        // The currency is always sent as INR, whatever the product's own pricing.
        checkOutCurrentState.setCurrencyType("INR")
        val product = getCourseResponseData().product

        checkOutCurrentState.setTotalPrice(product.cost.toInt())
        // Like the payment event, the discount is oldCost minus the truncated cost, for example
        // 1000 - 799 = 201.
        checkOutCurrentState.setDiscountPrice(product.oldCost - product.cost.toInt())
        checkOutCurrentState.setCouponCode(event.couponCode)
        checkOutCurrentState.setCourseContentNumeric(product.id)
        checkOutCurrentState.setCourseSelectedName(product.titles)
        checkOutCurrentState.setscreenNamePrevious(AnalyticsTracker.getCurrentScreenName())
        checkOutCurrentState.setSourceScreen("SelectCourse")
        checkOutCurrentState.setAddedAmount(product.cost.toInt())
        checkOutCurrentState.setCancelledAmount(product.oldCost.toInt())
        checkOutCurrentState.setPlatform("Android")
        AnalyticsTracker.trackEvent(
                CouponUsedEvent(checkOutCurrentState),
                context
        )
    }

    private fun getCourseResponseData(): Data {
        return velviRaResponse.courseResponse.data
    }

    private fun showSharingError() {
        ToastUtils.showToast(context, "Sharing Failed")
    }

    private fun sendCourseSelectedEvent() {
        val bundle = courseDemoViewModel.getModuleBundle()
        val selectDemoStartedEventAttributes = SelectDemoStartedEventAttributes()
        selectDemoStartedEventAttributes.setCourseName(getCourseResponseData().product.titles)
        selectDemoStartedEventAttributes.setCourseId(getCourseResponseData().product.id)
        selectDemoStartedEventAttributes.setModuleName(bundle.moduleName.toString())
        selectDemoStartedEventAttributes.setModuleId(bundle.moduleId.toString())
        selectDemoStartedEventAttributes.setModuleType(bundle.moduleType.toString())
        // This also overwrites the shared target field, which other events read later.
        target = if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else ""
        val screenCheck = AnalyticsTracker.getCurrentScreenName()
        val courseName = velviRaResponse.courseResponse.data.product.titles ?: ""
        if (screenCheck == "Specific Select Course - {courseName}") {
            val eventName = "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
            selectDemoStartedEventAttributes.setScreenName(eventName)
        } else {
            val eventName = "Specific Course - {courseName}".replace("{courseName}", courseName, false)
            selectDemoStartedEventAttributes.setScreenName(eventName)
        }
        selectDemoStartedEventAttributes.setFromScreen(fromScreen)
        AnalyticsTracker.trackEvent(SelectDemoStartedEvent(selectDemoStartedEventAttributes), context)
    }

    private fun postLeadAction(type: String) {
        // Leads are posted only for skill courses; a career program is reported as
        // "career_program" and any other skill course as "mini_course".
        if (isSkillCourse) {
            val prodType = if (isCareerProgram) "career_program" else "mini_course"
            val postLeadBody = PostLeadBody()
            postLeadBody.setAction(type)
            postLeadBody.setProdId(courseId)
            postLeadBody.setProdType(prodType)
            postLeadBody.setType("CalveDex")
            postLeadBody.setOn("")
            EventTracker.post(LeadEvents.PostLeadEvent(postLeadBody))
        }
    }

    /**
     * Call only after the view is created; the coupon_applied_tv lookup is forced non-null and
     * throws without a view.
     */
    private fun registerListeners() {
        view?.findViewById<TextView>(UiIdResources.apply_coupon_tv)?.setOnClickListener(::onEnrollClicked)
        // Adds the underline flag while keeping the flags the TextView already had.
        view?.findViewById<TextView>(UiIdResources.apply_coupon_tv)?.paintFlags = view?.findViewById<TextView>(UiIdResources.apply_coupon_tv)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        view?.findViewById<TextView>(UiIdResources.coupon_applied_tv)!!.setOnClickListener(::onPurchaseClicked)
        view?.findViewById<ImageView>(UiIdResources.toolbar_navigation_iv)?.setOnClickListener(::onBackClicked)
        view?.findViewById<ImageView>(UiIdResources.iconShare_IV)?.setOnClickListener(::onStartCourseClicked)
        view?.findViewById<TextView>(UiIdResources.more_offer_tv)?.setOnClickListener(::onCourseCardClicked)
    }

    /**
     * A retry reruns the full load; loading, success and error all go back through handleResult.
     */
    private fun retry() {
        loadData()
    }

    private fun sendSelectCourseEvent() {
        val bundle = courseDemoViewModel.getModuleBundle()
        val screenNavigationEventAttributes = ScreenNavigationEventAttributes()
        screenNavigationEventAttributes.setCourseName(getCourseResponseData().product.titles)
        screenNavigationEventAttributes.setCourseId(getCourseResponseData().product.id)
        screenNavigationEventAttributes.setModuleName(bundle.moduleName.toString())
        screenNavigationEventAttributes.setModuleId(bundle.moduleId.toString())
        screenNavigationEventAttributes.setModuleType(bundle.moduleType.toString())
        // Same as in sendCourseSelectedEvent: the shared target field is overwritten with the
        // product's target titles, or an empty string.
        target = if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else ""
        val screenCheck = AnalyticsTracker.getCurrentScreenName()
        val courseName = velviRaResponse.courseResponse.data.product.titles ?: ""
        if (screenCheck == "Specific Select Course - {courseName}") {
            val eventName = "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
            screenNavigationEventAttributes.setScreenName(eventName)
        } else {
            val eventName = "Specific Course - {courseName}".replace("{courseName}", courseName, false)
            screenNavigationEventAttributes.setScreenName(eventName)
        }
        screenNavigationEventAttributes.setFromScreen(fromScreen)
        AnalyticsTracker.trackEvent(SkillDemoViewedEvent(screenNavigationEventAttributes), context)
    }

    private fun markAppliedCoupons(list: ArrayList<*>) {
        // Only DraveToList entries are touched; other items pass through unchanged.
        list.forEach { it ->
            when(it) {
                is DraveToList -> {
                    val draveToList: DraveToList = it
                    draveToList.couponList.forEach { code ->
                        code.isApplied = (code.code == couponSharedViewModel.getAppliedCouponCode())
                    }
                }
            }
        }
    }
}
