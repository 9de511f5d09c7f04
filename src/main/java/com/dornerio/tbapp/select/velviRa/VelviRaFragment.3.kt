package com.dornerio.tbapp.select.velviRa

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectDemoDownloadCurriculumEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import app.analytics.EmiAvailabilityCheckedEventAttributes
import app.analytics.LiveLearnCourseState
import app.analytics.events.VelviRaFeaturesViewedEvent
import app.analytics.events.EmiAvailabilityCheckedEvent
import app.analytics.events.InterestedInLearnCourseEvent
import app.analytics.events.ScreenViewEvent
import events.SelectDemoDownloadCurriculumEvent
import app.extensions.mirror
import app.goal.state.AppPrefs
import java.util.ArrayList
import java.util.Date
import com.dornerio.tbapp.payment.R as PaymentR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

open class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a.a {

    private var courseName = ""
    private var courseId: String? = null
    private var couponCode: String? = null

    private var course: CourseResponse? = null
    lateinit var product: Product

    lateinit var velviRaResponse: VelviRaResponse
    lateinit var couponCodeApplyViewModel: CouponApplyViewModel
    private var isCouponApplied = false
    private var isCallbackShown = false
    private var callBackRequested = false
    private var isCallBackRequested = false
    private lateinit var couponSharedViewModel: CouponViewModel

    companion object {
        fun newInstance(bundle: Bundle) =
                VelviRaFragment().apply {
                    arguments = bundle
                }
    }

