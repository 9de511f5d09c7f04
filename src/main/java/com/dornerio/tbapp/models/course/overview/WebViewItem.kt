/*
 * Holds nullable rich text, null until set.
 */
package com.dornerio.tbapp.models.course.overview

import androidx.annotation.Keep

@Keep
data class WebViewItem(
    var richText: String? = null
)
