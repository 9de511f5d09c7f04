package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogPost
import yl.c_2

/** The preparation strategy articles of an exam. */
@Keep
data class PrepArticles(
    @field:c_2("articles") val articles: List<BlogPost>? = null
)
