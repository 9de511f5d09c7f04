/*
 * Carries display settings for a pay-in-EMI component, such as visibility, optional images,
 * highlight texts and partner details.
 */
package com.dornerio.tbapp.models.tb_super.payInEMI

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PayInEMIComponentDetails(
    val isVisible: Boolean,
    val viaPartnerImage: String? = null,
    val tickerImage: String? = null,
    val highlights: List<String>,
    val showPlansPageStrip: Boolean? = null,
    val isDirectEnabled:Boolean?=null,
    val viaPartnerName:String?=null
) : Parcelable
