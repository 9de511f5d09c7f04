/*
 * Response to an answer submission; it has no fields, so Gson ignores the body.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep

@Keep
class SubmittedAnswerResponse
