package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What the vault stores for a blog post: its id and whether it is saved. */
@Keep
class BlogPostMetaData(post: BlogPost, saved: Boolean) {
    @field:SerializedName("id") @JvmField val id: String? = post.id
    @field:SerializedName("saved") @JvmField val saved: Boolean = saved
}
