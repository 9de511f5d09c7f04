/*
 * Pairs an exam id with its title, both read from JSON by Gson.
 */
package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String
)
