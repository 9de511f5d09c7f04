/*
 * Wraps one DoubtsItem that Gson reads from either the "doubt" or the "answer" key.
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep

import com.dornerio.tbapp.models.misc.DoubtsItem

import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName(value = "doubt", alternate = ["answer"])
    val doubt: DoubtsItem?
)
