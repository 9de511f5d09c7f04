// Adapter: the models' shortened name for Gson's @SerializedName; it is Gson's own annotation, so Gson reads the given JSON names.
package json

typealias JsonName = com.google.gson.annotations.SerializedName
