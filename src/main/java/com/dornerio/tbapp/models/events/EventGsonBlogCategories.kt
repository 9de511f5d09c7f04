package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogCategory
import com.google.gson.annotations.SerializedName

/** The blog's categories, keyed by category id. */
@Keep
data class EventGsonBlogCategories(@field:SerializedName("data") val data: Map<String, BlogCategory>? = null)
