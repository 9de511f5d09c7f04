package json

// The models' other shortened names for Gson's @SerializedName; each is Gson's own annotation.
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
