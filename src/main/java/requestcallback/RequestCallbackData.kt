package requestcallback

import androidx.annotation.Keep

/** A callback request that was booked, for the success sheet of its goal. */
@Keep
data class RequestCallbackData(
    val goalId: String? = null,
    val goalName: String? = null
)
