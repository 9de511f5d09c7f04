/*
 * Pairs an availability flag with optional feedback form details.
 */
package com.dornerio.tbapp.models.brisaZo.generic

import androidx.annotation.Keep

@Keep
data class GenericFeedbackFormData(
        val available : Boolean?,
        val data : FormData?
)
