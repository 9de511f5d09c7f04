/*
 * Chat callbacks for text clicks, emoji picks and image taps; empty defaults let implementers
 * override only some.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import com.dornerio.tbapp.models.emoji.Emoji
import chattext.ChatTextClickEvent

interface ChatInteractionListener {
    fun onChatTextClicked(chatTextClick: ChatTextClickEvent) {
    }

    fun onEmojiSelected(emoji: Emoji){

    }

    fun onDbtImgClicked(dbtImg: String) {

    }
}
