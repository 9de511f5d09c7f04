package com.dornerio.tbapp.models.events

import com.dornerio.tbapp.models.misc.BlogPost

/** Posted on the event bus to open the article screen for [post]. */
class EventOpenBlogPostActivity(@JvmField val post: BlogPost)
