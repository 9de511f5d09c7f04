package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep

/** A faculty whose classes the student watched recently. */
@Keep
data class RecentlyViewedFacultyData(
    val facultyId: String = "",
    val name: String = "",
    val image: String? = null
)
