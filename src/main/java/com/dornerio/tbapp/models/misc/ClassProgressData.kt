/*
 * Progress summary for a class, whose JSON key "class" is a Kotlin keyword and so maps to classes;
 * the completion counts default to 0.
 */
package com.dornerio.tbapp.models.misc

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.selvoLia.ClassSummary

data class ClassProgressData (
    @SerializedName("class") val classes:  ClassSummary,
    val moduleCount: Int,
    val canPurchaseThrough: String,
    val classModuleCount: Int = 0,
    val classModulesCompleted: Int = 0,
    val minComplete: Int = 0
)
