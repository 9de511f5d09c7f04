package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import yl.c_2

/** How many students attempted a question and how many got it right. */
@Keep
data class Overall(
    @field:c_2("co") val co: Int? = null,
    @field:c_2("attempts") val attempts: Int? = null
)
