package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The author shown on a doubt, answer or comment. */
@Keep
data class User(
    @field:c_2("_id") var id: String? = null,
    @field:c_2("name") var name: String? = null,
    @field:c_2("image") var image: String? = null,
    @field:c_2("userName") var userName: String? = null
)
