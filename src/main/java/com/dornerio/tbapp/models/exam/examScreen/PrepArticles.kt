package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogPost
import com.google.gson.annotations.SerializedName

/** The preparation strategy articles of an exam. */
@Keep
data class PrepArticles(
    @field:SerializedName("articles") val articles: List<BlogPost>? = null
)
