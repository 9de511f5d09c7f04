/*
 * One newsletter record, where every field may be null.
 */
package com.dornerio.tbapp.models

import androidx.annotation.Keep

@Keep
data class Newsletters(
    val _id: String?,
    val sid: String?,
    val email: String?
)
