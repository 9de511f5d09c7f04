/*
 * Gson target for one pitch setup: its goal, its id, whether it is enabled, the pitch items and
 * who last updated it. Every field is nullable, so an absent key leaves null.
 */
package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep

import com.dornerio.tbapp.models.misc.ProductPitch

import com.google.gson.annotations.SerializedName

@Keep
data class PitchDetails(
        @SerializedName("goalId")
    val goalId: String?,
        @SerializedName("_id")
    val id: String?,
        @SerializedName("isEnabled")
    val isEnabled: Boolean?,
        @SerializedName("pitch")
    val pitch: List<ProductPitch>?,
        @SerializedName("productTypes")
    val productTypes: Any?,
        @SerializedName("updatedBy")
    val updatedBy: UpdatedBy?
)
