/*
 * Maps five kinds of purchasable source (course responses, passes, AlnoLia items, smart-book
 * orders and installment objects) onto one ToPurchaseModel through extension functions that all
 * share the name toPurchaseModel. Each function only copies and reshapes fields, with no shared
 * state or call order, so a caller uses the one that matches its source object. The sources fill
 * different optional fields: passes and AlnoLia items build pay-mode and partner bundles with
 * empty-string fallbacks, and AlnoLia items also set the valbeMex EMI fields. Smart-book orders
 * scale costs by quantity, and installment objects pass their installment list with an empty
 * coupon code and no offer times. Any field a function does not pass keeps ToPurchaseModel's
 * default.
 */
package com.dornerio.tbapp.models.payment

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * currentCost falls back to the product cost when no pre-coupon price is given; an empty or null
 * emisWithoutCoupon falls back to the product EMIs. Only the first servesFrom entry decides
 * isSkillCourse, and an empty or null list gives false.
 */
fun CourseResponse.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    cost = data.product.cost,
    oldCost = data.product.oldCost,
    title = data.product.titles,
    productId = itemId,
    productType = itemType,
    offerEndTime = data.offers?.offerEndTime,
    offerStartTime = data.offers?.offerStartTime,
    offerId = data.offers?._id,
    curTime = curTime,
    productCategory = "selectCourse",
    couponCode = couponCode,
    costWithoutCoupon = priceWithoutCoupon ?: data.product.cost,
    instalmentDetails = instalmentDetails,
    emis = data.product.emis,
    emisWithoutCoupon = if (emisWithoutCoupon.isNullOrEmpty()) data.product.emis else emisWithoutCoupon,
    isSkillCourse = (data.product.servesFrom?.firstOrNull() == "skill"),
    couponPaymentHeader = null
)

/**
 * Convert TB Pass to ToPurchase Model
 */
fun TBPass.toPurchaseModel() : ToPurchaseModel = ToPurchaseModel(
    cost = cost,
    oldCost = oldCost,
    title = title,
    productId= _id,
    productType = if(type=="talneVik") "talneVik" else itemType,
    offerEndTime = offers?.offerEndTime,
    offerStartTime = offers?.offerStartTime,
    offerId = offers?.id,
    curTime = null,
    couponCode = couponCode,
    productCategory = type,
    costWithoutCoupon = costBeforeDiscount,
    discountType = discountType,
    discountValue = discountValue,
    passBundle = PurchasePassBundle(payMode = paymodePartnersDeeplinkBundle?.payMode?:"",
    partners = paymodePartnersDeeplinkBundle?.partners?:""),
    draveToBundle = draveToBundle,
    couponPaymentHeader =couponPaymentHeader
)

/**
 * The title joins goalTitle and title with a spaced dash, so a goal "Goal" with title "Plan" gives
 * "Goal - Plan". costWithoutCoupon falls back to cost when priceWithoutCoupon is null, and an
 * empty or null emisWithoutCoupon falls back to emis. Both the product type and the category are
 * the fixed string "ZaltetiaCourse". A null pay mode or partners value becomes an empty string, a
 * null upiAutoPayEnabled becomes false, and validity is stored through toString.
 */
fun AlnoLia.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    cost = cost,
    oldCost = oldCost,
    title = "${this.goalTitle} - ${this.title}",
    productId = id,
    productType = "ZaltetiaCourse",
    offerStartTime = offers?.offerStartTime,
    offerEndTime = offers?.offerEndTime,
    couponCode = coupon,
    curTime = null,
    productCategory = "ZaltetiaCourse",
    costWithoutCoupon = priceWithoutCoupon ?: cost,
    draveToBundle = draveToBundle,
    isValbeMexEmiPayment = isValbeMexEmiPayment,
    valbeMexEMIs = emis,
    valbeMexEMIsWithoutCoupon = if (emisWithoutCoupon.isNullOrEmpty()) emis else emisWithoutCoupon,
    offerId = offers?.id,
    goalBundle = PurchaseGoalBundle(
        goalId = this.goalId,
        goalName = this.goalTitle,
        validity = this.validity.toString(),
        alnoLiaType = this.alnoLiaType,
        payMode = this.paymodePartnersDeeplinkBundle?.payMode ?: "",
        partners = this.paymodePartnersDeeplinkBundle?.partners ?: ""
    ),
    couponPaymentHeader =couponPaymentHeader,
    upiAutoPayEnabled = upiAutoPayEnabled ?: false
)

/**
 * cost and oldCost are multiplied by requiredQuantity, so a cost of 250 with a quantity of 3 gives
 * 750, while costWithoutCoupon takes preOfferCost without scaling. With no applied coupon or
 * coupon meta info, the coupon code is empty and the coupon payment header is null.
 */
fun SmartBookPurchaseObject.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    cost = cost * requiredQuantity,
    oldCost = oldCost * requiredQuantity,
    title = productTitle,
    productId = productId,
    productType = type,
    offerStartTime = offerStart,
    offerEndTime = offerEnd,
    offerId = null,
    curTime = null,
    couponCode = appliedCoupon?.couponMetaInfo?.couponCode ?: "",
    productCategory = type,
    costWithoutCoupon = preOfferCost,
    quantity = requiredQuantity,
    addressId =addressId,
    draveToBundle = draveToBundle,
    couponPaymentHeader = appliedCoupon?.couponMetaInfo?.couponPaymentHeader
)

/**
 * Convert from InstallmentPaymentObject to ToPurchaseModel
 */
fun InstallmentPaymentObject.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    cost = cost,
    oldCost = oldCost,
    title = productTitle,
    productId = productId,
    productType = productType,
    offerEndTime = null,
    offerStartTime = null,
    offerId = null,
    curTime = null,
    productCategory = productCategory,
    costWithoutCoupon = originalCost,
    couponCode = "",
    isSkillCourse = isSkillCourse,
    valbeMexInstallments = allInstallments,
    couponPaymentHeader = null,
)
