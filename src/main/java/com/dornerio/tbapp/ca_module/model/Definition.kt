package com.dornerio.tbapp.ca_module.model

import com.google.gson.annotations.SerializedName

/** One meaning of a word, with an example sentence (both may hold HTML). */
class Definition {
    @JvmField
    @SerializedName("definition")
    var definition: String? = null

    @JvmField
    @SerializedName("example")
    var example: String? = null
}
