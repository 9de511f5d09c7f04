/*
 * Holds one book listing item as Gson reads it, with prices, tags, thumbnail, sale and review
 * details.
 */
package com.dornerio.tbapp.models.norreRen

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.common.UserReviewData
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.ThumbnailInfo
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionState

/**
 * Gson takes the id from "_id", the tags from "productTags", and the description from either
 * "descriptions" or "description"; absent keys keep their defaults.
 */
data class SmartBookListItemData(
    @SerializedName("_id")
    val id: String = "",
    val titles: String = "",
    @SerializedName("productTags")
    val productTag: ProductTagsDataResponse? = null,
    val cost: Double = 0.0,
    val minCost: Double = 0.0,
    val oldCost: Double = 0.0,
    val thumbnailInfo: ThumbnailInfo? = null,
    val saleDetails: PromotionState? = null,
    val userReviews: UserReviewData? = null,
    val images: List<String>? = null,
    @SerializedName(value = "descriptions", alternate = ["description"])
    val description: String = "",
)
