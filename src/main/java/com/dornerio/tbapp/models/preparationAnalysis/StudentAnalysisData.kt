/*
 * Holds nullable preparation figures: prep percent, attempt, correct, incorrect and skip counts,
 * and improvement rate.
 */
package com.dornerio.tbapp.models.preparationAnalysis

data class StudentAnalysisData(
    val prepPercent:Double?=null,
    val currentAttempts:Int?=null,
    val correct:Int?=null,
    val incorrect:Int?=null,
    val skip:Int?=null,
    val improvementRate:Double?=null
)
