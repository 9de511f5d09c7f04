/*
 * Turns payment-related models (passes, courses, instalment objects and AlnoLia goal purchases)
 * into analytics events and sends each one through AnalyticsTracker.track with the Context held by
 * the instance. Each public method builds its own event and needs no prior call, so the methods
 * can be called in any order. Several of them stamp the event with the screen name read from
 * AnalyticsTracker at the moment of the call. Pass state read from AppPrefs decides the user type
 * for checkouts.
 */
package com.dornerio.tbapp.payment

import android.content.Context
import android.text.TextUtils

import app.analytics.CartDetails
import app.analytics.InitiatePaymentEventAttributes
import app.analytics.InterestedInTalneVikAttributes
import app.analytics.SearchQuery2

import app.analytics.events.AddToCartEvent
import app.analytics.events.AlnoLiaEvent
import app.analytics.events.InitiatePaymentEvent
import app.analytics.events.InterestedInTalneVikEvent
import app.analytics.events.PassPurchaseEvent
import app.analytics.events.TestEnrolledEvent

import app.goal.state.AppPrefs

import blog.BlogTitleCache

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tbpass.GroupPass

/**
 * The context is handed to AnalyticsTracker with every event and is not otherwise used.
 */
class PaymentTracker(private val context: Context) {

    /**
     * The global pass is checked first, so a user with both a global pass and a valid pass is
     * reported as "talneVik".
     */
    private fun getPassType(): String = when {
        AppPrefs.isGlobalPassActive() -> "talneVik"
        AppPrefs.hasValidPass() -> "pass"
        else -> "free"
    }

    /**
     * Joins exam names with a bare comma, for example exams named A and B give "A,B". A null or
     * empty array gives "".
     */
    fun joinExamNames(exams: Array<TestSpecificExam>?): String {
        var examNames = ""
        if (exams != null && exams.isNotEmpty()) {
            for (i in exams.indices) {
                examNames += (if (i > 0) "," else "") + exams[i].name
            }
        }
        return examNames
    }

    /**
     * Types other than TBPass, ValneTro and GroupPass are ignored and nothing is tracked.
     */
    fun trackPassPurchase(pass: Any) {
        // Matching is on the runtime type. TBPass reports its cost, ValneTro reports its
        // newFullPrice, and GroupPass reports its cost.
        when (pass) {
            is TBPass -> {
                AnalyticsTracker.track(
                        PassPurchaseEvent(
                                pass,
                                false,
                                1,
                                (pass as TBPass).cost,
                                false
                        ),
                        context
                )
            }
            is ValneTro -> {
                AnalyticsTracker.track(
                        PassPurchaseEvent(
                                pass,
                                false,
                                1,
                                (pass as ValneTro).newFullPrice,
                                false
                        ),
                        context
                )
            }
            is GroupPass -> {
                // Only the GroupPass branch passes a fixed label ahead of the pass.
                AnalyticsTracker.track(
                        PassPurchaseEvent(
                                "Group Purchase - Pass",
                                pass,
                                false,
                                1, (pass as GroupPass).cost,
                                false
                        ),
                        context
                )
            }
        }
    }

    /**
     * The amount is the cost as text. The variable screenName holds the discount, oldCost minus
     * cost, also as text: an oldCost of 999 and a cost of 799 give "200". A null coupon is sent as
     * "".
     */
    fun trackPassCheckout(talneVik: TBPass) {
        val id: String = talneVik._id
        val name: String = talneVik.title
        val plan: String = talneVik.cost.toString()
        val bannerName: String = talneVik.couponCode ?: ""
        val screenName: String = (talneVik.oldCost - talneVik.cost).toString()
        val value = getPassType()
        val params = InterestedInTalneVikAttributes(
            userType = value,
            productId = id,
            productName = name,
            amount = plan,
            couponCode = bannerName,
            discountAmount = screenName,
        )
        AnalyticsTracker.track(InterestedInTalneVikEvent(params), context)
    }

