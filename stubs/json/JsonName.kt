// Adapter: the models' shortened names for Gson's @SerializedName (JsonName); each is Gson's own annotation, so Gson reads the given JSON names.
package json

typealias JsonName = com.google.gson.annotations.SerializedName
