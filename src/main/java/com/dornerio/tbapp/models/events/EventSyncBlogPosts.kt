package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogPost
import com.google.gson.annotations.SerializedName

/** The saved-articles sync reply: posts saved to the vault and ids of posts removed from it. */
@Keep
data class EventSyncBlogPosts(
    @field:SerializedName("success") @JvmField val success: Boolean = false,
    @field:SerializedName("data") @JvmField val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("vaultBlogPosts") @JvmField val vaultBlogPosts: Array<BlogPost>? = null,
        @field:SerializedName("deletedPids") @JvmField val deletedPids: Array<String>? = null,
        @field:SerializedName("count") @JvmField val count: Int = 0
    )
}
