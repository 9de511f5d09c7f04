package com.dornerio.tbapp.ca_module.model

import com.google.gson.annotations.SerializedName

/** The dictionary service's answer for one word: its definitions and its translation. */
class DictionaryData {
    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("dictionary")
        var dictionary: ArrayList<Definition>? = null

        @SerializedName("translation")
        var translation: Translation? = null
    }

    class Translation {
        @SerializedName("text")
        var text: String? = null
    }
}
