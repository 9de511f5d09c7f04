package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep

/** The landing page's recently viewed row: a heading and its courses and faculties, in order. */
@Keep
data class RecentlyViewedItemsList(
    val title: String = "",
    val items: List<Any> = emptyList()
)
