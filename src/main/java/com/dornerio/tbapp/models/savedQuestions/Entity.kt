package com.dornerio.tbapp.models.savedQuestions

import androidx.annotation.Keep
import yl.c_2

/** The test a saved question comes from. */
@Keep
data class Entity(
    @field:c_2("id") var id: String = "",
    @field:c_2("title") var title: String = "",
    @field:c_2("type") var type: String = ""
)
