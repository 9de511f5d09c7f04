/*
 * Binds a course purchase card to pass-pricing metadata and wires up its clicks. bind decides
 * whether the offer timer shows, picks single-pass or per-month pricing by passCount, and attaches
 * the click listeners. The main call-to-action first sends two analytics events through
 * sendBranchEvent and sendLearnCourseEvent. It then either starts payment directly or asks the
 * hosting activity to show the passes popup. The listeners capture the arguments given to bind, so
 * every later click uses the metadata seen at bind time.
 */
package valnetro

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import app.analytics.CartDetails
import app.analytics.LiveLearnCourseState
import app.analytics.events.AddToCartEvent
import app.analytics.events.InterestedInLearnCourseEvent
import app.analytics.events.ScreenViewEvent
import app.databinding5.ValneTroBinding
import app.mapping.DashboardMapper
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.ValneTroMetadata
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.resource_module.R

class ValneTroBinder {
    fun bind(context: Context, binding: ValneTroBinding, valneTroMetadata: ValneTroMetadata,courseId:String,courseResponse: CourseResponse) {
        // OR keeps the view's existing paint flags, and a repeated bind is harmless because
        // setting the underline bit twice changes nothing.
        binding.applyCouponTv.paintFlags = binding.applyCouponTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The timer shows only when offer metadata exists and reports an offer as available; the
        // click handlers repeat the same null-and-flag test to pass the offer state along.
        if(valneTroMetadata.valneTroOffersMetadata != null &&
            valneTroMetadata.valneTroOffersMetadata!!.isOfferAvailable
        ) {
            binding.includeOfferTimerLayout.root.visibility = View.VISIBLE
            // Each bind creates a new OfferTimerBinder and so a new countdown; the !! relies on
            // the null check above.
            OfferTimerBinder().bindOfferTimer(binding.includeOfferTimerLayout,valneTroMetadata.valneTroOffersMetadata!!)
        } else {
            binding.includeOfferTimerLayout.root.visibility = View.GONE
        }
        binding.buyTbPassTv.text = RemoteConfigManager.getInstance().buyTbPassText()
        // Exactly one pass shows that pass's title and full prices; any other count, including
        // zero, shows a starts-from title with the minimum monthly price.
        if(valneTroMetadata.passCount == 1) {
            binding.passTitleTv.text = valneTroMetadata.passTitle
            // The amount goes into the resource text by replacing its {amount} token, so the price
            // appears only if the resource contains that token.
            binding.newPriceTv.text =  context.getString(R.string.rupee_amount_nospace).replace("{amount}",valneTroMetadata.newFullPriceOfSinglePass.toString())
            binding.oldPriceTv.text = context.getString(R.string.rupee_amount_nospace).replace("{amount}",valneTroMetadata.oldFullPriceOfSinglePass.toString())
            binding.oldPriceTv.paintFlags = binding.oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The struck-through old price shows only for a real discount: new 399 with old 499
            // shows it, while equal prices or a higher new price hide it.
            if(valneTroMetadata.newFullPriceOfSinglePass < valneTroMetadata.oldFullPriceOfSinglePass) {
                binding.oldPriceTv.visibility = View.VISIBLE
            } else {
                binding.oldPriceTv.visibility = View.GONE
            }
        } else {
            binding.passTitleTv.text = context.getString(R.string.course_price_starts_from)

            // Only the new price gets the per-month suffix after the substituted amount; the old
            // price keeps the bare amount.
            binding.newPriceTv.text =  context.getString(R.string.rupee_amount_nospace).replace("{amount}",valneTroMetadata.newMinPricePerMonth.toString()) + context.getString(R.string.per_month)
            binding.oldPriceTv.text = context.getString(R.string.rupee_amount_nospace).replace("{amount}",valneTroMetadata.oldMinPricePerMonth.toString())
            binding.oldPriceTv.paintFlags = binding.oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if(valneTroMetadata.newMinPricePerMonth < valneTroMetadata.oldMinPricePerMonth) {
                binding.oldPriceTv.visibility = View.VISIBLE
            } else {
                binding.oldPriceTv.visibility = View.GONE
            }
        }
        // Builds the bottom-sheet arguments with the current offer state and the open-dialog flag,
        // then shows the sheet on the hosting activity's fragment manager under a fixed tag.
        binding.applyCouponTv.setDebouncedClickListener {
            val data = TBPassBottomSheetBundle(
                "testPassStartsFrom",
                "Buy Test Pass",
                valneTroMetadata.valneTroOffersMetadata != null &&
                        valneTroMetadata.valneTroOffersMetadata!!.isOfferAvailable,
                "testPass","", "", "", ""
            )
            val bundle = Bundle()
            bundle.putParcelable(TBPassBottomSheet.KEY_BUNDLE, data)
            bundle.putBoolean(TBPassBottomSheet.KEY_OPEN_DIALOG, true)
            TBPassBottomSheet.newInstance(bundle).show(
                (binding.root.context as CourseActivity).supportFragmentManager,
                "TBPassBottomSheet"
            )
        }
        // The analytics calls run before the branch, so both events are sent whichever path the
        // click then takes.
        binding.ixmeVexCta.setOnClickListener {
            sendBranchEvent(context,courseResponse)
            sendLearnCourseEvent(context,courseResponse)
            if(valneTroMetadata.passCount == 1) {
                // The single-pass path maps the metadata to payment details, tags them with the
                // button's current label and a fixed module name, and passes them to startPayment.
                val courseDetails = DashboardMapper.toValneTro(valneTroMetadata)
                courseDetails.clickText = binding.ixmeVexCta.text.toString()
                courseDetails.module = "BookingLayout"
                (context as BasePaymentActivity).startPayment(courseDetails)
            } else {
                // With more than one pass the click goes to the popup, carrying the same module
                // name and label plus the offer state and courseId.
                showTestPassesPopup(context,"BookingLayout",binding.ixmeVexCta.text.toString(),
                    valneTroMetadata.valneTroOffersMetadata != null &&
                        valneTroMetadata.valneTroOffersMetadata!!.isOfferAvailable,courseId,courseResponse)
            }
        }
        // A second coupon listener is set here, with a shorter bundle argument list and otherwise
        // the same steps as the first.
        binding.applyCouponTv.setDebouncedClickListener {
            val data = TBPassBottomSheetBundle(
                "testPassStartsFrom",
                "Buy Test Pass",
                valneTroMetadata.valneTroOffersMetadata != null &&
                        valneTroMetadata.valneTroOffersMetadata!!.isOfferAvailable,
                "testPass","", ""
            )
            val bundle = Bundle()
            bundle.putParcelable(TBPassBottomSheet.KEY_BUNDLE, data)
            bundle.putBoolean(TBPassBottomSheet.KEY_OPEN_DIALOG, true)
            TBPassBottomSheet.newInstance(bundle).show(
                (binding.root.context as CourseActivity).supportFragmentManager,
                "TBPassBottomSheet"
            )
        }

    }
    /**
     * Builds a cart-style analytics payload from the course product and sends it only on the
     * Branch channel of AnalyticsTracker.
     */
    private  fun sendBranchEvent(context: Context, courseResponse: CourseResponse) {
        val product = courseResponse.data.getProduct()
        val actionItems = CartDetails()
        actionItems.billingAddress = product.getId()
        val items = ArrayList<Any>()
        items.add(courseResponse)
        actionItems.items = items
        // When super groups or targets are null, their fields get empty strings rather than null.
        if (product.superGroups != null) {
            actionItems.paymentToken = product.superGroupIDString
            actionItems.lastViewedScreen = product.superGroupTitleString
        } else {
            actionItems.paymentToken = ""
            actionItems.lastViewedScreen = ""
        }
        if (product.targets != null) {
            actionItems.couponCode = product.targetTitleString
        } else {
            actionItems.couponCode = ""
        }
        actionItems.merchantId=product.titles
        actionItems.sourceUrl="product"
        actionItems.cartId="INR"
        actionItems.discountRate= product.cost.toInt().toDouble()

        val event = AddToCartEvent(actionItems)
        event.setChannel(AnalyticsTracker.Provider.BRANCH)
        AnalyticsTracker.trackEvent(event, context)
    }

