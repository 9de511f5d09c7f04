package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** One question of a course FAQ: its title, a short description and the answer text. */
@Keep
data class Faq(
    @c_2("title") val title: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("content") val content: String? = null
)
