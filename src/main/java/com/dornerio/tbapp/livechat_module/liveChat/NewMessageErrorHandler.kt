package com.dornerio.tbapp.livechat_module.liveChat

import android.util.Log

/**
 * Logs an error raised while receiving a new message.
 */
class NewMessageErrorHandler(private val fragment: LiveChatFragment) : Function1<Throwable, Unit> {
    /**
     * Only the message text is logged; the stack trace is dropped.
     */
    override fun invoke(error: Throwable) {
        Log.e(fragment.TAG, "new message : ${error.message}")
    }
}
