package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** What the vault stores for a blog post: its id and whether it is saved. */
@Keep
class BlogPostMetaData(post: BlogPost, saved: Boolean) {
    @field:c_2("id") @JvmField val id: String? = post.id
    @field:c_2("saved") @JvmField val saved: Boolean = saved
}
