package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many students attempted a question and how many got it right. */
@Keep
data class Overall(
    @field:SerializedName("co") val co: Int? = null,
    @field:SerializedName("attempts") val attempts: Int? = null
)
