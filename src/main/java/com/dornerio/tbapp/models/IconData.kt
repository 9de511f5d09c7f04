/*
 * Gson model holding separate dark and light icon strings.
 */
package com.dornerio.tbapp.models

import com.google.gson.annotations.SerializedName

data class IconData(
    @SerializedName("darkIcon") val iconDark: String,
    @SerializedName("lightIcon") val iconLight: String
)
