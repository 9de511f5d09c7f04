package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogPost
import com.google.gson.annotations.SerializedName

/** The blog's answer for one post by id (type 3), posted on the event bus as it arrives. */
@Keep
class EventGsonBlogEventData {
    @SerializedName("success") var success: Boolean = false
    @SerializedName("message") var message: String? = null
    @SerializedName("data") var data: BlogPost? = null
}
