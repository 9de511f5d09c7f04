package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep

import yl.c_2

/**
 * Success is required, and data defaults to null when the response omits it.
 */
@Keep
data class RecentlyViewedFacultiesResponseData (

        @c_2("success")
        var success:Boolean,
        @c_2("data")
        var data: ResultsFacultyList?=null
)
