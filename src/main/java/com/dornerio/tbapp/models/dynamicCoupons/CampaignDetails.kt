package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, so the SerializedName keys still match the
 * payload. showPopup defaults to false.
 */
@Keep
data class CampaignDetails(
    @SerializedName("image")
    var image: String,
    @SerializedName("popupDescription")
    var popupDesc: String,
    @SerializedName("popupTitle")
    var popupTitle: String,
    @SerializedName("showPopup")
    var showPopup: Boolean = false
)