    fun trackTestEnrollment(test: Test) {
        var examName: String? = ""
        if (!TextUtils.isEmpty(BlogTitleCache.Exams.nameById[AppPrefs.getResolvedExam()])) {
            examName = BlogTitleCache.Exams.nameById[AppPrefs.getResolvedExam()]
        }

        var testName = ""
        if (!TextUtils.isEmpty(joinExamNames(test.specificExams))) {
            testName = joinExamNames(test.specificExams)
        }

        TextUtils.isEmpty(test.id)
        // The event is built straight from the test's own fields, and the flags are passed through
        // unchanged.
        AnalyticsTracker.track(
            TestEnrolledEvent(
                test.title,
                test.id,
                test.specificExams,
                test.startDate,
                test.endDate,
                test.isLiveTest,
                test.isFree
            ),
            context
        )
    }

    /**
     * Fills CartDetails fields with purchase data: cartId carries the currency "INR", productName
     * the id, productCode the title, shippingAddress the screen name, discountRate the price and
     * variant a product label. Any other type sends a cart with only cartId set.
     */
    fun trackFirebasePurchase(pass: Any) {
        val cart = CartDetails()
        cart.cartId = "INR"
        if (pass is CourseResponse) {
            cart.productName = pass.itemId
            cart.productCode = pass.data.product.titles
            // When the current screen is "Pass Popup", the screen before it is reported instead.
            cart.shippingAddress = if(AnalyticsTracker.getCurrentScreenName() == "Pass Popup"){
                AnalyticsTracker.getPreviousScreenName()
            }else AnalyticsTracker.getCurrentScreenName()
            cart.discountRate = pass.data.product.cost.toDouble()
            cart.variant = "SelectCourse"
        } else if (pass is TBPass) {
            cart.discountRate = pass.cost.toDouble()
            cart.productName = pass._id
            cart.productCode = pass.title
            cart.variant = "GlobalPass"
            cart.shippingAddress = if(AnalyticsTracker.getCurrentScreenName() == "Pass Popup"){
                AnalyticsTracker.getPreviousScreenName()
            }else AnalyticsTracker.getCurrentScreenName()
        }

        // The event is marked for the Firebase provider before it is tracked.
        AnalyticsTracker.track(AddToCartEvent(cart).also { event ->
            event.setChannel(AnalyticsTracker.Provider.FIREBASE)
        }, context)
    }


    /**
     * The payment type follows a precedence. Any selected EMI comes first, then due instalments,
     * and otherwise the course is a full payment.
     */
    fun trackCoursePurchase(course: CourseResponse) {
        // Only the first servesFrom entry is checked; an empty list falls back to itemType.
        val productType = if(course.data.product?.servesFrom?.firstOrNull() == "skill") "skillCourse" else course.itemType
        val emiList = course.data.product.emis
        val installmentsList = course.instalmentDetails
        var subProductId =""

        when {
            // Any selected EMI gives "EMI-Installment1", whichever EMI it is.
            emiList?.firstOrNull { it.isSelected } != null -> {
                subProductId = "EMI-Installment1"
            }
            (installmentsList != null && installmentsList?.duePayments != null
                    && installmentsList.duePayments.isNotEmpty()) -> {
                // Collects the 1-based positions of the unpaid instalments that are due
                var ind = 0
                // The counter ind advances for every payment, paid ones included, so each position
                // matches the list order. Matching positions are concatenated without a separator.
                // For payments [paid, unpaid and due, unpaid and due], the result is "23", which
                // becomes "Installment-23". If no payment matches, the type is "Installment-".
                installmentsList?.let { installments ->
                    installments.instalmentPayments.forEach { payment ->
                            ind++
                        if (payment.status == "unpaid"
                            && installments.duePayments.contains(payment.instalmentId)
                        ) {
                            subProductId += "$ind"
                        }
                    }
                }
                subProductId = "Installment-$subProductId"
            }
            else -> {
                subProductId = "FullPayment"
            }
        }
        // The discount truncates the cost to Int before subtracting. An oldCost of 1000 and a cost
        // of 799.5 give 1000 - 799 = 201.
        AnalyticsTracker.track(
            InitiatePaymentEvent(
                InitiatePaymentEventAttributes(
                    productID = (course.itemId),
                    productName = (course.data.product.titles),
                    productType = (productType),
                    screen = (AnalyticsTracker.getCurrentScreenName()),
                    value = (course.data.product.cost),
                    coupon = (course.couponCode ?: ""),
                    discountValue = ((course.data.product.oldCost - course.data.product.cost.toInt()).toLong()),
                    type = subProductId
                )
            ),
            context
        )
    }

