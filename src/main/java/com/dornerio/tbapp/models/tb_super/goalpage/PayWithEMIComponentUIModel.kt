/*
 * Bundles the goal, product, validity and EMI details used to show an EMI payment option;
 * couponCode stays null and userType empty unless supplied.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.dornerio.tbapp.models.velviRa.Emi

@Keep
data class PayWithEMIComponentUIModel(
    val labelText: String?,
    val title: String,
    val goalId: String,
    val goalTitle: String,
    val emiDetail: Emi,
    val productId: String,
    val productName: String,
    val validityText: String,
    val couponCode: String? = null,
    val userType: String = ""
)
