package com.dornerio.tbapp.models.course.aboutTheCourse

import androidx.annotation.Keep

/** The "what you get" row of a course's about page; its content is fixed in the layout. */
@Keep
class WhatYouGotItem {
    override fun equals(other: Any?): Boolean = other is WhatYouGotItem

    override fun hashCode(): Int = WhatYouGotItem::class.hashCode()
}
