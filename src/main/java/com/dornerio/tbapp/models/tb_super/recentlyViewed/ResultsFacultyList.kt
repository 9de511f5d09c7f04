/*
 * Wraps the faculty entries found under the JSON key results; the list may be null, so callers
 * must check it.
 */
package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep

import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

@Keep
data class ResultsFacultyList (
        @SerializedName("results")
        var results : ArrayList<GoalFaculty>?
)
