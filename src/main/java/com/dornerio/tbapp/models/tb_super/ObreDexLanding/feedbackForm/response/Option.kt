package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response

import androidx.annotation.Keep
import yl.c_2

/** One answer of a goal feedback question. */
@Keep
data class Option(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("text") val text: String? = null,
    @field:c_2("active") val active: Boolean? = null
)
