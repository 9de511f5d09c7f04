/*
 * Deal record read through Gson, where @SerializedName maps short JSON keys such as "eOn" and
 * "gId" to readable property names.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.velviRa.Emi

import com.google.gson.annotations.SerializedName

/**
 * Every field is declared non-null except emis, which has no key annotation and is the only var.
 */
data class CRMBDDealModel(
    @SerializedName("_id")
    val id: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("bdId")
    val bdId: String,
    @SerializedName("bdMobile")
    val bdMobileNumber: String,
    @SerializedName("bdName")
    val bdName: String,
    @SerializedName("code")
    val couponCode: String,
    @SerializedName("eOn")
    val expiry: String,
    @SerializedName("gId")
    val goalId: String,
    @SerializedName("emiD")
    val emiDetailsModel: CRMBDDealEMIDetailsModel,
    @SerializedName("bd_image")
    val bdImageURL: String,
    @SerializedName("bdStats")
    val bdStats: String,
    var emis : List<Emi>?
)
