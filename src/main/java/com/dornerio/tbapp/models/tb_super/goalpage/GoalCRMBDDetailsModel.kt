/*
 * Gson model of one call record tied to a bd, holding the call result and when it was made.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String with no default; the keys on and bd_image become calledOn and
 * bdImageURL.
 */
data class GoalCRMBDDetailsModel(
    @SerializedName("_id") val id: String,
    @SerializedName("bdId") val bdId: String,
    @SerializedName("bdMobile") val bdMobile: String,
    @SerializedName("bdName") val bdName: String,
    @SerializedName("callResult") val callResult: String,
    @SerializedName("on") val calledOn: String,
    @SerializedName("bd_image") val bdImageURL: String,
    @SerializedName("bdStats") val bdStats: String,
)