    /**
     * A whole pass is always sent as "FullPayment". A null discountValue is sent as 0.
     */
    fun trackFullPassPayment(tbPass: TBPass) {
        AnalyticsTracker.track(
            InitiatePaymentEvent(
                InitiatePaymentEventAttributes(
                    productID = (tbPass._id),
                    productName = (tbPass.title),
                    productType = tbPass.type,
                    screen = (AnalyticsTracker.getCurrentScreenName()),
                    value = (tbPass.cost),
                    coupon = (tbPass.couponCode ?: ""),
                    discountValue = tbPass.discountValue ?: 0L,
                    type = "FullPayment"
                )
            ),
            context
        )
    }

    fun trackInstallmentPayment(installmentPaymentObject: InstallmentPaymentObject) {
        // This is the 1-based position of the first unpaid instalment. For [paid, unpaid, unpaid],
        // indexOfFirst gives 1, so the number is 2. With no unpaid instalment, indexOfFirst gives
        // -1, so the number is 0.
        val installmentNumber = installmentPaymentObject.allInstallments.indexOfFirst { it.isUnPaid() } + 1
        // No coupon is reported for instalment payments. The discount is oldCost minus cost.
        AnalyticsTracker.track(
            InitiatePaymentEvent(
                InitiatePaymentEventAttributes(
                    productID = (installmentPaymentObject.productId),
                    productName = (installmentPaymentObject.productTitle ),
                    productType = (installmentPaymentObject.productType),
                    screen = (AnalyticsTracker.getCurrentScreenName()),
                    value = installmentPaymentObject.cost,
                    coupon =    "",
                    discountValue = (installmentPaymentObject.oldCost - installmentPaymentObject.cost).toLong(),
                    type = "Installment-${installmentNumber}"
                )
            ),
            context
        )
    }

    /**
     * The type is "Installment-1" only when isValbeMexEmiPayment is true and emis has at least one
     * entry. Null emis count as empty.
     */
    fun trackAlnoLia(alnoLia: AlnoLia){
        AnalyticsTracker.track(
            InitiatePaymentEvent(
                InitiatePaymentEventAttributes(
                    productID = alnoLia.id,
                    productName = alnoLia.title,
                    productType = alnoLia.type,
                    screen = (AnalyticsTracker.getCurrentScreenName()),
                    value = alnoLia.cost,
                    coupon = alnoLia.coupon ?: "",
                    discountValue = (alnoLia.oldCost - alnoLia.cost).toLong(),
                    type = if(alnoLia.isValbeMexEmiPayment && (alnoLia.emis?.isNotEmpty() == true)) {
                        "Installment-1"
                    }else {
                        "FullPayment"
                    }
                )
            ),
            context
        )
    }

    /**
     * Reuses the SearchQuery2 fields to carry goal payment data. query holds the id, sort the
     * title, pageNumber the old cost, totalPages the cost, hasMore whether a coupon was applied,
     * filter the coupon, score the discount, region the goal id and source the goal title.
     */
    fun trackGoalEmiPayment(alnoLia: AlnoLia){
        AnalyticsTracker.track(
            AlnoLiaEvent(
                SearchQuery2().apply {
                    query = alnoLia.id
                    sort = alnoLia.title
                    pageNumber = alnoLia.oldCost
                    totalPages = alnoLia.cost
                    hasMore = alnoLia.couponApplied
                    filter = alnoLia.coupon ?: ""
                    score = alnoLia.oldCost - alnoLia.cost
                    region = alnoLia.goalId
                    source = alnoLia.goalTitle
                    // language is set only for EMI payments that have EMIs. It holds the amount of
                    // the first payment structure of the first EMI as text, and it is null if any
                    // link in that chain is missing. Otherwise SearchQuery2 keeps its own value.
                    if(!alnoLia.emis.isNullOrEmpty() && alnoLia.isValbeMexEmiPayment) {
                        language = alnoLia.emis?.getOrNull(0)?.emiPaymentStructures?.getOrNull(0)?.amount?.toString()
                    }
                }
            ),
            context
        )
    }


}
