// Adapter: the models' shortened names for Gson's @SerializedName; each is Gson's own annotation, so Gson reads the given JSON names.
package yl

typealias c_2 = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
