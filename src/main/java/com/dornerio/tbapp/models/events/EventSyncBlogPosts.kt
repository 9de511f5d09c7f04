package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogPost
import yl.c_2

/** The saved-articles sync reply: posts saved to the vault and ids of posts removed from it. */
@Keep
data class EventSyncBlogPosts(
    @field:c_2("success") @JvmField val success: Boolean = false,
    @field:c_2("data") @JvmField val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("vaultBlogPosts") @JvmField val vaultBlogPosts: Array<BlogPost>? = null,
        @field:c_2("deletedPids") @JvmField val deletedPids: Array<String>? = null,
        @field:c_2("count") @JvmField val count: Int = 0
    )
}
