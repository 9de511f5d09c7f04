package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A target (exam) the student follows, with its title in each language. */
@Keep
class TargetInfo {
    @field:SerializedName("_id") var id: String? = null
    @field:SerializedName("title") var title: List<Title>? = null
}
