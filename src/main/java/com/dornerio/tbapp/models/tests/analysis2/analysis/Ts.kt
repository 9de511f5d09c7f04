/*
 * Groups a test's strength-and-weakness entries with its TestSummary.SolveLia list, both read by
 * Gson.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import com.dornerio.tbapp.models.misc.TestSummary

import com.google.gson.annotations.SerializedName

/**
 * Neither list has a default, so callers must pass both and check each for null.
 */
@Keep
data class Ts(
    @SerializedName("strengthAndWeaknesses")
    var strengthAndWeaknesses: List<StrengthAndWeaknesses>?,
    @SerializedName("solveLia")
    var solveLia: ArrayList<TestSummary.SolveLia>?
)
