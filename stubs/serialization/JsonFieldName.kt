// Adapter: the models' shortened names for Gson's @SerializedName; each is Gson's own annotation, so Gson reads the given JSON names.
package serialization

typealias JsonFieldName = com.google.gson.annotations.SerializedName
typealias JsonKey = com.google.gson.annotations.SerializedName
typealias JsonName = com.google.gson.annotations.SerializedName
typealias FieldName = com.google.gson.annotations.SerializedName
