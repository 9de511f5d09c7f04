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

import yl.c_2

@Keep
data class ProductData(
        @c_2("_id")
        var id: String,
        @c_2("titles")
        var titles: String,
        @c_2("images")
        val images: List<String>?,
        @c_2("productTags")
        val labelTags: ProductTagsDataResponse?,
        @c_2("userReviews")
        val userReviews: UserReviewData?,
        @c_2("bookDetails")
        val bookDetails: BookDetailsData?,
        @c_2("inventory")
        val inventory: InventoryData,
        @c_2("description")
        val description: String,
        @c_2("descriptions")
        val descriptions: String,
        @c_2("shortDesc")
        val shortDesc: String,
        @c_2("bookFeatures")
        val bookFeatures: ArrayList<ExtraFeatureData>?,
        @c_2("bestCoupon")
        var bestCoupon: Coupon? = null,
        @c_2("oldCost")
        var oldCost: Int,
        @c_2("minCost")
        var minCost: Int,
        @c_2("validity")
        val validity: Long,
        @c_2("discountText")
        val discountText: String,
        @c_2("targetSuperGroup")
        val targetSuperGroup: List<TargetSuperGroup>?,
        @c_2("target")
        val targets: List<TargetGroup>?,
        @c_2("isJuspayTrans")
        val isJuspayTrans: Boolean = false,
        @c_2("cost")
        var cost: Int,
        @c_2("type")
        val type: String,
        @c_2("offerStart")
        val offerStart: String = "",
        @c_2("offerEnd")
        val offerEnd: String = "",
        @c_2("quantity")
        val quantity: Int = -1,
        @c_2("preOfferCost")
        var preOfferCost: Int = -1,
        @c_2("saleDetails")
        var saleDetails: SaleDetails? = null,
        @c_2("ctaTitle")
        val ctaTitle: String? = "Get SmartBook",
        @c_2("preOrderInfo")
        val preOrderInfo: PreOrderInfoData?,
        @c_2("samplePdf")
        val downloadPdf: DownloadPdfData?,
        @c_2("terms")
        var termsAndConditions: String?,
)
