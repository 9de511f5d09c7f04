/*
 * Maps the JSON keys "_id" and "title" onto targetId and targetTitle through Gson's
 * SerializedName.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import com.google.gson.annotations.SerializedName

data class AITargetsData(
    @SerializedName("_id")
    val targetId: String,
    @SerializedName("title")
    val targetTitle: String
)
