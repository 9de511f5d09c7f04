package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.BlogPost
import yl.c_2

/** The blog's answer for one post by id (type 3), posted on the event bus as it arrives. */
@Keep
class EventGsonBlogEventData {
    @c_2("success") var success: Boolean = false
    @c_2("message") var message: String? = null
    @c_2("data") var data: BlogPost? = null
}
