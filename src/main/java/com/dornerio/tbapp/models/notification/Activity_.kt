package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One activity of a notification group: what it says, where it leads and its buttons. */
@Keep
data class Activity_(
    @SerializedName("id") val id: String?,
    @SerializedName("action") val action: String?,
    @SerializedName("ctas") val ctas: List<Cta?>?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("object") val objectX: Any?,
    @SerializedName("on") val on: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("verb") val verb: String?
) {
    /** A button of the activity: its label and the link it opens. */
    @Keep
    data class Cta(
        @SerializedName("name") val name: String?,
        @SerializedName("action") val action: String?
    )
}
