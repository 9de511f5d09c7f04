package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One answer of a goal feedback question. */
@Keep
data class Option(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("text") val text: String? = null,
    @field:SerializedName("active") val active: Boolean? = null
)
