package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** A title in one language. */
@Keep
class Title {
    @field:c_2("language") var language: String? = null
    @field:c_2("value") var value: String? = null
}
