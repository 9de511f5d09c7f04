package com.dornerio.tbapp.models.savedQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The test a saved question comes from. */
@Keep
data class Entity(
    @field:SerializedName("id") var id: String = "",
    @field:SerializedName("title") var title: String = "",
    @field:SerializedName("type") var type: String = ""
)