    /**
     * Records a screen view named after the course title, then fills a course-state object from
     * the product and sends it as an interest event.
     */
    private  fun sendLearnCourseEvent(context: Context, courseResponse: CourseResponse) {
        val product = courseResponse.data.getProduct()
        val courseName = product.titles
        // With the title Algebra, the screen name becomes "Specific Course - Algebra".
        val activityName = "Specific Course - {courseName}".replace("{courseName}",courseName)
        AnalyticsTracker.trackScreenView(ScreenViewEvent(activityName),context)
        val lCS = LiveLearnCourseState()
        lCS.courseName = product.titles
        lCS.courseCode=product.id
        lCS.courseLevel=product.cost
        lCS.instructorName="LearnCourse"
        lCS.seatCount = product.oldCost
        // enrolled is true only for a zero-cost product.
        lCS.enrolled = (product.cost == 0)
        val liveLearnCourseStartDate =
            AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        lCS.liveLearnCourseStartDate=liveLearnCourseStartDate
        val liveLearnCourseEndDate =
            AppUtils.parseServerTime(product.classProperties.classType.classTill)
        lCS.liveLearnCourseEndDate=liveLearnCourseEndDate
        // The current screen name changes here only if it contains the {courseName} placeholder.
        lCS.timeSlot=AnalyticsTracker.getCurrentScreenName().replace("{courseName}",courseName)
        var sessionIndex = 0
        // Example: a duration of 2,592,000,000,000,000 divides to 2,592,000 seconds and then to 30
        // days.
        if (product.classProperties.classType.courseDuration != null) {
            // course duration is in nanoseconds; convert to days
            sessionIndex = (product.classProperties.classType.courseDuration!! / 1000000000 / 86400)
                .toInt()
        }
        // A null duration, or one under a whole day that divides to 0, falls back to a day count
        // from the parsed end and start dates, passed with the end date first.
        if (sessionIndex <= 0) {
            sessionIndex = DateUtils2.daysBetween(
                lCS.liveLearnCourseEndDate,
                lCS.liveLearnCourseStartDate
            )
        }
        lCS.sessionIndex=sessionIndex

        lCS.courseUrl="Buy Testbook Pass"
        lCS.courseImage="MainCTA"
        lCS.live=true

        // Target, target-group and super-group fields each fall back to empty strings when their
        // list is null.
        if (product.targets != null) {
            lCS.location=product.targetIDString
            lCS.status=product.targetTitleString
        } else {
            lCS.location=""
            lCS.status=""
        }

        if (product.targetGroups != null) {
            lCS.language=product.targetGroupIDString
            lCS.mode=product.targetGroupTitleString
        } else {
            lCS.language=""
            lCS.mode=""
        }

        if (product.superGroups != null) {
            lCS.tag=product.superGroupIDString
            lCS.channel=product.superGroupTitleString
        } else {
            lCS.tag=""
            lCS.channel=""
        }

        AnalyticsTracker.trackEvent(InterestedInLearnCourseEvent(lCS), context)
    }

    private fun showTestPassesPopup(context: Context, openFrom: String, clickText: String, isOfferAvailable: Boolean,courseId:String,courseResponse: CourseResponse) {
        // Nothing happens when the context is not a BasePaymentActivity, so the click then has no
        // visible effect beyond the analytics already sent.
        if (context is BasePaymentActivity) {
            context.showTestPassesPopUp(ShowTestPassesStartEvent(openFrom,clickText,isOfferAvailable,"testbookPass","course",courseId))
        }
    }
}
