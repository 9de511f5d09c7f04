package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import serialization.JsonFieldName

/**
 * Keep stops shrinking from renaming these fields, so the JsonFieldName keys still match the
 * payload. showPopup defaults to false.
 */
@Keep
data class CampaignDetails(
    @JsonFieldName("image")
    var image: String,
    @JsonFieldName("popupDescription")
    var popupDesc: String,
    @JsonFieldName("popupTitle")
    var popupTitle: String,
    @JsonFieldName("showPopup")
    var showPopup: Boolean = false
)
