package com.dornerio.tbapp.models.bnpl

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The user's buy-now-pay-later eligibility with one partner (table bnplEligibility). */
@Keep
@Entity(tableName = "bnplEligibility")
data class BNPLEligibility(
    @PrimaryKey val bnplName: String,
    val eligibleAmount: Int = 0,
    val redirectionUrl: String? = null,
    val state: String,
    val sessionToken: String = ""
)
