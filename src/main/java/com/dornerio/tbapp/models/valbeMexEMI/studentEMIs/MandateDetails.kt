/*
 * Holds a customer's mobile, email and name, which Gson fills from snake_case JSON keys; it can be
 * passed between Android components as a Parcelable.
 */
package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
@Parcelize
data class MandateDetails(
    @SerializedName("customer_mobile")
    val customerMobile: String?,
    @SerializedName("customer_email")
    val customerEmail: String?,
    @SerializedName("customer_name")
    val customerName: String?
) : Parcelable
