package com.dornerio.tbapp.models.auth

import androidx.annotation.Keep

/** The signed profile Truecaller shares on sign-on, sent to the server to connect the account. */
@Keep
data class TrueCallerProfileModel(
    val payload: String,
    val signature: String,
    val signatureAlgorithm: String,
    val phoneNumber: String
)
