package com.dornerio.tbapp.livechat_module.liveChat

import com.dornerio.tbapp.models.ixbeVex.firebase.Chat

/**
 * Publishes the received chats to the chat list of the fragment's view model.
 */
class ChatListUpdater(private val fragment: LiveChatFragment) : Function1<ArrayList<Chat>, Unit> {
    /**
     * setValue must run on the main thread; the whole list replaces the previous one.
     */
    override fun invoke(chats: ArrayList<Chat>) {
        LiveChatFragment.getChatViewModelFor(fragment).chatList.setValue(chats)
    }
}
