package com.dornerio.tbapp.livechat_module.liveChat

import android.util.Log

/**
 * Logs an error raised while updating a message.
 */
class UpdateMessageErrorHandler(private val fragment: LiveChatFragment) : Function1<Throwable, Unit> {
    /**
     * The error itself is not included in the log line.
     */
    override fun invoke(error: Throwable) {
        Log.e(fragment.TAG, "Error : updating message")
    }
}
