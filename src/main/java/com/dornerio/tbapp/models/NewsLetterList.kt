/*
 * Holds a nullable list of newsletter entries, which defaults to null.
 */
package com.dornerio.tbapp.models

import androidx.annotation.Keep

@Keep
data class NewsLetterList(
    val newsletters: ArrayList<Newsletters>? = null
)
