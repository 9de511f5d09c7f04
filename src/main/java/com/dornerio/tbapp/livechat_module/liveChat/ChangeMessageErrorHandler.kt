package com.dornerio.tbapp.livechat_module.liveChat

import android.util.Log

/**
 * Logs an error raised while receiving a changed message.
 */
class ChangeMessageErrorHandler(private val fragment: LiveChatFragment) : Function1<Throwable, Unit> {
    /**
     * Only the message text is logged, tagged with the fragment's TAG.
     */
    override fun invoke(error: Throwable) {
        Log.e(fragment.TAG, "change message : ${error.message}")
    }
}
