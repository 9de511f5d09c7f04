package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

import com.dornerio.tbapp.models.misc.TestSummary

import yl.c_2

/**
 * Both lists are nullable and have no defaults, so callers must pass each one.
 */
@Keep
data class Ts(
    @c_2("strengthAndWeaknesses")
    var strengthAndWeaknesses: List<StrengthAndWeaknesses>?,
    @c_2("solveLia")
    var solveLia: ArrayList<TestSummary.SolveLia>?
)
