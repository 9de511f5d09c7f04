/*
 * Holds one analysed entity, keyed by entityId, with its student statistics, rating and custom
 * comment.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import com.google.gson.annotations.SerializedName

/**
 * Gson reads strengthCumulativeValues from the JSON key cumulativeValues; every property except
 * entityId and title defaults to null.
 */
data class StrengthAnalysisData(
    val entityId:String,
    val title:String?,
    val studentAnalysis:StudentAnalysisData?=null,
    @field:SerializedName("cumulativeValues")
    val strengthCumulativeValues:StrengthCumulativeValues?=null,
    val strengthTitle:String?=null,
    val strengthRating:Int?=null,
    val customComment:String?=null
)
