package com.dornerio.tbapp.livechat_module.liveChat

/**
 * Enables the chat link on the view model of [fragment].
 */
class EnableChatAction(private val fragment: LiveChatFragment) : Function0<Unit> {
    /**
     * The view model is looked up at call time, so the fragment must still be able to reach it.
     */
    override fun invoke() {
        LiveChatFragment.getChatViewModelFor(fragment).enableChat(true)
    }
}
