package com.dornerio.tbapp.models.payment

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * currentCost falls back to the product cost when no pre-coupon price is given; an empty or null
 * emisWithoutCoupon falls back to the product EMIs. Only the first servesFrom entry decides
 * isSkillCourse, and an empty non-null list throws on get(0).
 */
fun CourseResponse.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    cost = data.product.cost,
    oldCost = data.product.oldCost,
    productTitle = data.product.titles,
    productId = itemId,
    type = itemType,
    offerEnd = data.offers?.offerEndTime,
    offerStart = data.offers?.offerStartTime,
    offerId = data.offers?._id,
    validity = curTime,
    pageType = "selectCourse",
    couponCode = couponCode,
    currentCost = priceWithoutCoupon ?: data.product.cost,
    instalmentDetails = instalmentDetails,
    emis = data.product.emis,
    emisWithoutCoupon = if (emisWithoutCoupon.isNullOrEmpty()) data.product.emis else emisWithoutCoupon,
    isSkillCourse = (data.product.servesFrom?.get(0) == "skill"),
    couponPaymentHeader = null
)

/**
 * Convert TB Pass to ToPurchase Model
 */
fun TBPass.toPurchaseModel() : ToPurchaseModel = ToPurchaseModel(
    cost = cost,
    oldCost = oldCost,
    productTitle = title,
    productId= _id,
    type = if(type=="talneVik") "talneVik" else itemType,
    offerEnd = offers?.offerEndTime,
    offerStart = offers?.offerStartTime,
    offerId = offers?.id,
    validity = null,
    couponCode = couponCode,
    pageType = type,
    currentCost = costBeforeDiscount,
    discountType = discountType,
    discountValue = discountValue,
    passBundle = PurchasePassBundle(payMode = paymodePartnersDeeplinkBundle?.payMode?:"",
    partner = paymodePartnersDeeplinkBundle?.partners?:""),
    draveToBundle = draveToBundle,
    couponPaymentHeader =couponPaymentHeader
)

/**
 * Title joins goal and plan titles, e.g. "Goal - Plan". Missing deeplink pay mode or partner
 * become empty strings, and a null upiAutoPayEnabled becomes false.
 */
fun AlnoLia.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    cost = cost,
    oldCost = oldCost,
    productTitle = "${this.goalTitle} - ${this.title}",
    productId = id,
    type = "ZaltetiaCourse",
    offerStart = offers?.offerStartTime,
    offerEnd = offers?.offerEndTime,
    couponCode = coupon,
    validity = null,
    pageType = "ZaltetiaCourse",
    currentCost = priceWithoutCoupon ?: cost,
    draveToBundle = draveToBundle,
    isValbeMexEmiPayment = isValbeMexEmiPayment,
    valbeMexEmis=emis,
    valbeMexEmisWithoutCoupon = if (emisWithoutCoupon.isNullOrEmpty()) emis else emisWithoutCoupon,
    offerId = offers?.id,
    bundle = PurchaseGoalBundle(
        goalId = this.goalId,
        goalTitle = this.goalTitle,
        validity = this.validity.toString(),
        alnoLiaType = this.alnoLiaType,
        payMode = this.paymodePartnersDeeplinkBundle?.payMode ?: "",
        partner = this.paymodePartnersDeeplinkBundle?.partners ?: ""
    ),
    couponPaymentHeader =couponPaymentHeader,
    upiAutoPayEnabled = upiAutoPayEnabled ?: false
)

/**
 * cost and oldCost are totals for the quantity, e.g. cost 200 with quantity 3 gives 600; a missing
 * coupon code becomes an empty string.
 */
fun SmartBookPurchaseObject.toPurchaseModel(): ToPurchaseModel = ToPurchaseModel(
    cost = cost * requiredQuantity,
    oldCost = oldCost * requiredQuantity,
    productTitle = productTitle,
    productId = productId,
    type=type,
    offerStart = offerStart,
    offerEnd = offerEnd,
    offerId = null,
    validity = null,
    couponCode = appliedCoupon?.couponMetaInfo?.couponCode ?: "",
    pageType=type,
    currentCost=preOfferCost,
    requiredQuantity = requiredQuantity,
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
    productTitle = productTitle,
    productId = productId,
    type = productType,
    offerEnd = null,
    offerStart = null,
    offerId = null,
    validity = null,
    pageType = productCategory,
    currentCost = originalCost,
    couponCode = "",
    isSkillCourse = isSkillCourse,
    allInstallment =allInstallments,
    couponPaymentHeader = null,
)
