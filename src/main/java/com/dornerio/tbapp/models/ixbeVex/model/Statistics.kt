/*
 * Gson model that reads the JSON viewCount field as a String.
 */
package com.dornerio.tbapp.models.ixbeVex.model

import com.google.gson.annotations.SerializedName

class Statistics {
    @SerializedName("viewCount")
    var viewCount = ""
}
