/*
 * Holds one product record as parsed from JSON, with each property bound to a JSON key through
 * @SerializedName so the Kotlin name can differ from the key. Book details, inventory, reviews,
 * coupons, sale and pre-order data, targets and sample PDF are nested model objects. The var
 * properties (ids, titles, costs, coupon, sale details, terms) can be reassigned after parsing,
 * while the rest stay fixed once built.
 */
package com.dornerio.tbapp.models.common

import androidx.annotation.Keep

import com.dornerio.tbapp.models.ExtraFeatureData
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.exam.liveVideosReponse.TargetGroup
import com.dornerio.tbapp.models.exam.liveVideosReponse.TargetSuperGroup
import com.dornerio.tbapp.models.payment.SaleDetails
import com.dornerio.tbapp.models.norreRen.DownloadPdfData
import com.dornerio.tbapp.models.norreRen.PreOrderInfoData
import com.dornerio.tbapp.models.norreRen.ProductTagsDataResponse

import com.google.gson.annotations.SerializedName

@Keep
data class ProductData(
        @SerializedName("_id")
        var id: String,
        @SerializedName("titles")
        var titles: String,
        @SerializedName("images")
        val images: List<String>?,
        @SerializedName("productTags")
        val labelTags: ProductTagsDataResponse?,
        @SerializedName("userReviews")
        val userReviews: UserReviewData?,
        @SerializedName("bookDetails")
        val bookDetails: BookDetailsData?,
        @SerializedName("inventory")
        val inventory: InventoryData,
        @SerializedName("description")
        val description: String,
        @SerializedName("descriptions")
        val descriptions: String,
        @SerializedName("shortDesc")
        val shortDesc: String,
        @SerializedName("bookFeatures")
        val bookFeatures: ArrayList<ExtraFeatureData>?,
        @SerializedName("bestCoupon")
        var bestCoupon: Coupon? = null,
        @SerializedName("oldCost")
        var oldCost: Int,
        @SerializedName("minCost")
        var minCost: Int,
        @SerializedName("validity")
        val validity: Long,
        @SerializedName("discountText")
        val discountText: String,
        @SerializedName("targetSuperGroup")
        val targetSuperGroup: List<TargetSuperGroup>?,
        @SerializedName("target")
        val targets: List<TargetGroup>?,
        @SerializedName("isJuspayTrans")
        val isJuspayTrans: Boolean = false,
        @SerializedName("cost")
        var cost: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("offerStart")
        val offerStart: String = "",
        @SerializedName("offerEnd")
        val offerEnd: String = "",
        @SerializedName("quantity")
        val quantity: Int = -1,
        @SerializedName("preOfferCost")
        var preOfferCost: Int = -1,
        @SerializedName("saleDetails")
        var saleDetails: SaleDetails? = null,
        @SerializedName("ctaTitle")
        val ctaTitle: String? = "Get SmartBook",
        @SerializedName("preOrderInfo")
        val preOrderInfo: PreOrderInfoData?,
        @SerializedName("samplePdf")
        val downloadPdf: DownloadPdfData?,
        @SerializedName("terms")
        var termsAndConditions: String?,
)
