package com.dornerio.tbapp.livechat_module.liveChat

/**
 * Opens the chat window of [fragment] and updates its scroll position.
 */
class ChatSetupHandler(private val fragment: LiveChatFragment) : Function1<Unit, Unit> {
    /**
     * The window is opened before scrolling so the scroll applies to visible content.
     */
    override fun invoke(value: Unit) {
        fragment.hideEmptyState()
        fragment.updateScrollPosition()
    }
}
