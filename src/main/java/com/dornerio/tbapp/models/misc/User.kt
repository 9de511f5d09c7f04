package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The author shown on a doubt, answer or comment. */
@Keep
data class User(
    @field:SerializedName("_id") var id: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("image") var image: String? = null,
    @field:SerializedName("userName") var userName: String? = null
)