    private fun observeCouponData() {
        isCouponApplied = false
        // A cleared coupon rebuilds the list and product views from the original response, passing
        // false to applyProduct so no discount is shown.
        couponSharedViewModel.getClearedCouponLiveData()?.observe(viewLifecycleOwner, Observer { resultCoupon ->
            hideCouponHat()
            refreshCurriculumButton()
            updateItemList(velviRaResponse.itemList as ArrayList<*>)
            val data = velviRaViewModel.getVelviRaResponse()
            val product = data?.courseResponse?.data?.product
            if (product != null) {
                applyProduct(product, false)
            }
            adapter.notifyDataSetChanged()
        })

        // The coupon response is observed through mirror() rather than directly.
        couponSharedViewModel.getCouponResponseLiveData()?.mirror()?.observe(viewLifecycleOwner, Observer { resultCoupon ->
            onCouponCodeCallback(resultCoupon)
        })

        // This observer is tied to the activity lifecycle, not the view. getContentIfNotHandled
        // makes each apply result act once even if this runs again after the view is recreated.
        couponSharedViewModel.getApplyResultLiveData()?.observe(requireActivity(), Observer { isApplied ->
            isApplied.getContentIfNotHandled()?.let {
                var canApplied = it.first
                var couponData = it.second
                if (canApplied) {
                    couponData?.let { it1 -> onCouponValidityCallback(it1) }
                } else {
                    Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun trackProductViewed(product: Product) {
        val titles = product.titles
        val productId = product.id
        // A discounted cost in the view model is taken to mean a coupon is applied. This local
        // value shadows the isCouponApplied field.
        val isCouponApplied = velviRaViewModel.getDiscountedCost() != null
        val attributes = EmiAvailabilityCheckedEventAttributes(titles, productId, "SelectVelviRa", isCouponApplied)
        AnalyticsTracker.trackEvent(EmiAvailabilityCheckedEvent(attributes), context)
    }

    /**
     * Both timer views are looked up with !!, so this must only run while the fragment's view
     * exists and includes buy_course_include.
     */
    private fun updateOfferTimer(product: Product) {
        val watchImage = view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<ImageView>(PaymentR.id.watch_iv)
        val tvTimer = view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<TextView>(UiR.id.offer_time_tv)

        val course = velviRaViewModel.getVelviRaResponse()
        val offers = course?.courseResponse?.data?.offers
        val currentDate: Date? = DateUtils2.parseServerTime(course?.courseResponse?.curTime)
        val dateFrom: Date? = DateUtils2.parseServerTime(offers?.offerStartTime)

        // The offer is shown only when the server's current time is strictly after the offer
        // start. Server time is used rather than the device clock, and a missing offer id or an
        // unparsable time hides the offer views.
        if (offers != null && !TextUtils.isEmpty(offers._id) && currentDate != null && dateFrom != null && currentDate.compareTo(dateFrom) > 0) {
            watchImage.visibility = View.VISIBLE
            tvTimer.visibility = View.VISIBLE
            view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.buy_course_info_hat_include)?.visibility = View.VISIBLE

            val dateTill: Date? = DateUtils2.parseServerTime(offers.offerEndTime)

            // The countdown is started only once per fragment
            if (dateTill != null && !isCallBackRequested) {
                isCallBackRequested = true
                DependencyRepository.updateCountdown(tvTimer, dateTill, currentDate)
            }
        } else {
            watchImage.visibility = View.GONE
            tvTimer.visibility = View.GONE
            view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.buy_course_info_hat_include)?.visibility = View.GONE
        }
    }

    private fun initViewModel() {
        // This is scoped to the activity, so coupon state is shared with other fragments in the
        // same activity.
        couponSharedViewModel = ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
    }

    private fun postFeatureImagesEvent(featureCount: String?, position: String?, subPage: String = "SelectCourse") {
        // Feature images can be viewed before the product has loaded. In that case, no event is
        // sent.
        if (!::product.isInitialized) return

        val attributes = VelviRaFeatureImagesAttributes()
        attributes.screen = getSpecificCourseTitle(product.titles)
        attributes.productID = product.id
        attributes.productName = product.titles
        attributes.position = position
        attributes.target = product.getTargetTitleString()
        attributes.targetId = product.getTargetIDString()
        attributes.targetGroup = product.getTargetGroupTitleString()
        attributes.targetGroupID = product.getTargetGroupIDString()
        attributes.superGroup = product.getSuperGroupTitleString()
        attributes.superGroupID = product.getSuperGroupIDString()
        attributes.productType = pageName
        attributes.viewCount = featureCount
        AnalyticsTracker.trackEvent(VelviRaFeaturesViewedEvent(attributes), context)
    }


    private fun updateDiscountPercent(product: Product) {
        // For example, oldCost 1000 and cost 750 give 250 / 1000 = 0.25, shown as "25% OFF". The
        // division is done in Double, and the result is truncated by toInt, so 33.9% shows as 33.
        val oldCostInt = (product.oldCost.minus(product.cost.toInt())).toDouble()
        val priceRatio = oldCostInt / product.oldCost.toInt()
        val percent = (priceRatio * 100).toInt()
        val percentTv = view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<TextView>(UiR.id.percent_of_tv)
        // A zero or negative result, when cost is not below oldCost, hides the label instead of
        // showing "0% OFF".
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


    private fun postDownloadCurriculumEvent(position: String?, determineWhichCtaPosition: String?) {
        // Curriculum taps before the product loads send no event.
        if (!::product.isInitialized) return

        val attributes = SelectDemoDownloadCurriculumEventAttributes()
        attributes.productID = product.id ?: ""
        attributes.productName = courseName
        attributes.target = product.getTargetIDString()
        // The current screen name is a template, and its {courseName} placeholder is filled with
        // the product title.
        attributes.screen = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)

        attributes.clickText = determineWhichCtaPosition ?: ""
        attributes.productName = product.titles
        AnalyticsTracker.trackEvent(SelectDemoDownloadCurriculumEvent(attributes), context)

    }

    private fun bindProduct(data: Product?, referInformation: ReferInformationItem?) {
        data?.let { product ->
            velviRaViewModel.getDiscountedCost()?.apply {
                product.cost = this.toInt()
            }
            velviRaViewModel.getEmis()?.apply {
                product.emis = this
            }
            if (product.costUpfront) {
                showBuyCourseViews(product, referInformation)
            } else {
                showEnrollView(product)
            }
            // A pending coupon code is applied once the product is shown
            if (!couponCode.isNullOrEmpty()) {
                if (!product.costUpfront) {
                    openEnrollDialog(getEnrollButtonText())
                } else {
                    couponCodeApplyViewModel.applyCoupon(couponCode!!, courseId, "", "course", "")
                    couponCode = null
                }
            }
        }
    }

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
        // A cost of zero marks the course as free in this state.
        liveLearnCourseState.isLive = product.cost != null && product.cost.toInt() == 0
        val liveClassesFromDate: Date = DateUtils2.parseServerTime(product.classProperties.classType.classFrom)
        liveLearnCourseState.liveLearnCourseStartDate = liveClassesFromDate
        val liveClassesTillDate: Date = DateUtils2.parseServerTime(product.classProperties.classType.classTill)
        liveLearnCourseState.liveLearnCourseEndDate = liveClassesTillDate

        liveLearnCourseState.status = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)

        // Course duration is converted from nanoseconds to days
        val diff = if (courseResponse.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            (courseResponse.courseResponse.data.product.classProperties.classType.courseDuration / 1000000000 / 86400).toInt()
        } else {
            0
        }
        // A duration below one day, or none at all, falls back to the seat count from AppUtils.
        liveLearnCourseState.seatCount = if(diff > 0) diff else AppUtils.getLearnCourseSeats(liveLearnCourseState.courseLevel, liveLearnCourseState.courseCode)
        liveLearnCourseState.courseUrl = "Buy Now"
        liveLearnCourseState.channel = "MainCTA"
        liveLearnCourseState.isEnrolled = true
        // Missing target, group or super group lists are sent as empty strings so that every
        // attribute is always set.
        if (product.targets != null) {
            liveLearnCourseState.timeSlot = product.getTargetIDString()
            liveLearnCourseState.instructorName = product.getTargetTitleString()
        } else {
            liveLearnCourseState.timeSlot = ""
            liveLearnCourseState.instructorName = ""
        }
        if (product.targetGroups != null) {
            liveLearnCourseState.mode = product.getTargetGroupIDString()
            liveLearnCourseState.language = product.getTargetGroupTitleString()
        } else {
            liveLearnCourseState.mode = ""
            liveLearnCourseState.language = ""
        }

        if (product.superGroups != null) {
            liveLearnCourseState.location = product.getSuperGroupIDString()
            liveLearnCourseState.superGroupTitle = product.getSuperGroupTitleString()
        } else {
            liveLearnCourseState.location = ""
            liveLearnCourseState.superGroupTitle = ""
        }

        AnalyticsTracker.trackEvent(InterestedInLearnCourseEvent(liveLearnCourseState), context)
    }

    private fun showReferralStrip(referInformation: ReferInformationItem?) {
        view?.findViewById<View>(UiR.id.referralStripLayout)?.visibility =View.VISIBLE;
        val informationTV= view?.findViewById<View>(UiR.id.referralStripLayout)?.findViewById<TextView>(PaymentR.id.information_tv);
        // Both placeholders are replaced using case-sensitive matching, since ignoreCase is false.
        val referralInformation = resources.getString(ResourceR.string.hurray_referral_message).replace("{name}",referInformation?.name.toString(),false)
                .replace("{discount}",referInformation?.discount.toString(),false)
        informationTV?.text = referralInformation;
    }

    private fun loadEnrollmentSets() {
        // If either stored set is absent, the matching flag keeps its earlier value instead of
        // being reset to false.
        val coursesSetForRequestDialog = AppPrefs.getCoursesSetForRequestDialog()
        coursesSetForRequestDialog?.let {
            isCallbackShown = it.contains(courseId)
        }
        val coursesSetForSuccessDialog = AppPrefs.getCoursesSetForSuccessDialog()
        coursesSetForSuccessDialog?.let {
            callBackRequested = it.contains(courseId)
        }
    }
}
