/*
 * One selectable answer of a form, keyed by _id, with its text and an active flag.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * nextQuestionId is the only nullable field here.
 */
@Keep
data class Option(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("_id")
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("nextQuestionId")
    val nextQuestionId: String? = null
)
