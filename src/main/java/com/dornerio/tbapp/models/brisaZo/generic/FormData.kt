/*
 * Carries a feedback form's identifiers, linked product and submission flag, parsed from JSON.
 */
package com.dornerio.tbapp.models.brisaZo.generic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable, so missing keys stay null.
 */
@Keep
data class FormData(
        val groupId: String?,
        val formId: String?,
        @SerializedName("parentId") val productId: String?,
        @SerializedName("parentType") val productType: String?,
        @SerializedName("description") val bottomSheetContent: String?,
        val submitted: Boolean?,
)
