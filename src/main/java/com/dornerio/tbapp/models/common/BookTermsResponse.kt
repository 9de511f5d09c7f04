/*
 * Gson maps the JSON key "terms" to this nullable text field.
 */
package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName

data class BookTermsResponse(
    @SerializedName("terms")
    val termsAndConditions : String?
)
