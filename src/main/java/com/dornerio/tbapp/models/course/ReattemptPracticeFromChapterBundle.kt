/*
 * Holds one untyped value, which is null unless given.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

@Keep
data class ReattemptPracticeFromChapterBundle(
    val data: Any? = null
)
