package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogCategory
import yl.c_2

/** The blog's categories, keyed by category id. */
@Keep
data class EventGsonBlogCategories(@field:c_2("data") val data: Map<String, BlogCategory>? = null)
