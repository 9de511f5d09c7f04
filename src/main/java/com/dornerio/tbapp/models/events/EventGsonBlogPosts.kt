package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogPost
import com.google.gson.annotations.SerializedName

/**
 * A page of blog posts, also posted on the event bus; [page] tells listings (0) from fetched
 * posts (1), and a failed request carries its message in [error].
 */
@Keep
class EventGsonBlogPosts() {
    @SerializedName("success") @JvmField var success: Boolean = false
    @SerializedName("data") @JvmField var data: Array<BlogPost> = emptyArray()
    @JvmField var page: Int = 0
    var error: String? = null

    constructor(success: Boolean, error: String?) : this() {
        this.success = success
        this.error = error
    }
}
