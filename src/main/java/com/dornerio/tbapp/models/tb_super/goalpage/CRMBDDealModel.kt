package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.velviRa.Emi

import yl.c_2

/**
 * Several properties take short or differently named JSON keys, such as "eOn" for expiry. emis has
 * no key annotation and is mutable, so it can be filled in after the deal is created.
 */
data class CRMBDDealModel(
    @c_2("_id")
    val id: String,
    @c_2("amount")
    val amount: Int,
    @c_2("bdId")
    val bdId: String,
    @c_2("bdMobile")
    val bdMobileNumber: String,
    @c_2("bdName")
    val bdName: String,
    @c_2("code")
    val couponCode: String,
    @c_2("eOn")
    val expiry: String,
    @c_2("gId")
    val goalId: String,
    @c_2("emiD")
    val emiDetailsModel: CRMBDDealEMIDetailsModel,
    @c_2("bd_image")
    val bdImageURL: String,
    @c_2("bdStats")
    val bdStats: String,
    var emis : List<Emi>?
)
