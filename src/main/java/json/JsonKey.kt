package json

/** The JSON name of a model field: Gson's own @SerializedName, so Gson reads and writes it. */
typealias JsonKey = com.google.gson.annotations.SerializedName
