/*
 * Gson target for a JSON reply holding a success flag and an optional nested list of faculties.
 */
package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RecentlyViewedFacultiesResponseData (

        @SerializedName("success")
        var success:Boolean,
        @SerializedName("data")
        var data: ResultsFacultyList?=null
)
