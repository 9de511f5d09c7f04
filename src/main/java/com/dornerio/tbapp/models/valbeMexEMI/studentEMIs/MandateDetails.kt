package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import serialization.FieldName

/**
 * Parcelable so it can be passed between screens in a Bundle or Intent; each field is nullable
 * because the serialized key may be absent.
 */
@Parcelize
data class MandateDetails(
    @FieldName("customer_mobile")
    val customerMobile: String?,
    @FieldName("customer_email")
    val customerEmail: String?,
    @FieldName("customer_name")
    val customerName: String?
) : Parcelable
